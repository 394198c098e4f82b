/*
 * Shows the detail page of one offer. The offer's Displayable is rebuilt from the fragment
 * arguments and kept in step with the wallet on every resume. It is then turned into an ordered
 * list of section codes. Configuration flags, the current consumer and the offer's own fields
 * decide which sections appear, and the nearby sites found for the offer fill both the items list
 * and the trailing site rows. The wallet listener is registered in onResume and removed in
 * onPause, the share menu exists only when a share text is configured, and the ready callbacks
 * replace displayable under lock.
 */
package app.ui2;

import app.navigation.ScreenView;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import app.layout.GlobalLayoutCallback;
import app.dispatch.SyncSearchListener;
import app.dispatch.UpdateTask;
import app.graphics.ColorTools;
import app.log.Log2;
import logging.Logger;
import app.push.ui.SpacingItemDecoration;
import app.push2.PushMessageDispatcher;
import app.text.TextTools;
import app.helpers.ThemeResolver;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.OfferAvailabilities;
import com.vallera.podifi.android.sdk.model.OfferStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

public class OfferDetailFragment extends BaseDetailFragment<ActionResult> {

    /**
     * Each argument key is prefixed with the class name so it cannot clash with keys that other
     * classes put in the same bundle.
     */
    public static final String displayableKey = OfferDetailFragment.class.getName() + ".key.displayable";
    public static final String browseTagKey = OfferDetailFragment.class.getName() + ".key.browseTag";
    public static final String transitionNameKey = OfferDetailFragment.class.getName() + ".key.transitionName";
    public static final String displayAttributesKey = OfferDetailFragment.class.getName() + ".key.displayAttributes";
    /**
     * onCreate copies this argument into searchQuery.
     */
    public static final String menuImageKey = OfferDetailFragment.class.getName() + ".key.menuImageKey";

    /**
     * The offer being shown. It is set from the arguments in onCreate, replaced by the ready
     * callbacks, and replaced by the matching wallet entry in onResume; its item is cast to Offer
     * throughout.
     */
    public Displayable displayable;
    /**
     * Nearby site displayables for the offer. The list is created in onCreate, cleared on every
     * resume and refilled in place by getSections.
     */
    public ArrayList items;
    /**
     * Copied from the display attributes' hasSites. When false, the nearby-site rows are left out
     * even if sites were found.
     */
    public boolean sectionsEnabled;
    public boolean reloadPending;
    /**
     * Guards the replacement of displayable in onOfferReady and onSchemeReady.
     */
    public final Object lock = new Object();

    /**
     * Added to the wallet holder in onResume and removed in onPause, so it only listens while the
     * page is resumed.
     */
    public final UpdateTask walletListener = new UpdateTask(this, 5);
    public final PushMessageDispatcher syncListener = new PushMessageDispatcher(this, 5);

    /**
     * Everything goes into the arguments bundle so the values survive re-creation of the fragment.
     * The displayable is stored as a nested bundle, and the browse tag is always stored as null.
     */
    public static OfferDetailFragment newInstance(Displayable displayable, String transitionName, DisplayAttributes attributes, String menuImage) {
        Logger logger = Log2.logger;
        logger.debug("newInstance() for displayable: " + displayable.getName());
        
        final OfferDetailFragment fragment = new OfferDetailFragment();
        
        final Bundle displayableBundle = LibUtils.displayableToBundle(displayable);
        final Bundle arguments = new Bundle();
        arguments.putBundle(displayableKey, displayableBundle);
        arguments.putString(browseTagKey, null);
        arguments.putString(transitionNameKey, transitionName);
        arguments.putParcelable(displayAttributesKey, attributes);
        arguments.putString(menuImageKey, menuImage);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public final BaseItemAdapter createAdapter() {
        // Each call creates a new DetailCardAdapter bound to this fragment with argument 1.
        return new DetailCardAdapter(this, 1);
    }

    @Override
    public final String getTransitionName() {
        final Bundle bundle = getArguments();
        final Bundle arguments = LibUtils.orEmptyBundle(bundle);
        return arguments.getString(transitionNameKey);
    }

    @Override
    public final void onIssueStart(final Displayable displayable) {
        ScreenView presenter = getMainPresenter();
        Offer offer = (Offer) this.displayable.item;
        presenter.onPageLoadStarted();
    }

    @Override
    public final String getTitle() {        
        // Returns null, so this page supplies no title of its own.
        return null;
    }

    @Override
    public final void onOfferReady(final Displayable displayable) {
        synchronized (lock) {
            // The offer is wrapped in an OfferWrapper tied to this fragment, and the replacement
            // is made under lock before the base class handles the event.
            this.displayable = Displayable.create(new OfferWrapper(this, (Offer) displayable.item));
        }
        super.onOfferReady(displayable);
    }

    @Override
    public final void onSchemeReady(final Displayable displayable) {
        synchronized (lock) {
            // Unlike onOfferReady, this stores the bare offer without a wrapper.
            this.displayable = Displayable.create((Offer) displayable.item);
        }
        super.onSchemeReady(displayable);
        // The bottom buttons are refreshed from the new displayable only after the base class has
        // handled the event.
        updateBottomButtons(this.displayable);
        // Removes the primary button handler that onViewCreated may have set for an unsaved offer.
        primaryButton.setOnClickListener(null);
        // The layout callback is attached only when the list view exists.
        if (recyclerView != null) {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutCallback(this, 6));
        }               
        WhiteLabelViewUtils.requestAppRating(((WhiteLabelMainActivity) hostActivity), getWhiteLabelApplication());
    }    

