/*
 * Builds the app's theme palette at construction. Each of twenty colours comes from a colour
 * resource, unless the configuration's overrideColours map holds a parseable replacement under
 * that colour's key. The status-bar colour copies the final primary, and transparent is 0. Texts
 * from the configuration's overrideText map replace string resources by entry name in getString.
 * Lookups by enum, name or key read only this palette and do not touch resources again.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.graphics.Color;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.model.AppConfiguration;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ThemeColorResolver {
    public final EnumMap colors;
    public final AppConfiguration configuration;
    public final Context context;
    /**
     * Override texts keyed by resource entry name; values go through String.valueOf, so non-string
     * values are stored in their string form.
     */
    public final HashMap overrideTexts;

    public ThemeColorResolver(Context context, AppConfiguration appConfiguration) {
        ad.e_2.f(context, "context");
        ad.e_2.f(appConfiguration, "configuration");
        this.context = context;
        this.configuration = appConfiguration;
        this.colors = new EnumMap(ThemeColor.class);
        this.overrideTexts = new HashMap();
        putThemeColor(this, ThemeColor.primary, R.color.primary, this.colors, ThemeColor.primary);
        putThemeColor(this, ThemeColor.primaryDark, R.color.primary_dark, this.colors, ThemeColor.primaryDark);
        putThemeColor(this, ThemeColor.accent, R.color.accent, this.colors, ThemeColor.accent);
        putThemeColor(this, ThemeColor.background, R.color.background, this.colors, ThemeColor.background);
        putThemeColor(this, ThemeColor.textPrimary, R.color.text_primary, this.colors, ThemeColor.textPrimary);
        putThemeColor(this, ThemeColor.textSecondary, R.color.text_secondary, this.colors, ThemeColor.textSecondary);
        putThemeColor(this, ThemeColor.button, R.color.button, this.colors, ThemeColor.button);
        putThemeColor(this, ThemeColor.separator, R.color.separator, this.colors, ThemeColor.separator);
        putThemeColor(this, ThemeColor.formSeparator, R.color.form_separator, this.colors, ThemeColor.formSeparator);
        putThemeColor(this, ThemeColor.cardBase, R.color.card_base, this.colors, ThemeColor.cardBase);
        putThemeColor(this, ThemeColor.stampCounterBackground, R.color.stampcounter_background, this.colors, ThemeColor.stampCounterBackground);
        putThemeColor(this, ThemeColor.stampCounterText, R.color.stampcounter_text, this.colors, ThemeColor.stampCounterText);
        putThemeColor(this, ThemeColor.actionBarText, R.color.actionbar_text, this.colors, ThemeColor.actionBarText);
        putThemeColor(this, ThemeColor.fabBackgroundTint, R.color.fab_background_tint, this.colors, ThemeColor.fabBackgroundTint);
        putThemeColor(this, ThemeColor.bottomMenu, R.color.bottom_menu_bar_background_color, this.colors, ThemeColor.bottomMenu);
        putThemeColor(this, ThemeColor.bottomMenuSelected, R.color.bottom_menu_bar_selected_background_color, this.colors, ThemeColor.bottomMenuSelected);
        putThemeColor(this, ThemeColor.bottomMenuTextSelected, R.color.bottom_menu_bar_selected_text_color, this.colors, ThemeColor.bottomMenuTextSelected);
        putThemeColor(this, ThemeColor.bottomMenuText, R.color.bottom_menu_bar_text_color, this.colors, ThemeColor.bottomMenuText);
        putThemeColor(this, ThemeColor.buttonText, R.color.button_text, this.colors, ThemeColor.buttonText);
        putThemeColor(this, ThemeColor.textButton, R.color.text_button, this.colors, ThemeColor.textButton);
        // statusBarColor must be set after primary so that it picks up primary's override as well.
        EnumMap colorMap = this.colors;
        ThemeColor statusBar = ThemeColor.statusBarColor;
        ThemeColor primary = ThemeColor.primary;
        Object primaryColor = colorMap.get(primary);
        ad.e_2.c(primaryColor);
        colorMap.put(statusBar, primaryColor);
        // transparent maps to 0, which is fully transparent black in ARGB.
        this.colors.put(ThemeColor.transparent, 0);
        // If the configuration or its overrideText entry is missing, overrideTexts stays empty.
        Map overrideTextMap = configuration.configuration != null
                ? (Map) configuration.configuration.asMap().get("overrideText") : null;
        HashMap texts = new HashMap();
        if (overrideTextMap != null) {
            for (Map.Entry entry : (Set<Map.Entry>) overrideTextMap.entrySet()) {
                texts.put((String) entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        this.overrideTexts.putAll(texts);
    }

    /**
     * Accepts either the enum constant's name or its key, and returns the colour of the first
     * constant, in declaration order, that matches. Returns null for a null key, for no match, or
     * when the matched colour is absent from the map.
     */
    public final Integer findColorByKey(String key) {
        Integer result = null;
        if (key != null) {
            ql.b_2.a.b("Looking for key: %s", key);
            ThemeColor[] values = ThemeColor.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                ThemeColor themeColor = values[i];
                if (ad.e_2.b(themeColor.name(), key) || ad.e_2.b(themeColor.key, key)) {
                    ql.b_2.a.b("Looking for key: %s MATCH", key);
                    result = (Integer) this.colors.get(themeColor);
                    break;
                } else {
                    i++;
                }
            }
        }
        return result;
    }

    /**
     * The override map is cached on the AppConfiguration, so every resolver built with that
     * configuration reuses the first parse. While the configuration's inner configuration is null,
     * the cache stays null and each call returns defaultColor.
     */
    public final int getOverrideColor(ThemeColor themeColor, int defaultColor) {
        AppConfiguration appConfiguration = this.configuration;
        // the colour overrides are read from the configuration once and cached
        if (appConfiguration.cache == null && appConfiguration.configuration != null) {
            Map overrideColours = (Map) appConfiguration.configuration.asMap().get("overrideColours");
            appConfiguration.cache = new HashMap();
            if (overrideColours != null && !overrideColours.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) overrideColours.entrySet()) {
                    appConfiguration.cache.put((String) entry.getKey(), entry.getValue().toString());
                }
            }
        }
        HashMap cache = appConfiguration.cache;
        String colorString = cache != null ? (String) cache.get(themeColor.key) : null;
        if (colorString == null) {
            return defaultColor;
        }
        try {
            // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB; for example "#FF0000"
            // gives opaque red 0xFFFF0000. An unparseable string is logged and defaultColor is
            // used instead.
            return Color.parseColor(colorString);
        } catch (IllegalArgumentException e) {
            ql.b_2.a.d(e, "Could not parse color string: %s", colorString);
            return defaultColor;
        }
    }

    /**
     * An override is matched by the resource's entry name. For example,
     * R.string.EE_LOGIN_REQUIRED_TITLE looks up "EE_LOGIN_REQUIRED_TITLE" in overrideTexts before
     * falling back to the resource.
     */
    public final String getString(int resourceId) {
        String resourceEntryName = this.context.getResources().getResourceEntryName(resourceId);
        String text = (String) this.overrideTexts.get(resourceEntryName);
        if (text == null) {
            text = this.context.getString(resourceId);
            ad.e_2.e(text, "context.getString(resourceId)");
        }
        return text;
    }

    /**
     * Puts the colour of the resource into colors under key, or the configuration's override of
     * themeColor when it has one.
     */
    private static void putThemeColor(ThemeColorResolver resolver, ThemeColor themeColor, int colorResource,
                                      EnumMap colors, ThemeColor key) {
        colors.put(key, resolver.getOverrideColor(themeColor,
                androidx.core.content.ContextCompat.getColor(resolver.context, colorResource)));
    }

    public final int getColor(ThemeColor themeColor) {
        Integer color = (Integer) this.colors.get(themeColor);
        // Colours missing from the palette read as 0, the same value as transparent.
        return color == null ? 0 : color.intValue();
    }
}
