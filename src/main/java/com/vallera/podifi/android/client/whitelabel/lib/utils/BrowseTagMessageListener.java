/*
 * Handles the result of a tag search made during deep-link routing. It takes the first tag whose
 * key equals the search text and stores it in the router's TaggedHolder, replacing any cached tag
 * with that key. It then asks the current screen to show the tag. The screen is read from the
 * router's navigatorRef on each message, and if it is gone no callback is made. Both failure types
 * call onForwardingFailed, while a successful search with no matching tag calls showTag with null.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.message.SearchResultMessage;
import com.vallera.podifi.android.sdk.model.Tag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.TaggedHolder;

public final class BrowseTagMessageListener implements MessageListener {
    public final DeepLinkRouter holder;

    public BrowseTagMessageListener(DeepLinkRouter deepLinkRouteHolder){
        this.holder=deepLinkRouteHolder;
    }

    @Override
    public final void onMessage(Object message) {
        // The cast assumes only SearchResultMessage values arrive here. A result type not listed
        // in the switch leads to no callback.
        final SearchResultMessage resultMessage = (SearchResultMessage) message;
        ql.b_2.a.b("Browse tag result:" + resultMessage.getType());
        final ScreenCallbacks screenCallbacks = (ScreenCallbacks) holder.navigatorRef.get();
        if (screenCallbacks != null) {
            switch (resultMessage.getType()) {
                case FAILED_NO_CONNECTION: {
                    screenCallbacks.onForwardingFailed();
                    break;
                }

                case FAILED: {
                    screenCallbacks.onForwardingFailed();
                    break;
                }
                case SUCCESS: {
                    // Calling size means getTags must not be null for a successful result.
                    final List<Tag> tagList = resultMessage.getResult().getTags();
                    ql.b_2.a.b("Got number of tags:" + tagList.size());
                    if (!tagList.isEmpty()) {
                        // The search text is the tag key being looked for, and the first tag with
                        // an equal key is used.
                        final String tagKey = resultMessage.getSearch().getSearchText();
                        Tag matchedTag = null;
                        for (Tag t : tagList) {
                            if (tagKey.equals(t.getTagKey())) {
                                matchedTag = t;
                                break;
                            }
                        }
                        if (matchedTag!=null) {
                            ql.b_2.a.b("Propagating to load tag view now");
                            final TaggedHolder dataStore = holder.cache;
                            // replace any stored tag with the same key by the one just found
                            synchronized (dataStore) {
                                // For example, stored [A, B] plus a newly found B gives [A,
                                // B(new)], with the new tag at the end. The copy, removal and
                                // replacement all run under the holder's lock.
                                ArrayList storedTags = new ArrayList<>(dataStore.getTags());
                                Iterator storedIterator = storedTags.iterator();
                                while (storedIterator.hasNext()) {
                                    if (((Tag) storedIterator.next()).getTagKey().equals(matchedTag.getTagKey())) {
                                        storedIterator.remove();
                                    }
                                }
                                storedTags.add(matchedTag);
                                dataStore.setTags(storedTags);
                            }
                            // showTag runs outside the lock, after the cache already holds the
                            // tag.
                            screenCallbacks.showTag(matchedTag);
                        }
                        else {
                            ql.b_2.a.c("Did not find tag");
                            screenCallbacks.showTag(null);
                        }
                    }
                    else {
                        screenCallbacks.showTag(null);
                    }
                    break;
                }
            }
        }
        else {
            ql.b_2.a.m("not navigating further as navigator is null!");
        }
    }
}
