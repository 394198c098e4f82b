/*
 * Builds one bottom menu entry from a HeroImage as a vertical, centred, clickable column holding
 * three views: an icon loaded by Glide from the hero's image URL, the screen title, and a badge
 * that starts hidden. The hero and its key are fixed at construction. Afterwards only
 * setBadgeCount changes the entry.
 */
package app.heroimage;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallera.podifi.android.sdk.model.HeroImage;

/**
 * One item of the bottom menu: the menu hero's image above its title, and a badge with a count
 * (the wallet's unread items) that is hidden while the count is 0.
 */
public final class HeroImageMenuItem extends LinearLayout {
    public final HeroImage heroImage;
    public final String key;
    public final ImageView icon;
    public final TextView label;
    public final TextView badge;

    public HeroImageMenuItem(Context context, HeroImage heroImage) {
        super(context);
        this.heroImage = heroImage;
        this.key = heroImage.getHeroImageKey();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        icon = new ImageView(context);
        icon.setContentDescription(heroImage.getScreenTitle());
        // A height of 0 with weight 1 lets the icon take whatever height the label and badge leave
        // over in the vertical layout.
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        // Without an image URL the icon stays empty but keeps the screen title as its content
        // description.
        if (heroImage.getImageUrl() != null) {
            Glide.with(context).load(heroImage.getImageUrl()).into(icon);
        }

        label = new TextView(context);
        label.setText(heroImage.getScreenTitle());
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        badge = new TextView(context);
        badge.setVisibility(View.GONE);
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBadgeCount(int count) {
        // Zero and negative counts both hide the badge: 3 shows "3", while 0 or -1 clears the text
        // and removes the badge from the layout.
        if (count > 0) {
            badge.setText(String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setText("");
            badge.setVisibility(View.GONE);
        }
    }
}
