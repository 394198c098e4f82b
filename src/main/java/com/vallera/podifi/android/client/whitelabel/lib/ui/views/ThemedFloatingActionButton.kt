package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.push.ui.ViewStyler

/**
 * Themed floating action button.
 */
class ThemedFloatingActionButton(context: Context, attrs: AttributeSet?) : FloatingActionButton(context, attrs) {
    /**
     * The style helper for this view.
     */
    val helper = ViewStyler(this.context)

    init {
        helper.readAttributes(attrs)
    }

    /**
     * Applies the background color when attached to window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // With no background key in XML, or no theme color for that key, the default tint stays.
        helper.backgroundColorKey?.also {
            // valueOf gives one color for every state, pressed and disabled included.
            helper.themeHelper.findColorByKey(it)?.also { color ->
                backgroundTintList = ColorStateList.valueOf(color)
            }
        }
    }
}
