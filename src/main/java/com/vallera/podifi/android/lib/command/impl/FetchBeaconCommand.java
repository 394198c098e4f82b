/*
 * Reports a dwell-time sighting of a beacon to the server and returns the beacon it resolves to.
 * execute turns the DwellTime into a DwellTimeResource and tags it with the logged-in consumer's
 * name and key, or, with no consumer, a key from ConsumerKeyProvider. It adds the device push
 * token and posts the result to core/channel/{channelKey}/ibeacon. A usable reply is stamped with
 * the sighting's identifiers, sent as SUCCESS and returned. Otherwise null is returned with no
 * message, and only onFailure posts FAILED.
 */
package com.vallera.podifi.android.lib.command.impl;

import android.content.Context;

import com.vallera.podifi.android.lib.resource.core.BeaconResource;
import com.vallera.podifi.android.lib.resource.core.BeaconResourceWrapper;
import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.core.DeviceResource;
import com.vallera.podifi.android.lib.resource.core.DwellTimeResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.DwellTimeMessage;
import com.vallera.podifi.android.sdk.model.DwellTime;

import typeref.ResponseType;
import consumer.ConsumerKeyProvider;
import database.DatabaseHandler;
import format.StringFormatter;
import location.LocationProvider;
import platform.TaggedHolder;
import request.RequestParams;
import response.CommandErrorStatus;
import response.CommandResponse;
import platform.ErrorCode;
import util.CollectionUtils;

/**
 * Command to get a beacon.
 */
public final class FetchBeaconCommand extends BaseCommand
{

	public final TaggedHolder platformClient;

	public final DwellTime resource;
	
	/**
	 * Used only to look up the consumer key when no consumer is logged in.
	 */
	public final Context context;

	/**
	 * Constructs a new instance of this command with the required values.
	 * 
	 * @param context
	 * @param databaseHandler
	 * @param platformClient
	 * @param resource
	 */
	public FetchBeaconCommand(Context context, DatabaseHandler databaseHandler,
			TaggedHolder platformClient, DwellTime resource)
	{
		super(databaseHandler, false, true);
		this.platformClient = platformClient;
		this.resource = resource;
		this.context = context;
	}

	@Override
	public final Object execute()
	{ 
        DwellTimeResource dwellTimeResource = DwellTimeResource.get(resource);
        
        // get the consumer that this information applies to
        ConsumerResource consumerResource = (ConsumerResource) currentConsumer;
        if (consumerResource != null) {
            dwellTimeResource.setUsername (consumerResource.getUserName());
            dwellTimeResource.setConsumerKey (consumerResource.getUserKey());
        }
        else {
            // Without a logged-in consumer, only the key is set and no username.
            dwellTimeResource.setConsumerKey(ConsumerKeyProvider.getConsumerKey(context));
        }
        
        DeviceResource deviceResource = new DeviceResource();
        CollectionUtils.initialize(deviceResource);
        dwellTimeResource.setPushToken(deviceResource.getPushToken());
        
        PodifiSdkConfiguration sdkConfiguration = (PodifiSdkConfiguration) platformClient.value;
        String requestUri = StringFormatter.buildUrl(sdkConfiguration, new StringBuilder(), "core/channel/{channelKey}/ibeacon");
        // Goes through platformClient.request instead of the RestClient in extra. It returns a
        // CommandResponse whose error field is cast to CommandErrorStatus below.
        CommandResponse requestResult = platformClient.request(requestUri, 2,
                new RequestParams(consumerResource, sdkConfiguration.getChannelKey(), dwellTimeResource,
                sdkConfiguration.getWhitelabelVersion(), ((LocationProvider) platformClient.holder).getLocation()),
                new ResponseType(BeaconResourceWrapper.class), sdkConfiguration.getChannelKey());
        ErrorCode errorCode = ((CommandErrorStatus) requestResult.error).errorCode;
        BeaconResource response;
        // Both an OK code and a non-null body are required: an OK code with an empty body, or any
        // other code, leaves response null.
        if (errorCode == ErrorCode.OK && requestResult.body != null) {
            response = ((BeaconResourceWrapper) requestResult.body).getBeacon();
            // The returned beacon is overwritten with the uuid, major, minor and site key that
            // were sent, so it matches the sighting that produced the request.
            response.setUuid(dwellTimeResource.getUuid());
            response.setMajor(dwellTimeResource.getMajor());
            response.setMinor(dwellTimeResource.getMinor());
            response.setSiteKey(dwellTimeResource.getSiteKey());
        }
        else {
            response = null;
        }
        if (response != null) 
            sendMessage(new DwellTimeMessage(DwellTimeMessage.Type.SUCCESS, response));
		// Returns the stamped BeaconResource, or null when the reply was unusable, in which case
		// no message was posted.
		return response;
	}

	@Override
	public final void onFailure()
	{
		sendMessage(new DwellTimeMessage(DwellTimeMessage.Type.FAILED, null));
	}
}
