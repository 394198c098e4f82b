/*
 * Image button that recolors its layered stamp counter image from the theme on each attach. The
 * oval layer gets the counter background color, and the shape inside the rotated layer gets the
 * counter text color. Nothing changes when the image is not a layer drawable, or when a layer is
 * missing or of another type.
 */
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
 * View for themed stamp counter that has its background and stamp count colors
 * defined via xml theme.
 */

public class ThemedStampCounterImageButton(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageButton(context, attrs) {
    val helper = ViewStyler(this.context)

    init {
        helper.readAttributes(attrs)
    }

    /** @suppress **/
    override fun onAttachedToWindow() {
        // Runs after the superclass attach, so the recoloring acts on the image drawable as it
        // stands at attach time.
        super.onAttachedToWindow()

        (drawable as? LayerDrawable)?.let {
            (it.findDrawableByLayerId(R.id.counter_circle_oval) as? GradientDrawable)?.setColor(
                helper.resolveAttr(ThemeColor.stampCounterBackground)
            )

            (it.findDrawableByLayerId(R.id.counter_circle_rotation) as? RotateDrawable)?.drawable?.let { rotatedDrawable ->
                (rotatedDrawable as? GradientDrawable)?.setColorFilter(
                        helper.resolveAttr(ThemeColor.stampCounterText),
                        PorterDuff.Mode.SRC_OVER
                    )
            }
        }
    }
}
