package app.push.ui;

/**
 * What a CustomSwipeRefreshLayout is told about (through setListener) to decide whether a pull
 * may start: the layout holds it weakly and asks its owner whether it is visible to the user.
 */
public interface SwipeListener {
}
