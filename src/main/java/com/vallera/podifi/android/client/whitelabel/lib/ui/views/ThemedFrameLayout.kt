package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.push.ui.ViewStyler

/**
 * The default theme for the FrameLayout.
 */
class ThemedFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * The style helper for this view.
     */
    val helper = ViewStyler(this.context)

    init {
        helper.readAttributes(attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on every attach, using the attributes read in init.
        helper.applyBackground(this, null)
    }
}
