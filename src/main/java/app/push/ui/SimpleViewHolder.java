/*
 * ListItemViewHolder with nothing added beyond passing its view through.
 */
package app.push.ui;

import android.view.View;

import app.ui2.ListItemViewHolder;

public final class SimpleViewHolder
        extends ListItemViewHolder {
    public SimpleViewHolder(View pView) {
        super(pView);
    }
}
