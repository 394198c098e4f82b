/*
 * As a BaseCommand that needs a logged-in consumer, call() loads currentConsumer before execute()
 * runs. execute() sends an InviteResource that carries only the name, posts SUCCESS and returns
 * the server's invite. Nothing is stored locally. Every failure hook posts a message without an
 * invite.
 */
package com.vallera.podifi.android.lib.command.impl;

import com.vallera.podifi.android.lib.resource.core.InviteResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.CreateInviteMessage;

import database.DatabaseHandler;
import format.StringFormatter;
import location.LocationProvider;
import platform.TaggedHolder;
import request.RequestParams;
import response.CommandError;
import rest.RestClient;
import typeref.ResponseType;

/**
 * Creates an invite for the given name with POST "search/{channelKey}/invite"; the server answers
 * with the invite and the token to share.
 */
public final class CreateInviteCommand extends BaseCommand
{
	public final TaggedHolder platformClient;

	public final String name;

	public CreateInviteCommand(DatabaseHandler databaseHandler, TaggedHolder platformClient, String name)
	{
		// Both flags are true: with no stored consumer, call() posts FAILED and never reaches
		// execute().
		super(databaseHandler, true, true);
		this.platformClient = platformClient;
		this.name = name;
	}

	@Override
	public final Object execute()
	{
		PodifiSdkConfiguration sdkConfiguration = (PodifiSdkConfiguration) platformClient.value;
		String requestUri = StringFormatter.build(sdkConfiguration, new StringBuilder(), "search/{channelKey}/invite");
		InviteResource request = new InviteResource();
		request.setName(name);
		RequestParams requestParams = new RequestParams(currentConsumer, sdkConfiguration.getChannelKey(), request,
				sdkConfiguration.getWhitelabelVersion(), ((LocationProvider) platformClient.holder).getLocation());
		InviteResource invite = (InviteResource) ((RestClient) platformClient.extra).execute(requestUri, 2, requestParams,
				new ResponseType(InviteResource.class), sdkConfiguration.getChannelKey()).body;
		// An answer without an invite leaves nothing to share.
		if (invite == null || invite.getInviteToken() == null)
		{
			// This posts the same FAILED message as a thrown failure, and returning null matches
			// what call() returns after one.
			onFailure();
			return null;
		}
		sendMessage(new CreateInviteMessage(CreateInviteMessage.Type.SUCCESS, invite));
		return invite;
	}

	@Override
	public final void onNoConnection()
	{
		sendMessage(new CreateInviteMessage(CreateInviteMessage.Type.FAILED_NO_CONNECTION, null));
	}

	@Override
	public final void onFailure()
	{
		sendMessage(new CreateInviteMessage(CreateInviteMessage.Type.FAILED, null));
	}

	@Override
	public final void onError(CommandError commandError)
	{
		// The first error description of the body becomes the message's errorMessage.
		postError(commandError, new CreateInviteMessage(CreateInviteMessage.Type.FAILED, null));
	}
}
