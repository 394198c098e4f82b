package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.DialogInterface;

/**
 * Nothing happens on click beyond reading the shared field. An AlertDialog button still dismisses
 * the dialog itself.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only reads the shared field; the click needs no further handling.
        snack.SnackQueue snackExecutor = WhiteLabelViewUtils.snackExecutor;
    }
}
