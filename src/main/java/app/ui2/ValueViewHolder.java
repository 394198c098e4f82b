/*
 * Recycler view holder for an already inflated row, looking up its date and value text views once.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.mbplc.mabdinewithus.R;

public final class ValueViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateView;
    public final TextView valueView;

    public ValueViewHolder(final View itemView) {
        super(itemView);
        dateView = itemView.findViewById(R.id.date);
        valueView = itemView.findViewById(R.id.value);
    }
}
