/*
 * Centers the layer at index 1 of the given LayerDrawable.
 */
package app.drawable;

import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

public abstract class LayerDrawableHelper {

	public static void centerLayers(LayerDrawable ld) {
		ld.setLayerGravity(1, Gravity.CENTER);
	}

}
