// Stands in for AppCompat's text helper (AppCompatTextHelper, obfuscated) as the merged font
// callback in MultiDispatcher uses it: keep a loaded typeface, then refresh the view.
package textstyle;

import android.graphics.Typeface;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TextHelper {

    private final WeakReference<TextView> view;

    private Typeface typeface;

    public TextHelper(TextView view) {
        this.view = new WeakReference<>(view);
    }

    /** Keeps the typeface; false if the view is gone. */
    public boolean applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        return view.get() != null;
    }

    public void refresh(boolean async) {
        TextView textView = view.get();
        if (textView != null && typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
