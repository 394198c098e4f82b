package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils
import app.push.ui.ViewStyler

/**
 * The default theme for the Card view.
 */
open class ThemedCardView(context: Context, attrs: AttributeSet?) :
    CardView(context, attrs) {
    /**
     * The style helper for this view.
     */
    val helper = ViewStyler(this.context)

    /**
     * Attributes are read once here and applied on every attach.
     */
    init {
        helper.readAttributes(attrs)
    }

    /**
     * Applies the card color and corner radius when attached to window.
     */
    public final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        helper.applyBackground(this, null)
        // 12dp converted for the screen density, e.g. 36px at 3x. It is set on every attach,
        // replacing any radius set earlier.
        setRadius(WhiteLabelViewUtils.dpToPx(12f, context))
    }
}
