/*
 * Shows the detail screen for one loyalty scheme as an ordered list of sections in the base detail
 * fragment's recycler. newInstance packs the displayable, transition name, display attributes and
 * menu image into arguments, and onCreate reads them back. onResume registers walletListener with
 * the holder, starts a refresh and swaps in the saved wallet copy of the same scheme, keeping the
 * current site; onPause unregisters the listener. getSections derives the section list from the
 * scheme's collection type, its saved state and configuration flags, and refills the nearby list.
 * The map holder, when set, gets each lifecycle call forwarded.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.DisplayableCallback;
import app.dispatch.UpdateTask;
import app.graphics.ColorHelper;
import app.helpers.ThemeResolver;
import app.layout.GlobalLayoutCallback;
import app.log.Log2;
import logging.Logger;
import app.push.ui.Navigator;
import app.push.ui.SpacingItemDecoration;
import app.push.ui.TrailMapState;
import com.google.android.gms.internal.maps.zza;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeCollectionType;
import com.vallera.podifi.android.sdk.model.Site;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

public class LoyaltyDetailFragment2 extends BaseDetailFragment<LoyaltyDetailSectionItem> implements DisplayableCallback {
    /**
     * Argument keys are prefixed with the class name, so they stay distinct from keys other
     * classes put in the same Bundle.
     */
    public static final String displayableKey = LoyaltyDetailFragment2.class.getName() + ".key.displayable";
    public static final String transitionNameKey = LoyaltyDetailFragment2.class.getName() + ".key.transitionName";
    public static final String displayAttributesKey = LoyaltyDetailFragment2.class.getName() + ".key.displayAttributes";
    public static final String menuImageKey = LoyaltyDetailFragment2.class.getName() + ".key.menuImageKey";
    /**
     * Guards the replacement of displayable in onSchemeReady.
     */
    public final Object lock = new Object();
    /**
     * Reset to false on every onResume.
     */
    public boolean refreshed;
    /**
     * Created in onCreate, cleared in onResume and refilled by getSections, so it must exist
     * before getSections runs.
     */
    public ArrayList<Displayable> nearbyDisplayables;
    public Displayable displayable;
    /**
     * Copied from the display attributes' hasSites flag in onCreate; the nearby sections appear
     * only when this is true.
     */
    public boolean nearbyEnabled;
    public Navigator presenter;
    /**
     * Added to the holder in onResume and removed in onPause, so it is registered only while the
     * fragment is resumed.
     */
    public final UpdateTask walletListener = new UpdateTask(this, 4);
    public final RewardCollectCallback mapCallback = new RewardCollectCallback(this, this);
    /**
     * Receives onResume, onPause, onLowMemory, onSaveInstanceState and onDestroy; onDestroy sets
     * it to null, so later calls skip the map.
     */
    public TrailMapViewHolder mapHolder;

    public static LoyaltyDetailFragment2 newInstance(Displayable displayable, String transitionName,
                                                       DisplayAttributes displayAttributes, String menuImage) {
        final LoyaltyDetailFragment2 fragment = new LoyaltyDetailFragment2();
        final Bundle displayableBundle = LibUtils.displayableToBundle(displayable);
        final Bundle arguments = new Bundle();
        arguments.putBundle(displayableKey, displayableBundle);
        arguments.putString(transitionNameKey, transitionName);
        // A null argument is replaced with empty display attributes, so onCreate always finds a
        // parcelable under this key.
        DisplayAttributes merged = (displayAttributes == null) ? DisplayAttributes.createEmpty() : displayAttributes;
        arguments.putParcelable(displayAttributesKey, merged);
        arguments.putString(menuImageKey, menuImage);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void onSchemeReady(Displayable displayable) {
        synchronized (lock) {
            Site site = this.displayable.site;
            Displayable item = displayable != null ? Displayable.create(displayable.item) : null;
            if (item != null) {
                item.site = site;
                this.displayable = item;
            }
        }
        getSections();
        updateBottomButtons(this.displayable);
        primaryButton.setOnClickListener(null);
        if (recyclerView != null) {
            // Registered only when the recycler exists, because onSchemeReady can run before a
            // view is created.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutCallback(this, 5));
        }
        // Casts hostActivity to WhiteLabelMainActivity, so this fragment must be hosted by that
        // activity.
        WhiteLabelViewUtils.requestAppRating(((WhiteLabelMainActivity) hostActivity), getWhiteLabelApplication());
    }

    @Override
    public final List createItemDecorations() {
        // A single decoration with zero spacing on every side.
        return Collections.singletonList(new SpacingItemDecoration(0, 0, 0, 0));
    }

    @Override
    public final ArrayList<LoyaltyDetailSectionItem> getSections() {
        final ArrayList<LoyaltyDetailSectionItem> sections = new ArrayList<>();
        sections.clear();
        final LoyaltyScheme loyalty = (LoyaltyScheme) displayable.item;

        // The "nearbySites" config value, 1 by default, is passed as the first argument when
        // asking for the nearest displayables to the current location.
        final List<Displayable> nearbyOffers = displayable.getNearestDisplayables(getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration.getInt("nearbySites", 1),
                getWhiteLabelApplication().holder.getSites(), getWhiteLabelApplication().currentLocation());
        nearbyDisplayables.clear();
        nearbyDisplayables.addAll(nearbyOffers);

        // With at least one nearby item, the footer uses textSecondary at alpha 26; otherwise it
        // uses the plain cardBase colour.
        if (!nearbyDisplayables.isEmpty()) footer.setBackgroundColor(
                ColorHelper.withAlpha(ThemeResolver.from(footer.getContext()).getColor(ThemeColor.textSecondary), 26)
        );
        else
            footer.setBackgroundColor(ThemeResolver.from(footer.getContext()).getColor(ThemeColor.cardBase));

        final boolean saved = displayable.isSaved();

        // Which optional sections to show
        final boolean scratchVisible = saved && (loyalty.getCollectionType() == LoyaltySchemeCollectionType.UNIQUE || loyalty.getCollectionType()
                == LoyaltySchemeCollectionType.ORDERED);
        final boolean podsEnabled = getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration.getBoolean("podsEnabled", false);
        // An ANY scheme shows the surprise section only when pods are disabled, and only a saved
        // scheme with a non-blank transaction id qualifies. For example, a saved ANY scheme with
        // podsEnabled true hides this section and can still show the reward image.
        final boolean surpriseVisible = saved && !LibUtils.isBlank(loyalty.getLoyaltyPoints().getTransactionId()) &&
                        (loyalty.getCollectionType() == LoyaltySchemeCollectionType.SURPRISE || (!podsEnabled && loyalty.getCollectionType() == LoyaltySchemeCollectionType.ANY));
        final boolean rewardImageVisible = saved && loyalty.getCollectionType() == LoyaltySchemeCollectionType.ANY && loyalty.getStampImageUrl() != null;

        // Location and nearby sections apply only to ANY and SURPRISE schemes that have no scratch
        // section.
        boolean locationVisible = !scratchVisible && (loyalty.getCollectionType() == LoyaltySchemeCollectionType.ANY || loyalty.getCollectionType() == LoyaltySchemeCollectionType.SURPRISE);

        // The passbook section needs all four: a saved scheme, a non-blank passbook URL, the
        // "passbookEnabled" config flag and the save_to_pay_feature_allowed resource.
        final boolean savePassbookEnabled = saved && !LibUtils.isBlank(loyalty.getLoyaltyPoints().getPassbookUrl()) &&
                        getWhiteLabelApplication().appConfiguration().configuration.getBoolean("passbookEnabled", false) &&
                        getWhiteLabelApplication().appPreferences.context.getResources().getBoolean(R.bool.save_to_pay_feature_allowed);

        sections.add(LoyaltyDetailSectionItem.ofSection(10));

        if (getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration.getBoolean("showMembershipPhoto", false) && saved) {
            sections.add(LoyaltyDetailSectionItem.ofSection(9));
        }

        // Needs a saved scheme, the "showMembershipNo" flag and a current consumer whose
        // membership number is not blank.
        final boolean showMembershipNoVisible = saved && getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration.getBoolean("showMembershipNo", false)
                && (getWhiteLabelApplication().currentConsumer() != null
                && !LibUtils.isBlank(getWhiteLabelApplication().currentConsumer().getMembershipNumber()));
        if (showMembershipNoVisible) sections.add(LoyaltyDetailSectionItem.ofSection(8));

        if (surpriseVisible)
            sections.add(LoyaltyDetailSectionItem.ofSection(1));

        if (rewardImageVisible)
            sections.add(LoyaltyDetailSectionItem.ofSection(2));

        if (scratchVisible)
            sections.add(LoyaltyDetailSectionItem.ofSection(3));

        if (savePassbookEnabled)
            sections.add(LoyaltyDetailSectionItem.ofSection(7));

        sections.add(LoyaltyDetailSectionItem.ofSection(4));

        if (locationVisible && nearbyEnabled && !nearbyDisplayables.isEmpty()) {
            sections.add(LoyaltyDetailSectionItem.ofSection(5));
            for (int i = 0; i < nearbyDisplayables.size(); i++) {
                final Displayable currentDisplayable = nearbyDisplayables.get(i);
                sections.add(new LoyaltyDetailSectionItem(6, currentDisplayable));
            }
        }
        return sections;
    }

    /**
     * Takes "shareText" from configuration and replaces each ${name} in any letter case with the
     * displayable's name. quoteReplacement makes any $ or backslash in the name literal, so "Join
     * ${NAME}" with the name "Club" becomes "Join Club".
     */
    public final Intent createShareIntent() {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        String shareText = getWhiteLabelApplication().appConfiguration().configuration.getString("shareText", null);
        if (shareText.toLowerCase().contains("${name}".toLowerCase()) && displayable != null) {
            shareText = shareText.replaceAll("(?i)\\$\\{name\\}", Matcher.quoteReplacement(displayable.getName()));
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                shareText);
        shareIntent.setType("text/plain");
        return shareIntent;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Logger logger = Log2.logger;
        logger.debug("LoyaltyDetailFragment onCreate()");
        final Bundle arguments = LibUtils.orEmptyBundle(getArguments());
        if (displayable == null) {
            displayable = LibUtils.bundleToDisplayable(arguments.getBundle(displayableKey));
        }
        logger.debug("displayable:" + displayable + " displaySite:" + displayable.site);
        presenter = getMainPresenter();
        nearbyDisplayables = new ArrayList<>();

        // The share menu is enabled only when "shareText" is non-blank.
        setHasOptionsMenu(!LibUtils.isBlank(getWhiteLabelApplication().appConfiguration().configuration.getString("shareText", null)));
        animators = new ArrayList<>();
        DisplayAttributes displayAttributes = arguments.getParcelable(displayAttributesKey);
        this.appConfig = displayAttributes != null ? displayAttributes : DisplayAttributes.createEmpty();
        // The menu image argument is stored in searchQuery.
        searchQuery = arguments.getString(menuImageKey);

        nearbyEnabled = this.appConfig.hasSites;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (toolbar != null && toolbar.getMenu() != null) {
            menu = toolbar.getMenu();
        }
        menu.clear();
        final Logger logger = Log2.logger;
        logger.debug("Inflating menu");
        inflater.inflate(R.menu.menu_offer_detail, menu);
        logger.debug("onCreateOptionsMenu for LOYALTY : " + displayable.getName());
    }

    @Override
    public final void onDestroy() {
        final Logger logger = Log2.logger;
        logger.debug("LoyaltyDetailFragment onDestroy()");
        super.onDestroy();
        if (mapHolder != null) {
            logger.debug("Mapview on destroy");
            mapHolder.trailMap.removeAllViews();
            mapHolder.trailMap.onDestroy();
            mapHolder.trailMap.setState(
                    TrailMapState.DESTROYED
            );
            mapHolder = null;
        }
    }

    @Override
    public final void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        Log2.logger.debug("onDestroyOptionsMenu for LOYALTY : " + displayable.getName());
    }

    @Override
    public final void onLowMemory() {
        final Logger logger = Log2.logger;
        logger.debug("LoyaltyDetailFragment onLowMemory()");
        super.onLowMemory();
        if (mapHolder != null) {
            logger.debug("Mapview on low memory");

            mapHolder.trailMap.onLowMemory();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        Log2.logger.debug("Menu item clicked");

        if (item.getItemId() == R.id.menu_item_share) {
            startActivity(Intent.createChooser(createShareIntent(),
                    getLocalizedString(R.string.EE_SHARE)));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        final Logger logger = Log2.logger;
        logger.debug("LoyaltyDetailFragment onPause()");
        getWhiteLabelApplication().holder.removeListener(walletListener);
        if (mapHolder != null) {
            logger.debug("Mapview on pause");

            mapHolder.trailMap.onPause();
            mapHolder.trailMap.setState(TrailMapState.PAUSED);
        }

        if(!(getParentFragment() instanceof DetailPagerFragment))
            ((WhiteLabelMainActivity) hostActivity).restartTimer();
    }

    @Override
    public final void onResume() {
        nearbyDisplayables.clear();
        refreshed = false;
        getWhiteLabelApplication().holder.addListener(walletListener);
        Log2.logger.debug("LoyaltyDetailFragment onResume() type:" + ((LoyaltyScheme) displayable.item).getCollectionType());
        startRefresh();
        String schemeKey = ((LoyaltyScheme) displayable.item).getLoyaltySchemeKey();
        try {
            // An exception anywhere in the search is logged and updateBottomButtons is skipped,
            // which leaves the previous displayable in place.
            for (final Displayable item : (List<Displayable>) getWhiteLabelApplication().holder.getMyStuff()) {
                if (item.isLoyaltyScheme() && item.isSaved()) {
                    final LoyaltyScheme loyaltyScheme = (LoyaltyScheme) item.item;
                    // equals is called on the wallet entry's key, and the first match ends the
                    // loop.
                    if (loyaltyScheme.getLoyaltySchemeKey().equals(schemeKey)) {
                        final Displayable tempItem = Displayable.create(loyaltyScheme);
                        Site site = displayable.site;
                        Displayable adjustedItem = (tempItem != null) ?
                                Displayable.create(tempItem.item) : null;
                        if (adjustedItem != null) {
                            adjustedItem.site = site;
                        }
                        displayable = adjustedItem;
                        break;
                    }
                }
            }
            updateBottomButtons(displayable);
        } catch (Exception e) {
            Log2.logger.error(e, "failed to search in wallet");
        }
        // The map resumes and is marked RESUMED before super.onResume runs.
        if (mapHolder != null) {
            Log2.logger.debug("Mapview on resume");
            mapHolder.trailMap.onResume();
            mapHolder.trailMap.setState(TrailMapState.RESUMED);
        }
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        final Logger logger = Log2.logger;
        logger.debug("LoyaltyDetailFragment onSaveInstanceState()");
        super.onSaveInstanceState(outState);
        if (mapHolder != null) {
            logger.debug("Mapview on save instance state");

            // The map writes its own state into the same Bundle as the fragment.
            mapHolder.trailMap.onSaveInstanceState(outState);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!displayable.isSaved()) {
            primaryButton.setOnClickListener(
                    new LoyaltyClickListener(this, 0)
            );
        }
        shareButton.setOnClickListener(
                new LoyaltyClickListener(this, 1)
        );
    }

    @Override
    public final void showIssueError(Displayable displayable) {
        super.showIssueError(displayable);
    }

    @Override
    public final BaseItemAdapter createAdapter() {
        // Supplies the adapter for the section list, built with this fragment and code 0.
        return new DetailCardAdapter(this, 0);
    }

    @Override
    public final String getTitle() {
        // Returns no title.
        return null;
    }

    @Override
    public final String getBackdropImageUrl() {
        return ((LoyaltyScheme) displayable.item).getCardImageUrl();
    }

    @Override
    public final String getTransitionName() {
        return getArguments().getString(transitionNameKey);
    }

    @Override
    public final void onOfferReady(Displayable displayable) {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }
}
