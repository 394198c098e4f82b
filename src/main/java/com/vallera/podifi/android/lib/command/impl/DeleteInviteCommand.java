package com.vallera.podifi.android.lib.command.impl;

import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.DeleteInviteMessage;
import com.vallera.podifi.android.sdk.model.Invite;

import database.DatabaseHandler;
import format.StringFormatter;
import geo.LocationProviderImpl;
import http.HttpClient;
import location.LocationProvider;
import log.Logger;
import logging.Log2;
import platform.TaggedHolder;
import request.RequestParams;
import result.CommandError;

/**
 * Deletes one invite on the server, then posts it back to listeners.
 */
public final class DeleteInviteCommand extends BaseCommand
{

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
		final ConsumerResource consumerResource = (ConsumerResource) consumer;

		Logger logger = Log2.logger;
		// The invite must be non-null, since it is read here before any request is made.
		logger.debug("Delete invite for user with name %s", invite.getName());
		String requestUri = StringFormatter.buildUrl((PodifiSdkConfiguration) platformClient.value, new StringBuilder(), "search/{channelKey}/invite/{inviteId}");
		logger.debug("Using uri:%s", requestUri);
		// The channel key and invite token passed to execute follow the order of the {channelKey}
		// and {inviteId} placeholders. The response is ignored; reaching the next line counts as
		// success.
		RequestParams requestParams = new RequestParams(consumerResource, ((PodifiSdkConfiguration) platformClient.value).getChannelKey(), null,
				((PodifiSdkConfiguration) platformClient.value).getWhitelabelVersion(), ((LocationProviderImpl) (LocationProvider) platformClient.holder).getLocation());
		((HttpClient) platformClient.extra).execute(requestUri, 4, requestParams, null, ((PodifiSdkConfiguration) platformClient.value).getChannelKey(), invite.getInviteToken());
		post(new DeleteInviteMessage(DeleteInviteMessage.Type.SUCCESS, invite));
		return true;
	}

	@Override
	public final void onFailure()
	{
		// onFailure posts no invite, but onException posts the invite it tried to delete.
		post(new DeleteInviteMessage(DeleteInviteMessage.Type.FAILED, null));
	}

	@Override
	public final void onException(CommandError exceptionResponseInfo)
	{
		postError(exceptionResponseInfo, new DeleteInviteMessage(DeleteInviteMessage.Type.FAILED, invite));
	}

}
