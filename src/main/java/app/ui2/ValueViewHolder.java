package app.ui2;

import android.view.View;
import android.widget.TextView;

import app.list.BaseViewHolder;
import com.mbplc.mabdinewithus.R;

/**
 * Holds the date and value views; either is null if its id is missing from the item layout.
 */
public final class ValueViewHolder extends BaseViewHolder {
    public final TextView dateView;
    public final TextView valueView;

    public ValueViewHolder(final View itemView) {
        super(itemView);
        dateView = itemView.findViewById(R.id.date);
        valueView = itemView.findViewById(R.id.value);
    }
}
