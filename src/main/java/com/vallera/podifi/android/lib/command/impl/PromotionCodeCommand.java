/*
 * Submits a promotion code for the current consumer over REST and reports a
 * PromotionCodeResultMessage carrying that code. execute sends SUCCESS once the request returns.
 * onError classifies failures by the status ordinal and, for ordinal 25, by each parsed error's
 * code, passing the error description as the message text.
 */
package com.vallera.podifi.android.lib.command.impl;

import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.core.PromotionCodeResource;
import com.vallera.podifi.android.lib.resource.core.PromotionCodeResultResource;
import com.vallera.podifi.android.lib.resource.util.Errors;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.PromotionCodeResultMessage;
import database.DatabaseHandler;
import format.StringFormatter;
import location.LocationProvider;
import platform.TaggedHolder;
import request.RequestParams;
import response.CommandError;
import response.CommandErrorStatus;
import response.CommandResponse;
import typeref.ResponseType;

import java.util.Iterator;

public final class PromotionCodeCommand extends BaseCommand
{
	public final TaggedHolder			client;
	public final String		promotionCode;

	public PromotionCodeCommand( DatabaseHandler paramDatabaseHandler,
			TaggedHolder paramTaggedHolder, String paramPromotionCode )
	{
		super( paramDatabaseHandler, false, true );
		this.client = paramTaggedHolder;
		this.promotionCode = paramPromotionCode;
	}

	@Override
public final Object execute() throws Exception {

		// The code is wrapped by PromotionCodeResource.get. That resource is the request payload,
		// and its getPromotionCode supplies the single URL argument.
		PromotionCodeResource localPromotionCodeResource = PromotionCodeResource
				.get( promotionCode );
		ConsumerResource localUser = this.currentConsumer;
		TaggedHolder localTaggedHolder = this.client;
		

    	StringBuilder urlBuilder = new StringBuilder();
		String fmt = StringFormatter.build( ( PodifiSdkConfiguration ) localTaggedHolder.value,
				urlBuilder, "core/promotion/code/{pomotionCode}" );

		// The request goes through TaggedHolder.request instead of a RestClient taken from extra,
		// as the other commands do.
		CommandResponse localEntityResult = localTaggedHolder.request( fmt,
						2,
						new RequestParams( localUser, ( ( PodifiSdkConfiguration ) client.value ).getChannelKey(), localPromotionCodeResource, ( ( PodifiSdkConfiguration ) client.value ).getWhitelabelVersion(),
						  ( ( LocationProvider ) client.locationProvider ).getLocation() ),
						new ResponseType( PromotionCodeResultResource.class ),
						new String[] { localPromotionCodeResource.getPromotionCode() } );
				

		PromotionCodeResultResource result = null;
		if ( localEntityResult != null )
		{
			result = ( PromotionCodeResultResource ) localEntityResult.body;

		}

		sendMessage( new PromotionCodeResultMessage( PromotionCodeResultMessage.Type.SUCCESS, promotionCode,
				null ) );

		return null;

	}

	@Override
public final void onError( CommandError paramResponseInfo )
	{
		
		PromotionCodeResultMessage.Type localType = PromotionCodeResultMessage.Type.FAILED;
		// Starts empty, so the error path sends "" instead of null. onFailure and onNoConnection
		// send null.
		String str = "";
		// Ordinals other than 25 give FAILED with empty text.
		switch ( ( ( CommandErrorStatus ) paramResponseInfo ).errorCode.ordinal() )
		{
			default:
				localType = PromotionCodeResultMessage.Type.FAILED;
				str = "";
				break;
			case 25:
				localType = PromotionCodeResultMessage.Type.FAILED;
				Iterator<Errors.Error> localIterator = Errors.parse(paramResponseInfo).iterator();
				// Every error is visited, and each one overwrites both the type and the text, so
				// the last error in the list decides. Example: codes 10 then 20 give
				// FAILED_ALREADY_ISSUED with the second description, while an empty list keeps
				// FAILED and "".
				while ( localIterator.hasNext() )
				{
					Errors.Error localError = localIterator.next();
					if ( localError.getCode() == 20 )
					{
						localType = PromotionCodeResultMessage.Type.FAILED_ALREADY_ISSUED;
						str = localError.getDescription();
					}
					else if ( localError.getCode() == 10 )
					{
						localType = PromotionCodeResultMessage.Type.FAILED_INVALID_PROMO_CODE;
						str = localError.getDescription();
					}
					else
					{
						localType = PromotionCodeResultMessage.Type.FAILED;
						str = localError.getDescription();						
					}
				}
				break;
		}
		sendMessage( new PromotionCodeResultMessage( localType, promotionCode, str ) );
	}

	@Override
public final void onFailure() {
		sendMessage( new PromotionCodeResultMessage( PromotionCodeResultMessage.Type.FAILED, promotionCode, null ) );
	}

	@Override
public final void onNoConnection() {
		sendMessage( new PromotionCodeResultMessage( PromotionCodeResultMessage.Type.FAILED_NO_CONNECTION, promotionCode, null ) );
	}
}
