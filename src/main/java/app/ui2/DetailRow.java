/*
 * Detail list rows, each holding a fixed position equal to its ordinal, 0 to 7.
 */
package app.ui2;

public enum DetailRow {
    HEADER(0),
    TITLE(1),
    POINTS(2),
    DESCRIPTION(3),
    TRANSACTION_HEADER(4),
    TRANSACTION_HISTORY(5),
    TERMS_HEADER(6),
    TERMS(7);

    public final int position;

    DetailRow(int position) {
        this.position = position;
    }
}
