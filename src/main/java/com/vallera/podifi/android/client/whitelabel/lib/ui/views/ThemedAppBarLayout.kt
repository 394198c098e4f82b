package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.mbplc.mabdinewithus.R
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor
import app.helpers.ThemeResolver
import app.push.ui.ViewStyler

/**
 * The default theme for the App Bar Layout.
 */
class ThemedAppBarLayout(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {
    /**
     * The style helper for this view.
     */
    val helper: ViewStyler by lazy { ViewStyler(this.context) }

    /**
     * This first access creates the lazy helper, so the XML attributes are read before attach.
     */
    init {
        helper.readAttributes(attrs)
    }

    /**
     * Applies the primary color when attached to window, unless a collapsing toolbar is present.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // findViewById also searches descendants. When a collapsing_toolbar view is inside, this
        // layout leaves its background alone.
        if (findViewById<View>(R.id.collapsing_toolbar) == null) {
            // If the helper's context can no longer be obtained, no color is applied.
            val context = helper.contextRef.get() ?: return
            helper.applyBackground(
                this,
                ThemeResolver.from(context).getColor(ThemeColor.primary)
            )
        }
    }
}
