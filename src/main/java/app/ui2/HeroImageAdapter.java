/*
 * Feeds a RecyclerView of hero images, using either an empty-screen layout or a mix of carousel,
 * grid and web-view rows. Images with a negative order are gathered into one carousel at row 0, so
 * item counts and view types account for that collapse. The current binder, chosen by applyStyle
 * and refreshStyle, sets the layout variant and does most of the binding. A grid span lookup is
 * reinstalled each time the style changes. Listener and fragment are held weakly, so binding has
 * to cope with either having gone.
 */
package app.ui2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.TaggedHolder;
import app.push.ui.BaseHeroImageBinder;
import app.push.ui.EmptyHeroImageViewHolder;
import app.push.ui.GridItemViewHolder;
import app.push.ui.HeroImageBinder;
import app.push.ui.HeroImageViewHolder;
import app.push.ui.ImageCarouselViewHolder;
import app.push.ui.WebViewItemViewHolder;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.HeroAutoScroller;
import com.vallera.podifi.android.client.whitelabel.lib.utils.HeroAutoScroller;
import com.vallera.podifi.android.client.whitelabel.lib.utils.HeroImageUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.HeroImage;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HeroImageAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Held weakly so the adapter does not keep the click listener alive; onBindViewHolder may
     * therefore pass a null listener to the binders.
     */
    public final WeakReference listenerRef;
    public final List heroImages;
    /**
     * Binder built from the configured HeroImageStyle; refreshStyle falls back to it whenever the
     * list has images.
     */
    public HeroImageBinder defaultStyle;
    public final LayoutInflater inflater;
    /**
     * Weak reference to the hosting HeroImagesFragment; applyStyle does nothing while it is
     * cleared.
     */
    public final WeakReference activityRef;
    public final TaggedHolder settings;
    /**
     * Binder actually in use: either defaultStyle or a binder made by refreshStyle for an empty
     * list. It stays null if no style was ever applied, and getItemCount then reports 0.
     */
    public BaseHeroImageBinder currentStyle;

    /**
     * Every field that HeroImageBinder receives must be assigned before applyStyle runs, since it
     * reads the fragment reference, inflater, settings, context and list.
     */
    public HeroImageAdapter(WhiteLabelMainActivity mainActivity, List list, HeroImageStyle heroImageStyle, HeroImageClickListener heroImageClickListener, HeroImagesFragment heroImagesFragment, TaggedHolder taggedHolder) {
        super();
        this.context = mainActivity;
        this.listenerRef = new WeakReference(heroImageClickListener);
        this.heroImages = list;
        this.inflater = LayoutInflater.from(mainActivity);
        this.activityRef = new WeakReference(heroImagesFragment);
        this.settings = taggedHolder;
        this.applyStyle(heroImageStyle);
        // Ids are not stable, matching getItemId returning -1 for every row.
        this.setHasStableIds(false);
    }

    @Override
    public final int getItemCount() {
        int totalViews = 0;
        BaseHeroImageBinder _currentStyle = this.currentStyle;
        // With no binder or no list, the count stays 0.
        if (_currentStyle != null) {
            List _heroImages = this.heroImages;
            if (_heroImages != null) {
                switch (((HeroImageBinder) _currentStyle).variant) {
                    // Variant 3 is the empty-screen layout, which is always one row.
                    case 3: {
                        totalViews = 1;
                        break;
                    }
                    default: {
                        totalViews = _heroImages.size();
                        // Negative-order images are collapsed into a single carousel row
                        int negativeOrderCount = HeroImageUtils.getNegativeOrderImages(_heroImages).size();
                        // Example: 5 images with 2 of negative order give 5 - 2 + 1 = 4 rows. If
                        // every image has negative order, or there is only one image, the count is
                        // a single row.
                        if (negativeOrderCount != 0) {
                            if (totalViews != 1 && totalViews != negativeOrderCount) {
                                totalViews = (totalViews - negativeOrderCount) + 1;
                            } else {
                                totalViews = 1;
                            }
                        }
                    }
                }
            }
        }
        {
            ql.b_2.a.b("adapter item count: %s", new Object[] { Integer.valueOf(totalViews) });
            return totalViews;
        }
    }

    // View types: 11 top image, 12 grid item, 13 top item without image, 14 item without image
    @Override
    public final int getItemViewType(int position) {
        // Variant 3 returns this 0, which onCreateViewHolder never inspects because it branches on
        // the variant first.
        int resultType = 0;
        HeroImageBinder _currentStyle = (HeroImageBinder) this.currentStyle;
        switch (_currentStyle.variant) {
            case 3: {
                break;
            }
            default: {
                // Reads the binder's list rather than the adapter's field; applyStyle gives the
                // binder the adapter's own list.
                List _heroImages = _currentStyle.heroImages;
                try {
                    // An empty list still yields the top-image type rather than indexing into the
                    // list.
                    if (_heroImages.size() == 0) {
                        ql.b_2.a.m("Hero restore, defaulting to item view type top as no hero images during refresh", new Object[0]);
                        return 11;
                    }

                    // Row 0 is the top row; its type depends only on whether the first entry's URL
                    // counts as an image.
                    if (position == 0) {
                        String topImageUrl = ((HeroImage)_heroImages.get(position)).getImageUrl();
                        return LibUtils.isImageUrl(topImageUrl) ? 11 : 13;
                    }

                    ArrayList pending = HeroImageUtils.pendingRequests;
                    Iterator i = _heroImages.iterator();
                    int negativeCount = 0;
                    // Counts negative-order images. getOrder is unboxed, so a null order throws,
                    // and the catch below turns that into type 12.
                    while (i.hasNext()) {
                        if (((HeroImage)i.next()).getOrder().intValue() < 0) negativeCount ++;
                    }

                    HeroImage heroImage = null;
                    if (negativeCount > 0) {
                        // The carousel fills row 0 for all negative-order images, so later rows
                        // skip count - 1 entries. Example: with 2 negative-order images, row 3
                        // reads list index 4.
                        negativeCount --;
                        int adjustedPosition = position + negativeCount;
                        // Rows past the end of the list get no image and fall through to type 12.
                        heroImage = adjustedPosition < _heroImages.size() ? (HeroImage)_heroImages.get(adjustedPosition) : null;
                    } else if (position < _heroImages.size()) {
                        heroImage = (HeroImage)_heroImages.get(position);
                    }

                    // Only a known entry with a non-image URL becomes type 14; unknown rows
                    // default to the grid type.
                    if (heroImage != null && !LibUtils.isImageUrl(heroImage.getImageUrl())) {
                        return 14;
                    }
                    return 12;
                }
                catch (Exception e) {
                    // Any failure, such as a bad cast or a null order, is treated as a grid row.
                    ql.b_2.a.d(e, "Failed to get item view type", new Object[0]);
                    return 12;
                }
            }
        }

        return resultType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HeroImageViewHolder _viewHolder = (HeroImageViewHolder)viewHolder;
        BaseHeroImageBinder binder = this.currentStyle;
        // May be null if the weak reference has been cleared.
        View.OnClickListener clickListener = (View.OnClickListener)this.listenerRef.get();
        binder.getClass();
        List list = this.heroImages;
        // When any image has negative order, row 0 is the carousel and the other rows bind from
        // the non-negative images.
        boolean hasScrollingTopImage = HeroImageUtils.hasNegativeOrder(list);
        if (hasScrollingTopImage) {
            if (position == 0) {
                TaggedHolder settings = binder.config;
                try {
                    ImageCarouselViewHolder carouselHolder = (ImageCarouselViewHolder)_viewHolder;
                    ArrayList carouselImages = HeroImageUtils.getNegativeOrderImages(list);
                    Display defaultDisplay = ((WindowManager)binder.inflater.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    DisplayMetrics dm = binder.measureDisplay(defaultDisplay);

                    // Carousel height is the configured aspect ratio applied to the screen width;
                    // width is the measured display width in pixels.
                    int heroHeight = (int)WhiteLabelViewUtils.getScreenWidthFraction(settings.getConfigurationOrDefault().getAspectRatio(), defaultDisplay);
                    int screenWidth = dm.widthPixels;

                    // Stored on the binder so later binds reuse the same pager, adapter and
                    // scroller.
                    binder.pager = carouselHolder.carouselPager;
                    if(binder.pager != null) {
                        ViewGroup.LayoutParams carouselParams = binder.pager.getLayoutParams();
                        carouselParams.height = heroHeight;
                        binder.pager.getLayoutParams().width = screenWidth;
                    }

                    // Set whenever the pager receives a new adapter, which forces a new
                    // auto-scroller below.
                    boolean adapterChanged = false;
                    com.vallera.podifi.android.client.whitelabel.lib.utils.HeroImageAdapter carouselAdapter = binder.imageLoader;
                    Reference hostRef = binder.hostRef;
                    ArrayList cachedImages = binder.viewCache;
                    // First bind builds the carousel adapter only if the host fragment and the
                    // pager both exist; otherwise nothing is attached and imageLoader stays null
                    // for the next bind to retry.
                    if(carouselAdapter == null) {
                        if(hostRef.get() != null) {
                            if(binder.pager != null) {
                                // The binder's cache is refilled with the current carousel images
                                // and given to the new adapter; later binds compare against it.
                                cachedImages.clear();
                                if(!carouselImages.isEmpty()) {
                                    cachedImages.addAll(carouselImages);
                                }

                                carouselAdapter = new com.vallera.podifi.android.client.whitelabel.lib.utils.HeroImageAdapter(
                                                    binder.context,
                                                    (HeroImagesFragment)hostRef.get(),
                                                    cachedImages,
                                                    heroHeight,
                                                    screenWidth,
                                                    clickListener,
                                                    binder.baseUrl,
                                                    binder.config);
                                binder.imageLoader = carouselAdapter;
                                binder.pager.setAdapter(carouselAdapter);
                                // Page indicator tabs are linked only when there is more than one
                                // page.
                                if(binder.imageLoader.getItemCount() > 1) {
                                    new com.google.android.material.tabs.TabLayoutMediator(carouselHolder.pageIndicator, binder.pager, (tab, tabPosition) -> { }).attach();
                                }

                                adapterChanged = true;
                            }
                        }
                    }
                    else {
                        // Later binds rebuild the adapter only when the carousel images differ
                        // from the cached copy, compared element by element in order.
                        if(!carouselImages.equals(cachedImages) && binder.pager != null) {
                            cachedImages.clear();
                            if(!carouselImages.isEmpty()) {
                                cachedImages.addAll(carouselImages);
                            }

                            binder.imageLoader = new com.vallera.podifi.android.client.whitelabel.lib.utils.HeroImageAdapter(
                                                binder.context,
                                                (HeroImagesFragment)hostRef.get(),
                                                cachedImages,
                                                heroHeight,
                                                screenWidth,
                                                clickListener,
                                                binder.baseUrl,
                                                binder.config);
                            binder.pager.setAdapter(binder.imageLoader);
                            if(binder.imageLoader.getItemCount() > 1) {
                                new com.google.android.material.tabs.TabLayoutMediator(carouselHolder.pageIndicator, binder.pager, (tab, tabPosition) -> { }).attach();
                            } else {
                                // With one page or none, tabs left over from an earlier adapter
                                // are removed.
                                carouselHolder.pageIndicator.removeAllTabs();
                            }
                            adapterChanged = true;
                        }
                    }

                    // A scroller is made on first use or whenever the pager got a new adapter, so
                    // it drives the current one; the interval comes from an integer resource in
                    // milliseconds.
                    if(binder.imageOptions == null || adapterChanged) {
                        int interval = binder.context.getResources().getInteger(R.integer.hero_1fullsize_scroll_interval_ms);
                        binder.imageOptions = new HeroAutoScroller(binder.pager, binder.imageLoader, interval);
                    }

                    // Applies accessibility text for every carousel image onto the single carousel
                    // row view.
                    for(Object heroImage: carouselImages) {
                        HeroImageUtils.applyContentDescription((HeroImage)heroImage, _viewHolder.itemView, settings);
                    }
                }
                catch(Exception exception) {
                    ql.b_2.a.l(exception, "Exception while setting up viewholder", new Object[0]);
                }
            }
            else {
                // Non-negative images only; the row position is passed unchanged along with the
                // filtered list and the carousel flag.
                List _heroImages = new ArrayList();
                for(Object image: list) {
                    if(((HeroImage)image).getOrder().intValue() >= 0) {
                        _heroImages.add(((HeroImage)image));
                    }
                }

                binder.bindViewHolder(_viewHolder, position, _heroImages, clickListener, hasScrollingTopImage);
            }
        }
        else {
            // Without a carousel, the full list is bound.
            binder.bindViewHolder(_viewHolder, position, list, clickListener, hasScrollingTopImage);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        HeroImageBinder _currentStyle = (HeroImageBinder)this.currentStyle;
        // Holders follow the binder's variant first, then the view type.
        switch (_currentStyle.variant) {
            case 3: {
                itemView = _currentStyle.inflater.inflate(R.layout.empty_hero_screen, null);
                return new EmptyHeroImageViewHolder(itemView);
            }
            default: {
                List _heroImages = this.heroImages;
                // A top row becomes the carousel when negative-order images exist, otherwise a
                // grid item.
                if (viewType == 11) {
                    if (HeroImageUtils.hasNegativeOrder(_heroImages)) {
                        itemView = _currentStyle.inflater.inflate(R.layout.image_carousel, null);
                        return new ImageCarouselViewHolder(itemView);
                    } else {
                        itemView = _currentStyle.inflater.inflate(R.layout.fragment_heroimages_item, null);
                        return new GridItemViewHolder(itemView);
                    }
                }
                // A top row without an image also becomes the carousel when negative-order images
                // exist, otherwise a web-view item.
                if (viewType == 13) {
                    if (HeroImageUtils.hasNegativeOrder(_heroImages)) {
                        itemView = _currentStyle.inflater.inflate(R.layout.image_carousel, null);
                        return new ImageCarouselViewHolder(itemView);
                    } else {
                        itemView = WhiteLabelViewUtils.inflateHeroImageItem(_currentStyle.inflater, parent);
                        return new WebViewItemViewHolder(itemView);
                    }
                }
                if (viewType == 12) {
                    itemView = _currentStyle.inflater.inflate(R.layout.fragment_heroimages_item, null);
                    return new GridItemViewHolder(itemView);
                } else {
                    // Type 14 and any other value get a web-view item.
                    itemView = WhiteLabelViewUtils.inflateHeroImageItem(_currentStyle.inflater, parent);
                    return new WebViewItemViewHolder(itemView);
                }
            }
        }
    }

    @Override
    public final long getItemId(int i) {
        return -1L;
    }

    /**
     * Chooses the active binder: a new binder without a list when the list is empty and the
     * fragment is alive, else defaultStyle, which is still null if applyStyle never built one.
     */
    public final void refreshStyle() {
        if (this.heroImages.isEmpty() && this.activityRef.get() != null) {
            String baseUrl = ((HeroImagesFragment)this.activityRef.get()).getWhiteLabelApplication().getUserAgentString();
            this.currentStyle = new HeroImageBinder((HeroImagesFragment)this.activityRef.get(), this.inflater, this, this.settings, this.context, baseUrl);
        } else {
            this.currentStyle = this.defaultStyle;
        }

        // The span lookup is rebuilt against this adapter after each style change, so column spans
        // follow the new binder.
        GridLayoutManager layoutManager = ((HeroImagesFragment)this.activityRef.get()).layoutManager;
        if (layoutManager != null) {
            layoutManager.setSpanSizeLookup(new HeroSpanSizeLookup(this));
        }
    }

    /**
     * Builds defaultStyle from the style's ordinal, then refreshes; a null style or a cleared
     * fragment reference leaves everything unchanged.
     */
    public final void applyStyle(HeroImageStyle heroImageStyle) {
        if (heroImageStyle != null) {
            if(this.activityRef.get() != null) {
                // The application's user agent string is passed in the binder's baseUrl argument.
                String baseUrl = ((HeroImagesFragment)this.activityRef.get()).getWhiteLabelApplication().getUserAgentString();
                // Ordinals map to binder variants as 0 to 5, 1 to 2, 2 to 0, 3 to 1 and 4 to 4;
                // any other ordinal keeps the previous defaultStyle but still refreshes.
                switch(heroImageStyle.ordinal()) {
                    case 0: {
                        this.defaultStyle = new HeroImageBinder((HeroImagesFragment)this.activityRef.get(), this.inflater, this, this.settings, this.context, baseUrl, this.heroImages, 5);
                        break;
                    }
                    case 1: {
                        this.defaultStyle = new HeroImageBinder((HeroImagesFragment)this.activityRef.get(), this.inflater, this, this.settings, this.context, baseUrl, this.heroImages, 2);
                        break;
                    }
                    case 2: {
                        this.defaultStyle = new HeroImageBinder((HeroImagesFragment)this.activityRef.get(), this.inflater, this, this.settings, this.context, baseUrl, this.heroImages, 0);
                        break;
                    }
                    case 3: {
                        this.defaultStyle = new HeroImageBinder((HeroImagesFragment)this.activityRef.get(), this.inflater, this, this.settings, this.context, baseUrl, this.heroImages, 1);
                        break;
                    }
                    case 4: {
                        this.defaultStyle = new HeroImageBinder((HeroImagesFragment)this.activityRef.get(), this.inflater, this, this.settings, this.context, baseUrl, this.heroImages, 4);
                        break;
                    }
                }

                ql.b_2.a.b("New configured style! %s", new Object[] { this.defaultStyle });
                this.refreshStyle();
            }
        }
    }
}
