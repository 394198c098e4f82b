/*
 * Holds constant int arrays; SearchAttributes and tagAttrs contain the same two values.
 */
package app.dispatch;

public abstract class SearchAttributes {
    public static final int[] SearchAttributes = new int[]{2130969744, 2130969745};
    public static final int[] namespaceAttrs = new int[]{2130969611};
    public static final int[] tagAttrs = {2130969744, 2130969745};
}
