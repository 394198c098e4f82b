/*
 * Turns each public SDK call into a command object and queues it, together with the caller's
 * listener, through run onto one background thread. Every command gets its dependencies from the
 * same instance fields: the context, the DatabaseHandler, the TaggedHolder built in the
 * constructor and the LocationProvider. Some calls first rebuild caller-supplied model objects as
 * lib resource types, or build a SyncCommand to hand to the main command. getConsumer does not
 * queue anything: it runs its command at once on the caller's thread and returns the value
 * directly, with no listener.
 */
package com.vallera.podifi.android.sdk;

import android.content.Context;

import com.vallera.podifi.android.lib.command.impl.BaseCommand;
import com.vallera.podifi.android.lib.command.impl.CollectLoyaltyRewardCommand;
import com.vallera.podifi.android.lib.command.impl.CreateInviteCommand;
import com.vallera.podifi.android.lib.command.impl.DeleteConsumerCommand;
import com.vallera.podifi.android.lib.command.impl.DeleteInviteCommand;
import com.vallera.podifi.android.lib.command.impl.DeleteOfferCommand;
import com.vallera.podifi.android.lib.command.impl.FetchBeaconCommand;
import com.vallera.podifi.android.lib.command.impl.HandlePushCommand;
import com.vallera.podifi.android.lib.command.impl.HeroImagePayloadCommand;
import com.vallera.podifi.android.lib.command.impl.IssueLoyaltySchemeCommand;
import com.vallera.podifi.android.lib.command.impl.IssueOfferCommand;
import com.vallera.podifi.android.lib.command.impl.LoadConsumerCommand;
import com.vallera.podifi.android.lib.command.impl.LoginConsumerCommand;
import com.vallera.podifi.android.lib.command.impl.LogoutConsumerCommand;
import com.vallera.podifi.android.lib.command.impl.PasswordChangeCommand;
import com.vallera.podifi.android.lib.command.impl.PromotionCodeCommand;
import com.vallera.podifi.android.lib.command.impl.RedeemCommand;
import com.vallera.podifi.android.lib.command.impl.RegisterConsumerCommand;
import com.vallera.podifi.android.lib.command.impl.SearchCommand;
import com.vallera.podifi.android.lib.command.impl.SyncCommand;
import com.vallera.podifi.android.lib.command.impl.SyncConfig;
import com.vallera.podifi.android.lib.command.impl.SyncType;
import com.vallera.podifi.android.lib.command.impl.UpdateConsumerCommand;
import com.vallera.podifi.android.lib.command.impl.VerifyConsumerCommand;
import com.vallera.podifi.android.lib.persistence.impl.DatabaseHandlerImpl;
import com.vallera.podifi.android.lib.resource.core.AccessTokenResource;
import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltySchemeResource;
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
import com.vallera.podifi.android.sdk.model.SearchResourceType;
import com.vallera.podifi.android.sdk.model.SearchResourceTypes;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import database.DatabaseHandler;
import devices.AndroidUtils;
import location.LocationProvider;
import platform.TaggedHolder;
import rest.RestClient;

/**
 * The SDK: each call builds its command and runs it on the SDK's worker thread, one at a time in
 * the order called. The command hands its result message to the call's listener and to the global
 * listener.
 */
public final class PodifiSdkImpl implements PodifiSdk {

    /** The types a sync with the server searches and stores. */
    static final List<SearchResourceType> SYNC_SEARCH_TYPES = Collections.unmodifiableList(Arrays.asList(
            SearchResourceTypes.configurationType(), SearchResourceTypes.heroImageType(),
            SearchResourceTypes.welcomeImageType(), SearchResourceTypes.menuImageType(), SearchResourceTypes.tagType(),
            SearchResourceTypes.siteType(), SearchResourceTypes.nearbyType(), SearchResourceTypes.inviteType(),
            SearchResourceTypes.walletType()));

    /**
     * Holds the application context whenever the given context has one, so a passed Activity is
     * not kept alive for the SDK's lifetime; commands that need a context and AndroidUtils get
     * this same object.
     */
    public final Context context;

    /**
     * Read only in the constructor, where it goes into the TaggedHolder; kept as a public field.
     */
    public final PodifiSdkConfiguration configuration;

    /**
     * Given to every queued command in run as the second listener; getConsumer never calls it.
     */
    public final MessageListener globalListener;

    public final LocationProvider locationProvider;

    /**
     * Shared by all queued commands on the worker thread, and also used by getConsumer on whatever
     * thread calls it.
     */
    public final DatabaseHandler databaseHandler;

    /**
     * Wraps the configuration, the rest client and the location provider; every command that talks
     * to the server gets this object rather than the raw RestClient.
     */
    public final TaggedHolder apiClient;

    /**
     * Has a single thread, so commands run strictly one after another in the order run submitted
     * them; a slow command delays every call queued after it.
     */
    private final ExecutorService executor;

