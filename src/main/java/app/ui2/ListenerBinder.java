/*
 * Swipe listener that only holds a reference to its owning fragment.
 */
package app.ui2;

import app.push.ui.SwipeListener;

public final class ListenerBinder implements SwipeListener {
    public final BaseFragment owner;

    public ListenerBinder(final BaseFragment owner_) {
        owner = owner_;
    }
}
