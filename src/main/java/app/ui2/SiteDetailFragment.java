/*
 * Shows one Site as a list of card sections on top of BaseDetailFragment. It runs either as a
 * normal detail screen with toolbar, backdrop and action bar or, when the sliding-format argument
 * is set, as a bare embedded card. onCreate reads the site, barcode, sliding flag, display
 * attributes and menu-image key from the fragment arguments. getSections chooses the barcode,
 * description and details sections from that state, and onViewCreated wires the bottom buttons and
 * the rounded card background. While resumed, consumerListener is registered with the application
 * holder, and the window brightness is sampled so onPause can act on it.
 */
package app.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.Site;

import app.dispatch.UpdateTask;
import app.helpers.ThemeResolver;
import app.logging.Log2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Modified {@link BaseDetailFragment} for use with
 * an {@link Site}.
 */
public class SiteDetailFragment extends BaseDetailFragment<TabHolder> {

    /**
     * Reads the sliding flag straight from the arguments and stores it, so the answer matches the
     * arguments whether or not onCreate has run yet; in sliding format no helper (null) is
     * returned.
     */
    @Override
    public ActivityUiHelper getActionBarHelper() {
        final Bundle bundle = LibUtils.orEmptyBundle(getArguments());
        slidingFormat = bundle.getBoolean(KEY_SLIDING_FORMAT, false);
        Log2.logger.debug("Populating action bar helper, show sliding format: " + slidingFormat);
        if (slidingFormat) {
            return null;
        } else {
            return super.getActionBarHelper();
        }
    }

    /**
     * {@link Site} that this fragment shows.
     */
    public Site site;
    /**
     * The site's barcode
     */
    public String barcode;
    /**
     * Flag to indicate whether or not we are in sliding format.
     */
    public boolean slidingFormat;

    /**
     * Flag to indicate whether or not we currently are at full brightness.
     */
    public boolean fullBrightness;

    /**
     * All keys defined for bundle of fragment.
     */
    public static final String KEY_SITE = SiteDetailFragment.class.getName() + ".site";
    public static final String KEY_SELECT = SiteDetailFragment.class.getName() + ".select";
    public static final String KEY_BARCODE = SiteDetailFragment.class.getName() + ".barcode";
    public static final String KEY_SLIDING_FORMAT = SiteDetailFragment.class.getName() + ".slidingFormat";
    public static final String KEY_TRANSITION_NAME = SiteDetailFragment.class.getName() + ".transitionName";
    /**
     * Unlike the keys above, these two use LoyaltyDetailFragment2's class name as prefix, so
     * callers must use these constants rather than rebuilding the strings.
     */
    public static final String KEY_DISPLAY_ATTRIBUTES = LoyaltyDetailFragment2.class.getName() + ".key.displayAttributes";
    public static final String KEY_MENU_IMAGE = LoyaltyDetailFragment2.class.getName() + ".key.menuImageKey";

    @Override
    public boolean hasActionBar() {
        return !slidingFormat;
    }

    /**
     * Listener registered while the fragment is resumed.
     */
    public final UpdateTask
            consumerListener = new UpdateTask(this, 6);

    /**
     * Setups the close button for {@link BaseDetailFragment}.
     * But does not show close button if we are in sliding format.
     *
     * @param view the rootView
     */
    @Override
    public void setupCloseButton(final View view) {
        // Not sliding: set up. Sliding with appConfig.fullScreen: still set up. Sliding without
        // full screen: skipped. Relies on appConfig, which onCreate assigns.
        if (!slidingFormat || appConfig.fullScreen) {
            super.setupCloseButton(view);
        }
    }

    /**
     * @return a list containing a {@link GridSpacingDecoration}.
     */
    @Override
    public List createItemDecorations() {
        // The four spacing values come from the card_margin integer resources, read on every call,
        // so the fragment must be attached when this runs.
        return Collections.singletonList(
                new GridSpacingDecoration(
                        this,
                        getResources().getInteger(R.integer.card_margin_left),
                        getResources().getInteger(R.integer.card_margin_right),
                        getResources().getInteger(R.integer.card_margin_top),
                        getResources().getInteger(R.integer.card_margin_bottom),
                        2
                )
        );
    }

