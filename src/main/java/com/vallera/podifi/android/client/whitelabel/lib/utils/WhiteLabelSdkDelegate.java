/*
 * Implements the SDK interface by handing every call to the SDK object held by the application.
 * Nothing is cached: each method fetches app.sdk through getSdk at the moment of the call. If the
 * application replaces that field, later calls reach the new instance, and a null field makes any
 * call throw NullPointerException. Arguments, including each MessageListener, are passed on as
 * given, and getConsumer returns the SDK's value directly.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.sdk.PodifiSdk;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.model.AccessToken;
import com.vallera.podifi.android.sdk.model.Beacon;
import com.vallera.podifi.android.sdk.model.Consumer;
import com.vallera.podifi.android.sdk.model.ConsumerPasswordReset;
import com.vallera.podifi.android.sdk.model.ConsumerVerification;
import com.vallera.podifi.android.sdk.model.DwellTime;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.Invite;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.PushMessage;
import com.vallera.podifi.android.sdk.model.Redemption;
import com.vallera.podifi.android.sdk.model.RewardTier;
import com.vallera.podifi.android.sdk.model.Search;

/**
 * Final and holds no lock, so each call runs on the caller's thread exactly as if it were made on
 * the SDK.
 */
public final class WhiteLabelSdkDelegate implements PodifiSdk {

    /**
     * The only state; the SDK is read from it on every call rather than stored here.
     */
    public final WhiteLabelApplication app;

    /**
     * The variant is only compared with 1, and both paths assign the same field, so either
     * constructor yields an equivalent delegate.
     */
    public WhiteLabelSdkDelegate(final WhiteLabelApplication app, final int variant) {
        if (variant != 1) {
            this.app = app;
            return;
        }
        this.app = app;
    }

    public WhiteLabelSdkDelegate(final WhiteLabelApplication app) {
        this.app = app;
    }

    /**
     * Public, so callers can also reach the underlying SDK directly instead of going through this
     * delegate.
     */
    public PodifiSdk getSdk() {
        PodifiSdk sdk = this.app.sdk;
        return sdk;
    }

    /**
     * Each override from here on is a one-line forward with the same arguments in the same order.
     */
    @Override
    public void checkBeacon(MessageListener listener, Beacon beacon) {
        this.getSdk().checkBeacon(listener, beacon);
    }

    @Override
    public void collectLoyaltyReward(MessageListener listener, LoyaltyScheme scheme, RewardTier tier) {
        this.getSdk().collectLoyaltyReward(listener, scheme, tier);
    }

    @Override
    public void createInvite(MessageListener listener, String invite) {
        this.getSdk().createInvite(listener, invite);
    }

    @Override
    public void deleteConsumer(MessageListener listener) {
        this.getSdk().deleteConsumer(listener);
    }

    @Override
    public void deleteInvite(MessageListener listener, Invite invite) {
        this.getSdk().deleteInvite(listener, invite);
    }

    @Override
    public void deleteOffer(MessageListener listener, Offer offer) {
        this.getSdk().deleteOffer(listener, offer);
    }

    /**
     * The only forwarding method with a result; the SDK's consumer is returned as is, including
     * null.
     */
    @Override
    public Consumer getConsumer() {
        return this.getSdk().getConsumer();
    }

    @Override
    public void handlePush(MessageListener listener, PushMessage message) {
        this.getSdk().handlePush(listener, message);
    }

    @Override
    public void issueLoyaltyScheme(MessageListener listener, LoyaltyScheme scheme) {
        this.getSdk().issueLoyaltyScheme(listener, scheme);
    }

    @Override
    public void issueOffer(MessageListener listener, Offer offer) {
        this.getSdk().issueOffer(listener, offer);
    }

    @Override
    public void postPromotionCode(MessageListener listener, String code) {
        this.getSdk().postPromotionCode(listener, code);
    }

    /**
     * There are two loginConsumer overloads; Java picks one by the static type of the second
     * argument, AccessToken here or Consumer below, and each forwards to the matching SDK
     * overload.
     */
    @Override
    public void loginConsumer(MessageListener listener, AccessToken token) {
        this.getSdk().loginConsumer(listener, token);
    }

    @Override
    public void loginConsumer(MessageListener listener, Consumer consumer) {
        this.getSdk().loginConsumer(listener, consumer);
    }

    @Override
    public void logoutConsumer(MessageListener listener) {
        this.getSdk().logoutConsumer(listener);
    }

    @Override
    public void redeem(MessageListener listener, Redemption redemption) {
        this.getSdk().redeem(listener, redemption);
    }

    @Override
    public void registerConsumer(MessageListener listener, Consumer consumer) {
        this.getSdk().registerConsumer(listener, consumer);
    }

    @Override
    public void reportDwellTime(MessageListener listener, DwellTime dwellTime) {
        this.getSdk().reportDwellTime(listener, dwellTime);
    }

    @Override
    public void resetConsumerPassword(MessageListener listener, ConsumerPasswordReset reset) {
        this.getSdk().resetConsumerPassword(listener, reset);
    }

    @Override
    public void search(MessageListener listener, Search search) {
        this.getSdk().search(listener, search);
    }

    @Override
    public void syncWithServer(MessageListener listener) {
        this.getSdk().syncWithServer(listener);
    }

    @Override
    public void updateConsumer(MessageListener listener, Consumer consumer) {
        this.getSdk().updateConsumer(listener, consumer);
    }

    /**
     * No range check is made here; the index goes to the SDK as given.
     */
    @Override
    public void getHeroImagePayload(MessageListener listener, HeroImage image, int index) {
        this.getSdk().getHeroImagePayload(listener, image, index);
    }

    @Override
    public void verifyConsumer(MessageListener listener, ConsumerVerification verification) {
        this.getSdk().verifyConsumer(listener, verification);
    }
}
