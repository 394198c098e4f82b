/*
 * Inflates banner_view into this layout and offers read and write access to its message and button
 * texts, plus the button's click listener. At construction, one theme color read from the
 * BannerView styleable is given to both texts.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.mbplc.mabdinewithus.R
import app.helpers.ThemeResolver

/**
 * Special banner view that shows a message and a button (i.e., CTA).
 */
open class BannerView(context: Context, attrs: AttributeSet) :
    ThemedRelativeLayout(context, attrs) {

    private val messageView: TextView = inflate(context, R.layout.banner_view, this)
        .findViewById(R.id.banner_view_text)

    /**
     * This relies on the inflate in messageView's initializer. Kotlin runs property initializers
     * in declaration order, so moving this line above it would make the lookup fail.
     */
    private val buttonView: TextView = findViewById(R.id.banner_view_button)

    init {
        setup(attrs)
    }

    private fun setup(set: AttributeSet) {
        context.obtainStyledAttributes(set, R.styleable.BannerView).also {
            // theme color key of the texts
            val colorType = it.getString(1)
            val color = ThemeResolver.from(context).findColorByKey(colorType)
            // If no color resolves, both texts keep the colors from the layout.
            color?.let {
                messageView.setTextColor(it)
                buttonView.setTextColor(it)
            }
            // The typed array is recycled only after every value is read.
            it.recycle()
        }
    }

    open fun setButtonOnClickListener(listener: View.OnClickListener) {
        buttonView.setOnClickListener(listener)
    }

    fun getTextView(): TextView {
        return this.messageView;
    }

    fun getButtonView(): TextView {
        return this.buttonView
    }

    open fun getButtonText(): String {
        return this.buttonView.text.toString()
    }

    open fun setButtonText(txt: String) {
        this.buttonView.text = txt
    }

    open fun getMessageText(): String {
        return this.messageView.text.toString()
    }

    open fun setMessageText(txt: String) {
        this.messageView.text = txt
    }
}
