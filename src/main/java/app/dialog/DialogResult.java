package app.dialog;

/**
 * What a ListDialogFragment hands its DialogActionHandler when the user accepts.
 */
public abstract class DialogResult {
}
