/*
 * Deletes one invite for the logged-in consumer. execute logs the invite name and fills the
 * search/{channelKey}/invite/{inviteId} template. It sends the request with the consumer,
 * configuration and location, then posts SUCCESS with the same invite. Failures surface through
 * onFailure and onError, which post FAILED messages.
 */
package com.vallera.podifi.android.lib.command.impl;

import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.DeleteInviteMessage;
import com.vallera.podifi.android.sdk.model.Invite;

import database.DatabaseHandler;
import format.StringFormatter;
import rest.RestClient;
import location.LocationProvider;
import logging.Logger;
import logging.Log2;
import platform.TaggedHolder;
import request.RequestParams;
import response.CommandError;

public final class DeleteInviteCommand extends BaseCommand
{

	/**
	 * The invite to delete. Its invite token supplies the id in the path, and the invite is echoed
	 * back in the success and error messages.
	 */
	public final Invite invite;

	public final TaggedHolder platformClient;

	public DeleteInviteCommand(DatabaseHandler databaseHandler,
			TaggedHolder platformClient, Invite invite)
	{
		super(databaseHandler, true, true);
		this.invite = invite;
		this.platformClient = platformClient;
	}

	@Override
	public final Object execute()
	{
		final ConsumerResource consumerResource = (ConsumerResource) currentConsumer;

		Logger logger = Log2.logger;
		logger.debug("Delete invite for user with name %s", invite.getName());
		String requestUri = StringFormatter.buildUrl((PodifiSdkConfiguration) platformClient.value, new StringBuilder(), "search/{channelKey}/invite/{inviteId}");
		logger.debug("Using uri:%s", requestUri);
		// The trailing arguments of the execute call below, channel key then invite token, line up
		// in order with the {channelKey} and {inviteId} placeholders. A null response type is
		// passed and the response is never read.
		RequestParams requestParams = new RequestParams(consumerResource, ((PodifiSdkConfiguration) platformClient.value).getChannelKey(), null,
				((PodifiSdkConfiguration) platformClient.value).getWhitelabelVersion(), ((LocationProvider) platformClient.holder).getLocation());
		((RestClient) platformClient.extra).execute(requestUri, 4, requestParams, null, ((PodifiSdkConfiguration) platformClient.value).getChannelKey(), invite.getInviteToken());
		sendMessage(new DeleteInviteMessage(DeleteInviteMessage.Type.SUCCESS, invite));
		// Returns true once the request call returns, since there is no response body to inspect.
		return true;
	}

	@Override
	public final void onFailure()
	{
		// onFailure posts no invite, but onError posts the invite it tried to delete.
		sendMessage(new DeleteInviteMessage(DeleteInviteMessage.Type.FAILED, null));
	}

	@Override
	public final void onError(CommandError exceptionResponseInfo)
	{
		postError(exceptionResponseInfo, new DeleteInviteMessage(DeleteInviteMessage.Type.FAILED, invite));
	}

}
