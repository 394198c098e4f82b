/*
 * Runs up to three server sync steps in a fixed order, each chosen by the SyncConfig set passed
 * in: uploading stored loyalty events, running a location-based search and caching its parts, and
 * pushing the consumer's device details. At the end it posts one SyncWithServerMessage. The
 * constructor indexes the configs by type into syncTypes, and execute reads that map together with
 * the inherited currentConsumer. Execute also records lastSearch and searchResultMessage, so
 * onError, onNoConnection and onFailure can attach the search outcome through
 * buildSearchResultMessage. The loyalty and consumer steps run only when a consumer is logged in.
 * An UNAUTHORIZED error from either of those steps is rethrown, which skips every later step.
 */
package com.vallera.podifi.android.lib.command.impl;

import android.content.Context;
import android.location.Location;

import platform.TaggedHolder;
import convert.OfferConverter;
import devices.AndroidUtils;
import database.DatabaseHandler;
import location.LocationProvider;
import util.CollectionUtils;
import logging.Log2;
import logging.Logger;
import platform.ErrorCode;
import platform.ListWrapper;
import platform.PlatformException;
import platform.ResourceRepository;
import response.CommandError;
import response.CommandErrorStatus;

import com.vallera.podifi.android.lib.persistence.impl.DatabaseHandlerImpl;
import com.vallera.podifi.android.lib.persistence.impl.NearbyConverter;
import com.vallera.podifi.android.lib.persistence.impl.WalletWrapper;
import com.vallera.podifi.android.lib.resource.core.ConfigurationResource;
import com.vallera.podifi.android.lib.resource.core.ConsumerResource;
import com.vallera.podifi.android.lib.resource.core.DeviceResource;
import com.vallera.podifi.android.lib.resource.core.SearchResource;
import com.vallera.podifi.android.lib.resource.core.SearchResultClientAdapter;
import com.vallera.podifi.android.lib.resource.core.SearchResultResource;
import com.vallera.podifi.android.lib.resource.fortifi.LoyaltyEventResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.BaseMessage;
import com.vallera.podifi.android.sdk.message.SearchResultMessage;
import com.vallera.podifi.android.sdk.message.SyncWithServerMessage;
import com.vallera.podifi.android.sdk.model.Search;
import com.vallera.podifi.android.sdk.model.SearchResourceType;
import com.vallera.podifi.android.sdk.model.SearchResourceTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Command to perform any number of synchronize operations
 */
public final class SyncCommand extends BaseCommand {

    /**
     * Location source
     */

    public final LocationProvider locationProvider;

    /**
     * Application context
     */
    public final Context context;

    /*
     * A hash of the sync tassk which should be done
     */
    public final HashMap syncTypes;
    /**
     * Data access wrapper
     */
    public final ResourceRepository resourceRepository;
    /**
     * The last search
     */
    public Search lastSearch;
    /**
     * The result message of the last search
     */
    public SearchResultMessage searchResultMessage;

    /**
     * Constructs a new {@link com.vallera.podifi.android.lib.command.impl.SyncCommand SyncCommand} instance.
     *
     * @param context         the Android application context
     * @param apiClient       the {@link TaggedHolder} instance used to retrieve search results via the API
     * @param databaseHandler the {@link DatabaseHandler} instance used to save/load search results to persisted storage
     * @param locationSource  the {@link LocationProvider} instance used to determine the current location
     * @param syncConfigs     a set of {@link SyncConfig} instances describing the operations to be performed by the
     *                        sync
     */
    public SyncCommand(final Context context, final TaggedHolder apiClient, final DatabaseHandler databaseHandler,
                       final LocationProvider locationSource,
                       final Set<SyncConfig> syncConfigs) {
        super(databaseHandler, false, true);
        // Execute reaches both the database handler and the API client through this repository,
        // and the loyalty step locks on it.
        this.resourceRepository = new ResourceRepository(databaseHandler, apiClient);
        this.context = context;
        this.locationProvider = locationSource;
        // Raw map from SyncType to its SyncConfig; execute only tests for keys and reads the
        // SEARCH entry.
        this.syncTypes = new HashMap();
        Iterator<SyncConfig> iterator = syncConfigs.iterator();

        // If two configs share a type, the later one in the set's iteration order replaces the
        // earlier, so each type runs at most once.
        while (iterator.hasNext()) {
            SyncConfig config = iterator.next();
            this.syncTypes.put(config.type, config);
        }

    }