    /**
     * Uses a new DatabaseHandlerImpl on the given context and a fresh RestClient as the two
     * dependencies the longer constructor takes.
     */
    public PodifiSdkImpl(Context context, PodifiSdkConfiguration configuration, MessageListener globalListener,
            LocationProvider locationProvider) {
        this(context, configuration, globalListener, locationProvider, new DatabaseHandlerImpl(context),
                new RestClient());
    }

    /**
     * Takes the database handler and rest client from the caller. The RestClient is not stored
     * itself; only the TaggedHolder built below keeps it.
     */
    public PodifiSdkImpl(Context context, PodifiSdkConfiguration configuration, MessageListener globalListener,
            LocationProvider locationProvider, DatabaseHandler databaseHandler, RestClient restClient) {
        // getApplicationContext can return null, for example on a bare Context; the given context
        // is then kept instead.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.configuration = configuration;
        this.globalListener = globalListener;
        this.locationProvider = locationProvider;
        this.databaseHandler = databaseHandler;
        this.apiClient = new TaggedHolder(configuration, restClient, locationProvider);
        // The factory names the single worker thread "podifi-sdk" and marks it as a daemon, so a
        // pending queue does not keep the process from exiting.
        this.executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "podifi-sdk");
            thread.setDaemon(true);
            return thread;
        });
        // Sets a process-wide value in AndroidUtils; creating a second instance overwrites it with
        // that instance's context.
        AndroidUtils.setApplicationContext(this.context);
    }

    /** Runs the command on the worker thread with the call's listener. */
    private void run(BaseCommand command, MessageListener listener) {
        // Listeners are set before submission, so they are in place when call runs later on the
        // worker thread.
        command.setListeners(listener, globalListener);
        // The value that call returns is dropped here; callers see the outcome only through the
        // listeners.
        executor.execute(command::call);
    }

    /** A sync that only sends the stored loyalty events and posts to nobody. */
    private SyncCommand loyaltyEventSync() {
        // A new SyncCommand on each call. It is never passed to run, so it gets no listeners;
        // LogoutConsumerCommand receives it as a dependency.
        return new SyncCommand(context, apiClient, databaseHandler, locationProvider,
                Collections.singleton(new SyncConfig(SyncType.LOYALTY_EVENTS)));
    }

    @Override
    public void checkBeacon(MessageListener listener, Beacon beacon) {
        // Copies only the beacon's uuid, major, minor and site key into a DwellTime. A null beacon
        // still sends a DwellTime with none of these fields set.
        DwellTime.Builder builder = new DwellTime.Builder();
        if (beacon != null) {
            builder.setUuid(beacon.getUuid()).setMajor(beacon.getMajor()).setMinor(beacon.getMinor())
                    .setSiteKey(beacon.getSiteKey());
        }
        // Uses the same command as reportDwellTime, but with a DwellTime built here from the
        // beacon's identity.
        run(new FetchBeaconCommand(context, databaseHandler, apiClient, builder.build()), listener);
    }

    @Override
    public void collectLoyaltyReward(MessageListener listener, LoyaltyScheme scheme, RewardTier tier) {
        run(new CollectLoyaltyRewardCommand(databaseHandler, apiClient, scheme, tier), listener);
    }

    @Override
    public void createInvite(MessageListener listener, String name) {
        run(new CreateInviteCommand(databaseHandler, apiClient, name), listener);
    }

    @Override
    public void deleteConsumer(MessageListener listener) {
        run(new DeleteConsumerCommand(databaseHandler, apiClient), listener);
    }

    @Override
    public void deleteInvite(MessageListener listener, Invite invite) {
        run(new DeleteInviteCommand(databaseHandler, apiClient, invite), listener);
    }

    @Override
    public void deleteOffer(MessageListener listener, Offer offer) {
        run(new DeleteOfferCommand(databaseHandler, apiClient, offer), listener);
    }

    @Override
    public Consumer getConsumer() {
        // Runs synchronously on the caller's thread, outside the queue, so it can read the store
        // while a queued command writes to it. The cast relies on call returning a Consumer or
        // null.
        return (Consumer) new LoadConsumerCommand(databaseHandler).call();
    }

    @Override
    public void handlePush(MessageListener listener, PushMessage message) {
        run(new HandlePushCommand(databaseHandler, message), listener);
    }

    @Override
    public void issueLoyaltyScheme(MessageListener listener, LoyaltyScheme scheme) {
        LoyaltySchemeResource resource;
        // A scheme that already is a LoyaltySchemeResource, or null, is passed on unchanged. Any
        // other implementation is rebuilt with only its key and name, so a scheme with key "k1"
        // and name "Cafe" reaches the command with just those two fields.
        if (scheme instanceof LoyaltySchemeResource || scheme == null) {
            resource = (LoyaltySchemeResource) scheme;
        } else {
            resource = new LoyaltySchemeResource();
            resource.setLoyaltySchemeKey(scheme.getLoyaltySchemeKey());
            resource.setName(scheme.getName());
        }
        run(new IssueLoyaltySchemeCommand(apiClient, databaseHandler, resource, locationProvider), listener);
    }

    @Override
    public void issueOffer(MessageListener listener, Offer offer) {
        // An offer the server says is already issued is issued again once the wallet sync succeeds.
        SyncCommand walletSync = new SyncCommand(context, apiClient, databaseHandler, locationProvider,
                Collections.singleton(new SyncConfig(SyncType.SEARCH,
                        Collections.singletonList(SearchResourceTypes.walletType()))));
        // A null offer reaches the command as a null offer key. The wallet-only sync is passed in
        // rather than queued, so it gets no listeners of its own.
        run(new IssueOfferCommand(locationProvider, offer != null ? offer.getOfferKey() : null, apiClient,
                databaseHandler, walletSync), listener);
    }

    @Override
    public void postPromotionCode(MessageListener listener, String code) {
        run(new PromotionCodeCommand(databaseHandler, apiClient, code), listener);
    }

    @Override
    public void loginConsumer(MessageListener listener, AccessToken token) {
        AccessTokenResource resource;
        // Same conversion rule as issueLoyaltyScheme: an AccessTokenResource or null passes
        // through, and any other token is rebuilt through AccessToken.Builder from its token
        // string and type.
        if (token instanceof AccessTokenResource || token == null) {
            resource = (AccessTokenResource) token;
        } else {
            resource = new AccessToken.Builder().setAccessToken(token.getAccessToken()).setType(token.getType()).build();
        }
        run(new LoginConsumerCommand(context, resource, apiClient, databaseHandler), listener);
    }

    @Override
    public void loginConsumer(MessageListener listener, Consumer consumer) {
        // Credential login wraps the Consumer in a ConsumerResource; the token overload above goes
        // through the same command with an AccessTokenResource instead.
        run(new LoginConsumerCommand(context, new ConsumerResource(consumer), apiClient, databaseHandler), listener);
    }

    @Override
    public void logoutConsumer(MessageListener listener) {
        // Gives the logout command a sync that only sends stored loyalty events, built by
        // loyaltyEventSync.
        run(new LogoutConsumerCommand(loyaltyEventSync(), databaseHandler), listener);
    }

    @Override
    public void redeem(MessageListener listener, Redemption redemption) {
        run(new RedeemCommand(databaseHandler, apiClient, redemption), listener);
    }

    @Override
    public void registerConsumer(MessageListener listener, Consumer consumer) {
        run(new RegisterConsumerCommand(context, new ConsumerResource(consumer), apiClient, databaseHandler), listener);
    }

    @Override
    public void reportDwellTime(MessageListener listener, DwellTime dwellTime) {
        // Sends the caller's DwellTime as given, whereas checkBeacon builds one from a beacon.
        run(new FetchBeaconCommand(context, databaseHandler, apiClient, dwellTime), listener);
    }

    @Override
    public void resetConsumerPassword(MessageListener listener, ConsumerPasswordReset reset) {
        // isComplete picks the step. A complete reset changes the password using email, token and
        // new password. Anything else, including a null reset, uses the email-only constructor,
        // with a null email when reset is null.
        if (reset != null && reset.isComplete()) {
            // The reset token stands in for the old password.
            run(new PasswordChangeCommand(databaseHandler, apiClient, reset.getEmail(), reset.getToken(),
                    reset.getPassword()), listener);
        } else {
            run(new PasswordChangeCommand(databaseHandler, apiClient, reset != null ? reset.getEmail() : null), listener);
        }
    }

    @Override
    public void search(MessageListener listener, Search search) {
        run(new SearchCommand(databaseHandler, apiClient, search), listener);
    }

    @Override
    public void syncWithServer(MessageListener listener) {
        // A HashSet keeps no insertion order, so the order of the three adds below carries no
        // meaning.
        Set<SyncConfig> configs = new HashSet<>();
        configs.add(new SyncConfig(SyncType.LOYALTY_EVENTS));
        // The full list of sync search types, unlike issueOffer's sync, which searches only the
        // wallet type.
        configs.add(new SyncConfig(SyncType.SEARCH, SYNC_SEARCH_TYPES));
        configs.add(new SyncConfig(SyncType.CONSUMER));
        run(new SyncCommand(context, apiClient, databaseHandler, locationProvider, configs), listener);
    }

    @Override
    public void updateConsumer(MessageListener listener, Consumer consumer) {
        run(new UpdateConsumerCommand(context, new ConsumerResource(consumer), apiClient, databaseHandler), listener);
    }

    @Override
    public void getHeroImagePayload(MessageListener listener, HeroImage image, int index) {
        // Takes no apiClient, so this command works only from the database and location provider.
        run(new HeroImagePayloadCommand(databaseHandler, locationProvider, image, index), listener);
    }

    @Override
    public void verifyConsumer(MessageListener listener, ConsumerVerification verification) {
        run(new VerifyConsumerCommand(databaseHandler, apiClient, verification), listener);
    }
}
