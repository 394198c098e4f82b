package customtabs;

/**
 * Colours and title of a browser tab. Without a secondary colour the toolbar colour is reused.
 */
public final class CustomTabsConfig {
    public final int toolbarColor;
    public final Integer secondaryColor;
    public final String title;

    public CustomTabsConfig(int toolbarColor, Integer secondaryColor, String title) {
        this.toolbarColor = toolbarColor;
        this.secondaryColor = secondaryColor;
        this.title = title;
    }
}
