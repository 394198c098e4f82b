/*
 * Search view that reads themed attributes when built and, on attach, applies the themed typeface
 * to its query text field.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.mbplc.mabdinewithus.R
import app.push.ui.ViewStyler

public class ThemedSearchView(
    context: Context,
    attrs: AttributeSet?
) : SearchView(context, attrs) {
    val helper = ViewStyler(this.context)

    init {
        helper.readAttributes(attrs)
    }

    /** @suppress **/
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The safe call leaves the typeface unapplied if no such child exists.
        findViewById<TextView>(R.id.search_src_text)?.let {
            helper.applyTypeface(it)
        }
    }
}
