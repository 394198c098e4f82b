/*
 * Holds a colour, a new empty Path, a fixed padding of 8 and an OverlayDrawer slot that starts
 * null.
 */
package app.push.ui;

import android.graphics.Path;

public final class PathOverlay implements Drawer {
    public final int color;
    public final Path path;
    public final float padding;
    public OverlayDrawer drawer;

    public PathOverlay(int pColor) {
        super();
        this.color = pColor;
        this.path = new Path();
        this.padding = 8.0F;
    }

}
