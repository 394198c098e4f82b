/*
 * Turns a list of Displayable items into RecyclerView cards for a paging list fragment. The
 * fragment is held through a weak reference, so the adapter does not keep it alive.
 * onCreateViewHolder inflates a card for type 1 and an empty-list layout otherwise.
 * onBindViewHolder clears every card field, sizes the image from the screen width and the
 * configured aspect ratio, and fills the text according to whether the item is an offer, a site or
 * a loyalty scheme. It then wires the click, opt-in and reward listeners. Content is bound only
 * while the fragment is added, is a BaseFragment and still has an activity.
 */
package app.ui2;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.ThemeResolver;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.CardResourceViewHolder;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.OptInButtonBinder;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColorResolver;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.Site;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import g.m0_2;
import androidx.appcompat.widget.c_2;

public final class BasePagingAdapter extends RecyclerView.Adapter {

    /**
     * Backing list; its size is the item count, and each entry is cast to Displayable at bind
     * time, so every element must be a Displayable or null. A null entry produces no binder and
     * leaves its card unfilled.
     */
    public final ArrayList items;

    /**
     * Held weakly, so the bind path calls get() and checks for null before it touches the
     * fragment.
     */
    public final WeakReference fragmentRef;

    public boolean loading;

    /** False makes the list leave out the items already saved to the wallet. */
    public boolean showAll = true;

    /** Set by the wallet list. */
    public boolean walletMode;

    /** Cleared by the item list once its view exists. */
    public boolean active = true;

