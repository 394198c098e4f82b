/*
 * Deletes the logged-in consumer on the server. execute builds the core/rtbf/request address from
 * the SDK configuration held in platformClient and sends it with the current consumer, channel
 * key, whitelabel version and device location. It then posts a SUCCESS DeleteConsumerMessage
 * carrying the decoded result. The three callbacks turn a missing connection, a failure or an
 * error into messages of their own type, each with no result.
 */
package com.vallera.podifi.android.lib.command.impl;

import android.location.Location;

import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.core.DeleteConsumerResultResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.DeleteConsumerMessage;

import typeref.ResponseType;
import database.DatabaseHandler;
import format.StringFormatter;
import rest.RestClient;
import location.LocationProvider;
import platform.TaggedHolder;
import request.RequestParams;
import response.CommandError;

/**
 * Command to delete the currently logged in Consumer.
 */
public final class DeleteConsumerCommand extends BaseCommand
{
	/**
	 * Bundles the objects execute needs: value is read as the PodifiSdkConfiguration, holder as
	 * the LocationProvider and extra as the RestClient.
	 */
	public final TaggedHolder platformClient;

	public DeleteConsumerCommand(final DatabaseHandler databaseHandler,
			final TaggedHolder platformClientUtils)
	{
		super(databaseHandler, true, true);
		platformClient = platformClientUtils;
	}

	@Override
	public final Object execute()
	{
        ConsumerResource consumerResource = (ConsumerResource)currentConsumer;

		// make request to delete the currently logged in consumer
        PodifiSdkConfiguration sdkConfiguration = (PodifiSdkConfiguration)platformClient.value;
        String requestUri = StringFormatter.buildUrl(sdkConfiguration,new StringBuilder(),"core/rtbf/request");
        PodifiSdkConfiguration sdkConfiguration2 = (PodifiSdkConfiguration)platformClient.value;
        Location location = ((LocationProvider) platformClient.holder).getLocation();
        RequestParams requestParams = new RequestParams(consumerResource, sdkConfiguration2.getChannelKey(), null, sdkConfiguration2.getWhitelabelVersion(), location);
        ResponseType bodyKeyProvider = new ResponseType(DeleteConsumerResultResource.class);
        // The response body is decoded as DeleteConsumerResultResource, and whatever it holds,
        // including null, goes straight into the SUCCESS message.
        DeleteConsumerResultResource result = (DeleteConsumerResultResource) ((RestClient)platformClient.extra).execute(requestUri, 2, requestParams, bodyKeyProvider).body;
        sendMessage(new DeleteConsumerMessage(DeleteConsumerMessage.Type.SUCCESS, result));
		// Returns Kotlin's Unit rather than a result, so callers learn the outcome only through
		// the posted message.
		return kotlin.Unit.INSTANCE;
	}

	@Override
	public final void onNoConnection()
	{
		sendMessage(new DeleteConsumerMessage(DeleteConsumerMessage.Type.FAILED_NO_CONNECTION, null));
	}

	@Override
	public final void onFailure()
	{
		sendMessage(new DeleteConsumerMessage(DeleteConsumerMessage.Type.FAILED, null));
	}

	@Override
	public final void onError(CommandError exceptionResponseInfo)
	{
		postError(exceptionResponseInfo, new DeleteConsumerMessage(DeleteConsumerMessage.Type.FAILED, null));
	}

}
