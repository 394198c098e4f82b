package app.ui2;

/**
 * Something that can be refreshed.
 */
public interface Refreshable {

    /**
     * Reloads the implementer's content. Nothing is returned, so any result is reported elsewhere.
     */
    void refresh();

}
