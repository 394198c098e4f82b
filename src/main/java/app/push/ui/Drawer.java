package app.push.ui;

/**
 * An overlay that AspectRatioPointedImageView paints over its image. PathOverlay, the circle with
 * its inner OverlayDrawer, is the only kind.
 */
public interface Drawer {
}
