/*
 * Sets up the opt-in floating button and the points and stamp indicators of a card view holder for
 * one displayable item. bindOptInButton first hides everything, then takes exactly one path: a
 * points badge for a saved point scheme, a stamp count for other saved non-surprise schemes, a
 * configured opt-in button when direct opt-in is on, or plain visibility by saved state.
 * showStampCount gets its numbers from LoyaltySchemeProgress. formatValidity is a separate static
 * helper that turns an end date into remaining-validity text.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeCollectionType;
import com.vallera.podifi.android.sdk.model.Offer;

import app.ui2.BasePagingListFragment;
import app.ui2.IssueBaseFragment;
import app.helpers.ThemeResolver;
import logging.Log2;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Opt in button setup bindings
 */
public final class OptInButtonBinder {

    public final CardResourceViewHolder mViews;
    public final WeakReference<BasePagingListFragment> mFragmentRef;
    public final WhiteLabelApplication mApp;
    public final Displayable mDisplayableItem;

    public OptInButtonBinder(CardResourceViewHolder views, Displayable displayableItem, BasePagingListFragment fragment) {
        mViews = views;
        mFragmentRef = new WeakReference<>(fragment);
        // The fragment must already be attached, because its context is read here at construction
        // time.
        mApp = VersionUtils.getWhiteLabelApplication(fragment.getContext());
        mDisplayableItem = displayableItem;
    }

    /**
     * Returns null for a past end date. Under one day it returns the "today" string. From 1 to 7
     * whole days it returns the count with the singular or plural text. Beyond that it returns the
     * date. Days are truncated, so 3.5 days gives "3 " plus the plural text, and 7.9 days still
     * counts as 7.
     */
    public static String formatValidity(WhiteLabelApplication app, Date endDate) {
        final long nextVisit = endDate.getTime() - new Date().getTime();
        if (nextVisit >= 0) {
            if (nextVisit < DateUtils.DAY_IN_MILLIS) {
                return ThemeResolver.from(app).getString(R.string.EE_VALIDITY_TODAY);
            }
            final int days = (int)(nextVisit / DateUtils.DAY_IN_MILLIS);
            if (days <= 7) {
                final String single = ThemeResolver.from(app).getString(R.string.EE_VALIDITY_DAY_LEFT);
                final String plural = ThemeResolver.from(app).getString(R.string.EE_VALIDITY_DAYS_LEFT);
                return   days == 1 ? (days + " " + single) : (days+" "+plural);
            } else {
                // just return the formatted date
                SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                return sf.format(endDate);
            }
        }
        return null;
    }

