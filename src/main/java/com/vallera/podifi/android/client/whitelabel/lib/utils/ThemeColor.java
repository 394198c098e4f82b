package com.vallera.podifi.android.client.whitelabel.lib.utils;

/**
 * Contains the theme specific colors that a custom theme can override
 */
public enum ThemeColor {

    primary("primary"),

    primaryDark("primary_dark"),

    accent("accent"),

    /**
     * default background color
     */
    background("background"),

    textPrimary("text_primary"),

    textSecondary("text_secondary"),

    button("button"),

    separator("separator"),

    /**
     * line color of input field separator
     */
    formSeparator("form_separator"),

    cardBase("card_base"),

    stampCounterBackground("stampcounter_background"),

    stampCounterText("stampcounter_text"),

    actionBarText("actionbar_text"),

    /**
     * Background tint for floating action button
     */
    fabBackgroundTint("fab_background_tint"),

    themeLight("theme_light"),

    themeDark("theme_dark"),

    // bottom menu
    /**
     * background color of navigation menu
     */
    bottomMenu("bottom_menu"),

    /**
     * background color of selected item in navigation menu
     */
    bottomMenuSelected("bottom_menu_selected"),

    /**
     * text colour of menu items
     */
    bottomMenuText("bottom_menu_text"),

    bottomMenuTextSelected("bottom_menu_text_selected"),

    /**
     * text colour of primary buttons
     */
    buttonText("button_text"),

    /**
     * text colour for links
     */
    textButton("text_button"),

    statusBarColor("status_bar_color"),

    transparent("transparent");

    /**
     * Look colours up by this key, not by name(). The keys do not follow the constant names
     * mechanically: stampCounterBackground maps to "stampcounter_background". Renaming a constant
     * keeps its lookup, but editing a key string changes which colour is read.
     */
    public final String key;

    ThemeColor(final String themeColor) {
        this.key = themeColor;
    }
}
