package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import app.helpers.ThemeResolver
import app.push.ui.ViewStyler

/**
 * The default theme for the Image Button.
 */
class ThemedImageButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs) {
    /**
     * The style helper for this view.
     */
    val helper = ViewStyler(this.context)

    init {
        helper.readAttributes(attrs)
    }

    /**
     * Applies the content description when attached to window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The description is set only when a resource id was given in XML. Otherwise the existing
        // contentDescription stays.
        helper.contentDescriptionResId?.also {
            // If the context can no longer be obtained, attach finishes without a description.
            // super has already run.
            val context = helper.contextRef.get() ?: return
            contentDescription = ThemeResolver.from(context).getString(it)
        }
    }
}