    /**
     * @return a list containing the section definitions for this fragment
     */
    @NonNull
    @Override
    public ArrayList<TabHolder> getSections() {
        final ArrayList<TabHolder> sections = new ArrayList<TabHolder>();
        sections.clear();
        Log2.logger.debug("Showing sliding format: " + slidingFormat);
        // Sliding format hides toolbar and backdrop and stops list scrolling; the normal branch
        // restores them and also shows the app bar. Each view is null-checked so this works before
        // it is bound.
        if (slidingFormat) {
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
            if (backdropImage != null) {
                backdropImage.setVisibility(View.GONE);
            }
            if (recyclerView != null) {
                recyclerView.scrollEnabled = false;
            }
        } else {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }
            if (appBar != null) {
                appBar.setVisibility(View.VISIBLE);
            }
            if (backdropImage != null) {
                backdropImage.setVisibility(View.VISIBLE);
            }
            if (recyclerView != null) {
                recyclerView.scrollEnabled = true;
            }
        }

        // Sections keep a fixed order: barcode, description, details. Example: no barcode, a named
        // site and no detailViewsShowSiteOpeningTimes key gives [DESCRIPTION, DETAILS], since that
        // flag defaults to true.
        if (barcode != null) {
            sections.add(new TabHolder(CardTab.BARCODE));
        }

        // site is dereferenced here, so it must be set before getSections is called.
        Log2.logger.debug("Site:" + site + " key:" + site.getSiteKey());
        Log2.logger.debug("Site desc:" + site.getDescription());

        // A site with only a name and no description still gets the description card.
        if (!LibUtils.isBlank(site.getDescription()) || !LibUtils.isBlank(site.getName())) {
            sections.add(new TabHolder(CardTab.DESCRIPTION));
        }

        if (getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration.getBoolean(
                "detailViewsShowSiteOpeningTimes", true)) {
            sections.add(new TabHolder(CardTab.DETAILS));
        }
        return sections;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log2.logger.debug("onCreate()");

        final Bundle args = LibUtils.orEmptyBundle(getArguments());
        // A site assigned before onCreate is kept; otherwise it is rebuilt from the KEY_SITE
        // bundle and stays null when no displayable comes back.
        if (site == null) {
            Displayable displayable = LibUtils.bundleToDisplayable(args.getBundle(KEY_SITE));
            if (displayable != null) {
                site = (Site) displayable.item;
            }
        }

        barcode = args.getString(KEY_BARCODE);
        slidingFormat = args.getBoolean(KEY_SLIDING_FORMAT, false);
        final DisplayAttributes configuredAppConfig = (DisplayAttributes) args.getParcelable(KEY_DISPLAY_ATTRIBUTES);
        // Missing display attributes fall back to an empty instance, so later reads of
        // appConfig.fullScreen do not hit null.
        appConfig = configuredAppConfig != null ? configuredAppConfig : DisplayAttributes.createEmpty();

