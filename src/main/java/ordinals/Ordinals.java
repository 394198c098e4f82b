package ordinals;

/**
 * Position of a detail section among its cases.
 */
public final class Ordinals {

    private Ordinals() {
    }

    /** Sections are numbered from 1; their cases from 0, so section 1 is case 0. */
    public static int typeOf(int section) {
        return section - 1;
    }
}
