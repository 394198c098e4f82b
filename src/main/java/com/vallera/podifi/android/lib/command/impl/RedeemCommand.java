/*
 * Redeems a voucher by sending its code to the "search/redeem" endpoint and reporting the outcome
 * as a RedemptionResultMessage. The TaggedHolder supplies the configuration (value), the location
 * provider (holder) and the REST client (extra). When the response carries wallet items, they are
 * merged into the wallet stored in the database before success is reported. A null redemption
 * reports FAILED without any request, and the connection and error callbacks report failure with
 * no result attached.
 */
package com.vallera.podifi.android.lib.command.impl;

import android.location.Location;

import com.vallera.podifi.android.lib.persistence.impl.DatabaseHandlerImpl;
import com.vallera.podifi.android.lib.persistence.impl.WalletWrapper;
import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.core.RedemptionResultClientAdapter;
import com.vallera.podifi.android.lib.resource.core.RedemptionResultResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.RedemptionResultMessage;
import com.vallera.podifi.android.sdk.model.Redemption;

import platform.TaggedHolder;
import database.DatabaseHandler;
import format.StringFormatter;
import response.CommandError;
import typeref.ResponseType;
import location.LocationProvider;
import logging.Log2;
import logging.Logger;
import request.RequestParams;
import rest.RestClient;
import wallet.WalletItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RedeemCommand extends BaseCommand {
   /**
    * Read three ways in execute: value as PodifiSdkConfiguration, holder as LocationProvider and
    * extra as RestClient.
    */
   public final TaggedHolder platformClientUtils;
   public final Redemption redemption;
   /**
    * Kept beside the copy given to the superclass because execute casts it to DatabaseHandlerImpl
    * to read and save the wallet.
    */
   public final DatabaseHandler databaseHandler;

   @Override
   public final Object execute() {
      Logger logger = Log2.logger;
      Redemption redemption = this.redemption;
      logger.log("Executing redemption: %s", redemption);
      // A null redemption still returns Unit, after onFailure has sent a FAILED message.
      if (redemption == null) {
         logger.warn("Redemption is null, cannot redeem");
         this.onFailure();
      } else {
         ConsumerResource consumer = this.currentConsumer;
         StringBuilder builder = new StringBuilder();
         TaggedHolder platformClientUtils = this.platformClientUtils;
         // The voucher code is passed later as the argument to execute that matches the
         // {voucherCode} placeholder.
         String uri = StringFormatter.build((PodifiSdkConfiguration) platformClientUtils.value, builder, "search/redeem?voucherCode={voucherCode}");
         logger.log("Using uri:%s", uri);
         ResponseType responseType = new ResponseType(RedemptionResultResource.class);
         PodifiSdkConfiguration configuration = (PodifiSdkConfiguration) platformClientUtils.value;
         Location location = ((LocationProvider) platformClientUtils.holder).getLocation();
         RequestParams requestContext = new RequestParams(consumer, configuration.getChannelKey(), "", configuration.getWhitelabelVersion(), location);
         // Only the body is kept; it is cast to RedemptionResultResource to match the ResponseType
         // built above.
         RedemptionResultResource result = (RedemptionResultResource) ((RestClient) platformClientUtils.extra)
                 .execute(uri, 2, requestContext, responseType, redemption.getVoucherCode()).body;
         // An empty wallet in the response leaves the stored wallet untouched, but SUCCESS is
         // still sent below.
         if (!result.getWallet().isEmpty()) {
            // Merge the returned wallet items into the stored wallet, replacing entries that share a card or token key
            DatabaseHandlerImpl databaseHandler = (DatabaseHandlerImpl) this.databaseHandler;
            List wallets = databaseHandler.getWallets();
            ArrayList<WalletItem> itemsToInsert = new ArrayList<>();
            // Received items are keyed by card key, or by token key if they have no card key;
            // items with neither are dropped, and a repeated key keeps the last item.
            HashMap<Object, WalletItem> receivedItems = new HashMap<>();
            for (WalletItem item : (ArrayList<WalletItem>) com.bumptech.glide.util.Util.getSnapshot(result.getWallet())) {
               if (item.hasCardKey()) {
                  receivedItems.put(item.getCardKey(), item);
                  continue;
               }
               if (item.hasTokenKey()) {
                  receivedItems.put(item.getTokenKey(), item);
               }
            }

            // Stored items keep their order, and a match is swapped in place for the received
            // item. Each match is removed from the map so it is not appended twice, e.g. stored
            // [A(card 1), B, C(token 2)] and received [A'(card 1), D(card 5)] give [A', B, C, D].
            for (WalletItem item : (ArrayList<WalletItem>) com.bumptech.glide.util.Util.getSnapshot(wallets)) {
               if (item.hasCardKey() && receivedItems.containsKey(item.getCardKey())) {
                  WalletItem cardWalletItem = receivedItems.remove(item.getCardKey());
                  itemsToInsert.add(cardWalletItem);
                  continue;
               }
               if (item.hasTokenKey() && receivedItems.containsKey(item.getTokenKey())) {
                  itemsToInsert.add(receivedItems.remove(item.getTokenKey()));
                  continue;
               }
               itemsToInsert.add(item);
            }

            // Received items that matched no stored item are appended after the stored ones, in
            // HashMap iteration order.
            itemsToInsert.addAll(receivedItems.values());
            databaseHandler.saveResource(WalletWrapper.get(itemsToInsert), "wallet");
         }

         // The raw result is wrapped in a RedemptionResultClientAdapter before it reaches the
         // message.
         this.sendMessage(new RedemptionResultMessage(RedemptionResultMessage.Type.SUCCESS, redemption, new RedemptionResultClientAdapter(result)));
      }
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final void onNoConnection() {
      this.sendMessage(new RedemptionResultMessage(RedemptionResultMessage.Type.FAILED_NO_CONNECTION, this.redemption, null));
   }

   @Override
   public final void onFailure() {
      this.sendMessage(new RedemptionResultMessage(RedemptionResultMessage.Type.FAILED, this.redemption, null));
   }

   @Override
   public final void onError(CommandError commandError) {
      // Errors go through postError with a FAILED message that carries the redemption but no
      // result.
      this.postError(commandError, new RedemptionResultMessage(RedemptionResultMessage.Type.FAILED, this.redemption, null));
   }

   public RedeemCommand(DatabaseHandler databaseHandler, TaggedHolder platformClientUtils, Redemption redemption) {
      super(databaseHandler, true, true);
      this.databaseHandler = databaseHandler;
      this.platformClientUtils = platformClientUtils;
      this.redemption = redemption;
   }
}
