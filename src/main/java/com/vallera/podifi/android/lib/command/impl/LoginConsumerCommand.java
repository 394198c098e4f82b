/*
 * Logs a consumer in by one of two routes. With a consumer entity it uses client.fetchConsumer;
 * otherwise it sends a REST request with an access token to the channel's consumer access-token
 * endpoint. Both routes first attach a device: the one stored under the key "tempdevice" if
 * present, or a new one built from the Android context when none is set. doLogin saves the
 * returned consumer and yields null if saving fails. execute turns that into a SUCCESS or FAILED
 * LoginConsumerMessage, then clears the stored temp device. onError maps the status and parsed
 * error codes to message types.
 */
package com.vallera.podifi.android.lib.command.impl;

import android.content.Context;

import com.vallera.podifi.android.lib.persistence.impl.DatabaseHandlerImpl;
import com.vallera.podifi.android.lib.resource.core.AccessTokenResource;
import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.core.ConsumerResourceWrapper;
import com.vallera.podifi.android.lib.resource.core.DeviceResource;
import com.vallera.podifi.android.lib.resource.incentifi.LoginRegistrationErrorResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.BaseMessage;
import com.vallera.podifi.android.sdk.message.LoginConsumerMessage;
import database.DatabaseHandler;
import devices.AndroidUtils;
import format.StringFormatter;
import location.LocationProvider;
import platform.TaggedHolder;
import logging.Log2;
import request.RequestParams;
import response.CommandError;
import response.CommandErrorStatus;
import response.CommandResponse;
import rest.RestClient;
import typeref.ResponseType;
import util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

public final class LoginConsumerCommand extends AccountCommand
{
	/**
	 * Supplies a consumer entity. The access-token constructor below passes null in that position.
	 */
	public LoginConsumerCommand( Context paramContext, ConsumerResource entity,
			TaggedHolder paramTaggedHolder,
			DatabaseHandler paramDatabaseHandler )
	{
		super( paramContext, entity, paramTaggedHolder, paramDatabaseHandler,
				true );
	}

	/**
	 * Passes null where the other constructor passes the entity, plus the access token that
	 * doLogin's second branch sends.
	 */
	public LoginConsumerCommand( Context paramContext,
			AccessTokenResource accessToken, TaggedHolder paramTaggedHolder,
			DatabaseHandler paramDatabaseHandler )
	{
		super( paramContext, null, accessToken, paramTaggedHolder,
				paramDatabaseHandler );
	}

	private ConsumerResource doLogin() throws Exception
		{
		ConsumerResource consumerResource = null;
		DatabaseHandlerImpl localDatabase = ( DatabaseHandlerImpl ) this.databaseHandler;
		DeviceResource tempdevice;
		if ( this.consumerEntity != null )
		{
			Log2.log.debug( "Podifi login", new Object[ 0 ] );

			// A device stored under "tempdevice" takes precedence over any device already on the
			// entity. A new device is built from the context only when neither exists.
			tempdevice = ( DeviceResource ) localDatabase.getResource(
					DeviceResource.class, "tempdevice" );
			if ( tempdevice != null )
			{
				DeviceResource older = tempdevice;
				CollectionUtils.initialize( older );
				( this.consumerEntity ).setDevice( older );
			}
			else if ( ( this.consumerEntity ).getDevice() == null )
			{
				DeviceResource older = new DeviceResource();
				AndroidUtils.initialize(
						older, this.context );
				CollectionUtils.initialize( older );
				( this.consumerEntity ).setDevice( older );
			}

			// When the entity has no email, a fixed placeholder address is set before
			// fetchConsumer is called.
			if ( ( consumerEntity ).getEmail() == null )
				( consumerEntity ).setEmail( "dummy-login-email@mail.example" );
			consumerResource = this.client.fetchConsumer( consumerEntity );
		}
		else
		{
			AccessTokenResource localAccessToken = this.accessToken;
			Log2.log.debug( "Access token login:" + localAccessToken, new Object[ 0 ] );

			// Same device precedence as the entity branch, applied to the access token instead.
			DeviceResource saveddevice = ( DeviceResource ) localDatabase
					.getResource( DeviceResource.class, "tempdevice" );
			if ( saveddevice != null )
			{
				CollectionUtils.initialize(
						saveddevice );

				localAccessToken.setDevice( saveddevice );
			}
			else if ( localAccessToken.getDevice() == null )
			{

				tempdevice = new DeviceResource();

				AndroidUtils.initialize( tempdevice, this.context );

				CollectionUtils.initialize( tempdevice );

				localAccessToken.setDevice( tempdevice );

			}

			Log2.log.debug(
					"Server url:%s",
					new Object[] { ( ( PodifiSdkConfiguration ) this.client.value ).getServerUrl() } ); 

			RestClient localClient = ( RestClient ) this.client.extra;
			StringBuilder urlBuilder = new StringBuilder();
			String url = StringFormatter.build(
					 ( PodifiSdkConfiguration ) this.client.value, urlBuilder,
					"core/channel/{channelKey}/consumer/accesstoken" );


			// The consumer argument is null here; the access token is the request payload.
			final RequestParams resData = new RequestParams( null,
						( ( PodifiSdkConfiguration ) this.client.value ).getChannelKey(), localAccessToken,
						( ( PodifiSdkConfiguration ) this.client.value ).getWhitelabelVersion(),
				 ( ( LocationProvider ) this.client.locationProvider ).getLocation() );

			// The channel key is the only URL argument, matching the single {channelKey}
			// placeholder. The body is read as a ConsumerResourceWrapper and unwrapped to its
			// consumer.
			CommandResponse localEntityResult = localClient.execute( url,
							2, resData, 
							new ResponseType( ConsumerResourceWrapper.class ),
						 ( ( PodifiSdkConfiguration ) this.client.value ).getChannelKey() );

			consumerResource = ( ( ConsumerResourceWrapper )
					localEntityResult.body ).getConsumer();
		}

		if ( consumerResource != null )
		{
			String str = "Got user:" + consumerResource + " with username:"
					+ ( consumerResource ).getUserName();
			Log2.log.debug( str, new Object[ 0 ] );

			// A consumer that cannot be saved is discarded. execute then reports FAILED even
			// though the server returned a user.
			if ( localDatabase.saveConsumer( consumerResource ) )
				Log2.log.debug( "User saved successfully", new Object[ 0 ] );
			else
			{
				Log2.log.warn( "Could not save user in the database!",
						new Object[ 0 ] );
				consumerResource = null;
			}

		}

		return consumerResource;
	}

