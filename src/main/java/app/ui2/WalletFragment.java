/*
 * Lists the holder's wallet items whose wrapped object is an instance of the class passed in the
 * fragment arguments. onCreate reads that class, an optional verification token, display
 * attributes and a menu key from the arguments. onResume registers walletHelper with the data
 * holder, resets the unread wallet count, filters and shows the items, restores the scroll
 * position, submits the token for verification when an offer needs it, and refreshes the banner.
 * onPause unregisters walletHelper, and a swipe refresh asks the SDK to sync with the server.
 */
package app.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.ImageView;

import app.core.TaggedHolder;
import app.dispatch.SyncSearchListener;
import app.log.Log2;
import app.push2.PushMessageDispatcher;
import app.text.TextJoin;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityRefTask;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.BannerView;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.ConsumerVerification;
import com.vallera.podifi.android.sdk.model.HeroImageScreen;
import com.vallera.podifi.android.sdk.model.Offer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Fragment that displays the wallet items of one type.
 */
public class WalletFragment extends BasePagingListFragment {

    public static final String TAG = WalletFragment.class.getSimpleName();

    /**
     * Argument keys are prefixed with the class name; onCreate reads all four from the fragment
     * arguments.
     */
    public static final String TYPE_CLASS_KEY = WalletFragment.class.getName().concat(".typeClass");
    public static final String TOKEN_KEY = WalletFragment.class.getName().concat(".token");
    public static final String DISPLAY_ATTRIBUTES_KEY = WalletFragment.class.getName().concat(".displayAttributes");
    public static final String MENU_IMAGE_KEY = WalletFragment.class.getName().concat(".menuImageKey");

    /**
     * The Type of object to display in the Wallet (Offer/Scheme/etc)
     */
    public Class typeClass;

    /**
     * Wallet helper that listens to updates from the data repository
     */
    public ActivityRefTask walletHelper;

    /**
     * The verification token
     */
    public String token;

    /**
     * Receives the result of the consumer verification started in onResume.
     */
    public final PushMessageDispatcher verifyListener = new PushMessageDispatcher(this, 4);

    /**
     * Returns the holder's full, unfiltered list, or an empty list when the application or holder
     * is missing, so callers can iterate without null checks.
     */
    public final List<Displayable> getWalletItems() {
        if (getWhiteLabelApplication() == null || getWhiteLabelApplication().holder == null) {
            return Collections.emptyList();
        } else {
            return getWhiteLabelApplication().holder.getMyStuff();
        }
    }

    /**
     * Handle the swipe refresh to reload all data
     */
    @Override
    public final void onRefresh() {
        // The server sync is started before the refresh runnable is posted, and that runnable goes
        // to the main thread only when the swipe layout exists.
        Log2.logger.debug("onSwipeRefresh! type:".concat(getTypeName()), new Object[0]);
        Log2.logger.debug("Executing reloadFromServer()");
        WhiteLabelApplication app = getWhiteLabelApplication();
        app.sdk.syncWithServer(new SyncSearchListener(app));
        Log2.logger.info("Starting swipe refreshing");
        if (swipeRefreshLayout != null)
            WhiteLabelViewUtils.runOnMainThread(new RefreshRunnable(WalletFragment.this, 0));
    }

    @Override
    public final void onSchemeReady(Displayable job) {
    }

    @Override
    public final void onOfferReady(Displayable item) {
        // The lock covers only the posting; the adapter update itself runs later on the main
        // thread.
        synchronized (this) {
            WhiteLabelViewUtils.runOnMainThread(new AdapterUpdateTask(this, item, 1));
        }
    }

    @Override
    public final void onIssueStart(Displayable job) {
        getMainPresenter().onScrollStarted();
    }

    /**
     * Handle click on an Item.
     */
    @Override
    public final void onItemClick(Displayable item, View view) {
        Log2.logger.debug("On item clicked: " + item, new Object[0]);
        ImageView imageView = (ImageView) view.findViewById(R.id.card_resource_iv);
        Activity activity = getActivity();
        // A detached fragment returns here, before any transition is set or image loaded.
        if (activity == null)
            return;
        // Shared element transitions are set only on Lollipop or later, while loadImage below runs
        // on every version.
        if (VersionUtils.isLollipopOrLater()) {
            Log2.logger.debug("Setting shared element return and exit transitions");
            setSharedElementReturnTransition(TransitionInflater.from(getActivity()).inflateTransition(R.transition.list_expand));
            setExitTransition(TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.fade));
            // The transition name joins the item key with its adapter position, e.g. key "k" at
            // position 3 gives "k3", so rows with equal keys get distinct names; position 0 is
            // used when the list is missing.
            String key = item.getKey() + "" + (recyclerView != null ? recyclerView.getChildAdapterPosition(view) : 0);
            imageView.setTransitionName(key);
            Log2.logger.debug(TextJoin.join("Transition name is: ", key));
        }
        getMainPresenter().loadImage(item, imageView);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any stored detail key so onResume does not scroll to a key left over from before
        // this fragment was created.
        getWhiteLabelApplication().appPreferences.setLastDetailKey(null);
        walletHelper = new ActivityRefTask(this);

