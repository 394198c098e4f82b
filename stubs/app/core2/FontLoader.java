// Stands in for AndroidX's ResourcesCompat.getFont under the name the app uses; hands on to it.
package app.core2;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class FontLoader {

    private FontLoader() {
    }

    /** The font resource fontId, or null when it could not be loaded. */
    public static Typeface getFont(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }
}