    public final void bindOptInButton(Fragment fragment) {
        // Comes from a boolean resource, so it can differ by resource configuration.
        boolean directOptInEnabled = mViews.itemView.getResources().getBoolean(R.bool.directOptinButton);
        Log2.logger.debug("Setting up opt-in for: " + mDisplayableItem +
                "directOptInEnabled: " + directOptInEnabled);
        OptInClickListener action;
        FloatingActionButton fab = mViews.optInButton;
        // Starting from a hidden state means only the branch chosen below makes views visible.
        // Otherwise, views shown by an earlier bind of the same holder would remain.
        fab.hide();
        View stampGroup = mViews.stampGroup;
        stampGroup.setVisibility(View.GONE);
        mViews.pointsGroup.setVisibility(View.GONE);
        mViews.pointsBalanceText.setVisibility(View.GONE);
        fab.setContentDescription(null);

        // Both flags need a saved loyalty scheme, and short-circuiting keeps the cast from running
        // for other items. A point scheme that is not SURPRISE also satisfies the stamp check, but
        // the point branch is tested first and wins.
        final boolean isPointLoyaltyCard = mDisplayableItem.isLoyaltyScheme() && mDisplayableItem.isSaved()
                && ((LoyaltyScheme)mDisplayableItem.item).getType() == LoyaltyScheme.Type.POINT;
        final boolean isStampLoyaltyCard = mDisplayableItem.isLoyaltyScheme() && mDisplayableItem.isSaved()
                && ((LoyaltyScheme)mDisplayableItem.item).getCollectionType() != LoyaltySchemeCollectionType.SURPRISE;
        if (isPointLoyaltyCard) {
            final int pointsAvailable = ((LoyaltyScheme)mDisplayableItem.item).getLoyaltyPoints().getPointsTotal();
            mViews.pointsGroup.setVisibility(View.VISIBLE);
            TextView pointsBalance = mViews.pointsBalanceText;
            pointsBalance.setVisibility(View.VISIBLE);
            // Large balances are capped for display; for example, 1500 shows as "999+".
            if (pointsAvailable <= 999) {
                pointsBalance.setText(String.valueOf(pointsAvailable));
            } else {
                pointsBalance.setText(String.format("%s+", 999));
            }
            mApp.accessibilityHelper.updateContentDescription(mViews.optInGroup, mDisplayableItem, mApp.currentConsumer() != null);
        } else if (isStampLoyaltyCard) {
            showStampCount((LoyaltyScheme)mDisplayableItem.item);
            mApp.accessibilityHelper.updateContentDescription(stampGroup, mDisplayableItem, mApp.currentConsumer() != null);
        } else if (directOptInEnabled) {
            // Only IssueBaseFragment subclasses get a click action; for any other fragment the
            // button stays hidden.
            if (IssueBaseFragment.class.isAssignableFrom(fragment.getClass())) {

                // Saved items get listener kind 0 and unsaved items kind 1.
                action = mDisplayableItem.isSaved()
                        ? new OptInClickListener((IssueBaseFragment) fragment, mDisplayableItem, 0)
                        : new OptInClickListener((IssueBaseFragment) fragment, mDisplayableItem, 1);
                // fab icon depends on the kind of item
                int iconRes = R.drawable.ic_loyalty_white_48dp;
                // A saved surprise scheme keeps the loyalty icon, while another saved scheme shows
                // its stamp count instead. The final button visibility is set by the advert check
                // further down.
                if( mDisplayableItem.isLoyaltyScheme() && mDisplayableItem.isSaved()) {
                    if (((LoyaltyScheme)mDisplayableItem.item).getCollectionType() == LoyaltySchemeCollectionType.SURPRISE) {
                        iconRes = R.drawable.ic_loyalty_white_48dp;
                        LibUtils.loadImageResource(fragment, iconRes, fab);
                    } else {
                        // stamp
                        showStampCount((LoyaltyScheme)mDisplayableItem.item);
                        fab.hide();
                    }
                } else {
                    fab.show();
                    if( mDisplayableItem.isLoyaltyScheme()) {
                        // card
                        mApp.accessibilityHelper.updateContentDescription(fab, mDisplayableItem, mApp.currentConsumer() != null);
                        iconRes = R.drawable.ic_favorite_border_white_48dp;
                        LibUtils.loadImageResource(fragment, iconRes, fab);
                    } else if( mDisplayableItem.isOffer()) {
                        // offer
                        if (!((Offer) mDisplayableItem.item).isRewardOffer()) {
                            mApp.accessibilityHelper.updateContentDescription(fab, mDisplayableItem, mApp.currentConsumer() != null);
                            iconRes = mDisplayableItem.isSaved() ? R.drawable.ic_favorite_white_48dp : R.drawable.ic_favorite_border_white_48dp;
                        }
                        LibUtils.loadImageResource(fragment, iconRes, fab);
                    } else {
                        Log2.logger.warn("Condition check failed... cannot choose proper fab icon");
                    }
                }

                // Adverts hide the button and get no listener; every other item shows it and
                // receives the chosen action.
                if (mDisplayableItem.isAdvert()) {
                    fab.setVisibility(View.GONE);
                } else {
                    fab.setVisibility(View.VISIBLE);
                    fab.show();
                    fab.setOnClickListener(action);
                }
            } else {
                fab.hide();
            }
        } else {
            // Without direct opt-in, the button is visible only for saved items, and no icon or
            // listener is set here.
            if (mDisplayableItem.isSaved()) {
                fab.setVisibility(View.VISIBLE);
            } else {
                fab.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows the total points as the count and the highest REPEAT tier value as the target, which
     * is 0 when there is no such tier. The scheme must be non-null, because
     * LoyaltySchemeProgress.of returns null for null and the next line reads from its result.
     */
    public final void showStampCount(LoyaltyScheme loyaltyScheme) {
        Log2.logger.debug("Balance points: %s", loyaltyScheme.getLoyaltyPoints());
        final LoyaltySchemeProgress progress =  LoyaltySchemeProgress.of(loyaltyScheme);
        final int ready = progress.mStampCount;
        final int total = progress.mStampsTarget;
        View stampGroup = mViews.stampGroup;
        stampGroup.setVisibility(View.VISIBLE);
        TextView stampCount = mViews.stampCountText;
        stampCount.setVisibility(View.VISIBLE);
        TextView stampTarget = mViews.stampTargetText;
        stampTarget.setVisibility(View.VISIBLE);
        Log2.logger.debug("Setting stamp count:" + ready + " / " + total);
        stampCount.setText(String.valueOf(ready));
        stampTarget.setText(String.valueOf(total));
    }

}
