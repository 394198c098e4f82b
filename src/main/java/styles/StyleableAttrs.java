package styles;

import com.mbplc.mabdinewithus.R;

/**
 * Attribute arrays of the app's own styleables.
 */
public final class StyleableAttrs {

    /** R.styleable.ColorMapping: position 0 the background colour key, 1 the text colour key. */
    public static final int[] colorMapping = R.styleable.ColorMapping;

    private StyleableAttrs() {
    }
}
