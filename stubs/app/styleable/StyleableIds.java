// Stands in for AndroidX core's R.styleable arrays under the names ResultHolder uses: GRADIENT =
// GradientColor, ITEM = GradientColorItem (the real arrays).
package app.styleable;

public final class StyleableIds {

    public static final int[] GRADIENT = androidx.core.R.styleable.GradientColor;
    public static final int[] ITEM = androidx.core.R.styleable.GradientColorItem;

    private StyleableIds() {
    }
}
