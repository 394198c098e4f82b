/*
 * Common base type, so binders can take every kind of hero tile holder as one parameter.
 */
package app.push.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HeroImageViewHolder extends RecyclerView.ViewHolder {
    public HeroImageViewHolder(View itemView) {
        super(itemView);
    }
}
