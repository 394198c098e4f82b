/*
 * Runs a search and reports it as a SearchResultMessage, falling back to local data when the
 * platform call gives no result. A search for the wallet type alone is answered only from the
 * database wallet and needs a stored consumer. Otherwise the wallet type is taken out of the
 * resource types for the platform call and put back afterwards. On success the wallet is then
 * filled from the database, and a null result is replaced by an offline database search. A
 * PlatformException sets the message type to FAILED or FAILED_NO_CONNECTION, while local data is
 * still returned and sent.
 */
package com.vallera.podifi.android.lib.command.impl;

import com.vallera.podifi.android.lib.persistence.impl.DatabaseHandlerImpl;
import com.vallera.podifi.android.lib.resource.core.SearchResource;
import com.vallera.podifi.android.lib.resource.core.SearchResultClientAdapter;
import com.vallera.podifi.android.lib.resource.core.SearchResultResource;
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration;
import com.vallera.podifi.android.sdk.message.SearchResultMessage;
import com.vallera.podifi.android.sdk.model.Search;
import com.vallera.podifi.android.sdk.model.SearchResourceTypes;

import platform.TaggedHolder;
import database.DatabaseHandler;
import response.CommandError;
import response.CommandErrorStatus;
import platform.PlatformException;
import logging.Log2;

import java.util.ArrayList;

public final class SearchCommand extends BaseCommand {
    /**
     * Its value is read as the PodifiSdkConfiguration, and it also performs the platform search
     * itself through searchResults.
     */
    public final TaggedHolder platformClientUtils;
    public final Search search;

    @Override
    public final Object execute() {
        SearchResultMessage searchResultMessage;
        Search search = this.search;
        SearchResource searchResource = SearchResource.get(search);
        // Null or empty channel keys become a one-element list holding the configured channel key.
        if (searchResource.getChannelKeys() == null
                || (searchResource.getChannelKeys() != null
                && searchResource.getChannelKeys().isEmpty())) {
            ArrayList<String> channelKeys = new ArrayList<String>();
            channelKeys.add((((PodifiSdkConfiguration) this.platformClientUtils.value).getChannelKey()));
            searchResource.setChannelKeys(channelKeys);
        }
        SearchResultResource searchResultResource = null;
        // The check reads the Search's own types, while the size test, removal and re-adding below
        // act on the SearchResource's types.
        boolean containswalletChannel = search.getTypes().contains(SearchResourceTypes.walletType());
        if (containswalletChannel) {
            // A search for the wallet alone is answered from the local database
            if (searchResource.getTypes().size() == 1) {
                // With no stored consumer the result stays null, so onFailure sends FAILED and
                // null is returned.
                if (((DatabaseHandlerImpl) this.databaseHandler).getConsumer() != null) {
                    searchResultResource = new SearchResultResource();
                    searchResultResource.setWallet((((DatabaseHandlerImpl) this.databaseHandler).getWallets()));
                }
                if (searchResultResource != null) {
                    // The variable is reassigned so that the returned value is the client adapter
                    // and not the raw resource.
                    searchResultResource = new SearchResultClientAdapter(searchResultResource);
                    searchResultMessage = new SearchResultMessage(SearchResultMessage.Type.SUCCESS, search, searchResultResource);
                    this.sendMessage(searchResultMessage);
                } else {
                    this.onFailure();
                }
                return searchResultResource;
            }
            // Removed so the platform search runs without the wallet type; it is added back once
            // the call is done.
            searchResource.getTypes().remove(SearchResourceTypes.walletType());
        }
        Log2.logger.log("Executing search now!");
        SearchResultMessage.Type resultType = SearchResultMessage.Type.SUCCESS;
        boolean noConnection = false;
        try {
            // Only PlatformException is caught; any other exception thrown by the search
            // propagates out of execute.
            searchResultResource = this.platformClientUtils.searchResults(this.currentConsumer, searchResource);
        } catch (PlatformException e) {
            Log2.logger.error(e, "Platform exception when searching");
            CommandError commandError = e.error;
            // An error without a status code means the platform could not be reached
            boolean status = commandError != null && ((CommandErrorStatus) commandError).errorCode != null;
            if (!status) {
                noConnection = true;
            }
            if (noConnection) {
                resultType = SearchResultMessage.Type.FAILED_NO_CONNECTION;
            } else {
                resultType = SearchResultMessage.Type.FAILED;
            }
        }
        if (containswalletChannel) {
            // Restored so the offline search and the caller see the types as they were requested.
            searchResource.getTypes().add(SearchResourceTypes.walletType());
        }
        if (searchResultResource == null) {
            // Any null result, including one after a caught exception, is replaced by the offline
            // search. The message keeps the type set in the catch block, e.g. FAILED_NO_CONNECTION
            // with offline data.
            searchResultResource = ((DatabaseHandlerImpl) this.databaseHandler).searchOffline(searchResource);
        } else if (containswalletChannel) {
            // Only a non-null platform result gets the database wallet here; the offline path
            // leaves the wallet to searchOffline.
            searchResultResource.setWallet((((DatabaseHandlerImpl) this.databaseHandler).getWallets()));
        }
        SearchResultClientAdapter searchResultClient = new SearchResultClientAdapter(searchResultResource);
        searchResultMessage = new SearchResultMessage(resultType, search, searchResultClient);
        this.sendMessage(searchResultMessage);
        return searchResultClient;
    }

    @Override
    public final void onNoConnection() {
        SearchResultMessage searchResultMessage = new SearchResultMessage(SearchResultMessage.Type.FAILED_NO_CONNECTION, this.search, null);
        this.sendMessage(searchResultMessage);
    }

    @Override
    public final void onFailure() {
        SearchResultMessage searchResultMessage = new SearchResultMessage(SearchResultMessage.Type.FAILED, this.search, null);
        this.sendMessage(searchResultMessage);
    }

    public SearchCommand(final DatabaseHandler databaseHandler,
                         final TaggedHolder platformClientUtils, final Search search) {
        // The holder and the search are kept as fields; execute reads the database handler back
        // through the superclass's databaseHandler.
        super(databaseHandler, false, true);
        this.platformClientUtils = platformClientUtils;
        this.search = search;
    }

}
