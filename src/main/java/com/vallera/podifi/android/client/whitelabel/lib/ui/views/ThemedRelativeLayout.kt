/*
 * Open relative layout that reads themed attributes when built and applies its themed background
 * on each attach. The attach step is final, so subclasses inherit it unchanged.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.push.ui.ViewStyler

/**
 * View for themed relative layout to extend.
 */
public open class ThemedRelativeLayout(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    val helper = ViewStyler(this.context)

    init {
        helper.readAttributes(attrs)
    }

    /** @suppress **/
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        helper.applyBackground(this, null)
    }
}
