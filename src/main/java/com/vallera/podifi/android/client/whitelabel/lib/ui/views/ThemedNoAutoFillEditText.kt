package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import app.push.ui.ViewStyler

/**
 * View for themed edit text whose styling is controlled via XML themes and which opts out of
 * autofill.
 */
public class ThemedNoAutoFillEditText(
    context: Context,
    attrs: AttributeSet
) : TextInputEditText(context, attrs) {
    val helper = ViewStyler(this.context)

    init {
        helper.readAttributes(attrs)
    }

    /** @suppress **/
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Text color is set on attach, after init has read the theming keys.
        helper.applyTextColor(this)
    }

    /** @suppress **/
    override fun getAutofillType(): Int {
        // Reporting AUTOFILL_TYPE_NONE tells the autofill framework that this field takes no
        // autofill value.
        return AUTOFILL_TYPE_NONE
    }
}
