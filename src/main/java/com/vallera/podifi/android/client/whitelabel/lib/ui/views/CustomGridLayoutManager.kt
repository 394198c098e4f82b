/*
 * A grid layout manager that turns off predictive item animations and logs, rather than throws, an
 * IndexOutOfBoundsException raised while laying out children.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity
import logging.Log2

class CustomGridLayoutManager : GridLayoutManager {
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    constructor(context: WhiteLabelMainActivity, i: Int) : super(context, i)

    /**
     * Returning false tells RecyclerView to skip the pre-layout pass used for predictive
     * animations.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }


    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (ex: IndexOutOfBoundsException) {
            Log2.logger.d(ex, "Error - IndexOutOfBoundsException in RecyclerView happens")
        }
    }
}
