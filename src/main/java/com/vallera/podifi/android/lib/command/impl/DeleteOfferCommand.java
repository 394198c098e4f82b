/*
 * Deletes one offer from the wallet. execute finds the stored offer delivery by the given offer's
 * transaction id, asks the server to delete it, removes it from the local store and marks it
 * DELETED, then posts a DeleteOfferMessage. An offer missing locally is still reported as SUCCESS
 * with no request made. Only a null offer yields FAILED. onNoConnection and onFailure post the
 * originally requested offer.
 */
package com.vallera.podifi.android.lib.command.impl;

import com.vallera.podifi.android.lib.persistence.impl.OfferQuery;
import com.vallera.podifi.android.lib.persistence.impl.DatabaseHandlerImpl;
import com.vallera.podifi.android.lib.resource.incentifi.OfferDeliveryResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.DeleteOfferMessage;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.OfferStatus;

import typeref.ResponseType;
import database.DatabaseHandler;
import format.StringFormatter;
import rest.RestClient;
import location.LocationProvider;
import logging.Log2;
import platform.TaggedHolder;
import request.RequestParams;
import app.ui2.OfferWrapper;

/**
 * Command for deleting an offer.
 * 
 */
public final class DeleteOfferCommand extends BaseCommand
{

	/**
	 * May be null, in which case execute sends a FAILED message with no offer and returns false.
	 */
	public final Offer offer;

	public final TaggedHolder platformClient;

	/**
	 * Constructs a new instance of this command with the required values.
	 * 
	 * @param databaseHandler
	 * @param platformClient
	 * @param offer
	 */
	public DeleteOfferCommand(DatabaseHandler databaseHandler,
			TaggedHolder platformClient, Offer offer)
	{
		super(databaseHandler, true, true);
		this.offer = offer;
		this.platformClient = platformClient;
	}

	@Override
	public final Object execute()
	{
		Offer result = null;
		if( offer != null )
		{
			DatabaseHandlerImpl lStore = (DatabaseHandlerImpl) databaseHandler;
			// The local store is the lookup source, so the server is only contacted for offers
			// this device already holds.
			OfferDeliveryResource lOfferDeliveryResource = new OfferQuery(lStore).getOffer(offer.getTransactionId());
			if( lOfferDeliveryResource != null )
			{
				Log2.logger.debug("Starting to delete offer with status:" + lOfferDeliveryResource.getStatus());
				PodifiSdkConfiguration sdkConfiguration = (PodifiSdkConfiguration) platformClient.value;
				// The transaction id comes from the stored record, not the passed offer. It fills
				// {offerKey}, while the channel key fills {channelKey}.
				String transactionId = lOfferDeliveryResource.getTransactionId();
				String requestUri = StringFormatter.buildUrl(sdkConfiguration, new StringBuilder(), "search/wallet/{channelKey}/offer/{offerKey}");
				RequestParams requestParams = new RequestParams(currentConsumer, sdkConfiguration.getChannelKey(), null,
						sdkConfiguration.getWhitelabelVersion(), ((LocationProvider) platformClient.holder).getLocation());
				((RestClient) platformClient.extra).execute(requestUri, 4, requestParams, new ResponseType(null),
						sdkConfiguration.getChannelKey(), transactionId);
				// Removal happens only after the request call returns, so a call that throws
				// leaves the local record in place.
				lStore.remove(lOfferDeliveryResource);
				lOfferDeliveryResource.setStatus(OfferStatus.DELETED);
				
				result = new OfferWrapper(lOfferDeliveryResource);
			}
			else
			{
				Log2.logger.debug("Could not find offer with the provided transaction id for deletion");
				// Wraps the caller's offer instead, so the SUCCESS message still carries it.
				result = new OfferWrapper(null, offer);
			}
		}
		sendMessage(new DeleteOfferMessage((result != null) ? DeleteOfferMessage.Type.SUCCESS : DeleteOfferMessage.Type.FAILED, result));

		// For example, a null offer gives a null result, a FAILED message and false, while any
		// non-null offer gives true.
		return (result != null);
	}

	@Override
	public final void onNoConnection()
	{
		sendMessage(new DeleteOfferMessage(DeleteOfferMessage.Type.FAILED_NO_CONNECTION, offer));
	}

	@Override
	public final void onFailure()
	{
		sendMessage(new DeleteOfferMessage(DeleteOfferMessage.Type.FAILED, offer));
	}
}
