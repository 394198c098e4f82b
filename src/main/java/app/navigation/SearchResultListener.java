/*
 * Receives the search results that a SearchList requested. On success it merges the returned items
 * into the holder's list for that list's tag. It then decides from the page contents whether the
 * list may request another page. Other message types are only logged.
 */
package app.navigation;

import logging.Log2;

import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.message.SearchResultMessage;

import app.core.TaggedHolder;

import java.util.ArrayList;
import java.util.HashMap;

import logging.Logger;

/** Handles search results for a {@link SearchList} and updates whether more pages may be fetched. */
public final class SearchResultListener implements MessageListener {
    public final SearchList owner;

    public SearchResultListener(SearchList search) {
        this.owner = search;
    }

    @Override
    public final void onMessage(Object result) {
        SearchResultMessage message = (SearchResultMessage) result;
        String message02 = "Search result: " + message.getType();
        Object[] objectArray = new Object[0];
        Logger logger = Log2.logger;
        logger.debug(message02, objectArray);
        if (message.getType() == SearchResultMessage.Type.SUCCESS) {
            // The nearby results of this page only, converted to displayables.
            ArrayList disp1 = new ArrayList<>(LibUtils.toDisplayables(message.getResult().getNearby()));
            logger.debug("Search result disps: " + disp1.size());
            SearchList searchList = this.owner;
            TaggedHolder taggedHolder1 = searchList.app.holder;
            String nullableTag = searchList.tag;
            // Reading, merging and writing back the tag's list all happen under the holder's
            // monitor, so other code that locks the holder cannot run between these steps.
            synchronized (taggedHolder1) {
                // With a null tag nothing is merged, but hasMore is still updated below.
                if (nullableTag != null) {
                    final ArrayList tagDisps = new ArrayList<>(taggedHolder1.getSearchDisplayables(nullableTag));
                    HashMap map = new HashMap();
                    int index = 0;

                    for (Displayable disp : (ArrayList<Displayable>) tagDisps) {
                        // Maps each existing key to its position; for a repeated key the last
                        // position wins.
                        map.put(disp.getKey(), index);
                        index++;
                    }

                    // Merge new results into the tag's list; an existing entry with a site is not replaced by one without.
                    for (Displayable newDisp : (ArrayList<Displayable>) disp1) {
                        if (!map.containsKey(newDisp.getKey())) {
                            tagDisps.add(newDisp);
                            continue;
                        }
                        int tagIndex = (Integer) map.get(newDisp.getKey());
                        // For example, a stored entry with a site and a new entry without one keep
                        // the stored entry; any other pairing takes the new one.
                        if (newDisp.getSite2() == null && ((Displayable) tagDisps.get(tagIndex)).getSite2() != null) {
                            continue;
                        }
                        tagDisps.set(tagIndex, newDisp);
                    }
                    // The merged list replaces the tag's list, which tells this SearchList.
                    taggedHolder1.setSearchDisplayables(nullableTag, tagDisps);
                }
            }

            // Read after the merge, from the same configuration key and default that SearchList
            // uses for its request size.
            int pageSize = this.owner.app.holder.getConfigurationOrDefault().configuration.getInt("pageSize", 20);
            int advertCount = 0;
            int offerCount = 0;
            // Counts the new results of this page, not the owner's current items. advertCount counts offers and
            // offerCount counts loyalty schemes.
            for (Displayable item : (ArrayList<Displayable>) disp1) {
                if (item.isOffer()) advertCount++;
                else if (item.isLoyaltyScheme()) offerCount++;
            }

            SearchList searchList1 = this.owner;
            // With a page size of 20, a page of 20 offers or 20 schemes keeps paging on, while 12
            // offers and 8 schemes give false, so a mixed full page ends paging.
            searchList1.hasMore = advertCount == pageSize || offerCount == pageSize;
            if (!searchList1.hasMore) {
                logger.debug("As have no more items to fetch based on page size calculations, marking tag as visited");
            }
        }

    }
}
