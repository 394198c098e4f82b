package app.ui2;

import android.content.DialogInterface;

import app.dialog.DialogResult;

/**
 * Handles the actions of a {@link ListDialogFragment}.
 */
public abstract class DialogActionHandler {

  /**
   * Called when the user wants to accept their choice.
   *
   * @param listDialogFragment The dialog.
   * @param selected The selected choice.
   */
  public abstract void onAccept(ListDialogFragment listDialogFragment, DialogResult selected);

  /**
   * Called when the user wants to cancel their choice.
   *
   * @param listDialogFragment The dialog.
   */
  public abstract void onCancel(ListDialogFragment listDialogFragment);

  /**
   * Called when the user clicked the neutral button.
   *
   * @param listDialogFragment The dialog.
   */
  public void onNeutral(ListDialogFragment listDialogFragment) {

  }

  /**
   * Called when the dialog is dismissed.
   *
   * @param dialog The dialog that is being dismissed
   */
  public void onDismiss(DialogInterface dialog) {

  }
}
