package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor
import androidx.core.graphics.ColorUtils
import androidx.core.widget.CompoundButtonCompat
import app.push.ui.ViewStyler

/**
 * View for themed radio button whose button tint and text styling are controlled via XML themes.
 */
public class ThemedRadioButton(
    context: Context,
    attrs: AttributeSet?
) : AppCompatRadioButton(
    context,
    attrs
) {
    var helper = ViewStyler(this.context)
    init {
        // This reads the XML theming keys. Every later tint, text and typeface step resolves from
        // them.
        helper.readAttributes(attrs)
    }

    /** @suppress **/
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On attach the tint uses the themed button color, with reduced alpha when disabled.
        val buttonColor = helper.resolveAttr(ThemeColor.button)
        CompoundButtonCompat.setButtonTintList(
            this,
            if (isEnabled) ColorStateList.valueOf(buttonColor)
            else ColorStateList.valueOf(ColorUtils.setAlphaComponent(buttonColor, 96))
        )
        helper.applyTexts(this)
        helper.applyTypeface(
            this
        )
    }

    /** @suppress **/
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Called by the superclass constructor before helper is set; attach applies the tint then.
        val styler: ViewStyler? = helper
        if (styler == null) return
        // The color is resolved again on each toggle. An alpha of 96 out of 255 leaves the
        // disabled tint at about 38% opacity.
        val buttonColor = helper.resolveAttr(ThemeColor.button)
        // A disabled button gets the themed color with reduced alpha
        CompoundButtonCompat.setButtonTintList(
            this,
            if (enabled) ColorStateList.valueOf(buttonColor)
            else ColorStateList.valueOf(ColorUtils.setAlphaComponent(buttonColor, 96))
        )
    }
}
