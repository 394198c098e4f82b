/*
 * Registers a consumer with the platform by sending it to "core/channel/{channelkey}/consumer/",
 * saves the returned consumer in the database and reports the outcome as a
 * RegisterConsumerMessage. Before the request, a device is attached: a stored "tempdevice" takes
 * priority, and otherwise a new device is built from the context if the consumer has none. execute
 * returns the saved consumer, or null when saving fails. onError turns the error status into a
 * specific failure type and copies the first parsed error message into the message.
 */
package com.vallera.podifi.android.lib.command.impl;

import android.content.Context;

import com.vallera.podifi.android.lib.persistence.impl.DatabaseHandlerImpl;
import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.core.ConsumerResourceWrapper;
import com.vallera.podifi.android.lib.resource.core.DeviceResource;
import com.vallera.podifi.android.lib.resource.incentifi.LoginRegistrationErrorResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.BaseMessage;
import com.vallera.podifi.android.sdk.message.RegisterConsumerMessage;

import devices.AndroidUtils;
import platform.TaggedHolder;
import database.DatabaseHandler;
import format.StringFormatter;
import response.CommandError;
import response.CommandErrorStatus;
import typeref.ResponseType;
import location.LocationProvider;
import logging.Log2;
import logging.Logger;
import request.RequestParams;
import rest.RestClient;
import util.CollectionUtils;

import java.util.ArrayList;
import java.util.Map;

public final class RegisterConsumerCommand extends AccountCommand {
   @Override
   public final Object execute() {
      // Never changed inside execute, so a database save failure always reports FAILED.
      RegisterConsumerMessage.Type resultType = RegisterConsumerMessage.Type.FAILED;
      DatabaseHandlerImpl databaseHandler = (DatabaseHandlerImpl) this.databaseHandler;
      // The temporary device is stored under the "tempdevice" key and may be null.
      DeviceResource tempDevice = (DeviceResource) databaseHandler.getResource(DeviceResource.class, "tempdevice");
      Logger logger = Log2.logger;
      logger.log("Temp consumer device exists");
      ConsumerResource consumerResource = this.consumerEntity;
      // A stored "tempdevice" replaces any device already on the consumer. A new device is built
      // from the context only when there is neither. Both kinds of device have CollectionUtils.initialize
      // applied before they are sent.
      if (tempDevice != null) {
         CollectionUtils.initialize(tempDevice);
         consumerResource.setDevice(tempDevice);
      } else if (consumerResource.getDevice() == null) {
         DeviceResource device = new DeviceResource();
         AndroidUtils.initialize(device, this.context);
         CollectionUtils.initialize(device);
         consumerResource.setDevice(device);
      }

      // The holder supplies the configuration (value), the location provider (holder) and the REST
      // client (extra).
      TaggedHolder platformClientUtils = this.client;
      logger.log("Registering in user...");
      logger.log(consumerResource.toString());
      logger.log(((PodifiSdkConfiguration) platformClientUtils.value).getChannelKey());
      StringBuilder urlString = new StringBuilder();
      String uri = StringFormatter.build((PodifiSdkConfiguration) platformClientUtils.value, urlString, "core/channel/{channelkey}/consumer/");
      logger.log("Using uri:%s", uri);
      logger.log("Using device:%s", consumerResource.getDevice());
      RestClient restClient = (RestClient) platformClientUtils.extra;
      // Unlike other commands, the consumer goes in the third position here and the first two
      // arguments are null.
      RequestParams requestContext = new RequestParams(null, null, consumerResource, ((PodifiSdkConfiguration) platformClientUtils.value).getWhitelabelVersion(), ((LocationProvider) platformClientUtils.holder).getLocation());
      // The channel key is passed as the argument that matches the {channelkey} placeholder in the
      // URI.
      ConsumerResourceWrapper wrapper = (ConsumerResourceWrapper) restClient.execute(uri, 2, requestContext, new ResponseType(ConsumerResourceWrapper.class), ((PodifiSdkConfiguration) platformClientUtils.value).getChannelKey()).body;
      ConsumerResource responseResource = wrapper.getConsumer();
      // Keeps the requested user name when the response leaves it null.
      if (responseResource.getUserName() == null) {
         responseResource.setUserName(consumerResource.getUserName());
      }

      // The saved record always carries the password from the request, replacing any value in the
      // response.
      responseResource.setPassword(consumerResource.getPassword());
      logger.log("Got device:%s", responseResource.getDevice());
      logger.log("Got user:" + responseResource + " with username:" + responseResource.getUserName());
      ConsumerResource savedConsumer;
      // saveConsumer returning false makes savedConsumer null, which selects the failure message
      // and the null return below.
      if (databaseHandler.saveConsumer(responseResource)) {
         logger.log("User saved successfully");
         savedConsumer = responseResource;
      } else {
         logger.warn("Could not save user in the database!");
         savedConsumer = null;
      }

      if (savedConsumer != null) {
         logger.log("Sending message login done");
         this.sendMessage(new RegisterConsumerMessage(RegisterConsumerMessage.Type.SUCCESS, savedConsumer));
      } else {
         logger.log("Sending message login result:" + resultType);
         this.sendMessage(new RegisterConsumerMessage(resultType, null));
      }

      return savedConsumer;
   }

