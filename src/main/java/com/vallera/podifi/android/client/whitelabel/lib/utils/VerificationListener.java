/*
 * Runs the second stage of a consumer verification. When the preceding consumer update reports
 * SUCCESS, it asks the SDK to verify the consumer and passes along the stored listener to receive
 * that result. Any other outcome shows the stage-one error as a toast instead.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.sdk.PodifiSdk;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.message.UpdateConsumerMessage;
import com.vallera.podifi.android.sdk.model.ConsumerVerification;

import app.ui2.BaseFragment;

public final class VerificationListener implements MessageListener {

    public final PodifiSdk sdk;
    public final MessageListener listener;
    public final ConsumerVerification consumerVerification;
    public final WhiteLabelApplication application;
    public final BaseFragment view;

    public VerificationListener(PodifiSdk sdk, MessageListener listener, ConsumerVerification consumerVerification, WhiteLabelApplication application, BaseFragment view) {
        this.sdk = sdk;
        this.listener = listener;
        this.consumerVerification = consumerVerification;
        this.application = application;
        this.view = view;
    }

    @Override
    public void onMessage(Object m) {
        // Any message that is not an UpdateConsumerMessage throws ClassCastException here.
        final UpdateConsumerMessage msg = (UpdateConsumerMessage)m;
        if (msg.getType() == UpdateConsumerMessage.Type.SUCCESS) {
            // The verification result goes to the stored listener, not to this one.
            sdk.verifyConsumer(listener, consumerVerification);
        } else {
            // Any type other than SUCCESS, including null, reaches this branch. view.getContext()
            // is null once the fragment is detached, and that null is passed to showToast.
            final String errorMsg = LibUtils.getStringResource(application, R.string.EE_VERIFY_OFFER_ERROR_STAGE_1);
            WhiteLabelViewUtils.showToast(view.getContext(), errorMsg);
        }
    }
}