	@Override
	public final Object execute() throws Exception
	{

		ConsumerResource loginResult = null;

		// An exception from doLogin leaves execute before any message is sent and before the temp
		// device cleanup below.
		loginResult = doLogin();

		ConsumerResource localUser = loginResult;
		LoginConsumerMessage.Type localType = LoginConsumerMessage.Type.FAILED;

		if ( localUser != null )
		{
			Log2.log.debug( "Sending message login done", new Object[ 0 ] );

			sendMessage( new LoginConsumerMessage(
					LoginConsumerMessage.Type.SUCCESS, localUser ) );
		}
		else
		{
			Log2.log.debug( "Sending message login result:" + localType,
					new Object[ 0 ] );

			sendMessage( new LoginConsumerMessage( localType, null ) );
		}

		// The stored temp device is replaced with null after both success and failure, using the
		// same key it was read from.
		DatabaseHandlerImpl localDatabase = ( DatabaseHandlerImpl ) this.databaseHandler;
		DeviceResource device = ( DeviceResource ) localDatabase.getResource(
				DeviceResource.class, "tempdevice" );
		if ( device != null )
		{
			localDatabase.saveResource( null, "tempdevice" );

		}

		return localUser;

	}

	@Override
	public final void onError( CommandError paramResponseInfo )
	{

		LoginConsumerMessage.Type localType;
		Log2.log.debug(
				"Exception response info:" + paramResponseInfo,
				new Object[ 0 ] );
		// The switch is on errorCode's ordinal. 19 falls through to 17, so both give
		// FAILED_INVALID_CREDENTIALS. 25 inspects the parsed error map, and 16, 20 and unlisted
		// values give FAILED.
		switch ( ( ( CommandErrorStatus ) paramResponseInfo ).errorCode.ordinal() )
		{
		default:
			Log2.log.debug( "Unhandled status code type:"
					+ ( ( CommandErrorStatus ) paramResponseInfo ).errorCode,
					new Object[ 0 ] );
			localType = LoginConsumerMessage.Type.FAILED;
			break;

		case 25:
			LoginRegistrationErrorResource parsedErrorRes = parseErrorResource( paramResponseInfo );
			if ( parsedErrorRes != null )
			{

				Map<?, ?> errorsMap = parsedErrorRes.getErrors();

				Log2.log.debug( "Errors map:" + errorsMap, new Object[ 0 ] );

				// Map keys are compared as strings, and "10" is tested before "40". Example: a map
				// holding both keys yields FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED.
				if ( errorsMap.containsKey( "10" ) )
				{
					localType = LoginConsumerMessage.Type.FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED;
					break;
				}
				else
				{
					if ( errorsMap.containsKey( "40" ) )
					{
						localType = LoginConsumerMessage.Type.FAILED_INVALID_ACCESS_TOKEN;
						break;

					}
					else
					{

						Log2.log.debug( "Cannot see recognized error code in errors map, falling back to standard error, map:"
								+ errorsMap, new Object[ 0 ] );

						localType = LoginConsumerMessage.Type.FAILED;
						break;
					}
				}

			}
			else
			{
				Log2.log.warn( "Response resource failed parsing or no errors element!",
						new Object[ 0 ] );
				localType = LoginConsumerMessage.Type.FAILED;

			}
			break;

		case 16:
			localType = LoginConsumerMessage.Type.FAILED;
			break;

		case 19:

		case 17:
			localType = LoginConsumerMessage.Type.FAILED_INVALID_CREDENTIALS;
			break;

		case 20:
			localType = LoginConsumerMessage.Type.FAILED;
			break;

		}

		BaseMessage message = new LoginConsumerMessage( localType, null );
		
		// Whatever type was chosen above, the first parsed error detail's message, if there is
		// one, becomes the message's errorMessage.
		ArrayList<ErrorDetail> localErrors = parseErrors( paramResponseInfo );
		
		if ( localErrors.size() != 0 )
		{
			message.errorMessage = (  localErrors
					.get( 0 ) ).message;

		}

		sendMessage( message );

	}

	@Override
public final void onFailure() {
		sendMessage( new LoginConsumerMessage( LoginConsumerMessage.Type.FAILED, null ) );
	}

	@Override
public final void onNoConnection() {
		sendMessage( new LoginConsumerMessage( LoginConsumerMessage.Type.FAILED_NO_CONNECTION, null ) );
	}

}
