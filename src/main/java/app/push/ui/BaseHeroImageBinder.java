/*
 * Holds what every hero binder needs, and measures the tile size once when it is built. The
 * constructor stores the host fragment weakly, along with the inflater, configuration, context and
 * base URL. It then gets the default display from the window manager and lets measureDisplay set
 * imageWidth and imageHeight from the screen width, the home-screen border and the aspect ratio.
 * Subclasses implement bindViewHolder and read these two sizes when they lay out tiles.
 * applyBackground is a shared helper for image tiles.
 */
package app.push.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager2.widget.ViewPager2;

import app.core.TaggedHolder;
import app.ui2.HeroImagesFragment;

import com.vallera.podifi.android.client.whitelabel.lib.utils.HeroAutoScroller;
import com.vallera.podifi.android.client.whitelabel.lib.utils.HeroImageAdapter;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ScreenPadding;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.HeroImageSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHeroImageBinder {
    /**
     * Held weakly so the binder does not keep the fragment alive; readers must handle get()
     * returning null once it is collected.
     */
    public final WeakReference<HeroImagesFragment> hostRef;
    public final LayoutInflater inflater;
    public final TaggedHolder config;
    public final Context context;
    public final String baseUrl;
    public final ArrayList viewCache;
    public HeroAutoScroller imageOptions;
    public HeroImageAdapter imageLoader;
    public ViewPager2 pager;
    public final List<HeroImage> heroImages;
    public int imageHeight;
    public int imageWidth;

    public static void applyBackground(GridItemViewHolder imageViewHolder, HeroImageSettings heroImageSettings) {
        View gridItemContainer = imageViewHolder.gridItemContainer;
        // A null settings object, or a null or empty colour string, clears the background to 0,
        // which is fully transparent. Any other string goes to Color.parseColor, which throws
        // IllegalArgumentException if it cannot parse it.
        if (heroImageSettings == null || heroImageSettings.getBackgroundColour() == null || heroImageSettings.getBackgroundColour().isEmpty()) {
            gridItemContainer.setBackgroundColor(0);
        } else {
            gridItemContainer.setBackgroundColor(Color.parseColor(heroImageSettings.getBackgroundColour()));
        }
    }

    public final DisplayMetrics measureDisplay(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        TaggedHolder taggedHolder = this.config;

        // Without a border, the height comes from WhiteLabelViewUtils.getScreenWidthFraction and
        // the width is the full display width in pixels.
        this.imageHeight = (int) WhiteLabelViewUtils.getScreenWidthFraction(taggedHolder.getConfigurationOrDefault().getAspectRatio(), display);
        this.imageWidth = metrics.widthPixels;
        ScreenPadding padding = new ScreenPadding(this.context, taggedHolder.getConfigurationOrDefault().getHomeScreenBorder());
        if (padding.enabled) {
            // The border is taken off both sides. Example: width 1080, border value 16 and ratio
            // 2.0 give width 1048 and height 1048 / 2.0 = 524. A ratio of 0 or less gives height
            // 0.
            this.imageWidth -= (int) (padding.value * 2.0d);
            // Height follows the reduced width through the configured aspect ratio.
            double aspectRatio = taggedHolder.getConfigurationOrDefault().getAspectRatio();
            this.imageHeight = (int) (aspectRatio > 0 ? ((double) imageWidth) / aspectRatio : 0.0d);
        }
        return metrics;
    }

    public abstract void bindViewHolder(HeroImageViewHolder holder, int position, List<HeroImage> heroImages, View.OnClickListener onItemClickListener, boolean headerView);

    public BaseHeroImageBinder(HeroImagesFragment heroImagesFragment, LayoutInflater inflater, RecyclerView.Adapter typeInterface, TaggedHolder configHolder,
                                  Context ctx, String baseObjectUrl, List<HeroImage> heroImages) {
        super();

        this.hostRef = new WeakReference<>(heroImagesFragment);
        this.inflater = inflater;
        new WeakReference<>(typeInterface);
        this.config = configHolder;
        this.context = ctx;
        this.baseUrl = baseObjectUrl;
        // measureDisplay reads config and context, so both must be assigned before this call. With
        // no window manager, imageWidth and imageHeight stay 0 and every tile is later sized to 0.
        WindowManager wm = (WindowManager) inflater.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            measureDisplay(wm.getDefaultDisplay());
        }

        this.heroImages = heroImages;
        this.viewCache = new ArrayList<>();
    }
}
