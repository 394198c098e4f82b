/*
 * Asks the server to issue one offer to the current consumer's wallet, saves the returned delivery
 * in the local database and reports the outcome as an IssueOfferMessage. execute delegates to
 * issueOffer. onError maps a CommandError's status to a message type. For an error list holding
 * code 40 it may call reissueCheck and, if that returns TRUE, run issueOffer a second time.
 * retryCount is shared by those calls and allows that second attempt at most once per command
 * instance. onFailure and onNoConnection send fixed failure types.
 */
package com.vallera.podifi.android.lib.command.impl;

import android.location.Location;

import com.vallera.podifi.android.lib.persistence.impl.DatabaseHandlerImpl;
import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.incentifi.OfferDeliveryResource;
import com.vallera.podifi.android.lib.resource.incentifi.OfferResource;
import com.vallera.podifi.android.lib.resource.util.Errors;
import com.vallera.podifi.android.lib.resource.util.WalletResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.IssueOfferMessage;
import database.DatabaseHandler;
import platform.PlatformException;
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
import app.ui2.OfferWrapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class IssueOfferCommand extends BaseCommand {

   public final String                  offerKey;
   /**
    * value holds the configuration used for the channel key, whitelabel version and URL, extra
    * holds the RestClient that runs the request, and locationProvider supplies the location placed
    * in RequestParams.
    */
   public final TaggedHolder          client;
   /**
    * issueOffer reads this provider twice: once for the offer resource's coordinates and once for
    * the location request parameters.
    */
   public final LocationProvider locationProvider;
   public IssueOfferCommand( LocationProvider paramLocationProvider, String paramOfferKey,
                           TaggedHolder paramTaggedHolder, DatabaseHandler paramDatabaseHandler,
                            SyncCommand paramReissueCheck ) {
      super( paramDatabaseHandler, true, true );
      this.offerKey = paramOfferKey;
      this.client = paramTaggedHolder;
      this.locationProvider = paramLocationProvider;
      this.reissueCheck = paramReissueCheck;
      // Starting at 0 lets the first code-40 error seen by onError take the reissue branch.
      this.retryCount = 0;
   }

   /**
    * A nonzero value skips the reissue branch in onError. This includes the recursive onError call
    * made when the reissue fails, which therefore ends with FAILED_ALREADY_ISSUED.
    */
   public int retryCount;
   /**
    * When null, a code-40 error goes straight to FAILED_ALREADY_ISSUED with no retry. Otherwise
    * its call() result is cast to Boolean, and only TRUE leads to a reissue.
    */
   public final SyncCommand reissueCheck;
   @Override
public final void onError( CommandError paramResponseInfo ) {
      IssueOfferMessage.Type localType = IssueOfferMessage.Type.FAILED;
      Log2.log.debug( "Exception response info is:" + paramResponseInfo, new Object[0] );
      // The switch is on the enum ordinal of errorCode, so reordering that enum changes which case
      // runs. Ordinals 17 and 19 give FAILED_UNAUTHORIZED, 25 inspects the parsed error list, and
      // 20 and any other value give FAILED.
      switch ( ( ( CommandErrorStatus ) paramResponseInfo ).errorCode.ordinal() )
      {
         default:
                   localType = IssueOfferMessage.Type.FAILED;
                  break;
                  case 17:
                   localType = IssueOfferMessage.Type.FAILED_UNAUTHORIZED;
                  break;
         case 19:
            localType = IssueOfferMessage.Type.FAILED_UNAUTHORIZED;
            break;
         case 25:
            Log2.log.debug( "Looking for errors now as conflict!", new Object[0] );
            localType = IssueOfferMessage.Type.FAILED;
            // Errors are scanned in order until one has code 40; other codes leave the type at
            // FAILED. Example: with reissueCheck null, errors with codes 10 and 40 yield
            // FAILED_ALREADY_ISSUED, and an empty list yields FAILED.
            List<Errors.Error> localList = Errors.parse(paramResponseInfo);
            Log2.log.debug( "Errors after parse:" + localList, new Object[0] );
            if ( !localList.isEmpty() )
            {
               Iterator<Errors.Error> localIterator = localList.iterator();
               while ( localIterator.hasNext() )
               {
                  Errors.Error localError = localIterator.next();
                  if ( localError.getCode() == 40 )
                  {
                     localType = IssueOfferMessage.Type.FAILED_ALREADY_ISSUED;
                     // Already issued: ask the check command once whether to issue again
                     if ( retryCount == 0 && reissueCheck != null )
                     {
                        // The increment comes before call(), so any onError re-entered from a
                        // failed reissue already sees 1 and cannot start another attempt.
                        retryCount++;
                        boolean issued = false;
                        try
                        {
                           Boolean issuedRes = ( Boolean ) reissueCheck.call();

                           if ( Boolean.TRUE.equals( issuedRes ) )
                              issued = true;
                        }
                        catch (Exception e) {
                              // If the check throws, FAILED_ALREADY_ISSUED is posted here and the
                              // method returns, so the final postError does not send a second
                              // message.
                              postError( paramResponseInfo, new IssueOfferMessage( localType, null ) );
                              return;
                        }

                        if(!issued) 
                        {
                           // This breaks the while loop only. The outer break then leaves the
                           // switch, so postError reports FAILED_ALREADY_ISSUED.
                           break;
                        }

                        try
                        {
                           // issueOffer sends its own success or failure message. This path
                           // returns before the final postError, so no already-issued message is
                           // added.
                           issueOffer();
                        }
                        catch( PlatformException pFault ) {
                           CommandError pResponse = pFault.error;

                           // A failed reissue is classed by its PlatformException. When
                           // shouldRetry is set, FAILED is sent first through onFailure. Then a
                           // cause with a non-null errorCode re-enters onError with the original
                           // error, not the new one; otherwise FAILED_NO_CONNECTION is sent.
                           if(pFault.shouldRetry ) {
                              onFailure();
                           }

                           if(pResponse != null && ( (CommandErrorStatus)pResponse ).errorCode != null) {
                              onError( paramResponseInfo );
                           } else {
                              onNoConnection();
                           }
                        }
                        catch( Exception exx ) {
                           // Any other exception from the reissue sends FAILED.
                           onFailure();
                        }

                        return;
                     }
                     // Leaves the scan after the first code-40 error whenever no reissue was
                     // attempted, so later errors in the list are not looked at.
                     break;
                  }
               }
            }
            break;
         case 20:
            localType = IssueOfferMessage.Type.FAILED;
      }

      // Reached by every path except a throwing check and a reissue attempt; the message carries
      // no offer.
      postError( paramResponseInfo, new IssueOfferMessage( localType, null ) );
   }

   @Override
public final Object execute()
      throws Exception {
      // Returns the saved delivery, or null when issueOffer found no response body.
      return issueOffer();
   }

   @Override
public final void onFailure() {
      sendMessage( new IssueOfferMessage( IssueOfferMessage.Type.FAILED, null ) );
   }

   @Override
public final void onNoConnection() {
      sendMessage( new IssueOfferMessage( IssueOfferMessage.Type.FAILED_NO_CONNECTION, null ) );
   }

   /**
    * Returns the saved delivery after sending SUCCESS. A null response or null body sends FAILED
    * through postError and returns null. Exceptions from the client propagate to the caller.
    */
   public final OfferDeliveryResource issueOffer()
      throws Exception {
      OfferResource localRequestOfferResponse = new OfferResource();
      localRequestOfferResponse.setOfferKey( this.offerKey );
      Location location = ( (LocationProvider) this.locationProvider ).getLocation();
      if ( location != null )
      {
         localRequestOfferResponse.setLatitude( location.getLatitude() );
         localRequestOfferResponse.setLongitude( location.getLongitude() );
      }
      DatabaseHandlerImpl localDatabase = (DatabaseHandlerImpl) this.databaseHandler;
      ConsumerResource localUser = localDatabase.getConsumer();
      RestClient localClient = (RestClient) client.extra;
      Location requestLocation = ( (LocationProvider) this.locationProvider ).getLocation();
      // The last argument to execute gives the channel key and then the offer key, the same order
      // as the template's {channelKey} and {offerKey} placeholders.
      String str = StringFormatter.build( (PodifiSdkConfiguration) client.value, new StringBuilder(),
                                                 "search/wallet/{channelKey}/offer/{offerKey}" );
      Log2.log.debug( "Using issue offer uri:%s", new Object[] { str } );
      HashMap localParams = new HashMap<>();
      // localParams becomes the payload inside RequestParams, next to the consumer, channel key,
      // whitelabel version and the location from the holder's own provider.
      TaggedHolder.putLocation( localParams, requestLocation );
      // The response body is read as a WalletResource, as named by the ResponseType.
      CommandResponse localEntityResult = localClient.execute( str,
                2, new RequestParams( localUser, ( (PodifiSdkConfiguration) client.value ).getChannelKey(), localParams, ( (PodifiSdkConfiguration) client.value ).getWhitelabelVersion(), ( (LocationProvider) client.locationProvider ).getLocation() ),
                new ResponseType( WalletResource.class ),
                new String[] { ( (PodifiSdkConfiguration) client.value ).getChannelKey(), localRequestOfferResponse.getOfferKey() } );
      Log2.log.debug( "Got wrapper:%s", new Object[] { localEntityResult } );
      // Success needs both a response and a non-null body. The delivery gets the consumer's user
      // key and is saved to the database before SUCCESS is sent.
      if ( ( localEntityResult != null ) && ( localEntityResult.body != null ) )
      {
         OfferDeliveryResource delivery = new OfferDeliveryResource( (WalletResource) localEntityResult.body );
         delivery.setUserKey( localUser.getUserKey() );
         localDatabase.saveDelivery( delivery );
         sendMessage( new IssueOfferMessage(  IssueOfferMessage.Type.SUCCESS, new OfferWrapper( delivery ) ) );
         return delivery;
      }
      IssueOfferMessage localIssueOfferMessage = new IssueOfferMessage(  IssueOfferMessage.Type.FAILED, null );
      
      // A null response passes a null error to postError.
      postError( localEntityResult != null ? localEntityResult.error : null, localIssueOfferMessage );
      return null;

   }
}
