/*
 * Base type for anything that paints an overlay onto a canvas.
 */
package app.push.ui;

import android.graphics.Canvas;

public abstract class OverlayDrawer {

    public abstract void draw(Canvas canvas);

}