        Bundle bundle = LibUtils.orEmptyBundle(getArguments());
        typeClass = (Class) bundle.getSerializable(TYPE_CLASS_KEY);
        token = bundle.getString(TOKEN_KEY);
        DisplayAttributes appAttrs = (DisplayAttributes) LibUtils.orEmptyBundle(getArguments()).getParcelable(DISPLAY_ATTRIBUTES_KEY);
        DisplayAttributes emptyAttrs = DisplayAttributes.createEmpty();
        // Falls back to empty attributes so appConfig is not null after onCreate.
        if (appAttrs != null) {
            appConfig = appAttrs;
        } else {
            appConfig = emptyAttrs;
        }
        searchQuery = LibUtils.orEmptyBundle(getArguments()).getString(MENU_IMAGE_KEY);
    }

    @Override
    public final String getTitle() {
        return getLocalizedString(R.string.EE_WALLET_TITLE);
    }

    /**
     * Does nothing when the application or view is missing or the layout has no banner view;
     * otherwise the banner task is posted to the main thread with a holder built from the
     * application and presenter.
     */
    public final void updateBanner() {
        WhiteLabelApplication whitelabelapplication = getWhiteLabelApplication();
        if (whitelabelapplication != null) {
            TaggedHolder taggedholder = new TaggedHolder(whitelabelapplication, getMainPresenter());
            View view = getView();
            if (view == null) {
                return;
            }
            BannerView bannerview = (BannerView) view.findViewById(R.id.banner_view);
            if (bannerview != null) {
                WhiteLabelViewUtils.runOnMainThread(new androidx.emoji2.text.n_2(taggedholder, bannerview, bannerview, 11));
            }
        }
    }

    public final void updateWallet() {
        try {
            Log2.logger.debug("Wallet updated called for type:".concat(getTypeName()), new Object[0]);
            List<Displayable> items2 = new ArrayList<>();
            // Filters a copy of the holder's list, keeping items whose wrapped object is an
            // instance of typeClass, e.g. with Offer.class only offer items survive.
            List<Displayable> items = new ArrayList<>(getWalletItems());
            Log2.logger.debug("wallet list size:" + items.size() + " type:" + getTypeName());
            Iterator iterator = items.iterator();

            Displayable item;
            while (iterator.hasNext()) {
                item = (Displayable) iterator.next();

                if (typeClass.isInstance(item.item)) {
                    items2.add(item);
                }
            }

            Log2.logger.debug("wallet filtered list size:" + items2.size() + " for type:" + getTypeName(), new Object[0]);

            AppPreferences preferences = getWhiteLabelApplication().appPreferences;
            // The filtered count, not the full wallet size, is stored as the total wallet count.
            preferences.preferences.edit().putInt(AppPreferences.totalWalletCount, items2.size()).apply();

            updateItems(items2);

            Log2.logger.debug("Wallet is now updated!");
        } catch (Throwable e) {
            // Any Throwable is only logged, leaving the items on screen as they were.
            Log2.logger.error(e, "Caught throwable", new Object[0]);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getWhiteLabelApplication() != null) {

            // The unread count is reset to 0 through the push-enabled or push-disabled path; the
            // disabled path also stores 0 in preferences.
            if (getWhiteLabelApplication().appPreferences.areNotificationsAllowed()) {
                getWhiteLabelApplication().updateUnreadWalletCountPushEnabled(0);
            } else {
                getWhiteLabelApplication().updateUnreadWalletCountPushDisabled(0);
                getWhiteLabelApplication().appPreferences.setUnreadWalletCountPushDisabled(0);
            }
            // Registered only when the application exists; onPause removes it again.
            getWhiteLabelApplication().holder.addListener(walletHelper);
        }

        Log2.logger.debug("onResume(), type:".concat(getTypeName()), new Object[0]);

        Log2.logger.debug("loadMoreData() type:".concat(getTypeName()));

        // The empty check is on the whole wallet: when it is empty the list is hidden and the
        // empty view shown without calling updateWallet, so the stored total count keeps its
        // earlier value.
        if (getWalletItems().isEmpty()) {
            Log2.logger.debug("Updating wallet for type:".concat(getTypeName()));

            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {

            Log2.logger.debug("Wallet updated for type:".concat(getTypeName()));
            updateWallet();
        }

        // Scroll restore runs only while visible, and the key is cleared after use so it applies
        // once.
        if (isVisible()) {
            AppPreferences preferences = getWhiteLabelApplication().appPreferences;
            String scrollTo = preferences.preferences.getString(AppPreferences.lastDetailKey, null);
            if (scrollTo != null) {
                scrollToKey(scrollTo);
                getWhiteLabelApplication().appPreferences.setLastDetailKey(null);
            }
        }

        // The token is used only when at least one wallet offer requires verification; otherwise
        // it is kept for a later resume.
        if (token != null) {
            boolean atLeastOne = false;
            Iterator iterator = (new ArrayList<>(getWalletItems())).iterator();
            Displayable item;
            while (iterator.hasNext()) {
                item = (Displayable) iterator.next();

                if (item.isOffer() && ((Offer) item.item).getVerificationRequired()) {
                    atLeastOne = true;
                    break;
                }
            }

            // only verify if there is an offer requiring verification
            if (atLeastOne) {
                showProgress();
                getSdk().verifyConsumer(verifyListener, ConsumerVerification.complete(token));
                // Nulled after submitting so later resumes do not verify the same token again.
                token = null;
            }
        }

        // The banner is refreshed and the host then marks the wallet screen as selected.
        updateBanner();
        ((WhiteLabelMainActivity) hostActivity).getHostOrDefault().selectScreen(HeroImageScreen.WALLET);
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log2.logger.debug("onPause()", new Object[0]);

        // Pairs with the addListener call in onResume.
        getWhiteLabelApplication().holder.removeListener(walletHelper);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Log2.logger.debug("onSaveInstanceState() type:".concat(getTypeName()), new Object[0]);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        adapter.walletMode = true;
    }

    @Override
    public final String toString() {
        return super.toString() + " typeClass:" + typeClass;
    }

    /**
     * Returns the string "null" when no type class was passed, for use in log messages.
     */
    public final String getTypeName() {
        return typeClass != null ? typeClass.getSimpleName() : "null";
    }
}
