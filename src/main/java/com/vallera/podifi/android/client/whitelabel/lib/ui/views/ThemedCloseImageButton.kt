package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.mbplc.mabdinewithus.R
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor
import app.push.ui.ViewStyler

/**
 * The default theme for the Close Image Button. Colors are applied to the circle background
 * and to the two cross drawables of its layer drawable.
 */
class ThemedCloseImageButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs) {
    /**
     * The style helper for this view.
     */
    val helper = ViewStyler(this.context)

    init {
        helper.readAttributes(attrs)
    }

    /**
     * Applies the colors when attached to window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If the drawable is not a LayerDrawable, every step below is skipped. Each layer is also
        // skipped when missing or of another type.
        val layer = drawable as? LayerDrawable

        (layer?.findDrawableByLayerId(R.id.close_button_background) as? GradientDrawable)?.also {
            // The circle background takes the primary color.
            it.setColor(helper.resolveAttr(ThemeColor.primary))
        }

        (layer?.findDrawableByLayerId(R.id.close_button_cross_brtl) as? RotateDrawable)
            ?.drawable
            ?.let { it as? GradientDrawable }
            ?.also {
                // The filter goes on the GradientDrawable inside the RotateDrawable. With
                // SRC_OVER, an opaque color covers the bar's own color, and a translucent one
                // blends over it.
                it.setColorFilter(helper.resolveAttr(ThemeColor.actionBarText), PorterDuff.Mode.SRC_OVER)
            }

        (layer?.findDrawableByLayerId(R.id.close_button_cross_trbl) as? RotateDrawable)
            ?.drawable
            ?.let { it as? GradientDrawable }
            ?.also {
                // The second bar gets the same color, so both arms of the cross match.
                it.setColorFilter(helper.resolveAttr(ThemeColor.actionBarText), PorterDuff.Mode.SRC_OVER)
            }
    }
}
