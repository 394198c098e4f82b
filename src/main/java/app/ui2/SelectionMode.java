package app.ui2;

/**
 * Selection mode of a list.
 */
public enum SelectionMode {
    /**
     * Declaration order fixes ordinal(): SINGLE_CHOICE is 0 and MULTIPLE_CHOICE is 1.
     */
    SINGLE_CHOICE,
    MULTIPLE_CHOICE
}
