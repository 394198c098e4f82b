/*
 * Shows home-screen hero images in a grid RecyclerView whose adapter draws them in a layout style
 * read from app configuration. onViewCreated builds the list, adapter, update handler and item
 * decoration. onResume reattaches the adapter, resumes the auto scroller, subscribes dataListener
 * to the data holder, fills images from the cached list and reapplies style or border when
 * configuration changed. onPause unsubscribes, empties the list and pauses the scroller, and
 * onDestroyView stops the scroller and drops view references. A swipe refresh runs an SDK search
 * for hero images whose results go to searchHandler.
 */
package app.ui2;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.decoration.ItemDecoration;
import app.dispatch.UpdateTask;
import app.handlers.ScanHandler;
import app.push.ui.BaseHeroImageBinder;
import app.log.Log2;
import app.push2.PushMessageDispatcher;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.model.AppConfiguration;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.CustomGridLayoutManager;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.HeroAutoScroller;
import com.vallera.podifi.android.client.whitelabel.lib.utils.HeroImageUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.HeroImageScreen;
import com.vallera.podifi.android.sdk.model.Search;
import com.vallera.podifi.android.sdk.model.SearchResourceTypes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HeroImagesFragment extends BaseFragment {

    public static final String DISPLAY_ATTRIBUTES_KEY = HeroImagesFragment.class.getName().concat(".dispAttributes");

    public HeroImageAdapter heroImageAdapter;

    public HeroImageClickListener clickListener;

    public HeroImageSearchHandler searchHandler;

    /**
     * Starts as an ArrayList but is replaced in onViewCreated; after that updateHeroImages and
     * onPause change its contents in place rather than reassigning it.
     */
    public List heroImages = new ArrayList<>();

    /**
     * Last style applied; onResume compares the configured style with it and restyles only on a
     * change.
     */
    public HeroImageStyle heroImageStyle;

    public double homeScreenBorder;

    /**
     * Created in onViewCreated around the adapter; message 0 follows a style or content change and
     * message 1 a border change.
     */
    public ScanHandler updateHandler;

    public RecyclerView recyclerView;

    public ItemDecoration itemDecoration;

    public CustomGridLayoutManager layoutManager;

    /**
     * Both take this fragment with kind 3; dataListener is the one added to the data holder in
     * onResume and removed in onPause.
     */
    public final PushMessageDispatcher refreshListener = new PushMessageDispatcher(this, 3);

    public final UpdateTask dataListener = new UpdateTask(this, 3);

    /**
     * Maps the homeScreenLayout setting to a style, e.g. "1plus2" gives HERO_IMAGE_STYLE_1PLUS2,
     * while an unmatched value such as "Grid" (matching is case sensitive) falls through to
     * HERO_IMAGE_STYLE_LIST.
     */
    public static HeroImageStyle parseHeroImageStyle(String s) {
        HeroImageStyle heroimagestyle = HeroImageStyle.HERO_IMAGE_STYLE_LIST;
        try {
            // A null setting makes the string switch throw NullPointerException, which is caught
            // and logged, so the list style is returned in that case too.
            switch (s) {
                case "1fullsizesquare":
                    return HeroImageStyle.HERO_IMAGE_STYLE_1FULLSIZE_SQUARE;

                case "grid":
                    return HeroImageStyle.HERO_IMAGE_STYLE_GRID;

                case "1plus2":
                    return HeroImageStyle.HERO_IMAGE_STYLE_1PLUS2;

                case "1fullsize":
                    return HeroImageStyle.HERO_IMAGE_STYLE_1FULLSIZE;
            }
        } catch (Exception exception) {
            Log2.logger.error(exception, "Could not update home screen layout", new Object[0]);
        }
        return heroimagestyle;
    }

    /**
     * The search is skipped only when there is neither a location nor a loaded configuration, so a
     * null location is still sent once configuration exists; the refresh runnable is posted only
     * when the swipe layout exists, but the search runs either way.
     */
    @Override
    public final void onRefresh() {
        Log2.logger.info("Starting swipe refreshing", new Object[0]);
        if (swipeRefreshLayout != null)
            WhiteLabelViewUtils.runOnMainThread(new RefreshRunnable(HeroImagesFragment.this, 0));
        Log2.logger.debug("Executing search for hero images!");
        Search.Builder builder = new Search.Builder();
        builder.addType(SearchResourceTypes.heroImageType());
        Location location = getWhiteLabelApplication().currentLocation();
        if (location == null && !getWhiteLabelApplication().holder.hasConfiguration())
            Log2.logger.debug("Location is null and configuration null, app not intialised, cancelling search");
        else {
            builder.setLocation(location);
            getSdk().search(searchHandler, builder.build());
        }
    }

    /**
     * Null or empty input is ignored, so an empty result never blanks the images already shown.
     * Otherwise the contents are swapped within the same list instance given to the adapter, the
     * adapter refreshes its style and message 0 is sent; the adapter and handler must already
     * exist from onViewCreated.
     */
    public final void updateHeroImages(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        heroImages.clear();
        heroImages.addAll(list);
        Log2.logger.debug("New hero images size:%s", new Object[]{
                Integer.valueOf(heroImages.size())
        });
        Log2.logger.debug("Updating hero images updateStyle!");
        heroImageAdapter.refreshStyle();
        updateHandler.sendMessage(updateHandler.obtainMessage(0));
    }

    public final void updateItemDecoration() {
        if (recyclerView == null) {
            return;
        }
        // The old decoration is removed first; without this each call would stack another border
        // decoration on the grid.
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new ItemDecoration(getWhiteLabelApplication(),
                getWhiteLabelApplication().holder.getConfigurationOrDefault().getHomeScreenBorder());
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public final boolean hasActionBar() {
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle1 = LibUtils.orEmptyBundle(getArguments());
        appConfig = (DisplayAttributes) bundle1.getParcelable(DISPLAY_ATTRIBUTES_KEY);
        clickListener = new HeroImageClickListener(this);
        searchHandler = new HeroImageSearchHandler(this, this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        return layoutinflater.inflate(R.layout.fragment_heroimages, viewgroup, false);
    }

    /**
     * Stops the auto scroller and detaches the pager and grid adapters, then nulls the view
     * references; the inner try keeps a pager cleanup failure from skipping the reference
     * clearing.
     */
    @Override
    public final void onDestroyView() {
        Log2.logger.debug("onDestroyView()", new Object[0]);
        super.onDestroyView();
        try {
            if (heroImageAdapter != null) {
                BaseHeroImageBinder heroPager = heroImageAdapter.currentStyle;
                if (heroPager != null) {
                    try {
                        HeroAutoScroller autoScroller = heroPager.imageOptions;
                        if (autoScroller != null) {
                            Handler handler = autoScroller.handler;
                            if (handler != null) {
                                // message 2 stops the auto scroller for good
                                handler.sendEmptyMessage(2);
                                // Nulling the handler after the stop message makes later onPause
                                // and onResume calls skip their scroller messages.
                                autoScroller.handler = null;
                            }
                        }
                        ViewPager2 viewPager = heroPager.pager;
                        if (viewPager != null && heroPager.imageLoader != null) {
                            viewPager.setAdapter(null);
                        }
                    } catch (Exception exception) {
                        Log2.logger.error(exception, "Failed to destroy hero adapters", new Object[0]);
                    }
                }
            }
            heroImageAdapter = null;
            if (recyclerView != null) {
                if (itemDecoration != null) {
                    recyclerView.removeItemDecoration(itemDecoration);
                }
                recyclerView.setAdapter(null);
                recyclerView = null;
            }
            layoutManager = null;
        } catch (Exception exception1) {
            Log2.logger.error(exception1, "Exception when destroying / cleaning hero images fragment", new Object[0]);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log2.logger.debug("onPause()", new Object[0]);
        // Paired with addListener in onResume, so holder updates arrive only while the fragment is
        // resumed.
        getWhiteLabelApplication().holder.removeListener(dataListener);
        if (heroImages != null) {
            // The size is read before clearing so the adapter is told exactly which range
            // vanished, e.g. 4 images give notifyItemRangeRemoved(0, 4); nothing is notified when
            // the list was already empty.
            int k = heroImages.size();
            heroImages.clear();
            if (k > 0) {
                heroImageAdapter.notifyItemRangeRemoved(0, k);
            }
        }
        if (heroImageAdapter != null) {
            Log2.logger.debug("onPause()");
            BaseHeroImageBinder heroPager = heroImageAdapter.currentStyle;
            if (heroPager != null) {
                HeroAutoScroller autoScroller = heroPager.imageOptions;
                if (autoScroller != null) {
                    Handler handler = autoScroller.handler;
                    if (handler != null) {
                        // message 3 pauses the auto scroller
                        handler.sendEmptyMessage(3);
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (heroImageAdapter != null) {
            recyclerView.setAdapter(heroImageAdapter);
            heroImageAdapter.applyStyle(heroImageStyle);
            BaseHeroImageBinder heroPager = heroImageAdapter.currentStyle;
            if (heroPager != null) {
                HeroAutoScroller autoScroller = heroPager.imageOptions;
                if (autoScroller != null) {
                    Handler handler = autoScroller.handler;
                    if (handler != null) {
                        // message 1 resumes the auto scroller
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        }
        Log2.logger.debug("onResume()", new Object[0]);
        getWhiteLabelApplication().holder.addListener(dataListener);
        if (getWhiteLabelApplication().isDebugMode())
            ((WhiteLabelMainActivity) hostActivity).logBackStack();
        // The holder's cached hero list refills the images only when they are empty, as they are
        // after onPause cleared them, and the refresh indicator is then stopped.
        List list = getWhiteLabelApplication().holder.getList("list.heroimages");
        if (list != null && !list.isEmpty() && heroImages.isEmpty()) {
            updateHeroImages(list);
            setRefreshing(false);
        }
        AppConfiguration appconfiguration = getWhiteLabelApplication().holder.getConfigurationOrDefault();
        // The layout is reread on every resume with "1fullsize" as default; the adapter restyles
        // and message 0 is sent only if it differs from the style last applied.
        HeroImageStyle heroimagestyle1 = parseHeroImageStyle(appconfiguration.configuration.getString("homeScreenLayout", "1fullsize"));
        if (heroimagestyle1 != heroImageStyle) {
            heroImageStyle = heroimagestyle1;
            heroImageAdapter.applyStyle(heroimagestyle1);
            updateHandler.sendMessage(updateHandler.obtainMessage(0));
        }
        double d1 = appconfiguration.getHomeScreenBorder();
        // BigDecimal.compareTo ignores scale, so only a change in numeric value, such as 2.0 to
        // 3.5, counts; the new border is stored and message 1 is sent.
        if (BigDecimal.valueOf(d1).compareTo(BigDecimal.valueOf(homeScreenBorder)) != 0) {
            homeScreenBorder = d1;
            updateHandler.sendMessage(updateHandler.obtainMessage(1));
        }
        // When a hero image key is configured for the home screen, the host is told to select it.
        String s = HeroImageUtils.getHeroImageKeyForScreen(HeroImageScreen.HOME, getWhiteLabelApplication());
        if (s != null && !s.isEmpty()) {
            WhiteLabelMainActivity whitelabelmainactivity = (WhiteLabelMainActivity) hostActivity;
            whitelabelmainactivity.getHostOrDefault().setSelectedKey(s);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Log2.logger.debug("onViewCreated()", new Object[0]);
        // A new CopyOnWriteArrayList is made on each view creation; it is the list passed to the
        // adapter below, so later updates change its contents instead of reassigning the field.
        heroImages = new CopyOnWriteArrayList<>();
        AppConfiguration appconfiguration = getWhiteLabelApplication().holder.getConfigurationOrDefault();
        // Style and border are recorded here so onResume reacts only to configuration changes made
        // after the view was built.
        HeroImageStyle heroimagestyle = parseHeroImageStyle(appconfiguration.configuration.getString("homeScreenLayout", "1fullsize"));
        if (heroImageStyle != heroimagestyle)
            heroImageStyle = heroimagestyle;
        double d1 = appconfiguration.getHomeScreenBorder();
        if (BigDecimal.valueOf(homeScreenBorder).compareTo(BigDecimal.valueOf(d1)) != 0)
            homeScreenBorder = d1;
        int k = getResources().getInteger(R.integer.hero_image_total_span);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_heroimages_grid);
        layoutManager = new CustomGridLayoutManager((WhiteLabelMainActivity) hostActivity, k);
        recyclerView.setLayoutManager(layoutManager);
        heroImageAdapter = new HeroImageAdapter((WhiteLabelMainActivity) hostActivity, heroImages, heroImageStyle, clickListener, this,
                getWhiteLabelApplication().holder);
        // The update handler wraps the adapter, so it must be created after it; updateHeroImages
        // and onResume send it messages.
        updateHandler = new ScanHandler(heroImageAdapter, this);
        recyclerView.setAdapter(heroImageAdapter);
        updateItemDecoration();
    }
}