        searchQuery = args.getString(KEY_MENU_IMAGE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log2.logger.debug("onDestroy()");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log2.logger.debug("onPause()");

        // Only when onResume found full brightness is message 1 sent to the host activity's UI
        // handler, with no delay.
        if (fullBrightness) {
            final WhiteLabelMainActivity hostActivity = (WhiteLabelMainActivity) SiteDetailFragment.this.hostActivity;
            hostActivity.uiHandler.sendEmptyMessageDelayed(1, 0L);
        }

       // Pairs with addListener in onResume, so consumerListener receives holder updates only
       // while the fragment is resumed.
       getWhiteLabelApplication().holder.removeListener(consumerListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        getWhiteLabelApplication().holder.addListener(consumerListener);
        boolean isFullBrightness = false;
        Log2.logger.debug("onResume()");

        final WhiteLabelMainActivity activity = (WhiteLabelMainActivity) hostActivity;
        // The activity comes from the handler's activityRef reference; if it is cleared or has no
        // window, brightness counts as not full.
        final Activity actualActivity = (Activity) activity.uiHandler.activityRef.get();
        if (actualActivity != null) {
            final Window localWindow = actualActivity.getWindow();
            if (localWindow != null) {
                final WindowManager.LayoutParams attributes = localWindow.getAttributes();
                final float current = attributes.screenBrightness;
                // Math.round turns the float into an int before comparing with
                // BRIGHTNESS_OVERRIDE_FULL (1.0f). So 1.0, and also 0.5 or 0.7, round to 1 and
                // count as full, 0.3 rounds to 0, and -1 stays -1.
                if (Math.round(current) == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL) {
                    isFullBrightness = true;
                }
            }
        }
        fullBrightness = isFullBrightness;
        final WhiteLabelMainActivity hostActivity = (WhiteLabelMainActivity) SiteDetailFragment.this.hostActivity;
        hostActivity.restartTimer();


        // Full screen is entered only for the non-sliding screen when the display attributes ask
        // for it.
        if (!slidingFormat && appConfig.fullScreen) {
            WhiteLabelViewUtils.enterFullscreen((WhiteLabelMainActivity) hostActivity);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log2.logger.debug("onViewCreated()");

        // Posting defers ActionRunnable until the UI thread finishes its current work on the
        // freshly created view.
        recyclerView.post(new ActionRunnable(this, 4));

        if (backdropImage != null) {
            backdropImage.setOnTouchListener(new androidx.appcompat.widget.l2_2(this, 3));
        }

        // When Displayable.create returns null, no bottom-button listeners are attached.
        Displayable displayable = Displayable.create(site);
        if (displayable != null) {
            updateBottomButtons(displayable);
            primaryButton.setOnClickListener(new SiteActionClickListener(this, 0));
            // Visibility is read after updateBottomButtons has applied it, so the secondary
            // listener is attached only when that update showed the button; swapping these steps
            // would break that.
            if (secondaryButton.getVisibility() == View.VISIBLE) {
                secondaryButton.setOnClickListener(new SiteActionClickListener(this, 1));
            }
        }

        final View cardContainer = view.findViewById(R.id.content_container);
        // The content container gets a rounded shape tinted with the theme's cardBase color.
        // Taking the outline from that background and enabling clipToOutline makes child views
        // clip to the same corners.
        final MaterialShapeDrawable bgDrawable =  WhiteLabelViewUtils.createRoundedShape(64f);
        bgDrawable.setTint(
                ThemeResolver.from(view.getContext())
                .getColor(ThemeColor.cardBase)
        );
        cardContainer.setBackground(
               bgDrawable
        );
        cardContainer.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        cardContainer.setClipToOutline(true);

        if (slidingFormat) {
            closeButton.setVisibility(View.GONE);
        }
        footer.setBackgroundColor(ThemeResolver.from(footer.getContext()).getColor(ThemeColor.cardBase));
    }

    @NonNull
    @Override
    public String getTitle() {
        // Falls back to the localized store-details title when site is null or its name is blank.
        return site != null && !LibUtils.isBlank(site.getName()) ? site.getName() : getLocalizedString(R.string.EE_STORE_DETAILS_TITLE);
    }

    @NonNull
    @Override
    public BaseItemAdapter createAdapter() {
        return new SectionAdapter(this, this);
    }

    /**
     * Transition-name is always bundle.getString(KEY_TRANSITION_NAME).
     *
     * @return the transition name of this fragment
     */
    @Nullable
    @Override
    public String getTransitionName() {
        return LibUtils.orEmptyBundle(getArguments()).getString(KEY_TRANSITION_NAME);
    }

    @NonNull
    @Override
    public String getBackdropImageUrl() {
        return site.getImageUrl();
    }
}