    @Override
    public final String getBackdropImageUrl() {
        // The backdrop shows the offer's image.
        return ((Offer) displayable.item).getImageUri();
    }

    @Override
    public final List createItemDecorations() {
        return Collections.singletonList(new SpacingItemDecoration(0, 0, 0, 0));
    }

    @Override
    public final ArrayList getSections() {

        Offer offer = (Offer) displayable.item;
        Logger logger = Log2.logger;
        logger.debug("Populate sections for offer: " + displayable.getName());

        ArrayList newSections = new ArrayList();
        newSections.clear();        
        // The count comes from the nearbySites setting, which defaults to 1. The stored sites and
        // the current location are the other inputs.
        final List nearbySites = displayable.getNearestDisplayables(
            getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration.getInt("nearbySites", 1),
            getWhiteLabelApplication().holder.getSites(), 
            getWhiteLabelApplication().currentLocation()
        );

        // items is refilled in place, so the same list object is kept.
        items.clear();
        items.addAll(nearbySites);
        // The footer colour depends on whether any sites were found: the plain card colour when
        // there are none, otherwise the secondary text colour with alpha 26.
        if (items.isEmpty()) {
            footer.setBackgroundColor(ThemeResolver.from(footer.getContext()).getColor(ThemeColor.cardBase));
        } else {
            footer.setBackgroundColor(ColorTools.withAlpha(ThemeResolver.from(footer.getContext()).getColor(ThemeColor.textSecondary), 26));
        }
        boolean barcodeAllowed = getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration.getBoolean("podsEnabled", false);
        final boolean offerSavedAndAvailable = LibUtils.isAvailableOffer(offer);
        final boolean verificationRequired = offer.getVerificationRequired();
        // podsEnabled defaults to false. The barcode therefore shows for an available offer with a
        // non-blank code unless that setting is turned on.
        final boolean shouldShowBarcode = offerSavedAndAvailable && !barcodeAllowed && !LibUtils.isBlank(offer.getCode());

        logger.debug("podsEnabled:" + barcodeAllowed);
        logger.debug("offerSavedAndAvailable:" + offerSavedAndAvailable);
        logger.debug("shouldShowBarcode:" + shouldShowBarcode);
        logger.debug("verificationRequired:" + verificationRequired);
        
        // Code 9 always comes first and code 1 always follows the optional 8, 7, 4 and 6. Take an
        // available offer with a code, podsEnabled and passbook off, no membership settings, no
        // availability, and two nearby sites with sectionsEnabled: the result is 9, 4, 1, 2, 3, 3.
        newSections.add(ActionResult.withCode(9));

        // The membership photo needs a logged-in consumer, the showMembershipPhoto setting, no
        // verification, a non-advert offer and a saved displayable.
        if (getWhiteLabelApplication().currentConsumer() != null
                && getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration.getBoolean("showMembershipPhoto", false)
                && !verificationRequired && !offer.getAdvert() && displayable.isSaved()) {
            newSections.add(ActionResult.withCode(8));
        }

        // The membership number uses the same conditions, plus a non-blank membership number.
        boolean shouldShowMembershipNo = getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration.getBoolean("showMembershipNo", false)
                && getWhiteLabelApplication().currentConsumer() != null
                        && !LibUtils.isBlank(getWhiteLabelApplication().currentConsumer().getMembershipNumber())
                        && !verificationRequired && !offer.getAdvert() && displayable.isSaved();
        if (shouldShowMembershipNo) {
            newSections.add(ActionResult.withCode(7));
        }

        // When the barcode is not added, only the reason values are logged.
        if (shouldShowBarcode && !verificationRequired) {
            newSections.add(ActionResult.withCode(4));
        } else {
            logger.debug("Offer saved and available:" + offerSavedAndAvailable + " pods enabled:" + barcodeAllowed + " offer code:" + offer.getCode());
        }

        // The payment section needs everything the barcode needs, plus a passbook URL, the
        // passbookEnabled setting and the save-to-pay resource flag.
        boolean shouldShowWhiteLabelPayment = shouldShowBarcode && !LibUtils.isBlank(offer.getPassbookUrl())
                && getWhiteLabelApplication().appConfiguration().configuration.getBoolean("passbookEnabled", false)
                && getWhiteLabelApplication().getResources().getBoolean(com.mbplc.mabdinewithus.R.bool.save_to_pay_feature_allowed)
                && !verificationRequired;
        if (shouldShowWhiteLabelPayment) {
            newSections.add(ActionResult.withCode(6));
        }

        newSections.add(ActionResult.withCode(1));

        // Check it has a availability
        OfferAvailabilities availability = offer.getAvailability();
        boolean shouldShowWhen = false;
        // The when section appears if any one of the seven days has non-default availability; a
        // null availability leaves it out.
        if (availability != null) {
            boolean mon = LibUtils.hasNonDefaultAvailability(availability.getMonday());
            boolean tue = LibUtils.hasNonDefaultAvailability(availability.getTuesday());
            boolean wed = LibUtils.hasNonDefaultAvailability(availability.getWednesday());
            boolean thu = LibUtils.hasNonDefaultAvailability(availability.getThursday());
            boolean fri = LibUtils.hasNonDefaultAvailability(availability.getFriday());
            boolean sat = LibUtils.hasNonDefaultAvailability(availability.getSaturday());
            boolean sun = LibUtils.hasNonDefaultAvailability(availability.getSunday());
            shouldShowWhen = mon || tue || wed || thu || fri || sat || sun;
        }
        logger.debug("Should show when: " + shouldShowWhen);
        if (shouldShowWhen) {
            newSections.add(ActionResult.withCode(5));
        }
        

        // Nearby sites add a code 2 header, followed by one code 3 row carrying each site in list
        // order.
        if (!items.isEmpty() && sectionsEnabled) {
            newSections.add(ActionResult.withCode(2));

            for (int s = 0; s < items.size(); s++) {
                Displayable nearbyDisplayable = (Displayable) items.get(s);

                newSections.add(new ActionResult(3, nearbyDisplayable));
            }        
        }

        // The section names are built only for the log line below.
        final ArrayList sectionNames = new ArrayList();
        for (final ActionResult s : (ArrayList<ActionResult>) newSections) {
            sectionNames.add(CardFieldMapper.fieldNameFor(s.requestCode));
        }
        logger.debug("Sections:" + Arrays.toString(sectionNames.toArray()));

        return newSections;
    }

