/*
 * Gates taps on a hero image by the consumer's verification state. When the finger is released it
 * performs a click, then opens a verification dialog if the image needs SMS or email verification
 * that the current consumer has not completed, or if there is no consumer. The dialog receives the
 * fragment's main presenter, application, SDK and refresh listener, with a flag set to true for
 * email and false for SMS.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.view.MotionEvent;
import android.view.View;

import com.vallera.podifi.android.sdk.model.Consumer;
import com.vallera.podifi.android.sdk.model.HeroImage;

import app.push2.PushMessageDispatcher;
import app.ui2.HeroImagesFragment;

public final class HeroImageTouchListener implements View.OnTouchListener {
    public final HeroImagesFragment presenter;
    public final HeroImage heroImage;

    public HeroImageTouchListener(final HeroImagesFragment presenter, final HeroImage image) {
        this.presenter = presenter;
        this.heroImage = image;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        final int action = motionEvent.getAction();

        if (action == MotionEvent.ACTION_UP) {
            view.performClick();

            final HeroImagesFragment presenter = this.presenter;
            final Consumer consumer = presenter.getWhiteLabelApplication().currentConsumer();
            final HeroImage heroImage = this.heroImage;
            final HeroImage.HeroVerificationMethod verificationMethod = heroImage.getVerificationMethod();
            final HeroImage.HeroVerificationMethod SMS = HeroImage.HeroVerificationMethod.SMS;
            final PushMessageDispatcher refreshListener = presenter.refreshListener;

            // An SMS image with no consumer, or with an unverified phone, goes straight to the SMS
            // dialog below; otherwise the email rule is checked.
            if (verificationMethod != SMS || (consumer != null && consumer.getSmsVerified())) {
                if (heroImage.getVerificationMethod() != HeroImage.HeroVerificationMethod.EMAIL || (consumer != null && consumer.getEmailVerified())) {
                    // Returning false leaves the event unconsumed when no verification is needed
                    // or it is already done.
                    return false;
                }

                WhiteLabelViewUtils.showVerificationDialog(true, presenter.getMainPresenter(), presenter.getWhiteLabelApplication(), presenter, presenter.getWhiteLabelApplication().sdk, refreshListener);

                return true;
            }

            WhiteLabelViewUtils.showVerificationDialog(false, presenter.getMainPresenter(), presenter.getWhiteLabelApplication(), presenter, presenter.getWhiteLabelApplication().sdk, refreshListener);
            return true;
        }

        // All other actions, including ACTION_DOWN, are consumed. Returning false on ACTION_DOWN
        // would stop the view from receiving the later ACTION_UP.
        return true;
    }
}
