/*
 * Keeps the search results for one tag, or the general search list when the tag is null, and pages
 * through them lazily. The constructor fills items from the app's holder and registers an update
 * task with it. Reading an item near the end of the list sends the next search request to the SDK
 * with a SearchResultListener. That listener merges tagged results into the holder and resets
 * hasMore.
 */
package app.navigation;

import logging.Log2;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.model.AppConfiguration;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.Search;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import dialogs.DialogEnums;
import app.dispatch.UpdateTask;
import logging.Logger;
import app.ui2.PagerSelectionRestorer;

/** Search results for a tag, requesting the next page when an item near the end of the list is read. */
public final class SearchList implements SearchListSource {
    public final String tag;
    public final WhiteLabelApplication app;
    public final ArrayList items;

    /**
     * Starts true so the first reads near the end can fetch; each search result then sets it from
     * the page counts.
     */
    public boolean hasMore;
    /**
     * Held weakly so this list does not keep the pager callback alive; clear drops it.
     */
    public WeakReference callbackRef;
    public final SearchResultListener resultListener;

    public SearchList(WhiteLabelApplication app, String nullableTag) {
        UpdateTask target = new UpdateTask(this,9);
        this.resultListener = new SearchResultListener(this);
        this.hasMore = true;
        this.app = app;
        this.tag = nullableTag;
        this.items = new ArrayList();
        if (this.tag == null) {
            this.items.addAll(LibUtils.resolveDisplayables(this.app, this.app.holder.getList("list.searchdisp.")));
        } else {
            this.items.addAll(LibUtils.resolveDisplayables(this.app, this.app.holder.getSearchDisplayables(this.tag)));
        }
        app.holder.addListener(target);
    }

    @Override
    public final int indexOfKey(String key, String nullableTag) {
        // Offers are matched on their offer key and other items on getKey; items with a null
        // getKey are skipped, and a key that is not found returns 0, the same as the first
        // position.
        ArrayList list = this.items;
        for (Displayable disp : (ArrayList<Displayable>) list) {
            if (disp.getKey() == null) {
                continue;
            }
            if (disp.isOffer()) {
                if (((Offer) disp.item).getOfferKey().equals(key)) {
                    return list.indexOf(disp);
                }
                continue;
            }
            if (disp.getKey().equals(key)) {
                return list.indexOf(disp);
            }
        }
        return 0;
    }

    @Override
    public final Displayable getItem(int position) {
        ArrayList list = this.items;
        Displayable item;

        if (position < list.size())
            item = (Displayable) list.get(position);
        else item = null;

        String tag = this.tag;
        String message = "Considering search, tag:" + tag + " position:" + position + " count:" + list.size() + " possibly more:" + this.hasMore;
        Object[] args = new Object[0];
        Logger logger = Log2.logger;
        logger.debug(message, args);
        // With 20 items, reading position 18 or later sends a request; an empty list sends one on
        // any read. Each call that meets the condition sends its own request.
        if (this.hasMore && position >= list.size() - 2) {
            final WhiteLabelApplication application = this.app;
            AppConfiguration serverConfig = application.holder.getConfigurationOrDefault();
            // Page size comes from the server configuration, or 20 when it is absent.
            int myPageSize = serverConfig.configuration.getInt("pageSize", 20);
            double searchRadius = serverConfig.getSearchRadius();
            Search.Builder request;
            request = new Search.Builder();

            request.setLocation(application.currentLocation());
            request.setDistance(searchRadius);
            // The next page starts after the items already listed: with 20 items, from is 20.
            request.setFrom(list.size());
            request.setSize(myPageSize);
            request.setTags(Collections.singletonList(tag));

            Search search = request.build();
            application.sdk.search(resultListener, search);
        } else {
            logger.debug(DialogEnums.join("Not searching for tag:", tag));
        }
        // A position past the end returns null even when it has just triggered a fetch.
        return item;
    }

    @Override
    public final ArrayList getItems() {
        // Callers get a copy, so changes to it do not reach items.
        ArrayList resp = new ArrayList(this.items);
        return resp;
    }

    @Override
    public final void clear() {
        this.callbackRef = null;
    }

    @Override
    public final void setCallback(PagerSelectionRestorer callback) {
        this.callbackRef = new WeakReference(callback);
    }
}
