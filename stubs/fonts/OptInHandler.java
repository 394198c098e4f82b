// Stands in for AndroidX's ResourcesCompat.FontCallback as the merged code in MultiDispatcher
// implements it: called with a loaded typeface.
package fonts;

import android.graphics.Typeface;

public interface OptInHandler {

    void applyTypeface(Typeface typeface);
}
