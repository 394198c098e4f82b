// Stands in for AndroidX's ColorStateListInflaterCompat under the name ResultHolder uses; hands on
// to createFromXmlInner.
package app.core2;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.core.content.res.ColorStateListInflaterCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

final class ColorStateListLoader {

    private ColorStateListLoader() {
    }

    static ColorStateList load(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {
        return ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme);
    }
}
