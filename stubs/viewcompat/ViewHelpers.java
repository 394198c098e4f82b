// AndroidX's ViewCompat.offsetLeftAndRight (served) under the name MultiDispatcher uses.
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewHelpers {

    private ViewHelpers() {
    }

    public static void offsetHorizontally(View view, int offset) {
        ViewCompat.offsetLeftAndRight(view, offset);
    }
}
