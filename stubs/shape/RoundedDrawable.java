// Stands in for Material's MaterialShapeDrawable under the name the app uses (the rounded button
// background of ViewStyler); everything, setFillColor included, is the real MaterialShapeDrawable.
package shape;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class RoundedDrawable extends MaterialShapeDrawable {

    public RoundedDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }
}
