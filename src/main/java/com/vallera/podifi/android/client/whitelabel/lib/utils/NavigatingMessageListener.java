/*
 * Base listener for search results. onMessage is final, so subclasses only implement
 * onSearchResult and are called for SUCCESS messages alone. Every other outcome goes to the
 * navigator given at construction.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.message.SearchResultMessage;

public abstract class NavigatingMessageListener implements MessageListener {

    /**
     * Must not be null, because every result that is not a success calls it.
     */
    public final ScreenCallbacks navigator;


    public NavigatingMessageListener(ScreenCallbacks navigator) {
        this.navigator = navigator;
    }


    public abstract void onSearchResult(SearchResultMessage message);

    @Override
    public final void onMessage(Object message) {
        final SearchResultMessage resultMessage = (SearchResultMessage) message;

        boolean isErrorType = true;
        if (resultMessage != null && resultMessage.getType() != null) {
            switch (resultMessage.getType()) {
                case SUCCESS: {
                    onSearchResult(resultMessage);
                    // The flag is cleared only after onSearchResult returns. If that call throws,
                    // the failure callback is not reached.
                    isErrorType = false;
                    break;
                }

                default: {
                    break;
                }
            }
        }

        // anything but a successful result, a missing message included, is reported as a failure
        if (isErrorType) {
            navigator.onForwardingFailed();
        }
    }
}
