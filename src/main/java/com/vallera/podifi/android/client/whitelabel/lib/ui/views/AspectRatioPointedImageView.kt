/*
 * Draws the image, then an optional filled circle in the bottom-left corner and a text overlay
 * over everything. The circle and its contents come from drawer, which must be a PathOverlay, and
 * textDrawer draws last on the whole canvas.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import kotlin.math.min
import app.push.ui.Drawer
import app.push.ui.OverlayDrawer
import app.push.ui.PathOverlay

open class AspectRatioPointedImageView(context: Context, attrs: AttributeSet?) : AspectRatioImageView(context, attrs, 0) {
    var drawer: Drawer? = null
    var textDrawer: OverlayDrawer? = null

    public final override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (canvas != null) {
            drawer?.also {
                it as PathOverlay
                canvas.save()
                // For a 300x600 canvas, minSize is 100, so the circle has radius 50 and its box
                // sits padding px from the left and padding + 100 px above the bottom.
                val minSize = min(canvas.width, canvas.height) / 3.0f
                canvas.translate(it.padding, canvas.height - it.padding - minSize)

                val path = it.path
                path.rewind()
                val radius = minSize / 2f
                path.addCircle(radius, radius, radius, Path.Direction.CW)
                canvas.clipPath(path)
                canvas.drawColor(it.color)
                it.drawer?.draw(canvas)
                // Restoring undoes the translate and clip, so textDrawer is not confined to the
                // circle.
                canvas.restore()
            }

            textDrawer?.draw(canvas)
        }
    }
}