    /**
     * Executes the sync command.
     *
     * @throws PlatformException if a problem occurs during execution
     */
    @Override
    public final Object execute() throws PlatformException {
        Logger logger = Log2.logger;
        // The location is read once and used both for logging and as the centre of the search.
        Location location = this.locationProvider.getLocation();
        logger.debug("Current location:" + location + " sync types: " + this.syncTypes +
                " consumer logged in: " + (currentConsumer != null));
        // Starts as SUCCESS and only the search step can change it. Loyalty failures other than
        // UNAUTHORIZED and consumer update failures are logged and leave it untouched.
        SyncWithServerMessage.Type syncUserType = SyncWithServerMessage.Type.SUCCESS;
        if ((currentConsumer != null) && syncTypes.containsKey(SyncType.LOYALTY_EVENTS)) {
            logger.debug("Sync call Syncing loyalty events");
            ResourceRepository repository = this.resourceRepository;
            ConsumerResource consumer = currentConsumer;
            // The stored events are read, uploaded and removed while the repository is locked.
            synchronized (repository) {
                ArrayList events = ((DatabaseHandlerImpl) repository.databaseHandler).getLoyaltyEvents();
                logger.debug("Syncing loyalty events count:" + events.size());
                // Each event is uploaded on its own. An event is removed from the database only
                // when the server confirms it, so rejected or failed events stay stored for the
                // next sync.
                for (LoyaltyEventResource event : (ArrayList<LoyaltyEventResource>) events) {
                    try {
                        boolean synced = repository.apiClient.syncLoyaltyEvent(consumer, event);
                        Log2.logger.debug("Loyalty event sync result:" + synced + " for event: "
                                + event.getValidatedOn());
                        if (synced) {
                            ((DatabaseHandlerImpl) repository.databaseHandler).removeLoyaltyEvent(event);
                        }
                    } catch (PlatformException e) {
                        // Any other error is only logged, and the loop goes on with the next
                        // event.
                        Log2.logger.warn("Failed to sync loyalty event:" + event);
                        // An unauthorized consumer aborts the whole sync
                        CommandError error = e.error;
                        if (error != null) {
                            // Every CommandError carried by a PlatformException is cast to
                            // CommandErrorStatus to read its code.
                            ErrorCode errorCode = ((CommandErrorStatus) error).errorCode;
                            if (errorCode != null && errorCode == ErrorCode.UNAUTHORIZED) {
                                throw e;
                            }
                        }
                    }
                }
            }
        }
        if (syncTypes.containsKey(SyncType.SEARCH)) {
            logger.debug("Sync call Syncing offers");
            SyncConfig syncConfig = (SyncConfig) syncTypes.get(SyncType.SEARCH);
            // The label lets the no-types case leave the search step early. In that case no search
            // runs and no new message is built, and syncUserType stays SUCCESS.
            syncSearch:
            if (syncConfig != null) {
                List searchTypes = syncConfig.searchTypes;
                logger.debug("Start sync search now, search types: %s", searchTypes);
                SearchResultResource result = null;
                Search search;
                if (searchTypes == null) {
                    logger.warn("Cannot run a sync search as no types specified");
                    search = null;
                    lastSearch = null;
                    // lastSearch is cleared first, so buildSearchResultMessage returns null here
                    // unless an earlier message is still stored.
                    break syncSearch;
                } else {
                    logger.debug("Sync search, consumer is null? %s", currentConsumer == null);
                    // The search is scoped to the configured channel key and centred on the
                    // location read above.
                    Search.Builder searchBuilder = new Search.Builder()
                            .setChannelKeys(Collections.singletonList(
                                    ((PodifiSdkConfiguration) resourceRepository.apiClient.config).getChannelKey()))
                            .setLocation(location);
                    // Every configured type is added except the wallet type when no consumer is
                    // logged in.
                    for (SearchResourceType searchType : (List<SearchResourceType>) searchTypes) {
                        // The wallet is only searched for a logged in consumer
                        if (searchType.equals(SearchResourceTypes.walletType()) && currentConsumer == null) {
                            continue;
                        }
                        searchBuilder.addType(searchType);
                    }
                    // The radius comes from the configuration this same method caches when
                    // configurationType is searched. On a first sync with nothing stored, 1000.0
                    // is used; later syncs use the searchRadius read from the saved configuration.
                    ConfigurationResource configuration = (ConfigurationResource)
                            ((DatabaseHandlerImpl) resourceRepository.databaseHandler)
                                    .getResource(ConfigurationResource.class, "configuration");
                    if (configuration != null) {
                        searchBuilder.setDistance(configuration.getDouble("searchRadius", 1000.0));
                    } else {
                        searchBuilder.setDistance(1000.0);
                    }
                    search = searchBuilder.build();
                }
                // lastSearch is set before the API call, so a failure hook can still report which
                // search was attempted.
                lastSearch = search;
                SearchResultMessage.Type resultType = SearchResultMessage.Type.SUCCESS;
                BaseMessage.TypeExtension extension = BaseMessage.TypeExtension.NONE;
                // Outcomes map to types as follows: a null result is FAILED; an SSL error is
                // FAILED with the FAILED_SSL extension; an error with no code, or no error at all,
                // is FAILED_NO_CONNECTION; an error with a code is FAILED.
                try {
                    result = resourceRepository.apiClient.search(currentConsumer, SearchResource.get(search));
                    if (result == null) {
                        resultType = SearchResultMessage.Type.FAILED;
                    }
                } catch (PlatformException e) {
                    // The SSL flag is checked before the error code, so an SSL failure is never
                    // reported as no connection.
                    if (e.sslError) {
                        resultType = SearchResultMessage.Type.FAILED;
                        extension = BaseMessage.TypeExtension.FAILED_SSL;
                    } else {
                        CommandError error = e.error;
                        if (error == null || ((CommandErrorStatus) error).errorCode == null) {
                            resultType = SearchResultMessage.Type.FAILED_NO_CONNECTION;
                        } else {
                            resultType = SearchResultMessage.Type.FAILED;
                        }
                    }
                    Log2.logger.error(e, "Error in sync search");
                }
                DatabaseHandler handler = resourceRepository.databaseHandler;
                // On success, each requested type overwrites its own cache entry under a fixed
                // key. Types that were not requested keep whatever was cached before.
                if (resultType == SearchResultMessage.Type.SUCCESS) {
                    DatabaseHandlerImpl handlerImpl = (DatabaseHandlerImpl) handler;
                    Log2.logger.debug("Setting search result for types: %s", search.getTypes());
                    // The loop walks the types on the built search, so a wallet type skipped for a
                    // guest is never saved.
                    for (SearchResourceType searchType : search.getTypes()) {
                        if (searchType.equals(SearchResourceTypes.heroImageType())) {
                            handlerImpl.saveList(new ListWrapper((List) OfferConverter.orEmpty(result.getHeroImages())),
                                    "heroimages");
                            continue;
                        }
                        if (searchType.equals(SearchResourceTypes.welcomeImageType())) {
                            handlerImpl.saveList(new ListWrapper((List) OfferConverter.orEmpty(result.getWelcomeImages())),
                                    "welcomeimages");
                            continue;
                        }
                        if (searchType.equals(SearchResourceTypes.menuImageType())) {
                            handlerImpl.saveList(new ListWrapper((List) OfferConverter.orEmpty(result.getMenuImages())),
                                    "menuimages");
                            continue;
                        }
                        if (searchType.equals(SearchResourceTypes.tagType())) {
                            handlerImpl.saveList(new ListWrapper((List) OfferConverter.orEmpty(result.getTags())), "tags");
                            continue;
                        }
                        if (searchType.equals(SearchResourceTypes.configurationType())) {
                            // The configuration is saved only when the response has one, so a
                            // missing configuration keeps the cached one and its search radius.
                            if (result.getConfiguration() != null) {
                                handlerImpl.saveResource((ConfigurationResource) result.getConfiguration(),
                                        "configuration");
                            }
                            continue;
                        }
                        if (searchType.equals(SearchResourceTypes.inviteType())) {
                            handlerImpl.saveList(new ListWrapper((List) OfferConverter.orEmpty(result.getInvites())),
                                    "invites");
                            continue;
                        }
                        if (searchType.equals(SearchResourceTypes.nearbyType())) {
                            handlerImpl.saveResource(NearbyConverter.get(OfferConverter.orEmpty(result.getNearby())),
                                    "nearby");
                            continue;
                        }
                        if (searchType.equals(SearchResourceTypes.walletType())) {
                            handlerImpl.saveResource(WalletWrapper.get(
                                    com.bumptech.glide.util.Util.getSnapshot(OfferConverter.orEmpty(result.getWallet()))), "wallet");
                            continue;
                        }
                        // The site type is the last branch, so it needs no continue.
                        if (searchType.equals(SearchResourceTypes.siteType())) {
                            handlerImpl.saveList(new ListWrapper((List) OfferConverter.orEmpty(result.getSites())), "sites");
                        }
                    }
                } else {
                    // On any failed search, result is replaced by an offline search of the
                    // database for the same search. The message then pairs a failure type with
                    // cached data.
                    result = ((DatabaseHandlerImpl) handler).searchOffline(SearchResource.get(search));
                }
                // A non-null result is wrapped in the client adapter before it goes into the
                // message; a null result stays null.
                SearchResultResource clientResult = result != null ? new SearchResultClientAdapter(result) : result;
                // The message is stored on the command so buildSearchResultMessage returns it,
                // including from the failure hooks.
                SearchResultMessage message = new SearchResultMessage(resultType, search, clientResult);
                message.setTypeExtension(extension);
                searchResultMessage = message;
                // FAILED or FAILED_SSL makes the whole sync FAILED, and FAILED_NO_CONNECTION makes
                // it FAILED_NO_CONNECTION. Success leaves SUCCESS.
                if ((searchResultMessage.getType() == SearchResultMessage.Type.FAILED) || (
                        searchResultMessage
                                .getTypeExtension()
                                == BaseMessage.TypeExtension.FAILED_SSL)) {
                    syncUserType = SyncWithServerMessage.Type.FAILED;
                } else if (searchResultMessage.getType() == SearchResultMessage.Type.FAILED_NO_CONNECTION) {
                    syncUserType = SyncWithServerMessage.Type.FAILED_NO_CONNECTION;
                }
            }
        }
        if ((currentConsumer != null) && syncTypes.containsKey(SyncType.CONSUMER)) {
            logger.debug("Sync call going to update consumer");
            // Device details are refreshed from the context and put back on the consumer before
            // the upload.
            DeviceResource device = currentConsumer.getDevice();
            AndroidUtils.initialize(device, context);
            CollectionUtils.initialize(device);
            currentConsumer.setDevice(device);
            DatabaseHandler handler = resourceRepository.databaseHandler;
            try {
                ConsumerResource updatedConsumer = resourceRepository.apiClient.updateConsumer(currentConsumer);
                // The stored consumer is checked again after the network call. If the consumer
                // logged out in the meantime, the server's copy is not saved.
                if (((DatabaseHandlerImpl) handler).getConsumer() != null) {
                    ((DatabaseHandlerImpl) handler).saveConsumer(updatedConsumer);
                } else {
                    logger.info("Executed update consumer, but consumer has been logged out (is null), so not saving result");
                }
            } catch (PlatformException e) {
                // As with loyalty events, only UNAUTHORIZED is rethrown, and other platform errors
                // leave the sync result unchanged.
                Log2.logger.error(e, "Could not update consumer");
                CommandError error = e.error;
                if (error != null) {
                    ErrorCode errorCode = ((CommandErrorStatus) error).errorCode;
                    if (errorCode != null && errorCode == ErrorCode.UNAUTHORIZED) {
                        throw e;
                    }
                }
            } catch (Exception e) {
                // Any other exception is logged and does not change the sync result.
                Log2.logger.error(e, "Could not update consumer, general exception");
            }
        }
        // One message sums up all steps. Its search part is null when no search was attempted and
        // no message is stored.
        sendMessage(new SyncWithServerMessage(syncUserType, true, buildSearchResultMessage()));
        // Returns true only when the overall type is still SUCCESS.
        return syncUserType == SyncWithServerMessage.Type.SUCCESS;
    }


