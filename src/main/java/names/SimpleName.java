/*
 * Holds one name segment as a value: built only through of, equal and hashed by its string, and
 * printed as that string.
 */
package names;

/**
 * One segment of a name, such as a class's simple name.
 */
public final class SimpleName {

    public final String value;

    private SimpleName(String value) {
        this.value = value;
    }

    public static SimpleName of(String value) {
        return new SimpleName(value);
    }

    @Override
    public boolean equals(Object other) {
        // Compares strings, not identity, so two of calls with the same text give equal names that
        // also match as map keys.
        return other instanceof SimpleName && ((SimpleName) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
