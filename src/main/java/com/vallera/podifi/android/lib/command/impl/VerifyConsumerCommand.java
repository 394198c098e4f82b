package com.vallera.podifi.android.lib.command.impl;

import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.core.ConsumerResourceWrapper;
import com.vallera.podifi.android.lib.resource.core.ConsumerVerificationResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.VerifyConsumerMessage;
import com.vallera.podifi.android.sdk.model.ConsumerVerification;

import database.DatabaseHandler;
import format.StringFormatter;
import location.LocationProvider;
import platform.TaggedHolder;
import request.RequestParams;
import response.CommandError;
import response.CommandResponse;
import rest.RestClient;
import typeref.ResponseType;

/**
 * Verifies the logged-in consumer's email or phone number with POST
 * "core/consumer/{userKey}/verification": asking for a code sends the email or phone number,
 * completing sends the received token (type COMPLETE). The server answers with the consumer; after
 * a completion the updated consumer is stored, and what it now has verified (that it had not
 * before) is the verification type reported.
 */
public final class VerifyConsumerCommand extends BaseCommand
{
	public final TaggedHolder platformClient;

	public final ConsumerVerification verification;

	public VerifyConsumerCommand(DatabaseHandler databaseHandler, TaggedHolder platformClient,
			ConsumerVerification verification)
	{
		super(databaseHandler, true, true);
		this.platformClient = platformClient;
		this.verification = verification;
	}

	@Override
	public final Object execute()
	{
		ConsumerResource consumerResource = currentConsumer;
		PodifiSdkConfiguration sdkConfiguration = (PodifiSdkConfiguration) platformClient.value;
		boolean complete = verification.getType() == ConsumerVerification.Type.COMPLETE;
		String requestUri = StringFormatter.build(sdkConfiguration, new StringBuilder(), "core/consumer/{userKey}/verification");
		RequestParams requestParams = new RequestParams(consumerResource, sdkConfiguration.getChannelKey(),
				ConsumerVerificationResource.get(verification), sdkConfiguration.getWhitelabelVersion(),
				((LocationProvider) platformClient.holder).getLocation());
		CommandResponse response = ((RestClient) platformClient.extra).execute(requestUri, 2, requestParams,
				new ResponseType(ConsumerResourceWrapper.class), consumerResource.getUserKey());
		ConsumerResourceWrapper answer = (ConsumerResourceWrapper) response.body;
		ConsumerVerification.Type verified = verification.getType();
		if (complete)
		{
			// The token alone does not say what it verifies; the updated consumer does.
			verified = null;
			ConsumerResource updated = answer != null ? answer.getConsumer() : null;
			if (updated != null)
			{
				if (updated.getEmailVerified() && !consumerResource.getEmailVerified())
				{
					verified = ConsumerVerification.Type.EMAIL;
				}
				else if (updated.getSmsVerified() && !consumerResource.getSmsVerified())
				{
					verified = ConsumerVerification.Type.PHONE_NUMBER;
				}
				if (updated.getPassword() == null)
				{
					updated.setPassword(consumerResource.getPassword());
				}
				if (updated.getDevice() == null)
				{
					updated.setDevice(consumerResource.getDevice());
				}
				// A logout during the request is not undone.
				if (databaseHandler.getConsumer() != null)
				{
					databaseHandler.saveConsumer(updated);
				}
			}
		}
		sendMessage(new VerifyConsumerMessage(VerifyConsumerMessage.Type.SUCCESS, verified));
		return verified;
	}

	@Override
	public final void onNoConnection()
	{
		sendMessage(new VerifyConsumerMessage(VerifyConsumerMessage.Type.FAILED_NO_CONNECTION, verification.getType()));
	}

	@Override
	public final void onFailure()
	{
		sendMessage(new VerifyConsumerMessage(VerifyConsumerMessage.Type.FAILED, verification.getType()));
	}

	@Override
	public final void onError(CommandError commandError)
	{
		postError(commandError, new VerifyConsumerMessage(VerifyConsumerMessage.Type.FAILED, verification.getType()));
	}
}