    /**
     * The name placeholder is matched without regard to case, both in the check and in the
     * replacement. quoteReplacement makes any $ or \ in the name literal; for example, "Try
     * ${NAME}" with name "Pie" gives "Try Pie". Without a displayable, the placeholder stays in
     * the text.
     */
    public final Intent createShareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String shareText = getWhiteLabelApplication().appConfiguration().configuration.getString("shareText", null);
        if (shareText.toLowerCase().contains("${name}".toLowerCase())) {
            if (displayable != null) shareText = shareText.replaceAll("(?i)\\$\\{name\\}", Matcher.quoteReplacement(displayable.getName()));
        }
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.setType("text/plain");
        return intent;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger logger = Log2.logger;
        logger.debug("onCreate()");
    
        final Bundle args = LibUtils.orEmptyBundle(getArguments());
        // An existing displayable is kept; only an unset one is rebuilt from the arguments bundle.
        if (displayable == null) {
            displayable = LibUtils.bundleToDisplayable(args.getBundle(displayableKey));
        }

        if (displayable != null) {
            Offer offer = (Offer) displayable.item;
            logger.debug("Offer key:" + offer.getOfferKey() + " name:" + offer.getName());
        }

        // items must exist before onResume and getSections clear it.
        items = new ArrayList();

        // The options menu is enabled only when a non-blank shareText is configured.
        setHasOptionsMenu(!LibUtils.isBlank(getWhiteLabelApplication().appConfiguration().configuration.getString("shareText", null)));
        
