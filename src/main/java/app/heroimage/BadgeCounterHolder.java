package app.heroimage;

import android.view.View;

/**
 * Holds the badge counter view (a TextView) of a menu entry; set once the view is made.
 */
public class BadgeCounterHolder {

    /** Unset until the view is made; DeferredAction kind 4 throws while it is unset. */
    public View badgeCounter;
}
