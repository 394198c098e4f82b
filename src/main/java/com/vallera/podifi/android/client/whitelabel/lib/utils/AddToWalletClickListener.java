/*
 * Opens a pass URL in whichever app handles a view intent when the user taps an add-to-wallet
 * control. One constructor binds a detail fragment and a Displayable item. The other binds a
 * MembershipCardActivity and a ready URL. Each leaves the other pair null, and onClick picks its
 * branch by which weak reference is set. Both screens are held weakly, so a pending listener does
 * not keep a closed screen alive.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.MembershipCardActivity;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.Offer;

import app.ui2.BaseDetailFragment;
import app.ui2.BaseFragment;

import java.lang.ref.WeakReference;

public final class AddToWalletClickListener implements View.OnClickListener
{
    public final WeakReference activityRef;
    public final String url;
    public final WeakReference fragmentRef;
    public final Displayable item;

    public AddToWalletClickListener( BaseDetailFragment fragment, Displayable item )
    {
        this.fragmentRef = new WeakReference( fragment );
        this.item = item;
        this.activityRef = null;
        this.url = null;
    }

    public AddToWalletClickListener( MembershipCardActivity activity, String url )
    {
        this.activityRef = new WeakReference( activity );
        this.url = url;
        this.fragmentRef = null;
        this.item = null;

    }

    @Override
    public void onClick( View v )
    {
        // The fragment branch wins whenever the fragment constructor was used; the url field is
        // then null and never read.
        if ( null != fragmentRef )
        {

            BaseFragment fragment = (BaseFragment) fragmentRef.get();

            // A cleared reference or a detached fragment skips both the launch and the analytics
            // event.
            if ( null != fragment && fragment.isAdded() )
            {
                if ( null != item && ( item.isOffer() || item.isLoyaltyScheme() ) )
                {
                    final String url;

                    if ( item.isOffer() )
                    {
                        final Offer offerItem = (Offer) item.item;

                        url = offerItem.getPassbookUrl();
                    }
                    else if ( item.isLoyaltyScheme() && item.isSaved() )
                    {
                        final LoyaltyScheme loyaltyItem = (LoyaltyScheme) item.item;

                        url = loyaltyItem.getLoyaltyPoints().getPassbookUrl();
                    }
                    else
                    {
                        url = null;
                    }

                    Intent intent = null;

                    // Example: an empty passbook URL "" fails the length check, so no intent is
                    // built and the tap only logs analytics.
                    if ( null != url && url.length() > 0 )
                    {
                        Uri uri = Uri.parse( url );

                        intent = new Intent( Intent.ACTION_VIEW, uri );
                    }

                    if ( null != intent )
                    {
                        fragment.startActivity( intent );
                    }
                }

                // The event is logged for any added fragment, even when the item is null, is
                // neither offer nor scheme, or had no URL.
                WhiteLabelApplication application = fragment.getWhiteLabelApplication();

                application.analyticsTracker.logEvent( AnalyticsEvent.RESOURCE_ADD_TO_GOOGLE_WALLET, item );
            }
        }
        else if ( null != activityRef )
        {
            // Nothing happens in the activity branch when LibUtils.isBlank accepts the URL or the
            // activity has been collected.
            if ( !LibUtils.isBlank( url ) )
            {
                Activity activity = (MembershipCardActivity) activityRef.get();

                if ( null != activity )
                {
                    Intent intent = null;

                    if ( null != url && url.length() > 0 )
                    {
                        Uri uri = Uri.parse( url );

                        intent = new Intent( Intent.ACTION_VIEW, uri );
                    }

                    if ( null != intent )
                    {
                        activity.startActivity( intent );
                    }
                }
            }
        }
    }
}
