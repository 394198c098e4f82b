/*
 * Handles a dwell-time result for a beacon check. When the message and the receiving service are
 * both present, it logs the result. On success it either hands the beacon to the foreground main
 * activity or posts a system notification when the app is not resumed. Context and service are
 * held through weak references. The shared latch is counted down after a handled message so a
 * waiting caller can continue. A null message or a collected service only writes a log line.
 */
package geofence;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import app.helpers.ItemMapper;
import app.push2.PushHolder;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.geofence.GeoFenceReceiverService;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.sdk.message.DwellTimeMessage;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.model.Beacon;
import notification.NotificationHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

/**
 * This receives notification for the dwell
 */
public final class DwellTimeListener implements MessageListener {
    /**
     * Both references are weak, so the context and service can be collected while this listener
     * exists; every use reads them through get().
     */
    public final WeakReference contextRef;
    public final WeakReference serviceRef;
    /**
     * Counted down once per handled message, so code that awaits it learns that a dwell result
     * arrived.
     */
    public final CountDownLatch latch;

    @Override
    public final void onMessage(Object object) {
        // The cast lets null through; the null check below then routes it to the final log.
        DwellTimeMessage dwellTimeMessage = (DwellTimeMessage) object;
        GeoFenceReceiverService geoFenceReceiverService = (GeoFenceReceiverService) this.serviceRef.get();
        // Both the message and a still-reachable service are required. Otherwise only a log line
        // is written and the latch is not counted down.
        if (dwellTimeMessage != null && geoFenceReceiverService != null) {
            Object[] typeArgs = new Object[1];
            typeArgs[0] = dwellTimeMessage.getType();
            ql.b_2.a.b(
                    "Dwell time reported: %s",
                    typeArgs);
            ue.b_2 logger = ql.b_2.a;
            logger.b(
                    "Check beacon message result: %s",
                    dwellTimeMessage.getType());
            Context context = (Context) this.contextRef.get();
            WhiteLabelApplication whiteLabelApplication = (WhiteLabelApplication) context.getApplicationContext();
            if (whiteLabelApplication != null) {
                Beacon beacon = dwellTimeMessage.getBeacon();
                // Only a SUCCESS result leads to showing the beacon. Other result types are logged
                // above and then just release the latch.
                if (dwellTimeMessage.getType() == DwellTimeMessage.Type.SUCCESS) {
                    logger.b(
                            "Beacon uuid: %s",
                            beacon.getUuid());
                    logger.b(
                            "Beacon major: %s",
                            beacon.getMajor());
                    logger.b(
                            "Beacon minor: %s",
                            beacon.getMinor());
                    logger.b(
                            "Beacon screen: %s",
                            beacon.getScreen());
                    logger.b(
                            "Beacon message: %s",
                            beacon.getMessage());
                    logger.b(
                            "Beacon resource: %s",
                            beacon.getResource());
                    logger.b(
                            "Beacon location: %s",
                            beacon.getLocation());
                    logger.b(
                            "Beacon is post: %s",
                            beacon.isPost());
                    // A compareTo result of zero or more means the lifecycle has reached RESUMED,
                    // so the app is in the foreground. Any lower state takes the notification
                    // branch instead.
                    if (whiteLabelApplication.lifecycleRegistry.getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                        WhiteLabelMainActivity activity;
                        // The activity reference can be missing or already cleared. Both cases end
                        // in the log line below and the beacon is not delivered.
                        if (whiteLabelApplication.getCurrentActivityRef() != null) {
                            activity = (WhiteLabelMainActivity) whiteLabelApplication.getCurrentActivityRef().get();
                        } else {
                            activity = null;
                        }
                        if (activity != null) {
                            // The beacon is mapped to an item and wrapped in a push holder, so the
                            // activity shows it in the app instead of as a system notification.
                            activity.handlePushHolder(PushHolder.copy(ItemMapper.fromBeacon(beacon), null, null, true, 7167));
                        } else {
                            logger.b(
                                    "App seems to be in foreground but as activity ref null cannot publish beacon notification!");
                        }
                    } else {
                        // When the app is not resumed, the beacon becomes a system notification
                        // posted through the application context.
                        NotificationHelper notificationHelper = new NotificationHelper(whiteLabelApplication);
                        notificationHelper.postNotification(notificationHelper.createBeaconNotification(beacon));
                    }
                }
            } else {
                logger.m("Geofencereceiver already null");
            }
            // Reached whether or not the result was SUCCESS, and also when the application lookup
            // returned null.
            this.latch.countDown();
            return;
        }
        Object[] noArgs = new Object[0];
        ql.b_2.a.b("Message or receiver null", noArgs);
    }

    public DwellTimeListener(Context context, GeoFenceReceiverService geoFenceReceiverService, CountDownLatch latch) {
        this.latch = latch;

        this.serviceRef = new WeakReference(geoFenceReceiverService);
        this.contextRef = new WeakReference(context);
    }

}
