package app.dialog;

import app.ui2.ListDialogFragment;

/**
 * Names of the ListDialogFragment row styles, as its "dialog_type" argument takes them.
 */
public final class DialogEnums {

    private DialogEnums() {
    }

    /** The name of style number type, counted from 1: 1 TEXT, 2 SITE. */
    public static String typeName(int type) {
        return ListDialogFragment.Type.values()[type - 1].name();
    }
}
