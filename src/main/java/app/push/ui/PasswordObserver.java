package app.push.ui;

/**
 * A screen that holds a CustomPasswordEditor and is registered with it through setObserver.
 */
public interface PasswordObserver {
}
