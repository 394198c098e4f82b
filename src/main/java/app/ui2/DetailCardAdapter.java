/*
 * Feeds a RecyclerView with the detail screen of either a loyalty scheme or an offer, and picks
 * one of two parallel branches from the kind field in every override. Each list entry carries a
 * section number. getItemViewType turns that number into a view type, onCreateViewHolder maps the
 * view type back to a section and inflates the matching layout, and onBindViewHolder fills the
 * holder from the host fragment's displayable item. The fragment is looked up through a weak
 * reference on every call, so once it has been released, binding leaves holders untouched. reload
 * refreshes the whole list only when one particular section is present.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.LoyaltyTrailMapView;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AddToWalletClickListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.HeaderViewHolder;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoyaltySchemeProgress;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ResourceCardViewHolder;
import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteViewHolder;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColorResolver;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.OfferAvailabilities;
import com.vallera.podifi.android.sdk.model.OfferAvailability;
import com.vallera.podifi.android.sdk.model.RewardEvent;
import com.vallera.podifi.android.sdk.model.RewardOffer;
import com.vallera.podifi.android.sdk.model.RewardTier;
import com.vallera.podifi.android.sdk.model.Site;

import barcode.BarcodeCallback;
import binders.CardBinder;
import clicks.SiteClickListener;
import logging.Logger;
import logging.Log2;
import ordinals.Ordinals;
import sections.LoyaltySectionTypes;
import stamps.StampAdapter;
import stamps.StampItem;
import stamps.StampsBinder;
import app.helpers.ThemeResolver;
import widgets.MapEventListener;
import app.push.ui.TrailMapState;
import app.push.ui.SimpleViewHolder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads listeners, fragmentRef and application, which this class does not declare; they come from
 * BaseItemAdapter. When kind is 0, listeners must hold LoyaltyDetailSectionItem entries, and
 * otherwise ActionResult entries. Every method casts by that rule, so a list filled for the other
 * kind fails with ClassCastException. The case numbers after Ordinals.typeOf must stay paired
 * between onCreateViewHolder and onBindViewHolder, because each bind case casts the holder to the
 * class its create case built.
 */
public final class DetailCardAdapter extends BaseItemAdapter {
    // 0: loyalty scheme detail cards, anything else: offer detail cards
    public final int kind;

    /**
     * Returns the view type for position i from the entry's section:
     * LoyaltySectionTypes.viewTypeFor for loyalty entries, and CardFieldMapper.toOrdinal of
     * requestCode for offer entries. onCreateViewHolder inverts this by looking for the first
     * section that maps to the type. The mapping must therefore give distinct sections distinct
     * types, or two sections would be inflated with the same layout.
     */
    @Override
    public final int getItemViewType(int i) {
        CopyOnWriteArrayList items = listeners;
        switch (kind) {
            case 0:
                return LoyaltySectionTypes.viewTypeFor(((LoyaltyDetailSectionItem) items.get(i)).section);
            default:
                return CardFieldMapper.toOrdinal(((ActionResult) items.get(i)).requestCode);
        }
    }

