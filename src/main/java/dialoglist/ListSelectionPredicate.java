package dialoglist;

import android.os.Parcelable;

import androidx.recyclerview.selection.SelectionTracker;

/**
 * Every row may be chosen and unchosen; several at once only in a multiple-selection dialog.
 */
public final class ListSelectionPredicate extends SelectionTracker.SelectionPredicate<Parcelable> {

    public final boolean multipleSelection;

    public ListSelectionPredicate(boolean multipleSelection) {
        this.multipleSelection = multipleSelection;
    }

    @Override
    public boolean canSetStateForKey(Parcelable key, boolean nextState) {
        return true;
    }

    @Override
    public boolean canSetStateAtPosition(int position, boolean nextState) {
        return true;
    }

    @Override
    public boolean canSelectMultiple() {
        return multipleSelection;
    }
}
