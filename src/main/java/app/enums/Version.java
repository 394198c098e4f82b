package app.enums;

/**
 * Helpers for enum values held as ints (1 = the first constant, 0 = null).
 */
public final class Version {

    private Version() {
    }

    /** The constant's ordinal, used as its hash code. The value must not be 0. */
    public static int ordinalOf(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
