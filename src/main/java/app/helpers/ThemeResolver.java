package app.helpers;

import android.content.Context;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.model.AppConfiguration;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColorResolver;

/**
 * Gives the theme of the running app: the colours and texts of the current configuration, with
 * its overrideColours and overrideText applied (see ThemeColorResolver).
 */
public final class ThemeResolver {

    private ThemeResolver() {
    }

    /**
     * The resolver of the application's current configuration. A context that does not lead to
     * the WhiteLabelApplication gets the app's own colours and texts, with no overrides.
     */
    public static ThemeColorResolver from(final Context context) {
        final Context appContext = context.getApplicationContext();
        if (appContext instanceof WhiteLabelApplication) {
            final WhiteLabelApplication app = (WhiteLabelApplication) appContext;
            if (app.holder != null) {
                return app.holder.getConfigurationOrDefault().helper;
            }
        }
        return new ThemeColorResolver(context, new AppConfiguration(context, null));
    }
}
