/*
 * Builds, once when the class loads, an int table indexed by position in DetailRow.values(). A
 * switch can use it to turn each position into a case number from 1 to 8.
 */
package app.ui2;

// Lookup table from ContentPageType ordinals to switch case labels
public abstract class TermsSwitchMap {

    /**
     * Index 0 maps to 1, index 1 to 3, index 2 to 2, and indices 3 to 7 map to 4 to 8; any later
     * entries stay 0.
     */
    public static final int[] $SwitchMap$app$ui2$ContentPageType;

    static {
        int[] table = new int[DetailRow.values().length];
        // Each assignment has its own try, so a NoSuchFieldError from resolving DetailRow.TERMS
        // leaves only that entry at 0 while the others are still filled.
        try {
            DetailRow type = DetailRow.TERMS;
            table[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            DetailRow type = DetailRow.TERMS;
            table[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            DetailRow type = DetailRow.TERMS;
            table[1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            DetailRow type = DetailRow.TERMS;
            table[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            DetailRow type = DetailRow.TERMS;
            table[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            DetailRow type = DetailRow.TERMS;
            table[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            DetailRow type = DetailRow.TERMS;
            table[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            DetailRow type = DetailRow.TERMS;
            table[7] = 8;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$ui2$ContentPageType = table;
    }
}
