/*
 * Single-method factory producing a DialogActionHandler for a given ListDialogFragment.
 */
package app.ui2;

public interface SelectionObserverFactory {

    DialogActionHandler createObserver(ListDialogFragment listDialogFragment);
}
