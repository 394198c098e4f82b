package app.push.ui;

import android.view.View;

import l1.g1_2;

/**
 * Common base, so one bind method accepts every hero row type; the binder casts to the concrete
 * subclass.
 */
public abstract class HeroImageViewHolder extends g1_2 {
    public HeroImageViewHolder(View itemView) {
        super(itemView);
    }
}
