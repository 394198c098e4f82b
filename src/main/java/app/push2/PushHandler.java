/*
 * Reacts to one incoming push according to its event type. Offer-used and stamp-collected pushes
 * start a wallet search whose reply goes to a SearchMessageHandler. New-offer and new-stampcard
 * pushes are handed to the SDK with a PushMessageDispatcher as listener, which runs a wallet
 * search once the SDK answers. Those pushes are then logged as analytics events.
 */
package app.push2;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AnalyticsEvent;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.sdk.model.PushMessage;
import com.vallera.podifi.android.sdk.model.Search;
import com.vallera.podifi.android.sdk.model.SearchResourceTypes;

import app.callbacks.ScheduleTask;
import app.checks.Checks;
import app.dispatch.SearchMessageHandler;
import app.logging.Log2;
import app.prefs.PrefsHolder;
import app.tuples.KeyValuePair;

public final class PushHandler {
    public final WhiteLabelApplication app;
    public final PushMessage push;
    public final PushEventType type;

    /**
     * The type is not checked, so a null type makes process throw when it reads the ordinal.
     */
    public PushHandler(WhiteLabelApplication app, PushMessage push, PushEventType type) {
        Checks.requireParam(app, "app");
        Checks.requireParam(push, "push");
        this.app = app;
        this.push = push;
        this.type = type;
    }

    public final void process() {
        int ordinal = type.ordinal();
        WhiteLabelApplication app = this.app;
        // Ordinals 0 and 1 are OFFER_USED and STAMP_COLLECTED; 2 and 3 are NEW_OFFER and
        // NEW_STAMPCARD. Reordering PushEventType changes which branch runs.
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal == 2 || ordinal == 3) {
                Log2.logger.debug("Passing to sdk for handling...");
                app.sdk.handlePush(new PushMessageDispatcher(this, 0), push);
                // Logged straight away with no displayable, without waiting for the SDK's reply.
                publishEvent(null);
            }
        } else {
            ScheduleTask task = new ScheduleTask(this, 4);
            Search search = new Search.Builder().addType(SearchResourceTypes.walletType()).build();
            app.sdk.search(new SearchMessageHandler(1, this, task), search);
        }
    }

    /**
     * Pairs each event type with the analytics event of the same name and logs the one for this
     * handler's type. For example, NEW_OFFER logs AnalyticsEvent.NEW_OFFER with the given
     * displayable. Nothing is logged when the lookup gives null.
     */
    public final void publishEvent(Displayable displayable) {
        KeyValuePair[] pairs = new KeyValuePair[4];
        PushEventType offerUsedType = PushEventType.OFFER_USED;
        AnalyticsEvent offerUsedEvent = AnalyticsEvent.OFFER_USED;
        pairs[0] = new KeyValuePair(offerUsedType, offerUsedEvent);
        PushEventType stampCollectedType = PushEventType.STAMP_COLLECTED;
        AnalyticsEvent stampCollectedEvent = AnalyticsEvent.STAMP_COLLECTED;
        pairs[1] = new KeyValuePair(stampCollectedType, stampCollectedEvent);
        PushEventType newOfferType = PushEventType.NEW_OFFER;
        AnalyticsEvent newOfferEvent = AnalyticsEvent.NEW_OFFER;
        pairs[2] = new KeyValuePair(newOfferType, newOfferEvent);
        PushEventType newStampcardType = PushEventType.NEW_STAMPCARD;
        AnalyticsEvent newStampcardEvent = AnalyticsEvent.NEW_STAMPCARD;
        pairs[3] = new KeyValuePair(newStampcardType, newStampcardEvent);
        AnalyticsEvent event = (AnalyticsEvent) PrefsHolder.toMap(pairs).get(type);
        if (event != null) {
            this.app.analyticsTracker.logEvent(event, displayable);
        }
    }
}
