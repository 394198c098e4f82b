package app.ui2;

import android.view.View;
import android.widget.EditText;

import ad.Intrinsics;
import app.dialog.ListItem;
import ql.Log2;

/**
 * Forwards selection changes from the tracker to the dialog's listener and controls.
 */
public final class SelectionObserver extends k1.f0_2 {

    public final ListDialogFragment fragment;
    public final k1.g_2 tracker;

    public SelectionObserver(ListDialogFragment fragment, k1.g_2 tracker) {
        this.fragment = fragment;
        this.tracker = tracker;
    }

    @Override
    public void a(boolean selected, Object item) {
        ListItem key = (ListItem) item;
        Intrinsics.f(key, "key");
        Log2.logger.d("Item state changed: " + key + " is now selected: " + selected);
        // The listener is called on every select and deselect, with the whole current selection
        // rather than the changed item.
        final DialogActionHandler subject = fragment.listener;
        if (subject != null) {
            final k1.b0_2 selection = tracker.a;
            Intrinsics.e(selection, "selectionTracker.selection");
            subject.onAccept(fragment, ng.h_2.g(selection));
        }
        // The keyboard is hidden once at least one item is selected.
        if (!tracker.a.isEmpty()) {
            final EditText searchEditor = fragment.searchEditor;
            if (searchEditor != null) {
                ListDialogFragment.hideKeyboard(searchEditor);
            }
        }
    }

    @Override
    public void b() {
        Log2.logger.d("Selection changed");
        final int selectionMode = fragment.selectionMode;
        // 0 means the selection mode was never set
        if (selectionMode == 0) {
            Intrinsics.B("selectionMode");
            throw null;
        }
        // In mode 2 the submit button is enabled only while something is selected.
        if (selectionMode == 2) {
            final View submitButton = fragment.primaryButton;
            if (submitButton != null) {
                submitButton.setEnabled(!tracker.a.isEmpty());
            }
        }
    }

    @Override
    public void d() {
        Log2.logger.d("Selection refreshed");
    }
}
