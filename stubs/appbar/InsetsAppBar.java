// Stands in for Material's AppBarLayout (served, but its inset fields are not public) as the
// merged insets listener in MultiDispatcher uses it.
package appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import viewcompat.InsetsCompat;

public class InsetsAppBar extends LinearLayout {

    public InsetsCompat lastInsets;

    public Drawable statusBarForeground;

    public InsetsAppBar(Context context) {
        super(context);
    }

    public int getTopInset() {
        return lastInsets != null ? lastInsets.top() : 0;
    }
}
