package app.enums;

/**
 * Numbering of constant sets that count from 1.
 */
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    /** The values 1 to count, in order. */
    public static int[] range(int count) {
        final int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
