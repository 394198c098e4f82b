/*
 * Reads styling attributes at construction, then on attach sets the content scrim to the theme's
 * primary color and the collapsed title to its action bar text color, both resolved through
 * ViewStyler.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor
import app.push.ui.ViewStyler

/**
 * The default collapsing toolbar, colored with the theme's primary and action bar text colors.
 */
class ThemedCollapsingToolbarLayout(context: Context, attrs: AttributeSet?) : CollapsingToolbarLayout(context, attrs) {
    val helper = ViewStyler(this.context)

    init {
        helper.readAttributes(attrs)
    }

    /**
     * The colors are set again on every attach, replacing any set since the last one.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setContentScrimColor(helper.resolveAttr(ThemeColor.primary))
        setCollapsedTitleTextColor(helper.resolveAttr(ThemeColor.actionBarText))
    }
}
