package app.ui2;

public enum DetailRow {
    IMAGE_HEADER(0),
    TITLE_HEADER(1),
    TOTAL(2),
    DESCRIPTION(3),
    TRANSACTIONS_HEADER(4),
    TRANSACTIONS(5),
    TERMS_HEADER(6),
    TERMS(7);

    /**
     * Each position equals the declaration order, so keep both in step when reordering.
     */
    public final int position;

    DetailRow(int position) {
        this.position = position;
    }
}
