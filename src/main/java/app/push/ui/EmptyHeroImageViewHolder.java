/*
 * Holds the one image view that binders fill with a loading icon when there are no hero items to
 * show.
 */
package app.push.ui;

import android.view.View;
import android.widget.ImageView;

import com.mbplc.mabdinewithus.R;

public final class EmptyHeroImageViewHolder extends HeroImageViewHolder {
    public final ImageView emptyImageView;

    public EmptyHeroImageViewHolder(View view) {
        super(view);
        emptyImageView = view.findViewById(R.id.empty_hero_image_view);
    }
}
