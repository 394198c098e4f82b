// AndroidX's OnApplyWindowInsetsListener as the merged code in MultiDispatcher implements it.
package viewcompat;

import android.view.View;

public interface InsetsListener {

    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets);
}
