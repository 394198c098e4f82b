/*
 * An immutable holder for one CardTab value.
 */
package app.ui2;

public final class TabHolder {
    public final CardTab tab;

    public TabHolder(CardTab tab) {
        this.tab = tab;
    }
}
