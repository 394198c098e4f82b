package ad;

import androidx.core.content.ContextCompat;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColorResolver;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;

import java.util.EnumMap;

import format.StringFormatter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Snippets of the app's own code that the shrinker moved out of their methods into this one
 * shared class; the callers still call them here.
 */
public final class d_2 {

    private d_2() {
    }

    /** The request URL for a path template: the configured server URL followed by the template. */
    public static String h(PodifiSdkConfiguration configuration, StringBuilder builder, String template) {
        return StringFormatter.build(configuration, builder, template);
    }

    public static String j(String first, String second) {
        return first + second;
    }

    public static String k(String first, String second, String third) {
        return first + second + third;
    }

    public static String n(String first, String second) {
        return first + second;
    }

    /**
     * Stores one theme colour: the colour resource, replaced by the configuration's override for
     * themeColor when there is one.
     */
    public static void t(ThemeColorResolver resolver, ThemeColor themeColor, int colorResId, EnumMap colors, ThemeColor key) {
        int color = resolver.getOverrideColor(themeColor, ContextCompat.getColor(resolver.context, colorResId));
        colors.put(key, Integer.valueOf(color));
    }

    /**
     * The not-null check of an enum parameter that the shrinker keeps as its ordinal + 1, so 0
     * stands for null.
     */
    public static void y(int value, String paramName) {
        if (value == 0) {
            Intrinsics.checkNotNullParameter(null, paramName);
        }
    }
}
