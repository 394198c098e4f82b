/*
 * Handles the clicks of a list dialog, with the action fixed at construction choosing the
 * behaviour. Action 1 reports a cancel to the dialog's listener. Action 0 confirms, and first
 * reports the current selection when the selection mode is 2. Any other action clears the search
 * box and restores the full, unfiltered item list. The listener keeps only the owning fragment and
 * the action, and reads the fragment's listener, search editor, adapter and selection mode when
 * the click happens.
 */
package app.ui2;

import android.view.View;
import android.widget.EditText;

import app.checks.LateinitChecks;
import app.collections.CollectionTools;
import app.lists.FilterListAdapter;
import app.reflection.PropertyRef;
import app.selection.ItemSelection;
import app.selection.ItemSelectionTracker;

import java.util.ArrayList;

public final class FilterClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor and used to pick the switch branch, so one class serves several
     * buttons of the same dialog.
     */
    public final int action;
    public final ListDialogFragment owner;
   
    public FilterClickListener(ListDialogFragment owner, int action) {
        super();
        this.action = action;
        this.owner = owner;
    }
   
    @Override
    public final void onClick(final View view) {

        switch (action) {
            case 1: {
                ListDialogFragment fragment = (ListDialogFragment) owner;
                PropertyRef[] properties = ListDialogFragment.PROPERTIES;
                ListDialogListener listener = fragment.listener;
                // With no listener attached, the cancel click does nothing.
                if (listener != null) {
                    listener.onCancelClicked(fragment);
                }
                break;
            }
            // Runs for every action other than 0 and 1, even though it is written before case 0.
            default: {
                ListDialogFragment fragment = (ListDialogFragment) owner;
                PropertyRef[] properties = ListDialogFragment.PROPERTIES;
                // Each step checks searchEditor again, so a dialog without a search field goes
                // straight to resetting the list.
                EditText editor = fragment.searchEditor;
                if (editor != null) {
                    editor.setText("");
                }
                if (fragment.searchEditor != null) {
                    fragment.searchEditor.clearFocus();
                }
                if (fragment.searchEditor != null) {
                    ListDialogFragment.hideKeyboard(fragment.searchEditor);
                }
                FilterListAdapter adapter = fragment.adapter;
                // An unset adapter is reported as an uninitialized "mAdapter"; the throw null ends
                // this path if that call returns.
                if (adapter == null) {
                    LateinitChecks.throwUninitialized("mAdapter");
                    throw null;
                }
                ArrayList filtered = adapter.filteredItems;
                // filteredItems is refilled in place from items, so the adapter keeps the same
                // list object. For example, 10 items with 3 shown gives all 10 shown again after
                // refresh.
                filtered.clear();
                ArrayList items = adapter.items;
                filtered.addAll(items);
                adapter.refresh();
                break;
            }
            case 0: {
                ListDialogFragment fragment = (ListDialogFragment) owner;
                PropertyRef[] properties = ListDialogFragment.PROPERTIES;
                int mode = fragment.selectionMode;
                // A selection mode of 0 counts as never set and fails the same way as a missing
                // adapter.
                if (mode == 0) {
                    LateinitChecks.throwUninitialized("selectionMode");
                    throw null;
                }
                // Only in mode 2 is the tracker's selection passed on as a list before the confirm
                // callback. A missing tracker or selection skips that report, but the confirm
                // still happens.
                if (mode == 2) {
                    FilterListAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        LateinitChecks.throwUninitialized("mAdapter");
                        throw null;
                    }
                    ItemSelectionTracker tracker = adapter.selectionTracker;
                    if (tracker != null) {
                        ItemSelection selectionState = tracker.selection;
                        if (selectionState != null) {
                            ListDialogListener listener = fragment.listener;
                            if (listener != null) {
                                listener.onItemsSelected(fragment, CollectionTools.toList(selectionState));
                            }
                        }
                    }
                }
                ListDialogListener listener = fragment.listener;
                if (listener != null) {
                    listener.onConfirmClicked(fragment);
                }
                break;
            }
        }
    }
}
