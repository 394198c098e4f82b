/*
 * Linear layout that reads themed attributes when built and applies its themed background each
 * time it attaches to a window, once the superclass attach has run.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.push.ui.ViewStyler

/**
 * Themed linear layout.
 */
public class ThemedLinearLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    val helper = ViewStyler(this.context)

    init {
        helper.readAttributes(attrs)
    }

    /** @suppress **/
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        helper.applyBackground(this, null)
    }
}
