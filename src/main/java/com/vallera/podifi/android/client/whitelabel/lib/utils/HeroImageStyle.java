/*
 * Supplies the style for text drawn over a hero image. Text size (24dp) and margin (8dp) are
 * converted to pixels on each call. Alignment comes from the image's settings, and the typeface is
 * the bundled custom font. The text colour comes from the settings, with a theme colour as
 * fallback. On BROWSE, TAG and WALLET screens every "${total}" in the text is replaced by a count.
 * WALLET uses the size of my stuff; the other two use countResults.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.graphics.Color;
import android.graphics.Typeface;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.HeroImageScreen;
import com.vallera.podifi.android.sdk.model.HeroImageSettings;
import com.vallera.podifi.android.sdk.model.Tag;

import app.helpers.ThemeResolver;
import app.push.ui.TextOnImageStyle;

import java.util.List;

public class HeroImageStyle
        implements TextOnImageStyle {

    @Override
    public final float getTextSize() {
        // The dp value is converted against the application each time, so it follows the current
        // display density.
        return WhiteLabelViewUtils.dpToPx(24.0f, (WhiteLabelApplication) this.application);
    }

    @Override
    public final String getTextOnImage() {
        String str =
                this.settings
                        .getTextOnImage();

        HeroImageScreen heroImageScreen =
                HeroImageScreen.BROWSE;

        // only these screens show a "${total}" count
        if (this.screen == heroImageScreen || this.screen == HeroImageScreen.TAG || this.screen == HeroImageScreen.WALLET) {
            // For example, a WALLET screen with 4 items in my stuff turns "You have ${total}" into
            // "You have 4".
            String str2 = this.screen == HeroImageScreen.WALLET ? Integer.toString(this.application.holder.getMyStuff().size()) : countResults();
            str = str.replace("${total}", (CharSequence) str2);
        }

        return (String) str;
    }

    @Override
    public final String getHorizontalAlign() {
        return this.settings.getTextAlign();
    }

    @Override
    public final Typeface getTypeface() {
        return (Typeface) this.typeface;
    }

    @Override
    public final float getMargin() {
        return WhiteLabelViewUtils.dpToPx(8.0f, (WhiteLabelApplication) this.application);
    }

    @Override
    public final int getTextColor() {
        // XOR with true negates isEmpty, so only a non-null, non-empty colour is parsed; an
        // unparseable string makes Color.parseColor throw IllegalArgumentException.
        if (this.settings.getTextColour() != null && this.settings.getTextColour().isEmpty() ^ true) {
            return Color.parseColor((String) this.settings.getTextColour());
        }
        // The fallback is the theme's stamp counter background colour, resolved once in the
        // constructor.
        return this.backgroundColour;
    }

    public String countResults() {
        WhiteLabelApplication whiteLabelApplication =
                (WhiteLabelApplication) this.application;

        String str =
                (String) this.tagKey;
        // With a tag key, the tag's name is looked up first. The loop does not stop early, so the
        // last tag with that key wins. If no tag matches, the count is "0".
        if (str != null && !str.isEmpty()) {
            String str2 = null;
            for (Tag tag : (List<Tag>) whiteLabelApplication.holder.getTags()) {
                if (str.equals(tag.getTagKey())) {
                    str2 = tag.getName();
                }
            }
            // For example, a key matching a tag named "Pubs" with 5 displayables, of which
            // filterSites keeps 3, gives "3".
            return str2 != null
                    ? Integer.toString(
                            LibUtils.filterSites(whiteLabelApplication, whiteLabelApplication.holder.getSearchDisplayables(str2))
                                    .size())
                    : "0";
        }
        // Without a tag key, the count covers the filtered sites of the "list.searchdisp." list.
        return Integer.toString(
                LibUtils.filterSites(whiteLabelApplication, whiteLabelApplication.holder.getList("list.searchdisp."))
                        .size());
    }

    public final WhiteLabelApplication application;
    public final Typeface typeface;
    public final String tagKey;
    public final int backgroundColour;
    public final HeroImageScreen screen;
    public final HeroImageSettings settings;

    @Override
    public final String getVerticalAlign() {
        return this.settings.getVerticalAlign();
    }

    public HeroImageStyle(WhiteLabelApplication context, String tagKey, HeroImage heroImage) {

        this.settings = heroImage.getSettings();
        this.tagKey = tagKey;

        // The fallback text colour is resolved once here, so later theme changes do not reach this
        // instance.
        this.backgroundColour = ThemeResolver
                .from(context).getColor(ThemeColor.stampCounterBackground);

        this.application = context;

        this.screen = heroImage.getScreen();

        this.typeface =
                androidx.core.content.res.ResourcesCompat.getFont(
                        context, com.mbplc.mabdinewithus.R.font.custom_font);
    }

}
