// AndroidX's ViewCompat.getFitsSystemWindows (served) under the name MultiDispatcher uses.
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class FitsWindows {

    private FitsWindows() {
    }

    public static boolean fitsSystemWindows(View view) {
        return ViewCompat.getFitsSystemWindows(view);
    }
}