    /**
     * Logs the setup and starts with an empty item list, keeping only a weak link to the owning
     * fragment.
     */
    public BasePagingAdapter(BasePagingListFragment fragment) {
        ql.b_2.a.k("initializing base paging adapter...", new Object[0]);
        this.items = new ArrayList<>();
        this.fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Binding resets recycled views, derives every display value from the Displayable and its
     * nearest site, and writes each field through setTextOrHide. A single wrong cast or missing
     * fragment leaves the row untouched rather than half-filled.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        ue.b_2 sb = ql.b_2.a;
        sb.b("Binding view for position: %s", new Object[]{Integer.valueOf(position)});
        // Type 0 is the empty-list placeholder, which has nothing to bind.
        if (getItemViewType(position) == 1) {
            BasePagingListFragment basePagingListFragment = (BasePagingListFragment) this.fragmentRef.get();
            // A detached or collected fragment leaves no context to bind against, so the row is
            // left as it is.
            if (basePagingListFragment != null && basePagingListFragment.isAdded()) {
                Displayable displayable = (Displayable) this.items.get(position);
                sb.b("Displayable for binding: %s", new Object[]{displayable});
                CardResourceViewHolder cardViewHolder = (CardResourceViewHolder) vh;
                // Binding works on a fresh Displayable built from the same underlying item, not on
                // the list entry itself.
                Displayable displayableCopy = displayable != null ? Displayable.create(displayable.item) : null;
                boolean isBaseFragment = BaseFragment.class.isAssignableFrom(basePagingListFragment.getClass());
                boolean isFragmentActivityNull = false;
                if (basePagingListFragment.getActivity() == null) {
                    isFragmentActivityNull = true;
                }
                // Both a BaseFragment owner and a live activity are required; otherwise the reason
                // is logged and the card stays unfilled.
                boolean canSetupViewHolder = isBaseFragment && !isFragmentActivityNull;
                if (!canSetupViewHolder) {
                    sb.m("Cannot initialize podifi resource displayable view populator, isBaseFragment: " + isBaseFragment + " fragmentClass: " + basePagingListFragment.getClass().getName() + " isFragmentActivityNull:" + isFragmentActivityNull);
                }
                OptInButtonBinder optionalSetupViewHolder = null;
                if (canSetupViewHolder && displayableCopy != null) {
                    optionalSetupViewHolder = new OptInButtonBinder(cardViewHolder, displayableCopy, basePagingListFragment);
                }
                // Recycled holders may still carry text and visibility from an earlier item, so
                // every field is blanked and hidden (visibility 8 is GONE) before new values are
                // shown.
                if (optionalSetupViewHolder != null) {
                    CardResourceViewHolder views = optionalSetupViewHolder.mViews;
                    TextView titleText = views.titleText;
                    titleText.setText(null);
                    titleText.setVisibility(8);
                    TextView descriptionText = views.descriptionText;
                    descriptionText.setText(null);
                    descriptionText.setVisibility(8);
                    CardResourceViewHolder.reset(views.siteDetailsView);
                    TextView addressText = views.addressText;
                    addressText.setText(null);
                    addressText.setVisibility(8);
                    TextView distanceText = views.distanceText;
                    distanceText.setText(null);
                    distanceText.setVisibility(8);
                    titleText.setText(null);
                    titleText.setVisibility(8);
                    TextView subtitleText = views.subtitleText;
                    subtitleText.setText(null);
                    subtitleText.setVisibility(8);
                    TextView detailText = views.detailText;
                    detailText.setText(null);
                    detailText.setVisibility(8);
                    TextView infoText = views.infoText;
                    infoText.setText(null);
                    infoText.setVisibility(8);
                    TextView expiryText = views.expiryText;
                    expiryText.setText(null);
                    expiryText.setVisibility(8);
                    CardResourceViewHolder.reset(views.rewardButton);
                    CardResourceViewHolder.reset(views.actionView);
                    CardResourceViewHolder.reset(views.statusView);
                    TextView expiryLabel = views.expiryLabel;
                    CardResourceViewHolder.reset(expiryLabel);
                    CardResourceViewHolder.reset(views.badgeView);
                    CardResourceViewHolder.reset(views.overlayView);
                    // The image view is always made visible, with the theme's card base colour
                    // behind it until an image loads.
                    ImageView imageView = views.imageView;
                    imageView.setVisibility(0);
                    ThemeColorResolver colorResolver = ThemeResolver.from(imageView.getContext());
                    ThemeColor cardBase = ThemeColor.cardBase;
                    imageView.setBackgroundColor(colorResolver.getColor(cardBase));
                    Fragment fragment = (Fragment) optionalSetupViewHolder.mFragmentRef.get();
                    WhiteLabelApplication application = optionalSetupViewHolder.mApp;
                    // Width starts at the full display width and loses the list padding on both
                    // sides when the fragment is available; for example, 1080 px minus 2 × 24 px
                    // gives 1032 px.
                    WindowManager windowManager = (WindowManager) application.getSystemService("window");
                    Point point = new Point();
                    windowManager.getDefaultDisplay().getSize(point);
                    int width = point.x;
                    if (fragment != null) {
                        width = (int) (width - fragment.getResources().getDimension(R.dimen.list_padding) * 2.0F);
                    }
                    // Image height follows the configured aspect ratio of the available width
                    double height = width / application.holder.getConfigurationOrDefault().getAspectRatio();
                    // With an aspect ratio of 1.5, a 1032 px width gives a 688 px image height,
                    // truncated to int; missing LayoutParams leave the height untouched.
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.height = (int) height;
                    }
                    // The single nearest site to the current location is preferred, falling back
                    // to the site attached to the displayable, which may be null.
                    ArrayList siteDisplayables = (ArrayList) displayableCopy.getNearestDisplayables(1, application.holder.getSites(), application.currentLocation());
                    Site site;
                    if (!siteDisplayables.isEmpty()) {
                        site = ((Displayable) siteDisplayables.get(0)).getSite2();
                    } else {
                        site = displayableCopy.site;
                    }
                    String name = displayableCopy.getName();
                    // Distance is measured to the site's location for site items and to the
                    // displayable's own location otherwise; a null distance gets no unit, so the
                    // distance view is handed null.
                    String distance = LibUtils.formatDistanceTo(application,
                            displayableCopy.isSite() && site != null ? site.getLocation() : displayableCopy.getLocation2());
                    String distanceWithUnit = distance != null ? distance + " " + LibUtils.getDistanceUnit(application) : null;
                    Resources resources = application.getResources();
                    Object model = displayableCopy.item;
                    String imageUri;
                    String address;
                    String description;
                    String expiry;
                    // Fields depend on the item kind. Offers use their image, description and end
                    // date. Sites use the site image and address with no title or description.
                    // Other non-scheme items get no image, address or expiry. Loyalty schemes use
                    // the card image and description.
                    if (displayableCopy.isOffer()) {
                        Offer offer = (Offer) model;
                        imageUri = offer.getImageUri();
                        // An offer without a site gets an empty address.
                        address = site != null
                                ? LibUtils.buildSiteFields(optionalSetupViewHolder, site, Arrays.asList(resources.getStringArray(R.array.CardAddressFields)))
                                : "";
                        description = offer.getDescription();
                        Date end = offer.getEnd();
                        expiry = end == null ? null : OptInButtonBinder.formatValidity(application, end);
                    } else if (!displayableCopy.isLoyaltyScheme()) {
                        if (displayableCopy.isSite() && site != null) {
                            imageUri = site.getImageUrl();
                            address = LibUtils.buildSiteFields(optionalSetupViewHolder, site, Arrays.asList(resources.getStringArray(R.array.CardAddressFields)));
                            // A site card shows its details through the address fields, so the
                            // title is cleared.
                            name = null;
                            description = "";
                        } else {
                            imageUri = null;
                            address = "";
                            description = "";
                        }
                        expiry = null;
                    } else {
                        LoyaltyScheme scheme = (LoyaltyScheme) model;
                        imageUri = scheme.getCardImageUrl();
                        description = scheme.getDescription();
                        // Saved schemes have their opt-in button bound here, before their text is
                        // filled in.
                        if (displayableCopy.isSaved() && fragment != null && fragment.isAdded()) {
                            sb.b("Setting up opt in for saved item");
                            optionalSetupViewHolder.bindOptInButton(fragment);
                            sb.b("Set up opt in for saved item");
                        }
                        address = LibUtils.buildSiteFields(optionalSetupViewHolder, site, Arrays.asList(resources.getStringArray(R.array.CardAddressFields)));
                        Date end = scheme.getEnd();
                        Date expiryDate = scheme.getExpiryDate();
                        // The scheme's end date takes precedence over its expiry date; with
                        // neither, expiry stays null for both expiry views.
                        expiry = end != null ? OptInButtonBinder.formatValidity(application, end)
                                : expiryDate != null ? OptInButtonBinder.formatValidity(application, expiryDate) : null;
                    }
                    // A failed image load is logged and leaves the themed background in place, so
                    // one bad URL does not stop the rest of the card binding.
                    try {
                        if (imageUri != null && !imageUri.equals("")) {
                            // GIF URLs load against the application context. Other images load
                            // through the fragment and are skipped when it is gone. A null or
                            // empty URI loads nothing.
                            if (LibUtils.isGifUrl(imageUri)) {
                                LibUtils.loadImageFromContext(imageView.getContext().getApplicationContext(),
                                        LibUtils.buildUserAgent(application.getUserAgentString(), LibUtils.withFullWidth(imageUri)), imageView);
                            } else if (fragment != null) {
                                LibUtils.loadImage(fragment,
                                        LibUtils.buildUserAgent(application.getUserAgentString(), LibUtils.withFullWidth(imageUri)), imageView);
                            }
                        }
                    } catch (Exception e) {
                        ql.b_2.a.l(e, "Exception thrown while trying to load displayable image", new Object[0]);
                    }
                    CardView cardView = views.cardView;
                    // Translucent card backgrounds are drawn without elevation
                    boolean flatCard = Color.alpha(ThemeResolver.from(cardView.getContext()).getColor(cardBase)) < 255;
                    // An aspect ratio of 1.0 or less (image at least as tall as wide) overlays the
                    // details on the image and keeps elevation even for a translucent card.
                    if (application.holder.getConfigurationOrDefault().getAspectRatio() <= 1.0) {
                        // Replace the BELOW rule with ALIGN_BOTTOM so the details sit over the image
                        View detailsContainer = views.detailsContainer;
                        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) detailsContainer.getLayoutParams();
                        containerParams.removeRule(3);
                        containerParams.addRule(8, R.id.card_resource_iv);
                        detailsContainer.setLayoutParams(containerParams);
                        flatCard = false;
                    }
                    if (flatCard) {
                        cardView.setCardElevation(0.0F);
                    }
                    WhiteLabelViewUtils.setTextOrHide(views.titleText, name, true);
                    WhiteLabelViewUtils.setTextOrHide(descriptionText, description, true);
                    WhiteLabelViewUtils.setTextOrHide(addressText, address, true);
                    WhiteLabelViewUtils.setTextOrHide(distanceText, distanceWithUnit, true);
                    WhiteLabelViewUtils.setTextOrHide(expiryText, expiry, true);
                    // The label keeps its own text and is shown only when there is an expiry.
                    WhiteLabelViewUtils.setTextOrHide(expiryLabel, expiry != null ? expiryLabel.getText().toString() : null, true);
                    // Non-site items get their opt-in button bound once the text is in place.
                    if (!optionalSetupViewHolder.mDisplayableItem.isSite() && fragment != null && fragment.isAdded()) {
                        optionalSetupViewHolder.bindOptInButton(fragment);
                    }
                }
                if (optionalSetupViewHolder != null) {
                    // Taps anywhere on the card go to a listener that holds the weak fragment
                    // reference and the original list entry.
                    View.OnClickListener onClickListener = new c_2(this.fragmentRef, displayable, 3);
                    CardResourceViewHolder viewHolder = optionalSetupViewHolder.mViews;
                    viewHolder.itemView.setOnClickListener(onClickListener);
                    viewHolder.descriptionText.setVisibility(8);
                    viewHolder.descriptionText.setText(null);
                    // Key plus position keeps each row's shared-element name distinct; key "abc"
                    // at position 3 gives "abc3".
                    final String secureTransitionName = displayable.getKey() + String.valueOf(position);
                    // Transition names need API 21 or later, so older devices only log the skip.
                    if (VersionUtils.isLollipopOrLater()) {
                        viewHolder.imageView.setTransitionName(secureTransitionName);
                    } else {
                        sb.m("Cannot set transition name as API level below lollipop", new Object[0]);
                    }
                    WhiteLabelApplication app = basePagingListFragment.getWhiteLabelApplication();
                    if (app != null) {
                        // The site details view and a single-line title appear only when the
                        // configuration flag siteDetailsEnabled is true; it defaults to false.
                        boolean siteDetailsDialogEnabled = app.holder.getConfigurationOrDefault().configuration.getBoolean("siteDetailsEnabled", false);
                        if (siteDetailsDialogEnabled) {
                            viewHolder.siteDetailsView.setVisibility(0);
                            viewHolder.titleText.setLines(1);
                        }
                    }

                    // Reward offers get a reward-button listener that also receives the card's
                    // root view.
                    if (displayable.isOffer() && ((Offer) displayable.item).isRewardOffer()) {
                        final View root = vh.itemView.findViewById(R.id.card_resource);
                        viewHolder.rewardButton.setOnClickListener(new m0_2(this, basePagingListFragment, displayable, root));
                    }
                }
            }
        }
        sb.b("Bound view for position: %s", new Object[]{Integer.valueOf(position)});
    }

    /**
     * Type 1 inflates a card; any other type inflates the empty-list layout. Views are inflated
     * without attaching to the parent, because RecyclerView adds them itself.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        if (i == 1) {
            return new CardResourceViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.card_resource, recyclerView, false));
        }
        return new ListItemViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.fragment_base_paging_list_empty, recyclerView, false));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Every row gets the same type: 1 whenever the list has items, 0 only when it is empty.
     */
    @Override
    public final int getItemViewType(int i) {
        return getItemCount() == 0 ? 0 : 1;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }
}
