package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.graphics.ColorUtils
import androidx.core.widget.CompoundButtonCompat
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor
import app.push.ui.ViewStyler

/**
 * The default theme for the CheckBox view.
 */
class ThemedCheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs) {
    /**
     * The style helper for this view.
     */
    val helper = ViewStyler(this.context)

    /**
     * Sets the color of the checkbox for the checked and unchecked states.
     */
    private fun setColor(color: Int) {
        val colors = intArrayOf(color, color)
        // The unchecked spec comes first and the checked one second. Together they match every
        // state, and both receive the same color.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        CompoundButtonCompat.setButtonTintList(this, ColorStateList(states, colors))
    }

    /**
     * Applies the colors when attached to window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attach applies the button color that matches the enabled state.
        val color = helper.resolveAttr(ThemeColor.button)
        setColor(if (isEnabled) color else ColorUtils.setAlphaComponent(color, 96))
    }

    /**
     * Applies the colors when enabled or disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Called by the superclass constructor before helper is set; attach applies the color then.
        val styler: ViewStyler? = helper
        if (styler == null) return
        val color = helper.resolveAttr(ThemeColor.button)
        // An alpha of 96 out of 255 (about 38% opacity) marks the disabled look. For example,
        // 0xFF2196F3 becomes 0x602196F3.
        setColor(if (enabled) color else ColorUtils.setAlphaComponent(color, 96))
    }
}
