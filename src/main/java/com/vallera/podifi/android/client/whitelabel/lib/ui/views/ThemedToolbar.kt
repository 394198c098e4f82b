/*
 * Toolbar that applies its themed background on attach. When a text color key is set, it uses that
 * key's mapped color for the title and logs a warning if no color is mapped. Without a key, it
 * falls back to the theme's action bar text color for the title and for a tinted back arrow, which
 * it sets as the navigation icon. The styler is created lazily, but the init block reads from it,
 * so it is created during construction.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import com.mbplc.mabdinewithus.R
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor
import app.helpers.ThemeResolver
import logging.AppLog
import app.push.ui.ViewStyler
import y6.a_2

/**
 * A themed toolbar.
 */
public class ThemedToolbar(
    context: Context,
    attrs: AttributeSet?
) : Toolbar(context, attrs) {
    val helper: ViewStyler by lazy { ViewStyler(this.context) }

    init {
        helper.readAttributes(attrs)
    }

    /** @suppress **/
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        helper.applyBackground(this, null)

        if (helper.textColorKey != null) {
            val textColorKey: String? = helper.textColorKey
            // This can be null even when a key is set, which takes the warning branch instead.
            val toolbarTextColor: Int? = helper.themeHelper.findColorByKey(textColorKey)

            if (toolbarTextColor != null) {
                setTitleTextColor(toolbarTextColor)
            } else {
                AppLog.logger.warn(
                    "Could not apply text color mapping " +
                        "$textColorKey for toolbar there is no colour defined for it"
                )
            }
        } else {
            // A null context reference skips the whole fallback and leaves the title and
            // navigation icon unchanged.
            val context = helper.contextRef.get()
            context?.apply {
                val colorResolver = ThemeResolver.from(
                    this
                )
                val actionBarTextColor = colorResolver.getColor(
                    ThemeColor.actionBarText
                )
                setTitleTextColor(
                    actionBarTextColor
                )
                // The icon is tinted and set only when this call returns non-null.
                a_2.z(
                    this,
                    R.drawable.abc_ic_ab_back_material
                )?.let {
                    val color = ThemeResolver.from(
                        this
                    ).getColor(
                        ThemeColor.actionBarText
                    )
                    // SRC_ATOP paints the color only over the icon's opaque pixels, so its shape
                    // is kept.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        @Suppress("DEPRECATION")
                        it.setColorFilter(
                            color,
                            PorterDuff.Mode.SRC_ATOP
                        )
                    } else {
                        it.colorFilter = BlendModeColorFilter(
                            color,
                            BlendMode.SRC_ATOP
                        )
                    }

                    // A failure here is logged rather than thrown, so attach still finishes.
                    try {
                        navigationIcon = it
                    } catch (npe: IllegalStateException) {
                        AppLog.logger.error(
                            npe,
                            "Could not set navigation icon"
                        )
                    }
                }
            }
        }
    }
}
