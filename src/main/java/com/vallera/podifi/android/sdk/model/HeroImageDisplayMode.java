/*
 * Display modes a hero image reports through getDisplayMode.
 */
package com.vallera.podifi.android.sdk.model;

public enum HeroImageDisplayMode {
    DEFAULT, FULL_SCREEN, WINDOWED, BROWSER_TAB, SHOW_MENU
}
