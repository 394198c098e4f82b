// AndroidX's ViewCompat.getLayoutDirection (served) under the name MultiDispatcher uses; 1 = RTL.
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class LayoutDirections {

    private LayoutDirections() {
    }

    public static int of(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