    /**
     * Binds position i in two steps. It reads the entry, then resolves the host fragment and
     * switches on Ordinals.typeOf of the section to fill the views that the same case created. The
     * theme colour, fragment reference, items list and application are read once at the top and
     * shared by all branches. If the weak fragment reference has been cleared, nothing is bound
     * and the holder keeps whatever it showed before, because every branch reads from the
     * fragment.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ThemeColor textSecondary = ThemeColor.textSecondary;
        Reference fragmentRef = this.fragmentRef;
        CopyOnWriteArrayList items = listeners;
        View itemView = holder.itemView;
        WhiteLabelApplication application = this.application;
        switch (kind) {
            case 0: {
                LoyaltyDetailSectionItem item = (LoyaltyDetailSectionItem) items.get(i);
                Object[] args = {i, item};
                Logger logger = Log2.logger;
                logger.debug("On bind view holder: %s type: %s", args);
                int section = item.section;
                // The loyalty branch casts the fragment to LoyaltyDetailFragment2, so kind 0 may
                // only be used with that fragment type. The scheme is always read from
                // fragment.displayable.item, not from the list entry.
                LoyaltyDetailFragment2 fragment = (LoyaltyDetailFragment2) fragmentRef.get();
                if (fragment != null) {
                    switch (Ordinals.typeOf(section)) {
                        case 0: {
                            // The barcode encodes the scheme's loyalty transaction id. The barcode
                            // format and the formatBarcode flag come from the app configuration,
                            // with null and false passed as the fallbacks when the keys are
                            // absent.
                            String transactionId = ((LoyaltyScheme) fragment.displayable.item).getLoyaltyPoints()
                                    .getTransactionId();
                            String barcodeFormat = fragment.getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration
                                    .getString("barcode", null);
                            BarcodeCallback callback = new BarcodeCallback(fragment, 1);
                            WhiteLabelViewUtils.bindBarcodeView(holder.itemView, transactionId,
                                    androidx.core.content.ContextCompat.getColor((WhiteLabelMainActivity) fragment.hostActivity, R.color.barcode_text_color),
                                    barcodeFormat, callback,
                                    fragment.getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration
                                            .getBoolean("formatBarcode", false),
                                    true, fragment.getMainPresenter());
                            break;
                        }
                        case 1: {
                            logger.debug("Binding stamps ..");
                            logger.debug("Stamp url: " + ((LoyaltyScheme) fragment.displayable.item).getStampImageUrl());
                            LoyaltyScheme scheme = (LoyaltyScheme) fragment.displayable.item;
                            // Forces the stamps card visible on every bind (0 is View.VISIBLE).
                            itemView.setVisibility(0);
                            LayoutInflater inflater = LayoutInflater.from((WhiteLabelMainActivity) fragment.hostActivity);
                            ViewGroup group = (ViewGroup) itemView.findViewById(R.id.card_stamps_container);
                            logger.info("group type stamps colltype:" + scheme.getCollectionType());
                            // A new StampsBinder is built on each bind. Its view replaces whatever
                            // the container held from the previous bind, because removeAllViews
                            // runs before the add.
                            StampsBinder binder = new StampsBinder(inflater, scheme, fragment);
                            group.removeAllViews();
                            logger.debug("getView()");
                            View stampsView = binder.view;
                            // Android lets a view have only one parent, and addView throws
                            // IllegalStateException for a view that is still attached. The stamps
                            // view is therefore detached from any earlier parent first.
                            ViewGroup parent = (ViewGroup) stampsView.getParent();
                            if (parent != null) {
                                parent.removeView(stampsView);
                            }
                            logger.debug("Adding view to stamps container");
                            group.addView(stampsView);
                            ArrayList stamps = binder.items;
                            // The stamp list is emptied before it is refilled, so repeated binds
                            // do not append a second set of stamps.
                            stamps.clear();
                            LoyaltySchemeProgress progress;
                            // Without loyalty points there is no progress. No stamps are added,
                            // the stamp adapter keeps its previous balance and target, and the
                            // empty grid is still refreshed below.
                            if (scheme.getLoyaltyPoints() != null) {
                                progress = LoyaltySchemeProgress.of(scheme);
                                logger.debug("Calc total show:" + progress.mStampsTarget);
                                logger.debug("Calc total val:" + progress.mPointsBalance);
                                logger.debug("Calc round num:" + progress.mStampCount);
                                logger.debug("Calc closed:" + progress.mIsClosedReward);
                                logger.debug("Calc reward:" + progress.mIsRewardReady);
                                logger.debug("Calc onetogo:" + progress.mIsOneAway);
                                // Builds one StampItem per target slot, marking the first
                                // stampCount slots as collected. For example, with target 10 and
                                // count 4, indexes 0 to 3 are collected and 4 to 9 are not. A
                                // count above the target marks every slot collected, and a target
                                // of 0 adds no stamps.
                                int stampTarget = progress.mStampsTarget;
                                int stampCount = progress.mStampCount;
                                int collectedSoFar = 0;
                                for (int index = 0; index < stampTarget; index++) {
                                    boolean collected;
                                    if (collectedSoFar < stampCount) {
                                        collectedSoFar++;
                                        collected = true;
                                    } else {
                                        collected = false;
                                    }
                                    Log2.logger.debug("Adding stamp:" + index + " collected:" + collected);
                                    String stampImageUrl = scheme.getStampImageUrl();
                                    // Tiers are keyed by the 1-based stamp position, so the stamp
                                    // at index 4 looks up key 5 in mTierIndexByPoints. The stored
                                    // value is an index into the scheme's reward tier list.
                                    int position = index + 1;
                                    HashMap tierIndexByPoints = progress.mTierIndexByPoints;
                                    RewardTier tier;
                                    if (tierIndexByPoints.containsKey(position)) {
                                        tier = (RewardTier) progress.mScheme.getRewardTiers()
                                                .get((Integer) tierIndexByPoints.get(position));
                                    } else {
                                        tier = null;
                                    }
                                    boolean autoTrigger;
                                    String name;
                                    int pointValue;
                                    if (tier != null) {
                                        // a reward offer on the tier may override the stamp image
                                        for (RewardEvent event : tier.getRewardEvents()) {
                                            // Every reward event is scanned without stopping. If
                                            // several reward offers carry a stamp image, the last
                                            // one in the list wins; events with no offer or no
                                            // image leave the scheme's image in place.
                                            RewardOffer rewardOffer = event.getRewardOffer();
                                            if (rewardOffer != null && rewardOffer.getStampImageUrl() != null) {
                                                stampImageUrl = rewardOffer.getStampImageUrl();
                                            }
                                        }
                                        autoTrigger = tier.isAutoTrigger();
                                        pointValue = tier.getPointValue();
                                        name = tier.getName();
                                    } else {
                                        // A slot with no tier counts as auto-triggered, with no
                                        // name and a point value of 0.
                                        autoTrigger = true;
                                        name = null;
                                        pointValue = 0;
                                    }
                                    // A stamp counts as triggered when its tier triggers
                                    // automatically, when it has no tier, or once every stamp is
                                    // collected. With target 8 and count 8, even a tier whose
                                    // isAutoTrigger is false is triggered; with count 7 it is not.
                                    boolean triggered = stampCount == stampTarget || autoTrigger;
                                    StampItem stamp = new StampItem(String.valueOf(index), stampImageUrl, collected,
                                            triggered, pointValue, name);
                                    stamps.add(stamp);
                                    // When the binder reports its limit, the stamp just added is
                                    // highlighted and the loop stops, so the list can end with
                                    // fewer than stampTarget entries.
                                    if (binder.limitReached) {
                                        stamp.highlight = true;
                                        break;
                                    }
                                }
                            } else {
                                progress = null;
                            }
                            // Copies the balance and target to the stamp adapter only when
                            // progress was computed. The adapter is then notified once, after the
                            // list is complete.
                            if (progress != null) {
                                StampAdapter adapter = binder.adapter;
                                adapter.pointsBalance = progress.mPointsBalance;
                                adapter.stampTarget = progress.mStampsTarget;
                            }
                            BaseAdapter stampAdapter = binder.adapter;
                            stampAdapter.notifyDataSetChanged();
                            // The binder gets only a weak reference to the fragment, so holding
                            // the binder does not keep the fragment alive.
                            binder.holder = new WeakReference<>(fragment);
                            group.invalidate();
                            break;
                        }
                        case 2: {
                            logger.debug("Binding map view now...");
                            // Uses the map view stored on fragment.mapHolder by onCreateViewHolder
                            // rather than anything inside holder. The scheme is drawn through a
                            // MapUpdateTask posted with getMapAsync, which runs once the map is
                            // ready. This relies on onCreateViewHolder having set mapHolder first.
                            MapView mapView = fragment.mapHolder.trailMap;
                            LoyaltyScheme scheme = (LoyaltyScheme) fragment.displayable.item;
                            logger.debug("Updating()");
                            mapView.getMapAsync(new MapUpdateTask(1, mapView, scheme));
                            break;
                        }
                        case 3: {
                            // Binds the terms card for the scheme with its image removed from
                            // layout (8 is View.GONE). Support text, clipped to two lines, is
                            // shown only when the terms exist and their details are non-empty; the
                            // more button then gets a SwitchClickListener. Otherwise the support
                            // text is hidden.
                            CardBinder binder = CardBinder.bindResourceCard((ResourceCardViewHolder) holder,
                                    fragment.displayable, fragment);
                            ((ResourceCardViewHolder) binder.viewHolder).image.setVisibility(8);
                            LoyaltyScheme scheme = (LoyaltyScheme) fragment.displayable.item;
                            if (scheme.getTermsAndConditions() != null
                                    && !LibUtils.isNullOrEmpty(scheme.getTermsAndConditions().getDetails())) {
                                ((ResourceCardViewHolder) binder.viewHolder).supportText.setMaxLines(2);
                                binder.showSupportText(((LoyaltyScheme) fragment.displayable.item).getTermsAndConditions()
                                        .getDetails());
                                SwitchClickListener listener = new SwitchClickListener(this, fragment, binder, 1);
                                ((ResourceCardViewHolder) binder.viewHolder).moreButton.setOnClickListener(listener);
                                break;
                            }
                            binder.hideSupportText();
                            break;
                        }
                        case 4: {
                            // Uses the singular header when exactly one nearby store is listed,
                            // and the plural for any other count, including zero.
                            String title = fragment.nearbyDisplayables.size() == 1
                                    ? LibUtils.getString(application, R.string.EE_OFFER_DETAIL_SECTION_HEADER_NEAREST_STORE)
                                    : LibUtils.getString(application, R.string.EE_OFFER_DETAIL_SECTION_HEADER_NEAREST_STORES);
                            TextView textView = (TextView) itemView.findViewById(R.id.default_section_header_tv);
                            View headerContainer = itemView.findViewById(R.id.header_container);
                            // Tints the header background with the secondary text colour at alpha
                            // 26 out of 255, roughly 10% opacity.
                            headerContainer.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(
                                    ThemeResolver.from(headerContainer.getContext()).getColor(textSecondary), 26));
                            textView.setText(title);
                            textView.setTextColor(ThemeResolver.from(textView.getContext())
                                    .getColor(ThemeColor.textPrimary));
                            break;
                        }
                        case 5: {
                            SiteViewHolder siteViewHolder = (SiteViewHolder) holder;
                            // The site comes from the list entry rather than the fragment, so each
                            // site card shows its own store. The click listener and the bound card
                            // each get a separate Displayable wrapper for that site.
                            Site site = item.displayable.getSite2();
                            Displayable siteDisplayable = Displayable.create(site);
                            SiteClickListener listener = new SiteClickListener(2, fragment, siteDisplayable);
                            siteViewHolder.card.setOnClickListener(listener);
                            // Hides the separator when the entry nearbyDisplayables.size() - 1
                            // positions back has section 6 (4 is View.INVISIBLE, so its space is
                            // kept). For example, with three nearby stores at position 5, position
                            // 3 is checked. With an empty list, or when that index would be
                            // negative, the separator is shown.
                            if (!fragment.nearbyDisplayables.isEmpty()
                                    && i - (fragment.nearbyDisplayables.size() - 1) >= 0
                                    && ((LoyaltyDetailSectionItem) items.get(i - (fragment.nearbyDisplayables.size() - 1))).section == 6) {
                                siteViewHolder.separator.setVisibility(4);
                            } else {
                                siteViewHolder.separator.setVisibility(0);
                            }
                            CardBinder.bindSiteCard(siteViewHolder, Displayable.create(site), fragment);
                            break;
                        }
                        case 6: {
                            // Wires the save-to-wallet button to the scheme currently shown by the
                            // fragment.
                            Displayable displayable = fragment.displayable;
                            ((ImageButton) itemView.findViewById(R.id.btn_save_to_pay))
                                    .setOnClickListener(new AddToWalletClickListener(fragment, displayable));
                            break;
                        }
                        case 7: {
                            // Takes the membership number from the current consumer. The returned
                            // animator is added to the fragment's animators through a weak
                            // reference, so the fragment can reach it without keeping it alive.
                            ValueAnimator animator = WhiteLabelViewUtils.bindMembershipNumber(itemView,
                                    application.currentConsumer().getMembershipNumber());
                            fragment.animators.add(new WeakReference(animator));
                            break;
                        }
                        case 8: {
                            // Follows the same pattern as the membership number card, using the
                            // consumer's image URL instead.
                            ValueAnimator animator = WhiteLabelViewUtils.bindMembershipPhoto(itemView,
                                    application.currentConsumer().getImageUrl());
                            fragment.animators.add(new WeakReference(animator));
                            break;
                        }
                        case 9: {
                            HeaderViewHolder imageHolder = (HeaderViewHolder) holder;
                            // The image gets a click listener only when bindDetailImage returns a
                            // non-null binder; otherwise no listener is set here.
                            if (CardBinder.bindDetailImage(imageHolder, fragment.displayable.getImageUrl2(), fragment,
                                    application.getUserAgentString()) != null) {
                                LoyaltyClickListener listener = new LoyaltyClickListener(fragment, 2);
                                imageHolder.imageView.setOnClickListener(listener);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            default: {
                // The offer branch reads the section from requestCode. It casts the fragment to
                // OfferDetailFragment and reads the offer from its displayable, so non-zero kinds
                // must be hosted by that fragment type.
                ActionResult item = (ActionResult) items.get(i);
                int section = item.requestCode;
                String message = "Binding view holder for position: " + i + " section: "
                        + CardFieldMapper.describeField(section);
                Logger logger = Log2.logger;
                logger.debug(message, new Object[0]);
                BaseDetailFragment fragment = (BaseDetailFragment) fragmentRef.get();
                if (fragment != null) {
                    OfferDetailFragment offerFragment = (OfferDetailFragment) fragment;
                    Offer offer = (Offer) offerFragment.displayable.item;
                    ThemeColor transparent = ThemeColor.transparent;
                    switch (Ordinals.typeOf(section)) {
                        case 0: {
                            // Binds the same terms card as the loyalty branch. The difference is
                            // that when terms are shown, the detail card background is set to the
                            // theme's transparent colour and the more button gets a
                            // TermsExpandListener, which also receives the offer.
                            ResourceCardViewHolder cardHolder = (ResourceCardViewHolder) holder;
                            CardBinder binder = CardBinder.bindResourceCard(cardHolder, offerFragment.displayable, fragment);
                            ((ResourceCardViewHolder) binder.viewHolder).image.setVisibility(8);
                            if (offer.getTermsAndConditions() != null
                                    && !LibUtils.isNullOrEmpty(offer.getTermsAndConditions().getDetails())) {
                                ((ResourceCardViewHolder) binder.viewHolder).supportText.setMaxLines(2);
                                binder.showSupportText(offer.getTermsAndConditions().getDetails());
                                View container = cardHolder.detailCard;
                                container.setBackgroundColor(ThemeResolver.from(container.getContext())
                                        .getColor(transparent));
                                TermsExpandListener listener = new TermsExpandListener(this, offerFragment, binder,
                                        offer);
                                ((ResourceCardViewHolder) binder.viewHolder).moreButton.setOnClickListener(listener);
                            } else {
                                binder.hideSupportText();
                            }
                            // When the offer needs verification, the verify block is shown, its
                            // button is wired, and the content view is re-anchored below it with
                            // RelativeLayout rule 3 (BELOW). Without verification, the block is
                            // removed from layout with View.GONE.
                            boolean verificationRequired = offer.getVerificationRequired();
                            View verifyContainer = cardHolder.verifyUserContainer;
                            if (verificationRequired) {
                                verifyContainer.setVisibility(0);
                                androidx.appcompat.widget.c_2 verifyListener = new androidx.appcompat.widget.c_2(4, this,
                                        offerFragment);
                                cardHolder.verifyUserButton.setOnClickListener(verifyListener);
                                View content = cardHolder.contentContainer;
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
                                // place the content below the verification block
                                layoutParams.addRule(3, R.id.verify_user_container);
                                content.setLayoutParams(layoutParams);
                                break;
                            }
                            verifyContainer.setVisibility(8);
                            break;
                        }
                        case 1: {
                            // Chooses the singular or plural header from the number of entries in
                            // the fragment's items, with exactly one giving the singular. The
                            // background uses the same 10% secondary tint as the loyalty header;
                            // the title colour is not set here.
                            String title = offerFragment.items.size() == 1
                                    ? LibUtils.getString(application, R.string.EE_OFFER_DETAIL_SECTION_HEADER_NEAREST_STORE)
                                    : LibUtils.getString(application, R.string.EE_OFFER_DETAIL_SECTION_HEADER_NEAREST_STORES);
                            View headerContainer = itemView.findViewById(R.id.header_container);
                            headerContainer.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(
                                    ThemeResolver.from(headerContainer.getContext()).getColor(textSecondary), 26));
                            ((TextView) itemView.findViewById(R.id.default_section_header_tv)).setText(title);
                            break;
                        }
                        case 2: {
                            SwitchClickListener siteListener = null;
                            SiteViewHolder siteViewHolder = (SiteViewHolder) holder;
                            Site site = item.result.getSite2();
                            Displayable siteDisplayable = Displayable.create(site);
                            // Tapping a site navigates only when
                            // detailViewsAllowNavigationToSiteDetail is true, with true passed as
                            // the fallback for a missing key. Otherwise siteListener stays null
                            // and no click listener is attached.
                            if (offerFragment.getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration
                                    .getBoolean("detailViewsAllowNavigationToSiteDetail", true)) {
                                siteListener = new SwitchClickListener(offerFragment, offer, siteDisplayable, 2);
                            }
                            // Applies the same separator rule as the loyalty branch, using the
                            // fragment's items count and requestCode 3. For example, with two
                            // items at position 4, position 3 is checked.
                            if (!offerFragment.items.isEmpty()
                                    && i - (offerFragment.items.size() - 1) >= 0
                                    && ((ActionResult) items.get(i - (offerFragment.items.size() - 1))).requestCode == 3) {
                                siteViewHolder.separator.setVisibility(4);
                            } else {
                                siteViewHolder.separator.setVisibility(0);
                            }
                            CardBinder binder = CardBinder.bindSiteCard(siteViewHolder, Displayable.create(site), fragment);
                            // The listener goes on the bound card's root view, and only when
                            // bindSiteCard returned a binder.
                            if (binder != null && siteListener != null) {
                                ((SiteViewHolder) binder.viewHolder).rootView.setOnClickListener(siteListener);
                            }
                            break;
                        }
                        case 3: {
                            logger.debug("isAvailable at current hour check");
                            // Decides whether the offer's barcode may be shown now, in the
                            // device's default time zone. Calendar.get(7) is DAY_OF_WEEK, with 1
                            // for Sunday and 7 for Saturday, and selects that day's slots. The
                            // default branch yields no slots, and an offer with no availability is
                            // never available.
                            TimeZone zone = TimeZone.getDefault();
                            Date now = new Date();
                            Calendar calendar = new GregorianCalendar(zone);
                            calendar.setTime(now);
                            OfferAvailabilities availability = offer.getAvailability();
                            boolean available;
                            if (availability != null) {
                                logger.debug("has availabilities!");
                                List<OfferAvailability> slots;
                                switch (calendar.get(7)) {
                                    case 1:
                                        slots = availability.getSunday();
                                        break;
                                    case 2:
                                        slots = availability.getMonday();
                                        break;
                                    case 3:
                                        slots = availability.getTuesday();
                                        break;
                                    case 4:
                                        slots = availability.getWednesday();
                                        break;
                                    case 5:
                                        slots = availability.getThursday();
                                        break;
                                    case 6:
                                        slots = availability.getFriday();
                                        break;
                                    case 7:
                                        slots = availability.getSaturday();
                                        break;
                                    default:
                                        slots = new ArrayList<>();
                                        break;
                                }
                                // start and end begin as copies of now, so only the hour, minute
                                // and second are replaced below; the date and the millisecond stay
                                // those of now.
                                Calendar start = new GregorianCalendar(zone);
                                start.setTime(now);
                                Calendar end = new GregorianCalendar(zone);
                                end.setTime(now);
                                available = false;
                                // times are "HH:mm" on the current day
                                for (OfferAvailability slot : slots) {
                                    // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND. A
                                    // time without a colon throws ArrayIndexOutOfBoundsException,
                                    // and a non-numeric part throws NumberFormatException; both
                                    // propagate out of onBindViewHolder.
                                    String[] startParts = slot.getStartTime().split(":");
                                    String[] endParts = slot.getEndTime().split(":");
                                    start.set(11, Integer.parseInt(startParts[0]));
                                    start.set(12, Integer.parseInt(startParts[1]));
                                    start.set(13, 0);
                                    end.set(11, Integer.parseInt(endParts[0]));
                                    end.set(12, Integer.parseInt(endParts[1]));
                                    end.set(13, 0);
                                    // The check is strict at both ends. With a slot of 09:00 to
                                    // 17:00, the offer is available at 12:30 but not at exactly
                                    // 17:00:00. A slot whose end is not after its start, such as
                                    // 22:00 to 02:00, never matches. The first matching slot ends
                                    // the search.
                                    available = calendar.after(start) && calendar.before(end);
                                    if (available) {
                                        break;
                                    }
                                }
                            } else {
                                available = false;
                            }
                            Log2.logger.debug("Available check result isAvailable? :" + available, new Object[0]);
                            String code;
                            String barcodeFormat;
                            int color;
                            // An available offer shows its code as a barcode in the configured
                            // format and barcode colour. Otherwise the view gets the wrong-time
                            // message string, a null format and the colour for times-only text.
                            if (available) {
                                code = offer.getCode();
                                barcodeFormat = fragment.getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration
                                        .getString("barcode", null);
                                color = androidx.core.content.ContextCompat.getColor((WhiteLabelMainActivity) fragment.hostActivity,
                                        R.color.barcode_text_color);
                            } else {
                                barcodeFormat = null;
                                code = LibUtils.getString(application, R.string.EE_BARCODE_THERE_WRONG_TIME);
                                color = androidx.core.content.ContextCompat.getColor((WhiteLabelMainActivity) fragment.hostActivity,
                                        R.color.card_barcode_only_available_at_times_shown_text_color);
                            }
                            BarcodeCallback callback = new BarcodeCallback(offerFragment, 2);
                            WhiteLabelViewUtils.bindBarcodeView(holder.itemView, code, color, barcodeFormat, callback,
                                    fragment.getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration
                                            .getBoolean("formatBarcode", false),
                                    false, fragment.getMainPresenter());
                            break;
                        }
                        case 4: {
                            // Fills the weekly schedule card. Each day passes its title view, its
                            // three time views and that day's slot list to bindBlackoutTimes.
                            // getAvailability() must be non-null here, because unlike the barcode
                            // case there is no branch for a missing schedule.
                            String title = LibUtils.getString(application, R.string.EE_OFFER_DETAIL_SECTION_HEADER_WHEN_TITLE);
                            String subtitle = ThemeResolver.from(application)
                                    .getString(R.string.EE_OFFER_DETAIL_SECTION_HEADER_WHEN_SUBTITLE);
                            OfferAvailabilities availability = offer.getAvailability();
                            ((TextView) itemView.findViewById(R.id.invite_name)).setText(title);
                            TextView subtitleView = (TextView) itemView.findViewById(R.id.card_subtitle);
                            subtitleView.setVisibility(0);
                            subtitleView.setText(subtitle);
                            TextView[] mondayViews = {(TextView) itemView.findViewById(R.id.card_when_tv_mon),
                                    (TextView) itemView.findViewById(R.id.card_when_tv_mon_2),
                                    (TextView) itemView.findViewById(R.id.card_when_tv_mon_3)};
                            WhiteLabelViewUtils.bindBlackoutTimes((TextView) itemView.findViewById(R.id.card_when_tv_mon_title),
                                    mondayViews, availability.getMonday());
                            TextView[] tuesdayViews = {(TextView) itemView.findViewById(R.id.card_when_tv_tue),
                                    (TextView) itemView.findViewById(R.id.card_when_tv_tue_2),
                                    (TextView) itemView.findViewById(R.id.card_when_tv_tue_3)};
                            WhiteLabelViewUtils.bindBlackoutTimes((TextView) itemView.findViewById(R.id.card_when_tv_tue_title),
                                    tuesdayViews, availability.getTuesday());
                            TextView[] wednesdayViews = {(TextView) itemView.findViewById(R.id.card_when_tv_wed),
                                    (TextView) itemView.findViewById(R.id.card_when_tv_wed_2),
                                    (TextView) itemView.findViewById(R.id.card_when_tv_wed_3)};
                            WhiteLabelViewUtils.bindBlackoutTimes((TextView) itemView.findViewById(R.id.card_when_tv_wed_title),
                                    wednesdayViews, availability.getWednesday());
                            TextView[] thursdayViews = {(TextView) itemView.findViewById(R.id.card_when_tv_thu),
                                    (TextView) itemView.findViewById(R.id.card_when_tv_thu_2),
                                    (TextView) itemView.findViewById(R.id.card_when_tv_thu_3)};
                            WhiteLabelViewUtils.bindBlackoutTimes((TextView) itemView.findViewById(R.id.card_when_tv_thu_title),
                                    thursdayViews, availability.getThursday());
                            TextView[] fridayViews = {(TextView) itemView.findViewById(R.id.card_when_tv_fri),
                                    (TextView) itemView.findViewById(R.id.card_when_tv_fri_2),
                                    (TextView) itemView.findViewById(R.id.card_when_tv_fri_3)};
                            WhiteLabelViewUtils.bindBlackoutTimes((TextView) itemView.findViewById(R.id.card_when_tv_fri_title),
                                    fridayViews, availability.getFriday());
                            TextView[] saturdayViews = {(TextView) itemView.findViewById(R.id.card_when_tv_sat),
                                    (TextView) itemView.findViewById(R.id.card_when_tv_sat_2),
                                    (TextView) itemView.findViewById(R.id.card_when_tv_sat_3)};
                            WhiteLabelViewUtils.bindBlackoutTimes((TextView) itemView.findViewById(R.id.card_when_tv_sat_title),
                                    saturdayViews, availability.getSaturday());
                            TextView[] sundayViews = {(TextView) itemView.findViewById(R.id.card_when_tv_sun),
                                    (TextView) itemView.findViewById(R.id.card_when_tv_sun_2),
                                    (TextView) itemView.findViewById(R.id.card_when_tv_sun_3)};
                            WhiteLabelViewUtils.bindBlackoutTimes((TextView) itemView.findViewById(R.id.card_when_tv_sun_title),
                                    sundayViews, availability.getSunday());
                            ((TextView) itemView.findViewById(R.id.card_when_tv_ban_title)).setVisibility(8);
                            // The ban title, its three rows and the extra line are hidden on every
                            // bind of this card.
                            TextView[] bannedViews = {(TextView) itemView.findViewById(R.id.card_when_tv_ban),
                                    (TextView) itemView.findViewById(R.id.card_when_tv_ban_2),
                                    (TextView) itemView.findViewById(R.id.card_when_tv_ban_3)};
                            for (int index = 0; index < 3; index++) {
                                bannedViews[index].setVisibility(8);
                            }
                            ((TextView) itemView.findViewById(R.id.card_when_extra)).setVisibility(8);
                            break;
                        }
                        case 5: {
                            // The save-to-wallet button is removed from layout for offers that
                            // need verification. For any other offer it is made visible again and
                            // wired, so a recycled holder ends up in the right state either way.
                            if (offer.getVerificationRequired()) {
                                itemView.findViewById(R.id.btn_save_to_pay).setVisibility(8);
                                break;
                            }
                            itemView.findViewById(R.id.btn_save_to_pay).setVisibility(0);
                            Displayable displayable = offerFragment.displayable;
                            ((ImageButton) itemView.findViewById(R.id.btn_save_to_pay))
                                    .setOnClickListener(new AddToWalletClickListener(fragment, displayable));
                            break;
                        }
                        case 6: {
                            // Uses the same membership-number binding as the loyalty branch, and
                            // also keeps only a weak reference to the animator.
                            ValueAnimator animator = WhiteLabelViewUtils.bindMembershipNumber(itemView,
                                    application.currentConsumer().getMembershipNumber());
                            fragment.animators.add(new WeakReference(animator));
                            break;
                        }
                        case 7: {
                            // Uses the same membership-photo binding as the loyalty branch, with
                            // the consumer's image URL.
                            ValueAnimator animator = WhiteLabelViewUtils.bindMembershipPhoto(itemView,
                                    application.currentConsumer().getImageUrl());
                            fragment.animators.add(new WeakReference(animator));
                            break;
                        }
                        case 8: {
                            HeaderViewHolder imageHolder = (HeaderViewHolder) holder;
                            // The offer image gets an ActionClickListener2 under the same non-null
                            // condition as the loyalty image.
                            if (CardBinder.bindDetailImage(imageHolder, offerFragment.displayable.getImageUrl2(), fragment,
                                    application.getUserAgentString()) != null) {
                                ActionClickListener2 listener = new ActionClickListener2(offerFragment, 2);
                                imageHolder.imageView.setOnClickListener(listener);
                            }
                            Context context = fragment.getContext();
                            // Gift cards also get a balance label and a tinted scrim. The
                            // fragment's context is needed for theme colours, and getContext()
                            // returns null while the fragment is detached, in which case this
                            // block is skipped.
                            if (offer.isGiftCard() && context != null) {
                                // DecimalFormat("#.##") keeps at most two decimals and drops
                                // trailing zeros. A balance of 1250 prints as the symbol followed
                                // by 12.5, and 1200 as the symbol followed by 12.
                                // Currency.getInstance throws for a null or unrecognised currency
                                // code.
                                double balance = offer.getBalance();
                                String currencyCode = offer.getCurrencyCode();
                                NumberFormat format = new DecimalFormat("#.##");
                                // balance is held in minor units
                                String balanceText = Currency.getInstance(currencyCode).getSymbol()
                                        + format.format(balance / 100.0);
                                imageHolder.valueLabel.setText(balanceText);
                                // The scrim's gradient is recoloured from the theme primary colour
                                // to transparent and set as the image container's foreground. If
                                // getDrawable returns null, no scrim is applied.
                                GradientDrawable drawable = (GradientDrawable) androidx.core.content.ContextCompat.getDrawable(
                                        (WhiteLabelMainActivity) fragment.hostActivity, R.drawable.offer_image_scrim);
                                if (drawable != null) {
                                    ThemeColorResolver resolver = ThemeResolver.from(context);
                                    drawable.setColors(new int[]{resolver.getColor(ThemeColor.primary),
                                            resolver.getColor(transparent), resolver.getColor(transparent)});
                                    imageHolder.imageContainer.setForeground(drawable);
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
        }
    }

    /**
     * Recovers the section for view type i by scanning every known section for the first one whose
     * type matches. A type with no match leaves section 0, which is treated as no section. Layouts
     * are inflated without attaching them to the parent, as RecyclerView expects. Any unmatched
     * case falls back to a holder around an empty View, so the method never returns null.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int i) {
        switch (kind) {
            case 0: {
                int section = 0;
                for (int candidate : LoyaltySectionTypes.values()) {
                    if (LoyaltySectionTypes.viewTypeFor(candidate) == i) {
                        section = candidate;
                        break;
                    }
                }
                LayoutInflater inflater = LayoutInflater.from(view.getContext());
                LoyaltyDetailFragment2 fragment = (LoyaltyDetailFragment2) this.fragmentRef.get();
                RecyclerView.ViewHolder holder = null;
                // The loyalty branch also needs the fragment for the map holder and the scheme. If
                // the fragment is gone, the empty fallback holder is returned.
                if (fragment != null && section != 0) {
                    switch (Ordinals.typeOf(section)) {
                        case 0:
                            holder = new SimpleViewHolder(inflater.inflate(R.layout.card_barcode, view, false));
                            break;
                        case 1:
                            holder = new ListItemViewHolder(inflater.inflate(R.layout.card_stamps, view, false));
                            break;
                        case 2: {
                            // the map holder is created once and reused by the fragment
                            if (fragment.mapHolder == null) {
                                // On first creation this inflates the map card and forwards
                                // onCreate and onResume to the MapView, which needs its lifecycle
                                // calls before it can draw. The site and marker maps start empty,
                                // a MapEventListener is registered through getMapAsync, and the
                                // fragment's presenter becomes the navigator. The holder is then
                                // stored on the fragment for reuse.
                                TrailMapViewHolder mapHolder = new TrailMapViewHolder(
                                        inflater.inflate(R.layout.card_trailmap, view, false));
                                LoyaltyTrailMapView trailMap = mapHolder.trailMap;
                                trailMap.onCreate(null);
                                trailMap.onResume();
                                trailMap.sites = new HashMap<>();
                                trailMap.markers = new HashMap<>();
                                trailMap.getMapAsync(new MapEventListener(trailMap, application));
                                trailMap.setNavigator(fragment.presenter);
                                fragment.mapHolder = mapHolder;
                            } else {
                                // On later creations the stored holder is detached from any old
                                // parent, since a view can have only one parent. Its map is
                                // removed from and re-added to its own container. onResume is
                                // forwarded again unless the map state's ordinal is 2.
                                Logger logger = Log2.logger;
                                logger.debug("Mapview exists", new Object[0]);
                                logger.debug("Mapview parent:" + fragment.mapHolder.itemView.getParent());
                                if (fragment.mapHolder.itemView.getParent() != null) {
                                    logger.debug("Map view removing view ...");
                                    ((ViewGroup) fragment.mapHolder.itemView.getParent()).removeView(fragment.mapHolder.itemView);
                                }
                                ViewGroup mapContainer = (ViewGroup) fragment.mapHolder.itemView;
                                logger.debug("Removing view map view holder");
                                mapContainer.removeView(fragment.mapHolder.trailMap);
                                logger.debug("Adding mapholder mapview");
                                mapContainer.addView(fragment.mapHolder.trailMap);
                                TrailMapState state = fragment.mapHolder.trailMap.getState();
                                logger.debug("Existing mapview state:" + state);
                                if (state.ordinal() != 2) {
                                    fragment.mapHolder.trailMap.onResume();
                                }
                            }
                            MapView mapView = fragment.mapHolder.trailMap;
                            LoyaltyScheme scheme = (LoyaltyScheme) fragment.displayable.item;
                            Log2.logger.debug("Updating()", new Object[0]);
                            // Every creation, new or reused, posts a MapUpdateTask for the current
                            // scheme. The returned holder is the fragment's shared one, so each
                            // fragment has a single map card.
                            mapView.getMapAsync(new MapUpdateTask(1, mapView, scheme));
                            holder = fragment.mapHolder;
                            break;
                        }
                        case 3: {
                            View cardView = inflater.inflate(R.layout.detail_card_resource, view, false);
                            holder = new ResourceCardViewHolder(cardView);
                            // The terms card's bottom margin depends on the other entries in the
                            // list: 150 pixels when any entry has section 3, plus another 150 when
                            // none has section 6. Both present gives 150, section 3 without
                            // section 6 gives 300, and neither gives the layout's own margin plus
                            // 150.
                            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
                            CopyOnWriteArrayList items = listeners;
                            boolean containsSection3 = false;
                            for (LoyaltyDetailSectionItem entry : (CopyOnWriteArrayList<LoyaltyDetailSectionItem>) items) {
                                if (entry.section == 3) {
                                    containsSection3 = true;
                                    break;
                                }
                            }
                            if (containsSection3) {
                                layoutParams.bottomMargin = 150;
                            }
                            boolean containsSection6 = false;
                            for (LoyaltyDetailSectionItem entry : (CopyOnWriteArrayList<LoyaltyDetailSectionItem>) items) {
                                if (entry.section == 6) {
                                    containsSection6 = true;
                                    break;
                                }
                            }
                            if (!containsSection6) {
                                layoutParams.bottomMargin += 150;
                            }
                            cardView.setLayoutParams(layoutParams);
                            break;
                        }
                        case 4:
                            holder = new ListItemViewHolder(inflater.inflate(R.layout.default_section_header, view, false));
                            break;
                        case 5:
                            holder = new SiteViewHolder(inflater.inflate(R.layout.site_detail_card, view, false));
                            break;
                        case 6:
                            holder = new ListItemViewHolder(inflater.inflate(R.layout.card_save_to_pay, view, false));
                            break;
                        case 7:
                            holder = new ListItemViewHolder(inflater.inflate(R.layout.card_membershipnumber, view, false));
                            break;
                        case 8:
                            holder = new ListItemViewHolder(inflater.inflate(R.layout.card_membershipphoto, view, false));
                            break;
                        case 9:
                            holder = new HeaderViewHolder(inflater.inflate(R.layout.detail_image, view, false));
                            break;
                        default:
                            break;
                    }
                }
                if (holder == null) {
                    holder = new ListItemViewHolder(new View(view.getContext()));
                }
                return holder;
            }
            default: {
                // Performs the same inverse search as the loyalty branch, over
                // CardFieldMapper.fieldIndexes and toOrdinal. This branch never needs the
                // fragment, so its holders are created even after the fragment is released.
                int section = 0;
                for (int candidate : CardFieldMapper.fieldIndexes()) {
                    if (CardFieldMapper.toOrdinal(candidate) == i) {
                        section = candidate;
                        break;
                    }
                }
                LayoutInflater inflater = LayoutInflater.from(view.getContext());
                RecyclerView.ViewHolder holder;
                if (section != 0) {
                    switch (Ordinals.typeOf(section)) {
                        case 0:
                            holder = new ResourceCardViewHolder(LayoutInflater.from(view.getContext())
                                    .inflate(R.layout.detail_card_resource, view, false));
                            break;
                        case 1:
                            holder = new ListItemViewHolder(inflater.inflate(R.layout.default_section_header, view, false));
                            break;
                        case 2:
                            holder = new SiteViewHolder(inflater.inflate(R.layout.site_detail_card, view, false));
                            break;
                        case 3:
                            holder = new SimpleViewHolder(inflater.inflate(R.layout.card_barcode, view, false));
                            break;
                        case 4:
                            holder = new ListItemViewHolder(inflater.inflate(R.layout.card_when, view, false));
                            break;
                        case 5:
                            holder = new ListItemViewHolder(inflater.inflate(R.layout.card_save_to_pay, view, false));
                            break;
                        case 6:
                            holder = new ListItemViewHolder(inflater.inflate(R.layout.card_membershipnumber, view, false));
                            break;
                        case 7:
                            holder = new ListItemViewHolder(inflater.inflate(R.layout.card_membershipphoto, view, false));
                            break;
                        case 8:
                            holder = new HeaderViewHolder(inflater.inflate(R.layout.detail_image, view, false));
                            break;
                        default:
                            holder = null;
                            break;
                    }
                } else {
                    holder = null;
                }
                if (holder == null) {
                    holder = new ListItemViewHolder(new View(view.getContext()));
                }
                return holder;
            }
        }
    }

    /**
     * Refreshes the whole list only if some entry has section 1 (loyalty) or requestCode 4
     * (offers); otherwise nothing is notified. The break stops at the first match, so each call
     * makes at most one notifyDataSetChanged.
     */
    @Override
    public final void reload() {
        CopyOnWriteArrayList items = listeners;
        switch (kind) {
            case 0:
                for (LoyaltyDetailSectionItem item : (CopyOnWriteArrayList<LoyaltyDetailSectionItem>) items) {
                    if (item.section == 1) {
                        notifyDataSetChanged();
                        break;
                    }
                }
                return;
            default:
                for (ActionResult item : (CopyOnWriteArrayList<ActionResult>) items) {
                    if (item.requestCode == 4) {
                        notifyDataSetChanged();
                        break;
                    }
                }
                return;
        }
    }

    /**
     * Passes the fragment up to BaseItemAdapter, where the fragmentRef, listeners and application
     * used above come from. kind is fixed for the adapter's lifetime and must match both the
     * fragment's type and the entry type put into listeners.
     */
    public DetailCardAdapter(BaseDetailFragment fragment, int kind) {
        super(fragment);
        this.kind = kind;
    }
}
