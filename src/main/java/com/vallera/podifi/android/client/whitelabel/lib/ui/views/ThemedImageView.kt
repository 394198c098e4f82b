/*
 * Image view that reads themed attributes when built and, on attach, tints its current image by
 * multiplying it with the theme color mapped to the background color key. Each image drawable or
 * background resource change is reported to the optional listener after the superclass applies it.
 * The attach step is final, so subclasses cannot skip the tint.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.vallera.podifi.android.client.whitelabel.lib.utils.ChangeListener
import app.push.ui.ViewStyler

/**
 * Base class for themed image views to extend.
 */
public open class ThemedImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {
    val helper = ViewStyler(this.context)
    var changeListener: ChangeListener? = null

    init {
        helper.readAttributes(attrs)
    }

    /** @suppress **/
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Null when no color is mapped to the key, and then the image stays untinted.
        val color = helper.themeHelper.findColorByKey(helper.backgroundColorKey)

        if (color != null &&
            drawable != null
        ) {
            // Multiply scales each channel, so white pixels take the theme color and black pixels
            // stay black.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            } else {
                drawable.colorFilter = BlendModeColorFilter(color, BlendMode.MULTIPLY)
            }
        }
    }

    /** @suppress **/
    override fun setBackgroundResource(
        resId: Int
    ): Unit =
        super.setBackgroundResource(resId)
            .also {
                changeListener?.onChanged()
            }

    /** @suppress **/
    override fun setImageDrawable(
        drawable: Drawable?
    ): Unit =
        super.setImageDrawable(drawable)
            .also {
                changeListener?.onChanged()
            }
}
