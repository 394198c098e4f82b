package lookup;

/**
 * Where a name lookup comes from.
 */
public enum LookupSource {
    FROM_JAVA_LOADER
}