    /**
     * Posts a failure message in response to an error during command execution.
     *
     * @param commandError the platform exception that caused the error
     */
    @Override
    public final void onError(final CommandError commandError) {
        // An UNAUTHORIZED code gives FAILED_UNAUTHORIZED and any other error gives FAILED. Both
        // carry the search outcome.
        CommandErrorStatus errorStatus = (CommandErrorStatus) commandError;
        ErrorCode errorCode = errorStatus.errorCode;
        if (errorCode != null && errorCode == ErrorCode.UNAUTHORIZED) {
            postError(errorStatus, new SyncWithServerMessage(SyncWithServerMessage.Type.FAILED_UNAUTHORIZED, false,
                    buildSearchResultMessage()));
        } else {
            postError(errorStatus, new SyncWithServerMessage(SyncWithServerMessage.Type.FAILED, false,
                    buildSearchResultMessage()));
        }
    }

    /**
     * Returns the stored search message if one exists. Otherwise, if a search was built, it makes
     * a FAILED message for that search with no results, as when execute threw after setting
     * lastSearch. It returns null when no search was attempted.
     */
    public final SearchResultMessage buildSearchResultMessage() {
        if (this.searchResultMessage != null) {
            return this.searchResultMessage;
        } else {
            if (this.lastSearch == null) {
                return null;
            }
            return new SearchResultMessage(SearchResultMessage.Type.FAILED, this.lastSearch,
                    null);
        }
    }

    /**
     * Posts a message in response to a lack of connectivity during command execution.
     */
    @Override
    public final void onNoConnection() {
        // The sync type is FAILED_NO_CONNECTION, and the search outcome is attached as in the
        // other hooks.
        sendMessage(new SyncWithServerMessage(SyncWithServerMessage.Type.FAILED_NO_CONNECTION, false,
                buildSearchResultMessage()));
    }

    /**
     * Posts a message in response to a failure during command execution.
     */
    @Override
    public final void onFailure() {
        // The sync type is FAILED, and the search outcome is attached as in the other hooks.
        sendMessage(new SyncWithServerMessage(SyncWithServerMessage.Type.FAILED, false,
                buildSearchResultMessage()));
    }
}
