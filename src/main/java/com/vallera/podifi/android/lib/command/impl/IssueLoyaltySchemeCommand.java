/*
 * Issues a loyalty scheme to the logged-in consumer. execute sends the scheme key and device
 * location to search/wallet/{channelKey}/loyalty/{schemeKey}. It turns the WalletResource reply
 * into a LoyaltySchemeBalanceResource keyed to the consumer and adds it to the local store. It
 * then posts SUCCESS with the scheme re-linked so that it points at its balance. A null reply
 * posts FAILED, and errors, a lost connection and failures each map to their own message type.
 */
package com.vallera.podifi.android.lib.command.impl;

import android.location.Location;

import com.vallera.podifi.android.lib.persistence.impl.DatabaseHandlerImpl;
import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeBalanceResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeResource;
import com.vallera.podifi.android.lib.resource.util.WalletResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.IssueLoyaltySchemeMessage;

import java.util.HashMap;

import typeref.ResponseType;
import database.DatabaseHandler;
import format.StringFormatter;
import rest.RestClient;
import location.LocationProvider;
import logging.Log2;
import platform.TaggedHolder;
import request.RequestParams;
import response.CommandError;
import response.CommandErrorStatus;

/**
 * Command for issuing a loyalty scheme to the current consumer.
 * 
 */
public final class IssueLoyaltySchemeCommand extends BaseCommand
{
	public final TaggedHolder platformClient;

	public final LoyaltySchemeResource loyaltyScheme;

	/**
	 * Supplies the location placed in the request body. The request parameters read location
	 * separately, from the LocationProvider in platformClient.holder.
	 */
	public final LocationProvider locationProvider;

	/**
	 * Constructs a new instance of this command with the required values.
	 * 
	 * @param platformClient
	 * @param store
	 * @param loyaltyScheme
	 * @param locationProvider
	 */
	public IssueLoyaltySchemeCommand(final TaggedHolder platformClient,
			final DatabaseHandler store, final LoyaltySchemeResource loyaltyScheme, final LocationProvider locationProvider )
	{
		super(store, true, true);
		this.platformClient = platformClient;
		this.loyaltyScheme = loyaltyScheme;
		this.locationProvider = locationProvider;
	}

	@Override
	public final Object execute()
	{
		LoyaltySchemeBalanceResource lLoyaltySchemeBalance = null;
		LoyaltySchemeResource lLoyaltyScheme = null;

		ConsumerResource lConsumerResource = (ConsumerResource) currentConsumer;
        Location location = locationProvider.getLocation();
        String requestUri = StringFormatter.buildUrl((PodifiSdkConfiguration) platformClient.value,new StringBuilder(),"search/wallet/{channelKey}/loyalty/{schemeKey}");
        HashMap hashMap = new HashMap();
        // The location goes into a map that is passed as the request body.
        TaggedHolder.putLocation(hashMap, location);
        RequestParams requestParams = new RequestParams(lConsumerResource, ((PodifiSdkConfiguration) platformClient.value).getChannelKey(), hashMap, ((PodifiSdkConfiguration) platformClient.value).getWhitelabelVersion(), ((LocationProvider) platformClient.holder).getLocation());
        ResponseType bodyKeyProvider = new ResponseType(WalletResource.class);
		// The scheme key fills {schemeKey} and the channel key fills {channelKey}. The reply body
		// is decoded as WalletResource and may be null.
		WalletResource wallet = (WalletResource) ((RestClient) platformClient.extra).execute(requestUri, 2,requestParams, bodyKeyProvider, ((PodifiSdkConfiguration) platformClient.value).getChannelKey(), loyaltyScheme.getLoyaltySchemeKey()).body;
		if ( wallet != null) 
		{
			lLoyaltySchemeBalance = new LoyaltySchemeBalanceResource(wallet);
			// Reads the user key from the consumer with no null check, so a logged-in consumer is
			// a precondition of this branch.
			lLoyaltySchemeBalance.setConsumerKey(lConsumerResource.getUserKey());
			((DatabaseHandlerImpl) databaseHandler).add(lLoyaltySchemeBalance );

			// The link is reversed after the balance is added: the scheme taken from the balance
			// now points at the balance, and the balance drops its scheme. As a result, the
			// message carries the scheme while execute returns the balance.
			lLoyaltyScheme = lLoyaltySchemeBalance.getLoyaltyScheme();
			lLoyaltyScheme.setLoyaltyPoints(lLoyaltySchemeBalance);
			lLoyaltySchemeBalance.setLoyaltyScheme(null);

			sendMessage(new IssueLoyaltySchemeMessage(IssueLoyaltySchemeMessage.Type.SUCCESS, lLoyaltyScheme));
		}
		else
		{
			// lLoyaltyScheme is still null here, so the FAILED message carries no scheme and
			// execute returns null.
			sendMessage(new IssueLoyaltySchemeMessage(IssueLoyaltySchemeMessage.Type.FAILED, lLoyaltyScheme));
		}

		return lLoyaltySchemeBalance;
	}

	@Override
	public final void onError(CommandError exceptionResponseInfo)
	{
		Log2.logger.debug("Exception response info is:" + exceptionResponseInfo);
		// error code ordinal 25 means the loyalty scheme was already issued
		IssueLoyaltySchemeMessage.Type lResponseInfo = ((CommandErrorStatus) exceptionResponseInfo).errorCode.ordinal() != 25
				? IssueLoyaltySchemeMessage.Type.FAILED
				: IssueLoyaltySchemeMessage.Type.FAILED_ALREADY_EXISTS;

		// Every other error code maps to FAILED, and both cases go through postError with no
		// scheme attached.
		postError(exceptionResponseInfo, new IssueLoyaltySchemeMessage(lResponseInfo, null));
	}

	@Override
	public final void onNoConnection()
	{
		sendMessage(new IssueLoyaltySchemeMessage(IssueLoyaltySchemeMessage.Type.FAILED_NO_CONNECTION, null));
	}

	@Override
	public final void onFailure()
	{
		sendMessage(new IssueLoyaltySchemeMessage(IssueLoyaltySchemeMessage.Type.FAILED, null));
	}
}
