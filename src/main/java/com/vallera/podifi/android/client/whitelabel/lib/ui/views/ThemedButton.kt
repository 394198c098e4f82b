package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.push.ui.ViewStyler

/**
 * The default theme for the Button view.
 */
class ThemedButton(context: Context, attrs: AttributeSet?) :
    AppCompatButton(context, attrs) {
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
        helper.applyToButton(this)
    }

    /**
     * Applies the colors when enabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Reapplied on every enabled change so the colors follow the new state.
        helper?.applyToButton(this)
    }
}
