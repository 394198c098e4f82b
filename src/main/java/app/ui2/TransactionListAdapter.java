/*
 * Shows points transactions in a RecyclerView, one points_transaction row per entry, with its date
 * and its signed points value. Callers fill the public transactions list directly. The adapter
 * reads the list's size and items only on demand, so callers must notify the adapter after
 * changing it.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.lib.resource.core.Transaction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class TransactionListAdapter extends RecyclerView.Adapter {

    /**
     * A raw list: every element must be a Transaction, since onBindViewHolder casts each item it
     * binds.
     */
    public final ArrayList transactions = new ArrayList();

    @Override

    public final int getItemCount() {
        return this.transactions.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ValueViewHolder vh = (ValueViewHolder) holder;
        Transaction transaction = (Transaction) this.transactions.get(position);

        ad.e_2.f(transaction, "transaction");

        TextView dateText = vh.dateView;
        if (dateText != null) {
            Date date = transaction.getTransactionDate();
            // Fixed pattern with day, month, four-digit year and 24-hour time, in English locale
            // and the device's default time zone. A new formatter is created for each bind.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
            String dateStr = sdf.format(date);
            dateText.setText(dateStr);
        }

        TextView valueText = vh.valueView;
        if (valueText != null) {
            String value = "";
            // Positive values get the positive prefix string. Negative values get the negative
            // prefix followed by the magnitude, so -25 shows as that prefix and 25. Zero shows as
            // plain 0.
            if (transaction.getValue() > 0) {
                value = LibUtils.getStringResource(vh.itemView.getContext(), R.string.EE_POINTS_CARD_TRANSACTION_POSITIVE)
                        + transaction.getValue();
            } else if (transaction.getValue() < 0) {
                value = LibUtils.getStringResource(vh.itemView.getContext(), R.string.EE_POINTS_CARD_TRANSACTION_NEGATIVE)
                        + Math.abs(transaction.getValue());
            } else {
                value = String.valueOf(transaction.getValue());
            }
            valueText.setText(value);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ad.e_2.f(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the row layout's params are resolved against it.
        View v = inflater.inflate(R.layout.points_transaction, parent, false);
        ad.e_2.e(v, "from(parent.context).inf\u2026transaction,parent,false)");

        return (RecyclerView.ViewHolder) (new ValueViewHolder(v));
    }
}
