/*
 * Handles confirmation of a verification dialog. It shows progress on the host fragment, reads the
 * entered text and verifies that value as an email or phone number through the SDK. When a new
 * email differs from the consumer's current one, it first updates the consumer and hands the
 * verification to a VerificationListener instead. The app configuration flag "verifyEmail" forces
 * email-based verification whatever the dialog type.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.DialogInterface;
import android.widget.EditText;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.sdk.PodifiSdk;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.model.Consumer;
import com.vallera.podifi.android.sdk.model.ConsumerVerification;

import app.ui2.BaseFragment;

public final class VerificationDialogListener implements DialogInterface.OnClickListener {

    public final BaseFragment host;
    public final EditText input;
    public final boolean isEmail;
    public final Consumer consumer;
    public final PodifiSdk sdk;
    public final MessageListener listener;
    public final WhiteLabelApplication app;
    public final String phoneNumber;

    public VerificationDialogListener(final BaseFragment host, final EditText input, final boolean isEmail, final Consumer consumer, final PodifiSdk sdk, final MessageListener listener, final WhiteLabelApplication app, final String phoneNumber) {
        this.host = host;
        this.input = input;
        this.isEmail = isEmail;
        this.consumer = consumer;
        this.sdk = sdk;
        this.listener = listener;
        this.app = app;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        host.showProgress();

        final String value = input.getText().toString();

        ConsumerVerification consumerVerification;
        boolean updateInProgress = false;

        if (isEmail) {
            consumerVerification = ConsumerVerification.usingEmail(value);

            // Example: a current email of "a@x" with input "b@x" triggers an update, while input
            // "a@x" skips it. A null current email never equals the input, so it also triggers an
            // update.
            if (!value.equals(consumer.getEmail())) {
                final Consumer.Builder consumerBuilder = new Consumer.Builder(consumer);

                // The username follows the email only when the two were equal before. Getting the
                // email may return null here.
                if (consumer.getEmail() != null && consumer.getEmail().equals(consumer.getUserName())) {
                    consumerBuilder.setUserName(value);
                }

                consumerBuilder.setEmail(value);

                sdk.updateConsumer(new VerificationListener(sdk, listener, consumerVerification, app, host), consumerBuilder.build());
                // Marks that verification is left to the update's listener, so verifyConsumer
                // below is not called a second time.
                updateInProgress = true;
            }
        } else {
            // The stored phoneNumber is sent together with the typed value.
            consumerVerification = ConsumerVerification.usingPhoneNumber(value, phoneNumber);
        }

        if (app.appConfiguration().configuration.getBoolean("verifyEmail", false)) {
            // When the flag is set, this replaces even a phone verification with an email
            // verification of the typed text. The flag defaults to false when absent.
            consumerVerification = ConsumerVerification.usingEmail(value);
        }

        if (!updateInProgress) {
            sdk.verifyConsumer(listener, consumerVerification);
        }
    }
}
