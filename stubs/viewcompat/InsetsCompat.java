// AndroidX's WindowInsetsCompat (served) under the name and accessors the merged code in
// MultiDispatcher uses; it wraps the real insets.
package viewcompat;

import androidx.core.view.WindowInsetsCompat;

public final class InsetsCompat {

    public final WindowInsetsCompat insets;

    public InsetsCompat(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public int left() {
        return insets.getSystemWindowInsetLeft();
    }

    public int top() {
        return insets.getSystemWindowInsetTop();
    }

    public int right() {
        return insets.getSystemWindowInsetRight();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InsetsCompat && insets.equals(((InsetsCompat) other).insets);
    }

    @Override
    public int hashCode() {
        return insets.hashCode();
    }
}
