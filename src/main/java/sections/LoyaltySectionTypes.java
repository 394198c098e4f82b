package sections;

/**
 * The sections of a loyalty scheme's detail list (1 to 10) and their view types.
 */
public final class LoyaltySectionTypes {

    private static final int[] SECTIONS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    private LoyaltySectionTypes() {
    }

    /** Every section, in order. */
    public static int[] values() {
        return SECTIONS.clone();
    }

    /** The RecyclerView view type of a section: its 0-based position. */
    public static int viewTypeFor(int section) {
        return section - 1;
    }
}