   @Override
   public final void onNoConnection() {
      this.sendMessage(new RegisterConsumerMessage(RegisterConsumerMessage.Type.FAILED_NO_CONNECTION, null));
   }

   @Override
   public final void onFailure() {
      this.sendMessage(new RegisterConsumerMessage(RegisterConsumerMessage.Type.FAILED, null));
   }

   @Override
   public final void onError(CommandError commandError) {
      RegisterConsumerMessage.Type resultType;
      // The switch uses enum ordinals, so reordering the error code constants changes this
      // mapping. Ordinals 16, 17, 19 and 20, and any other unlisted ordinal, give FAILED; only 25
      // has its response body inspected.
      switch (((CommandErrorStatus) commandError).errorCode.ordinal()) {
      case 16:
      case 17:
      case 19:
      case 20:
         resultType = RegisterConsumerMessage.Type.FAILED;
         break;
      case 25: {
         // Returns null when the body cannot be parsed, which leads to FAILED_USER_EXISTS below.
         LoginRegistrationErrorResource errorResponse = AccountCommand.parseErrorResource(commandError);
         if (errorResponse != null) {
            Map errorsObject = errorResponse.getErrors();
            // Key "10" is checked before "50", so an errors map that holds both gives
            // FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED.
            if (errorsObject.containsKey("10")) {
               resultType = RegisterConsumerMessage.Type.FAILED_DEVICE_OWNERSHIP_CHANGE_NOT_ALLOWED;
            } else if (errorsObject.containsKey("50")) {
               resultType = RegisterConsumerMessage.Type.FAILED_INVALID_PROMOTION_CODE;
            } else {
               Log2.logger.log("Cannot see recognized error code in errors map, falling back to standard error, map:" + errorsObject);
               // Any other errors map, including an empty one, falls back to FAILED_USER_EXISTS.
               resultType = RegisterConsumerMessage.Type.FAILED_USER_EXISTS;
            }
         } else {
            Log2.logger.warn("Response resource failed parsing or no errors element!");
            resultType = RegisterConsumerMessage.Type.FAILED_USER_EXISTS;
         }
         break;
      }
      default:
         Log2.logger.log("Unhandled status code type");
         resultType = RegisterConsumerMessage.Type.FAILED;
      }

      BaseMessage message = new RegisterConsumerMessage(resultType, null);
      // Only the first parsed error's message is attached; if the list is empty, errorMessage is
      // left unset.
      ArrayList errors = BaseCommand.parseErrors(commandError);
      if (errors.size() != 0) {
         message.errorMessage = ((ErrorDetail) errors.get(0)).message;
      }

      this.sendMessage(message);
   }

   public RegisterConsumerCommand(Context context, ConsumerResource consumerResource, TaggedHolder platformClientUtils, DatabaseHandler databaseHandler) {
      // The superclass receives the context, consumer, holder, database handler and false; execute
      // reads them back as context, consumerEntity, client and databaseHandler.
      super(context, consumerResource, platformClientUtils, databaseHandler, false);
   }
}
