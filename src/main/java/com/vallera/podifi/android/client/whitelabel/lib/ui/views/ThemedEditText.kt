package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.push.ui.ViewStyler

/**
 * The default theme for the EditText view.
 */
class ThemedEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    /**
     * The style helper for this view.
     */
    val helper = ViewStyler(this.context)

    /**
     * Attributes are read once here, then applied on attach and on every enabled change.
     */
    init {
        helper.readAttributes(attrs)
    }

    /**
     * Applies the colors when attached to window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        helper.applyTextColor(this)
    }

    /**
     * Applies the colors when enabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The text color is reapplied on every enabled change so it follows the new state.
        helper?.applyTextColor(this)
    }
}
