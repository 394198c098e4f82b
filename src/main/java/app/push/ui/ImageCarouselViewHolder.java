/*
 * Holds the ViewPager2 and TabLayout of a hero carousel row; both are looked up by id once, when
 * the holder is created.
 */
package app.push.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mbplc.mabdinewithus.R;

public final class ImageCarouselViewHolder extends HeroImageViewHolder {
    public final ViewPager2 carouselPager;
    public final TabLayout pageIndicator;

    public ImageCarouselViewHolder(View view) {
        super(view);

        carouselPager = view.findViewById(R.id.image_carousel_viewpager);

        pageIndicator = view.findViewById(R.id.image_carousel_page_indicator);
    }
}
