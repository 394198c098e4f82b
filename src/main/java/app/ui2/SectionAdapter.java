/*
 * Builds and fills the list of cards on a site detail screen, one card per section: a barcode
 * card, a site resource card and an opening-hours card. Each position holds a TabHolder whose tab
 * gives the card. getItemViewType turns that tab into its numeric code, and onCreateViewHolder
 * maps the code back to a tab to pick a layout and holder class. onBindViewHolder fills the holder
 * from the site fragment, but only while the referenced fragment is attached. reload refreshes the
 * whole list only when a barcode section is present.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ForwardingTouchListener;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.OneOf;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ResourceCardViewHolder;
import com.vallera.podifi.android.client.whitelabel.lib.utils.StringUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.OpeningHours;

import java.util.concurrent.CopyOnWriteArrayList;

import app.cards.ResourceCardBinder;
import app.helpers.ThemeResolver;
import listeners.ClickDispatcher;
import app.logging.Log2;
import app.push.ui.SimpleViewHolder;
import app.text.StringFormatter;

public final class SectionAdapter extends BaseItemAdapter {
    /**
     * Fragment whose site, barcode, appConfig and sliding-format flag feed the bound cards; the
     * constructor's second fragment goes to the base class and is read back through fragmentRef.
     */
    public final SiteDetailFragment fragment;

    public SectionAdapter(SiteDetailFragment fragment, SiteDetailFragment attachedFragment) {
        super(attachedFragment);
        this.fragment = fragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup largeImageHolder, int viewType) {
        // Linear search over the tab constants for the one whose code equals viewType; the break
        // keeps the first match, so with a duplicate code the earlier constant wins.
        CardTab sectionType = null;

        for (CardTab item : CardTab.values()) {
            if (item.code == viewType) {
                sectionType = item;
                break;
            }
        }

        Log2.logger.debug("Creating view holder for:" + sectionType, new Object[0]);
        LayoutInflater inflater = LayoutInflater.from(largeImageHolder.getContext());
        RecyclerView.ViewHolder retVal = null;

        // The switch runs on the found tab's ordinal, not on its code: ordinal 0 inflates the
        // barcode layout, 1 the resource card, 2 the opening-hours card.
        if (sectionType != null) {
            switch (sectionType.ordinal()) {
                case 0:
                    View cardBarcode = inflater.inflate(R.layout.card_barcode, largeImageHolder, false);
                    retVal = new SimpleViewHolder(cardBarcode);
                    break;

                case 1:
                    View cardResourcesView = LayoutInflater.from(largeImageHolder.getContext()).inflate(R.layout.detail_card_resource, largeImageHolder, false);
                    retVal = new ResourceCardViewHolder(cardResourcesView);
                    break;

                case 2:
                    View cardVals = inflater.inflate(R.layout.card_when, largeImageHolder, false);
                    retVal = new ListItemViewHolder(cardVals);
                    break;
            }
        } else {
            Log2.logger.logUnknown(viewType);
            retVal = new ListItemViewHolder(new View(inflater.getContext()));
        }

        Log2.logger.debug("View holder:" + retVal);
        return retVal;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes the base class list directly; each entry is expected to be a
        // TabHolder.
        TabHolder tabHolder = (TabHolder) this.listeners.get(position);
        CardTab sectionType = tabHolder.tab;

        Log2.logger.debug("Binding view holder for position: %s, section: %s", new Object[]{position, sectionType});
        // The base class reference may yield null; if it does, or the fragment is not added,
        // binding is skipped below and a warning is logged.
        SiteDetailFragment fragmentCopy = (SiteDetailFragment) this.fragmentRef.get();

        if (fragmentCopy != null && fragmentCopy.isAdded()) {
            switch (sectionType.ordinal()) {
                case 0:
                    // Built fresh on every bind and handed to the barcode view together with the
                    // colour, stored barcode and presenter.
                    ForwardingTouchListener touchListener = new ForwardingTouchListener(1, this, fragmentCopy);
                    // Barcode text comes from the stored preference under "barcode", defaulting to
                    // null, and the formatting switch from the app configuration key
                    // "formatBarcode", defaulting to false.
                    WhiteLabelViewUtils.bindBarcodeView(
                            holder.itemView, this.fragment.barcode, ContextCompat.getColor((WhiteLabelMainActivity) fragmentCopy.hostActivity, R.color.barcode_text_color),
                            AppPreferences.current().preferences.getString("barcode", null), touchListener,
                            fragmentCopy.getWhiteLabelApplication().appConfiguration().configuration.getBoolean("formatBarcode", false),
                            false, fragmentCopy.getMainPresenter()
                    );

                    break;


                case 1:
                    ResourceCardViewHolder cardResources = (ResourceCardViewHolder) holder;
                    // Pull tab visibility follows the app configuration: GONE removes it from
                    // layout, so the card takes no space for it.
                    int visibility = this.fragment.appConfig.shouldShowPullTab ? View.VISIBLE : View.GONE;
                    cardResources.pullTab.setVisibility(visibility);
                    ResourceCardBinder binder = ResourceCardBinder.bind(cardResources, OneOf.of(this.fragment.site),
                            fragmentCopy);
                    View resourceImageView = cardResources.image;

                    // In sliding format the card image is hidden and gets no click listener;
                    // otherwise tapping it dispatches through ClickDispatcher with this adapter.
                    if (this.fragment.slidingFormat) {
                        ((ResourceCardViewHolder) binder.holder).image.setVisibility(View.GONE);
                    } else {
                        resourceImageView.setOnClickListener(new ClickDispatcher(this, 13));
                    }

                    // The background colour is set in both branches, even when the image is
                    // hidden, taken from the theme's cardBase colour for the fragment's context.
                    resourceImageView.setBackgroundColor(
                            ThemeResolver.from(this.fragment.getContext()).getColor(ThemeColor.cardBase)
                    );

                    break;

                case 2:
                    // The title string is read from this.fragment, but the opening details and
                    // hours come from the attached fragment's site.
                    String name = this.fragment.getLocalizedString(R.string.EE_SITE_DETAIL_GROUP_OPENING_HOURS);
                    String openingDetails = fragmentCopy.site.getOpeningDetails();
                    OpeningHours openingHours = fragmentCopy.site.getOpeningHours();
                    View itemView = holder.itemView;

                    ((TextView) itemView.findViewById(R.id.invite_name)).setText(name);

                    // Extra opening details are shown only when non-empty, so an empty or missing
                    // text hides that line rather than leaving a blank gap.
                    if (StringUtils.isEmpty(openingDetails)) {
                        ((TextView) itemView.findViewById(R.id.card_when_extra)).setVisibility(View.GONE);
                    } else {
                        ((TextView) itemView.findViewById(R.id.card_when_extra)).setVisibility(View.VISIBLE);
                        ((TextView) itemView.findViewById(R.id.card_when_extra)).setText(openingDetails);
                    }

                    ((TextView) itemView.findViewById(R.id.card_subtitle)).setVisibility(View.GONE);

                    // Each weekday gets one title view and three value views passed to
                    // bindOpeningHours together with that day's hours and a false flag.
                    TextView[] mondayViews = {(TextView) itemView.findViewById(R.id.card_when_tv_mon),
                            (TextView) itemView.findViewById(R.id.card_when_tv_mon_2),
                            (TextView) itemView.findViewById(R.id.card_when_tv_mon_3)};
                    WhiteLabelViewUtils.bindOpeningHours((TextView) itemView.findViewById(R.id.card_when_tv_mon_title),
                            mondayViews, openingHours.getMonday(), false);

                    TextView[] tuesdayViews = {(TextView) itemView.findViewById(R.id.card_when_tv_tue),
                            (TextView) itemView.findViewById(R.id.card_when_tv_tue_2),
                            (TextView) itemView.findViewById(R.id.card_when_tv_tue_3)};
                    WhiteLabelViewUtils.bindOpeningHours((TextView) itemView.findViewById(R.id.card_when_tv_tue_title),
                            tuesdayViews, openingHours.getTuesday(), false);

                    TextView[] wednesdayViews = {(TextView) itemView.findViewById(R.id.card_when_tv_wed),
                            (TextView) itemView.findViewById(R.id.card_when_tv_wed_2),
                            (TextView) itemView.findViewById(R.id.card_when_tv_wed_3)};
                    WhiteLabelViewUtils.bindOpeningHours((TextView) itemView.findViewById(R.id.card_when_tv_wed_title),
                            wednesdayViews, openingHours.getWednesday(), false);

                    TextView[] thursdayViews = {(TextView) itemView.findViewById(R.id.card_when_tv_thu),
                            (TextView) itemView.findViewById(R.id.card_when_tv_thu_2),
                            (TextView) itemView.findViewById(R.id.card_when_tv_thu_3)};
                    WhiteLabelViewUtils.bindOpeningHours((TextView) itemView.findViewById(R.id.card_when_tv_thu_title),
                            thursdayViews, openingHours.getThursday(), false);

                    TextView[] fridayViews = {(TextView) itemView.findViewById(R.id.card_when_tv_fri),
                            (TextView) itemView.findViewById(R.id.card_when_tv_fri_2),
                            (TextView) itemView.findViewById(R.id.card_when_tv_fri_3)};
                    WhiteLabelViewUtils.bindOpeningHours((TextView) itemView.findViewById(R.id.card_when_tv_fri_title),
                            fridayViews, openingHours.getFriday(), false);

                    TextView[] saturdayViews = {(TextView) itemView.findViewById(R.id.card_when_tv_sat),
                            (TextView) itemView.findViewById(R.id.card_when_tv_sat_2),
                            (TextView) itemView.findViewById(R.id.card_when_tv_sat_3)};
                    WhiteLabelViewUtils.bindOpeningHours((TextView) itemView.findViewById(R.id.card_when_tv_sat_title),
                            saturdayViews, openingHours.getSaturday(), false);

                    TextView[] sundayViews = {(TextView) itemView.findViewById(R.id.card_when_tv_sun),
                            (TextView) itemView.findViewById(R.id.card_when_tv_sun_2),
                            (TextView) itemView.findViewById(R.id.card_when_tv_sun_3)};
                    WhiteLabelViewUtils.bindOpeningHours((TextView) itemView.findViewById(R.id.card_when_tv_sun_title),
                            sundayViews, openingHours.getSunday(), false);

                    // Bank holidays follow the same pattern as the weekdays, but with the last
                    // argument set to true.
                    TextView[] bankHolidayViews = {(TextView) itemView.findViewById(R.id.card_when_tv_ban),
                            (TextView) itemView.findViewById(R.id.card_when_tv_ban_2),
                            (TextView) itemView.findViewById(R.id.card_when_tv_ban_3)};
                    WhiteLabelViewUtils.bindOpeningHours((TextView) itemView.findViewById(R.id.card_when_tv_ban_title),
                            bankHolidayViews, openingHours.getBankHolidays(), true);
                    break;
            }
        } else {
            Log2.logger.warn("Cannot bind as fragment null or not attached");
        }

        Log2.logger.debug("Binding done for position: %s section: %s", position, sectionType);
    }

    /**
     * Rebuilds the list only when some section is the barcode card; other sections alone never
     * trigger a refresh from here.
     */
    @Override
    public final void reload() {
        // The list is cast to CopyOnWriteArrayList, whose iterator walks a snapshot, so changes to
        // the list during the loop do not throw ConcurrentModificationException.
        for (TabHolder tabHolder : (CopyOnWriteArrayList<TabHolder>) listeners) {
            if (tabHolder.tab == CardTab.BARCODE) {
                // One refresh covers every row, so the loop stops at the first barcode section
                // found.
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Returns the section's code, which is the value onCreateViewHolder receives and searches the
     * tab constants for, so the two methods must agree on these codes.
     */
    @Override
    public final int getItemViewType(int position) {
        TabHolder tabHolder = (TabHolder) this.listeners.get(position);
        CardTab section = tabHolder.tab;
        int retVal = section.code;
        String message = StringFormatter.join("Item view type:", retVal);
        Log2.logger.debug(message, new Object[0]);
        return retVal;
    }
}
