/*
 * Sends a partial consumer update to the server. Each field set on the given consumer is merged
 * over the logged-in currentConsumer, and device details are refreshed. The merged record is sent
 * in a REST request to core/consumer/{userKey}, and the server's returned consumer is saved
 * locally and announced with a SUCCESS UpdateConsumerMessage. Errors, lost connectivity and other
 * failures go through onError, onNoConnection and onFailure, which send FAILED variants without a
 * consumer.
 */
package com.vallera.podifi.android.lib.command.impl;

import android.content.Context;

import platform.TaggedHolder;
import devices.AndroidUtils;
import database.DatabaseHandler;
import format.StringFormatter;
import location.LocationProvider;
import rest.RestClient;
import logging.Log2;
import logging.Logger;
import request.RequestParams;
import response.CommandError;
import typeref.ResponseType;
import response.CommandResponse;

import com.vallera.podifi.android.lib.persistence.impl.DatabaseHandlerImpl;
import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.core.ConsumerResourceWrapper;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.UpdateConsumerMessage;

import java.util.ArrayList;

/**
 * Command to update a consumer
 */
public final class UpdateConsumerCommand extends BaseCommand {

    /**
     * The consumer
     */
    public final ConsumerResource consumer;

    /**
     * Application context
     */
    public final Context context;

    /**
     * Container for the Platform API client
     */
    public final TaggedHolder apiClient;

    /**
     * Constructor
     *
     * @param context         Application context
     * @param consumer        Consumer public to client
     * @param apiClient       Platform API client
     * @param databaseHandler Database handler instance
     */
    public UpdateConsumerCommand(final Context context, final ConsumerResource consumer,
                                 final TaggedHolder apiClient, final DatabaseHandler databaseHandler) {
        super(databaseHandler, true, true);
        this.apiClient = apiClient;
        this.consumer = consumer;
        this.context = context;
    }

    /**
     * Executes the update consumer command.
     *
     * @return Updated Consumer resource
     */
    @Override
    public final Object execute() {
        // The merge starts from currentConsumer, and each non-null field of consumer replaces the
        // matching value, so null means keep the current value. For example, a consumer with only
        // an email set changes only the email.
        ConsumerResource updatedConsumer = new ConsumerResource(currentConsumer);

        if (consumer.getUserName() != null) {
            updatedConsumer.setUserName(consumer.getUserName());
        }
        if (consumer.getPassword() != null) {
            updatedConsumer.setPassword(consumer.getPassword());
        }
        if (consumer.getFirstName() != null) {
            updatedConsumer.setFirstName(consumer.getFirstName());
        }
        if (consumer.getLastName() != null) {
            updatedConsumer.setLastName(consumer.getLastName());
        }
        if (consumer.getEmail() != null) {
            updatedConsumer.setEmail(consumer.getEmail());
        }
        if (consumer.getMonthYearOfBirth() != null) {
            updatedConsumer.setMonthYearOfBirth(consumer.getMonthYearOfBirth());
        }
        if (consumer.getDob() != null) {
            updatedConsumer.setDob(consumer.getDob());
        }
        if (consumer.getPhoneNumber() != null) {
            updatedConsumer.setPhoneNumber(consumer.getPhoneNumber());
        }
        if (consumer.getPostcode() != null) {
            updatedConsumer.setPostcode(consumer.getPostcode());
        }
        if (consumer.getSex() != null) {
            updatedConsumer.setSex(consumer.getSex());
        }
        if (consumer.getAttributes() != null) {
            updatedConsumer.setAttributes(consumer.getAttributes());
        }
        // Device details on the merged consumer are refreshed from the application context before
        // sending.
        AndroidUtils.initialize(updatedConsumer.getDevice(), context);
        final DatabaseHandlerImpl handler = (DatabaseHandlerImpl) this.databaseHandler;
        // The consumer stored in the database is passed in the request parameters alongside the
        // merged update.
        final ConsumerResource storedConsumer = handler.getConsumer();
        final TaggedHolder apiClient = this.apiClient;
        final Logger logger = Log2.logger;
        logger.debug("Updating consumer...");
        final StringBuilder urlBuilder = new StringBuilder();
        // The {userKey} placeholder is left in the template here; the merged consumer's user key
        // is passed as the last execute argument.
        final String uri = StringFormatter.buildUrl((PodifiSdkConfiguration) apiClient.config, urlBuilder,
                "core/consumer/{userKey}");
        logger.debug("Using uri:%s", uri);
        logger.debug("User key:%s", updatedConsumer.getUserKey());
        // The response body is expected to be a ConsumerResourceWrapper holding the server's copy
        // of the consumer.
        final CommandResponse response = ((RestClient) apiClient.requestExecutor)
                .execute(uri, 3,
                        new RequestParams(storedConsumer, ((PodifiSdkConfiguration) apiClient.config).getChannelKey(),
                                updatedConsumer, ((PodifiSdkConfiguration) apiClient.config).getWhitelabelVersion(),
                                ((LocationProvider) apiClient.locationSource).getLocation()),
                        new ResponseType(ConsumerResourceWrapper.class), updatedConsumer.getUserKey());
        ((ConsumerResourceWrapper) response.body).getConsumer().setPassword(updatedConsumer.getPassword());
        // The password sent in the update was copied onto this consumer just above, so the saved
        // record carries that password rather than whatever the response held.
        final ConsumerResource consumer = ((ConsumerResourceWrapper) response.body).getConsumer();
        handler.saveConsumer(consumer);
        sendMessage(new UpdateConsumerMessage(UpdateConsumerMessage.Type.SUCCESS, consumer));
        return consumer;
    }

    /**
     * Posts a failure message in response to an error during command execution.
     *
     * @param commandError the platform exception that caused the error
     */
    @Override
    public final void onError(final CommandError commandError) {

        final UpdateConsumerMessage updateConsumerMessage = new UpdateConsumerMessage(UpdateConsumerMessage.Type
                .FAILED, null);

        // Only the first parsed error's message is kept; with no parsed errors, errorMessage is
        // left unset.
        final ArrayList opts = parseErrors(commandError);
        if (opts.size() > 0) {
            updateConsumerMessage.errorMessage = ((ErrorDetail)opts.get(0)).message;
        }
        postError(commandError, updateConsumerMessage);
    }

    /**
     * Posts a message in response to a lack of connectivity during command execution.
     */
    @Override
    public final void onNoConnection() {
        // No consumer is attached because the update did not complete.
        sendMessage(new UpdateConsumerMessage(UpdateConsumerMessage.Type.FAILED_NO_CONNECTION, null));
    }

    /**
     * Posts a message in response to a failure during command execution.
     */
    @Override
    public final void onFailure() {
        // As with the other failure hooks, no consumer is attached.
        sendMessage(new UpdateConsumerMessage(UpdateConsumerMessage.Type.FAILED, null));
    }
}
