/*
 * Runs as a BaseCommand that needs a logged-in consumer, so call() has already loaded
 * currentConsumer when execute() reads it. execute() takes the SDK configuration, the location
 * provider and the REST client out of platformClient and sends the request. It then hands every
 * returned wallet entry to databaseHandler.add and posts SUCCESS. The failure hooks post FAILED or
 * FAILED_NO_CONNECTION with the same scheme and tier, and onError adds the first error description
 * of the server's body.
 */
package com.vallera.podifi.android.lib.command.impl;

import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeBalanceResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.CollectLoyaltyRewardMessage;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.RewardTier;

import java.util.HashMap;

import database.DatabaseHandler;
import format.StringFormatter;
import location.LocationProvider;
import platform.TaggedHolder;
import request.RequestParams;
import response.CommandError;
import rest.RestClient;
import typeref.ResponseType;
import wallet.WalletItem;

/**
 * Collects a reward tier of a joined loyalty scheme with POST
 * "search/wallet/{channelKey}/loyalty/{schemeKey}/reward/{rewardTierKey}" (body: location). The
 * server answers with the wallet entries the reward changed or added (the scheme's balance, then
 * any offers it gave), which are stored.
 */
public final class CollectLoyaltyRewardCommand extends BaseCommand
{
	public final TaggedHolder platformClient;

	public final LoyaltyScheme loyaltyScheme;

	public final RewardTier rewardTier;

	public CollectLoyaltyRewardCommand(DatabaseHandler databaseHandler, TaggedHolder platformClient,
			LoyaltyScheme loyaltyScheme, RewardTier rewardTier)
	{
		// Both flags are true, so call() posts FAILED through onFailure before execute() when no
		// consumer is stored; inside execute currentConsumer is therefore non-null.
		super(databaseHandler, true, true);
		this.platformClient = platformClient;
		this.loyaltyScheme = loyaltyScheme;
		this.rewardTier = rewardTier;
	}

	@Override
	public final Object execute()
	{
		// A TaggedHolder whose value, holder or extra is of another type throws ClassCastException
		// here, which call() turns into onFailure.
		PodifiSdkConfiguration sdkConfiguration = (PodifiSdkConfiguration) platformClient.value;
		String requestUri = StringFormatter.build(sdkConfiguration, new StringBuilder(),
				"search/wallet/{channelKey}/loyalty/{schemeKey}/reward/{rewardTierKey}");
		HashMap body = new HashMap();
		// The location is read twice, once into the body and once into RequestParams.
		TaggedHolder.putLocation(body, ((LocationProvider) platformClient.holder).getLocation());
		RequestParams requestParams = new RequestParams(currentConsumer, sdkConfiguration.getChannelKey(), body,
				sdkConfiguration.getWhitelabelVersion(), ((LocationProvider) platformClient.holder).getLocation());
		// The trailing arguments (channel key, scheme key, reward tier key) follow the order of
		// the placeholders in the template.
		WalletItem[] entries = (WalletItem[]) ((RestClient) platformClient.extra).execute(requestUri, 2, requestParams,
				new ResponseType(WalletItem[].class), sdkConfiguration.getChannelKey(), loyaltyScheme.getLoyaltySchemeKey(),
				rewardTier.getRewardTierKey()).body;
		// A null answer stores nothing but still posts SUCCESS, and execute then returns null.
		if (entries != null)
		{
			for (WalletItem entry : entries)
			{
				// Null entries and entries without a payload are skipped and never stored.
				if (entry == null || entry.payload == null)
				{
					continue;
				}
				if (entry.isLoyaltyScheme())
				{
					LoyaltySchemeBalanceResource balance = (LoyaltySchemeBalanceResource) entry.payload;
					// The returned balance is tagged with the logged-in consumer's key before it
					// is stored.
					balance.setConsumerKey(currentConsumer.getUserKey());
					if (balance.getLoyaltyScheme() == null)
					{
						// Without the scheme in the answer, the stored entry's scheme is kept.
						for (WalletItem item : databaseHandler.getWallets())
						{
							// The first stored loyalty entry whose card key equals the collected
							// scheme's key lends its scheme. When none matches, the balance is
							// stored without a scheme.
							if (item.isLoyaltyScheme() && loyaltyScheme.getLoyaltySchemeKey() != null
									&& loyaltyScheme.getLoyaltySchemeKey().equals(item.getCardKey()))
							{
								balance.setLoyaltyScheme(((LoyaltySchemeBalanceResource) item.payload).getLoyaltyScheme());
								break;
							}
						}
					}
				}
				// Offer entries are stored as returned; only loyalty balances are changed before
				// storing.
				databaseHandler.add(entry.payload);
			}
		}
		sendMessage(new CollectLoyaltyRewardMessage(CollectLoyaltyRewardMessage.Type.SUCCESS, loyaltyScheme, rewardTier));
		return entries;
	}

	@Override
	public final void onNoConnection()
	{
		sendMessage(new CollectLoyaltyRewardMessage(CollectLoyaltyRewardMessage.Type.FAILED_NO_CONNECTION, loyaltyScheme, rewardTier));
	}

	@Override
	public final void onFailure()
	{
		sendMessage(new CollectLoyaltyRewardMessage(CollectLoyaltyRewardMessage.Type.FAILED, loyaltyScheme, rewardTier));
	}

	@Override
	public final void onError(CommandError commandError)
	{
		// postError sets the message's errorMessage from the first error in the body, unless the
		// message already has one.
		postError(commandError, new CollectLoyaltyRewardMessage(CollectLoyaltyRewardMessage.Type.FAILED, loyaltyScheme, rewardTier));
	}
}
