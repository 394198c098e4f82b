/*
 * Applies an incoming push message to local wallet data, choosing what to do by its action string.
 * OFFER_USED removes the stored offer whose key equals the push's resource. STAMP_COLLECTED finds
 * the loyalty scheme wallet item with that key, sets its point total, marks the stamp for the
 * push's site as collected and writes the scheme back. The outcome is posted as a
 * HandlePushMessage carrying the original push and is also returned.
 */
package com.vallera.podifi.android.lib.command.impl;

import com.vallera.podifi.android.lib.persistence.impl.OfferQuery;
import com.vallera.podifi.android.lib.persistence.impl.DatabaseHandlerImpl;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeBalanceResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeBalanceStampCollectionResource;
import com.vallera.podifi.android.lib.resource.incentifi.OfferDeliveryBaseResource;
import com.vallera.podifi.android.sdk.message.HandlePushMessage;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalanceStampCollection;
import com.vallera.podifi.android.sdk.model.PushMessage;

import database.DatabaseHandler;
import kotlin.jvm.internal.Intrinsics;
import logging.Log2;
import wallet.WalletItem;

import java.util.List;

/**
 * Command to handle an incoming push message.
 */
public final class HandlePushCommand extends BaseCommand
{

	public final PushMessage pushMessage;

	/**
	 * @param databaseHandler
	 * @param lPushMessage
	 */
	public HandlePushCommand(final DatabaseHandler databaseHandler, PushMessage lPushMessage )
	{
		super(databaseHandler, true, true);
		pushMessage = lPushMessage;
	}

	@Override
	public final Object execute()
	{
		PushMessage lMessage = pushMessage;
		String resource = lMessage.getResource();
		// Starts true, so any action other than the two handled below reports SUCCESS without
		// changing anything.
		boolean success = true;

		if( "OFFER_USED".equals(lMessage.getAction()) )
		{
			// Remove offer
			DatabaseHandlerImpl lStore = (DatabaseHandlerImpl) databaseHandler;

			OfferQuery lOfferQuery = new OfferQuery(lStore);
			// The push's resource field is used as the lookup key for the offer.
			OfferDeliveryBaseResource lOffer = lOfferQuery.getOffer(resource);
			if( lOffer != null )
			{
				Log2.logger.debug("Removing offer with key:" + lOffer.getTransactionId());
				lStore.remove(lOffer);
				success = true;
			}
			else
			{
				Log2.logger.warn(Intrinsics.stringPlus("Handling push, offer not found for resource:", resource));
				success = false;
			}
		}
		else if( "STAMP_COLLECTED".equals(lMessage.getAction()) )
		{ 
			// Update stamp collection
			DatabaseHandlerImpl store = (DatabaseHandlerImpl) databaseHandler;
			LoyaltySchemeBalanceResource lLoyaltyScheme = null;
			// Only loyalty scheme items are compared, and the first one whose key equals the
			// resource wins.
			for( Object lObject : com.bumptech.glide.util.Util.getSnapshot(store.getWallets()) )
			{
				WalletItem lItem = (WalletItem) lObject;
				if( lItem.isLoyaltyScheme() )
				{
					if( lItem.getKey().equals(resource) )
					{
						lLoyaltyScheme = (LoyaltySchemeBalanceResource)lItem.payload;
						break;
					}
				}
			}
			// Integer.parseInt below throws NumberFormatException when pointsTotal is null or not
			// a decimal integer string, which leaves execute before any message is sent.
			if( lLoyaltyScheme != null )
			{
				// update the points
				lLoyaltyScheme.setPointsTotal( Integer.parseInt( lMessage.getString( "pointsTotal")));

				String siteKey = lMessage.getString( "siteKey");

				// update the stamp collection item that matches the target site key
				List< LoyaltySchemeBalanceStampCollection > lStampCollection = lLoyaltyScheme.getStampCollection();
				if( lStampCollection != null )
				{
					// set the stamp item to collected
					for( LoyaltySchemeBalanceStampCollection lStamp : lStampCollection )
					{
						// Only the first stamp for the site key is marked. If none matches, the
						// scheme is still saved and SUCCESS is posted.
						if( lStamp.getSite().getSiteKey().equals( siteKey ))
						{
							(( LoyaltySchemeBalanceStampCollectionResource)lStamp).setCollected( true );
							Log2.logger.debug("Updated stamp collection with site key:" + siteKey + " to be collected");
							break;
						}
						
					}
				}

				// The scheme was changed in place, so it is removed and added again to put its new
				// state in the store.
				store.remove( lLoyaltyScheme );
				store.add( lLoyaltyScheme );

			}
			else
			{
				// No loyalty scheme with the resource key means FAILED, just as a missing offer
				// does above.
				success = false;
			}
		}

		if( success )
		{
			sendMessage(new HandlePushMessage(HandlePushMessage.Type.SUCCESS, pushMessage));
		}
		else
		{
			sendMessage(new HandlePushMessage(HandlePushMessage.Type.FAILED, pushMessage));
		}

		return success;
	}

	@Override
	public final void onFailure()
	{
		sendMessage(new HandlePushMessage(HandlePushMessage.Type.FAILED, pushMessage));
	}
}
