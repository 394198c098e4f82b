package com.vallera.podifi.android.sdk;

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
 * The SDK the app talks to the platform through. Every call but getConsumer runs off the main
 * thread and hands its result message to the listener given (and to the SDK's global listener).
 */
public interface PodifiSdk {

    /** Reports that the phone is near a beacon; answers with a DwellTimeMessage. */
    void checkBeacon(MessageListener listener, Beacon beacon);

    /** Collects a reward tier of a joined loyalty scheme; answers with a CollectLoyaltyRewardMessage. */
    void collectLoyaltyReward(MessageListener listener, LoyaltyScheme scheme, RewardTier tier);

    /** Creates an invite for a name; answers with a CreateInviteMessage carrying the invite token. */
    void createInvite(MessageListener listener, String name);

    /** Asks the server to delete the logged-in consumer's account; answers with a DeleteConsumerMessage. */
    void deleteConsumer(MessageListener listener);

    void deleteInvite(MessageListener listener, Invite invite);

    /** Removes an issued offer from the wallet; answers with a DeleteOfferMessage. */
    void deleteOffer(MessageListener listener, Offer offer);

    /** The logged-in consumer, or null; read from the local store on the calling thread. */
    Consumer getConsumer();

    /** Applies a wallet push (offer used, stamp collected); answers with a HandlePushMessage. */
    void handlePush(MessageListener listener, PushMessage message);

    void issueLoyaltyScheme(MessageListener listener, LoyaltyScheme scheme);

    void issueOffer(MessageListener listener, Offer offer);

    void postPromotionCode(MessageListener listener, String code);

    /** Logs in with a sign-in service token; answers with a LoginConsumerMessage. */
    void loginConsumer(MessageListener listener, AccessToken token);

    /** Logs in with user name (or email) and password; answers with a LoginConsumerMessage. */
    void loginConsumer(MessageListener listener, Consumer consumer);

    /** Sends pending loyalty events, then clears the local store; answers with a LogoutConsumerMessage. */
    void logoutConsumer(MessageListener listener);

    void redeem(MessageListener listener, Redemption redemption);

    void registerConsumer(MessageListener listener, Consumer consumer);

    /** Reports an entry to or exit from a beacon zone or site; answers with a DwellTimeMessage. */
    void reportDwellTime(MessageListener listener, DwellTime dwellTime);

    /** Asks for a reset link or sets a new password with a reset token; answers with a PasswordChangeMessage. */
    void resetConsumerPassword(MessageListener listener, ConsumerPasswordReset reset);

    /** Searches the platform (the local store when it cannot be reached); answers with a SearchResultMessage. */
    void search(MessageListener listener, Search search);

    /** Sends loyalty events, refreshes the stored search results and the consumer; answers with a SyncWithServerMessage. */
    void syncWithServer(MessageListener listener);

    /** Updates the logged-in consumer's profile (null fields are kept); answers with an UpdateConsumerMessage. */
    void updateConsumer(MessageListener listener, Consumer consumer);

    /** Builds the payload of a web hero image; answers with a GetHeroImagePayloadMessage. */
    void getHeroImagePayload(MessageListener listener, HeroImage image, int index);

    /** Requests or completes an email or phone verification; answers with a VerifyConsumerMessage. */
    void verifyConsumer(MessageListener listener, ConsumerVerification verification);
}
