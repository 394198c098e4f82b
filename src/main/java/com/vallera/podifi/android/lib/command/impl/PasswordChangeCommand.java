/*
 * Sends one of two password requests over REST and reports a PasswordChangeMessage. The
 * three-argument constructor sets mode 1, which posts only the email and channel key to
 * core/passwordreset/request. The five-argument constructor sets mode 2, which posts the email
 * with the old and new passwords to core/passwordreset/update. execute sends SUCCESS once the
 * request returns. onError sends FAILED carrying the first parsed error message.
 */
package com.vallera.podifi.android.lib.command.impl;

import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.core.PasswordChangeResource;
import com.vallera.podifi.android.lib.resource.core.PasswordResetResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.BaseMessage;
import com.vallera.podifi.android.sdk.message.PasswordChangeMessage;
import database.DatabaseHandler;
import format.StringFormatter;
import location.LocationProvider;
import platform.TaggedHolder;
import logging.Log2;
import request.RequestParams;
import response.CommandError;
import rest.RestClient;

import java.util.ArrayList;

public final class PasswordChangeCommand extends BaseCommand
{
	public final String				email;
	public String				oldPassword;
	public String				newPassword;
	/**
	 * 1 for a reset request and 2 for an update; execute treats any value other than 1 as an
	 * update.
	 */
	public final int					mode;
	public final TaggedHolder		client;

	public PasswordChangeCommand( DatabaseHandler paramDatabaseHandler,
			TaggedHolder paramTaggedHolder, String paramEmail,
			String paramOldPassword, String paramNewPassword )
	{
		super( paramDatabaseHandler, false, false );
		this.client = paramTaggedHolder;
		this.mode = 2;
		this.email = paramEmail;
		this.oldPassword = paramOldPassword;
		this.newPassword = paramNewPassword;
	}

	public PasswordChangeCommand( DatabaseHandler paramDatabaseHandler,
			TaggedHolder paramTaggedHolder, String paramEmail )
	{
		super( paramDatabaseHandler, false, false );
		this.client = paramTaggedHolder;
		this.mode = 1;
		// oldPassword and newPassword stay null in this mode, and the mode-1 branch of execute
		// does not read them.
		this.email = paramEmail;
	}

	@Override
public final Object execute() throws Exception {

		if ( this.mode == 1 )
		{

			ConsumerResource localUser = this.currentConsumer;
			PasswordResetResource resetPassword = new PasswordResetResource(
					this.email, ( ( PodifiSdkConfiguration ) client.value ).getChannelKey() );
			
			Log2.log.debug( "password change get link", new Object[ 0 ] );
			TaggedHolder localTaggedHolder = this.client;

	    	StringBuilder urlBuilder = new StringBuilder();
			String fmt = StringFormatter.build( ( PodifiSdkConfiguration ) localTaggedHolder.value,
					urlBuilder, "core/passwordreset/request" );
					Log2.log.debug( "Using uri:%s", fmt );
					
					// The response type is null and the result of execute is not read, so only an
					// exception thrown by the call keeps SUCCESS from being sent.
					final RequestParams data = new RequestParams( localUser, ( ( PodifiSdkConfiguration ) client.value ).getChannelKey(), resetPassword, ( ( PodifiSdkConfiguration ) client.value ).getWhitelabelVersion(), 
				 		 ( ( LocationProvider ) client.locationProvider ).getLocation() );
					
					( ( RestClient ) localTaggedHolder.extra )
					.execute( fmt, 2,
							data,
							null,
							( ( PodifiSdkConfiguration ) client.value ).getChannelKey() );

		}
		else
		{
			ConsumerResource localUser = this.currentConsumer;
			PasswordChangeResource localPasswordChangeRequest = new PasswordChangeResource(
					this.email, ( ( PodifiSdkConfiguration ) client.value ).getChannelKey(),
					this.oldPassword, this.newPassword );
			Log2.log.debug( "password change with password", new Object[ 0 ] );
			TaggedHolder localTaggedHolder = this.client;

	    	StringBuilder urlBuilder = new StringBuilder();
			String fmt = StringFormatter.build( ( PodifiSdkConfiguration ) localTaggedHolder.value,
					urlBuilder, "core/passwordreset/update" );
					Log2.log.debug( "Using uri:%s", fmt );
					final RequestParams  data =   new RequestParams( localUser, ( ( PodifiSdkConfiguration ) client.value ).getChannelKey(),
											localPasswordChangeRequest, ( ( PodifiSdkConfiguration ) client.value ).getWhitelabelVersion(), 
						  ( ( LocationProvider ) client.locationProvider ).getLocation() );
					( ( RestClient ) localTaggedHolder.extra )
					.execute( fmt, 2,
						data,
							null,
							( ( PodifiSdkConfiguration ) client.value ).getChannelKey() );

		}

		// Sent after either branch once its REST call has returned normally.
		sendMessage( new PasswordChangeMessage( PasswordChangeMessage.Type.SUCCESS ) );
		return null;
	}

	@Override
public final void onFailure() {
		sendMessage( new PasswordChangeMessage( PasswordChangeMessage.Type.FAILED ) );
	}

	@Override
public final void onError( CommandError paramResponseInfo )
	{
		Log2.log.debug( "Exception response info:" + paramResponseInfo,
				new Object[ 0 ] );
		BaseMessage localMessage = new PasswordChangeMessage( PasswordChangeMessage.Type.FAILED );
		// Only the first error detail's message is kept. An empty list leaves errorMessage unset
		// on the FAILED message.
		ArrayList<ErrorDetail> localErrors = parseErrors( paramResponseInfo );
		if ( localErrors.size() != 0 )
			localMessage.errorMessage = ( localErrors
					.get( 0 ) ).message;
		sendMessage( localMessage );
	}
}
