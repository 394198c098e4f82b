package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.push.ui.ViewStyler

/**
 * View for themed text views whose text styling is controlled via XML themes.
 */
public class ThemedTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {
    val helper = ViewStyler(this.context)

    init {
        helper.readAttributes(attrs)
    }

    /** @suppress **/
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        helper.applyTextColor(this)
    }

    /** @suppress **/
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Text color is applied again on every enabled change, not only on attach, so toggles
        // after attach are styled too.
        helper?.applyTextColor(this)
    }
}
