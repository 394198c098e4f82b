/*
 * Three card tabs, each with an int code equal to its ordinal, from 0 to 2.
 */
package app.ui2;

public enum CardTab {
    BARCODE(0), DESCRIPTION(1), DETAILS(2);

    public final int code;

    CardTab(int code) {
        this.code = code;
    }
}
