package app.ui2;

import android.view.LayoutInflater;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder that inflates the given layout into its parent.
 */
public abstract class InflatingViewHolder extends RecyclerView.ViewHolder {
    public InflatingViewHolder(RecyclerView parent, int layoutResId) {
        // attachToRoot is false because the RecyclerView adds the view itself. The parent still
        // supplies its layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        Intrinsics.checkNotNullParameter(parent, "parent");
    }
}
