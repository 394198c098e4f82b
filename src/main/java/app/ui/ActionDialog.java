package app.ui;

/** A dialog whose action buttons close it after their own listener has run (ClickHandler kind 0). */
public interface ActionDialog {
    void close(int reason);
}
