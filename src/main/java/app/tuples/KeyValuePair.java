/*
 * Holds a fixed key and value of any type; toString prints them as "(a, 1)".
 */
package app.tuples;

/**
 * An immutable key and value.
 */
public final class KeyValuePair {

    public final Object key;

    public final Object value;

    public KeyValuePair(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return "(" + key + ", " + value + ")";
    }
}