        final DisplayAttributes tempDisplayAttributes = args.getParcelable(displayAttributesKey);
        final DisplayAttributes defaultDisplayAttributes = DisplayAttributes.createDefault();
        // Missing display attributes fall back to the defaults, whose hasSites then sets
        // sectionsEnabled.
        appConfig = (tempDisplayAttributes != null) ? tempDisplayAttributes : defaultDisplayAttributes;
        sectionsEnabled = appConfig.hasSites;
        searchQuery = args.getString(menuImageKey);
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        // The toolbar's own menu is used when there is one. It is cleared before inflating so that
        // repeated calls do not stack duplicate items.
        final Menu hiddenMenu = (toolbar != null && toolbar.getMenu() != null) ? toolbar.getMenu() : menu;
        hiddenMenu.clear();
        Logger logger = Log2.logger;
        logger.debug("Inflating menu");
        inflater.inflate(com.mbplc.mabdinewithus.R.menu.menu_offer_detail, hiddenMenu);
        // Reads displayable, so this needs onCreate to have set it.
        logger.debug("onCreateOptionsMenu for : " + displayable.getName());
        logger.debug("Support action bar:" + ((WhiteLabelMainActivity) hostActivity).getSupportActionBar());
    }

    @Override
    public final void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        Logger logger = Log2.logger;
        logger.debug("onDestroyOptionsMenu for : " + displayable.getName());
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {   
        Offer offer = (Offer) displayable.item;
        Logger logger = Log2.logger;
        logger.debug("Menu item clicked:" + item.getItemId());
        // Only the share item is handled here, through a chooser built from createShareIntent; any
        // other item goes to the base class.
        if (item.getItemId() == com.mbplc.mabdinewithus.R.id.menu_item_share) {
            startActivity(Intent.createChooser(createShareIntent(), getLocalizedString(com.mbplc.mabdinewithus.R.string.EE_SHARE)));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved offers and sites get no primary button action.
        if (!displayable.isSaved() && !displayable.isSite()) {
            primaryButton.setOnClickListener(new ActionClickListener2(this, 0));
        }
        shareButton.setOnClickListener(new ActionClickListener2(this, 1));
    }

    @Override
    public final void showIssueError(final Displayable displayable) {
        super.showIssueError(displayable);
    }

    @Override
    public final void onPause() {
        super.onPause();
        getWhiteLabelApplication().holder.removeListener(walletListener);

        // The bottom menu is hidden only when this page is not inside a DetailPagerFragment.
        final boolean shouldHideBottomMenu = !(getParentFragment() instanceof DetailPagerFragment);
        if (shouldHideBottomMenu) {
            ((WhiteLabelMainActivity)hostActivity).hideBottomMenu();
        }
    }

    @Override
    public final void onResume() {

        super.onResume();

        Logger logger = Log2.logger;
        logger.debug("onResume()");
        // Paired with removeListener in onPause.
        getWhiteLabelApplication().holder.addListener(walletListener);

        items.clear();
        this.reloadPending = false;
        setRefreshing(false);
        // This offer is the one shown before the wallet search, and its transaction id is what
        // saved entries are compared against.
        Offer offer = (Offer) displayable.item;

        // Check if this Offer has been saved
        final String offerKey = displayable.getKey();
        final String offerTransactionId = offer.getTransactionId();
        logger.debug(TextTools.concat("Offer key:", offerKey));
        logger.debug(TextTools.concat("Offer trans id:", offerTransactionId));
        try {
            logger.debug("Offer in wallet search...");
            // The scan stops at the first offer whose key matches, whatever that entry's state.
            for (Displayable item : ((List<Displayable>) getWhiteLabelApplication().holder.getMyStuff())) {
                if (!item.isOffer()) {
                    continue;
                }
                Offer savedOffer = (Offer) item.item;
                logger.debug("disp: " + item.getName() + " key:" + item.getKey());
                if (item.getKey().equals(offerKey)) {
                    OfferStatus savedOfferStatus = savedOffer.getStatus();
                    logger.debug("Found in wallet! status:" + savedOfferStatus);
                    // A non-deleted entry replaces the shown displayable when the shown offer has
                    // no transaction id or the ids are equal. The options menu is then rebuilt for
                    // it.
                    if (savedOfferStatus != OfferStatus.DELETED && 
                        (offerTransactionId == null || offerTransactionId.equals(savedOffer.getTransactionId()))) {
                        
                        displayable = item;
                        ((WhiteLabelMainActivity) hostActivity).supportInvalidateOptionsMenu();
                    } else if (savedOfferStatus != OfferStatus.DELETED && 
                        savedOffer.isMultiple() && offer.isMultiple() && 
                        item.getKey().equals(displayable.getKey())) {
                        // Otherwise a non-deleted entry is still adopted when both offers allow
                        // multiples and the keys match.
                        displayable = item;
                        ((WhiteLabelMainActivity) hostActivity).supportInvalidateOptionsMenu();
                    }
                    // Any saved status other than AVAILABLE, DELETED included, starts a server
                    // sync.
                    if( savedOfferStatus != OfferStatus.AVAILABLE ) {
                        getWhiteLabelApplication().sdk.syncWithServer(new SyncSearchListener(getWhiteLabelApplication()));
                    }
                    break;                
                }
            }                     
            // Runs whether or not a wallet match was found, but is skipped if the search throws.
            updateBottomButtons(displayable);
        } catch (final Exception e) {
            Logger logger1 = Log2.logger;
            logger1.error(e, "failed to search in wallet");
        }
        logger.debug("Offer is reward:" + ((Offer) displayable.item).isRewardOffer());     
    }
}
