// Stands in for Play services' Preconditions.checkNotNull (obfuscated copy merged into
// MultiDispatcher).
package checks;

public final class Require {

    private Require() {
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
