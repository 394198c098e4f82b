package loyalty;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoyaltySchemeProgress;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.HeroImageSettings;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;

import app.helpers.ThemeResolver;
import app.push.ui.TextOnImageStyle;

/**
 * Style of the badge that a POINT or LOYALTY hero image shows in its corner circle
 * (WhiteLabelViewUtils.setupHeroImageDrawers): the loyalty scheme named by the hero's resource,
 * looked up in the wallet, and the app's font and stamp counter text colour. A POINT badge shows
 * the scheme's points balance (TextOnImageDrawable); a LOYALTY badge its stamps against the target
 * (LoyaltyPointsDrawer). scheme is null when the consumer has no such scheme, and then no badge is
 * drawn.
 */
public final class LoyaltyStyle implements TextOnImageStyle {
    public final WhiteLabelApplication application;
    public final LoyaltyScheme scheme;
    public final Typeface typeface;
    public final int color;
    public final HeroImageSettings settings;

    public LoyaltyStyle(WhiteLabelApplication application, String schemeKey, HeroImageSettings settings) {
        this.application = application;
        this.settings = settings;
        this.scheme = application.holder == null ? null : application.holder.findLoyaltyScheme(schemeKey, false);
        this.typeface = ResourcesCompat.getFont(application, R.font.custom_font);
        this.color = ThemeResolver.from(application).getColor(ThemeColor.stampCounterText);
    }

    @Override
    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public String getHorizontalAlign() {
        return "middle";
    }

    @Override
    public int getTextColor() {
        return color;
    }

    @Override
    public float getTextSize() {
        return WhiteLabelViewUtils.dpToPx(24.0f, application);
    }

    @Override
    public float getMargin() {
        return WhiteLabelViewUtils.dpToPx(8.0f, application);
    }

    /** The points balance, or null (nothing drawn) without a scheme with points. */
    @Override
    public String getTextOnImage() {
        if (scheme == null || scheme.getLoyaltyPoints() == null) {
            return null;
        }
        return Integer.toString(LoyaltySchemeProgress.of(scheme).mPointsBalance);
    }

    @Override
    public String getVerticalAlign() {
        return "middle";
    }
}
