/*
 * Connects a SelectionTracker to a ListDialogFragment. Each item state change sends the whole
 * current selection to the fragment's listener, and hides the keyboard once anything is selected.
 * Each selection change checks that the fragment's selection mode is set, then enables the primary
 * button only while something is selected when the mode's ordinal is 1.
 */
package app.ui2;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.ListItem;
import app.dialog.SelectionResult;
import ql.Log2;

public final class SelectionObserver extends SelectionTracker.SelectionObserver {

    public final ListDialogFragment fragment;
    public final SelectionTracker tracker;

    public SelectionObserver(ListDialogFragment fragment, SelectionTracker tracker) {
        this.fragment = fragment;
        this.tracker = tracker;
    }

    @Override
    public void onItemStateChanged(Object item, boolean selected) {
        ListItem key = (ListItem) item;
        // A null key throws NullPointerException before any logging.
        Intrinsics.checkNotNullParameter(key, "key");
        Log2.logger.d("Item state changed: " + key + " is now selected: " + selected);
        final DialogActionHandler subject = fragment.listener;
        if (subject != null) {
            final Selection selection = tracker.getSelection();
            Intrinsics.checkNotNullExpressionValue(selection, "selectionTracker.selection");
            // The whole current selection is reported, not only the changed item, on both select
            // and deselect.
            subject.onAccept(fragment, SelectionResult.of(selection));
        }
        // The keyboard is hidden only while the selection is non-empty, so deselecting the last
        // item leaves it as it is.
        if (!tracker.getSelection().isEmpty()) {
            final EditText searchEditor = fragment.searchEditor;
            if (searchEditor != null) {
                ListDialogFragment.hideKeyboard(searchEditor);
            }
        }
    }

    @Override
    public void onSelectionChanged() {
        Log2.logger.d("Selection changed");
        // A null mode maps to 0, and any other mode to its ordinal plus one; for example, ordinal
        // 1 gives 2.
        final int selectionMode = fragment.selectionMode == null ? 0 : fragment.selectionMode.ordinal() + 1;
        // 0 means the selection mode was never set
        if (selectionMode == 0) {
            // This throws UninitializedPropertyAccessException, so the following throw is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("selectionMode");
            throw null;
        }
        // Only the mode with ordinal 1 toggles the button; for other modes its state is left
        // unchanged.
        if (selectionMode == 2) {
            final View submitButton = fragment.primaryButton;
            if (submitButton != null) {
                submitButton.setEnabled(!tracker.getSelection().isEmpty());
            }
        }
    }

    @Override
    public void onSelectionRefresh() {
        Log2.logger.d("Selection refreshed");
    }
}
