// Stands in for a Material view (obfuscated) that pads itself by the system-window insets it is
// given (left, top, right).
package insets;

import android.content.Context;
import android.widget.FrameLayout;

public class InsetsPaddingView extends FrameLayout {

    public int insetLeft;

    public int insetTop;

    public int insetRight;

    public InsetsPaddingView(Context context) {
        super(context);
    }

    public void applyInsetPadding() {
        setPadding(insetLeft, insetTop, insetRight, getPaddingBottom());
    }
}
