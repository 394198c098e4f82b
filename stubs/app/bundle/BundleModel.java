// Stands in for AndroidX's TypedArrayUtils under the name ResultHolder uses (gradient colour
// parsing); every member hands on to the real TypedArrayUtils.
package app.bundle;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.res.TypedArrayUtils;

import org.xmlpull.v1.XmlPullParser;

public final class BundleModel {

    private BundleModel() {
    }

    public static TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme, AttributeSet set, int[] attrs) {
        return TypedArrayUtils.obtainAttributes(resources, theme, set, attrs);
    }

    public static float getFloatAttribute(TypedArray array, XmlPullParser parser, String attrName, int resId, float defaultValue) {
        return TypedArrayUtils.getNamedFloat(array, parser, attrName, resId, defaultValue);
    }

    public static int getIntAttribute(TypedArray array, XmlPullParser parser, String attrName, int resId, int defaultValue) {
        return TypedArrayUtils.getNamedInt(array, parser, attrName, resId, defaultValue);
    }

    public static boolean hasAttribute(XmlPullParser parser, String attrName) {
        return TypedArrayUtils.hasAttribute(parser, attrName);
    }
}
