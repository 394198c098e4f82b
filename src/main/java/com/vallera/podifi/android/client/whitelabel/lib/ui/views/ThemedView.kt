/*
 * Plain view that reads themed attributes when built and applies its themed background each time
 * it attaches to a window.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.push.ui.ViewStyler

/**
 * A themed view.
 */
class ThemedView(
  context: Context,
  attrs: AttributeSet?
) : View(context, attrs) {

  val helper = ViewStyler(this.context)

  init {
    helper.readAttributes(attrs)
  }

  /** @suppress **/
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    helper.applyBackground(this, null)
  }
}
