/*
 * Recycler view holder that inflates the points-transactions row, keeping the empty-state text
 * view and the nested scrollable list of transactions.
 */
package app.ui2;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ConfigurableScrollRecyclerView;

public final class TransactionsViewHolder extends InflatingViewHolder {
    public final TextView noTransactions;
    public final ConfigurableScrollRecyclerView transactions;

    public TransactionsViewHolder(final RecyclerView parent) {
        super(parent, R.layout.points_transactions);
        noTransactions = itemView.findViewById(R.id.noTransactions);
        transactions = itemView.findViewById(R.id.transactions);
    }
}
