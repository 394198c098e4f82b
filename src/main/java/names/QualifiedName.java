package names;

/**
 * A dotted fully qualified name such as "a.b.C".
 */
public final class QualifiedName {

    public final String value;

    public QualifiedName(String value) {
        this.value = value;
    }

    /** The name without its last segment; the root name ("") for a single segment. */
    public QualifiedName parent() {
        int dot = value.lastIndexOf('.');
        return new QualifiedName(dot < 0 ? "" : value.substring(0, dot));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QualifiedName && ((QualifiedName) other).value.equals(value);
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
