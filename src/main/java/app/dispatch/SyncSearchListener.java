/*
 * Answers a server-sync message by starting an SDK search restricted to the wallet resource type.
 * Results go to the application's shared search result listener.
 */
package app.dispatch;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.message.SyncWithServerMessage;
import com.vallera.podifi.android.sdk.model.Search;
import com.vallera.podifi.android.sdk.model.SearchResourceTypes;

public final class SyncSearchListener implements MessageListener {

    public final WhiteLabelApplication app;

    public SyncSearchListener(final WhiteLabelApplication app) {
        this.app = app;
    }

    @Override
    public final void onMessage(final Object message) {
        // Every message routed here must be a SyncWithServerMessage; any other type throws
        // ClassCastException before the search starts.
        final SyncWithServerMessage wizzMessage = (SyncWithServerMessage) message;
        final Search.Builder builder = new Search.Builder();
        builder.addType(SearchResourceTypes.walletType());
        app.sdk.search(app.searchResultListener, builder.build());
    }
}
