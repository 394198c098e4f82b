/*
 * Routes each successful dwell-time answer for a beacon into the running main activity or into a
 * system notification. onMessage filters the message, checks and then records the service's
 * blackout for the beacon's location, and picks the route from the application's lifecycle
 * registry. The service is read again from a weak reference on every message.
 */
package beacon;

import androidx.lifecycle.Lifecycle;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.bt.BeaconScanningService;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.sdk.message.DwellTimeMessage;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.model.Beacon;

import java.lang.ref.WeakReference;

import app.helpers.ItemMapper;
import app.push2.PushHolder;
import logging.Log2;
import notification.NotificationHelper;

/**
 * Receives the answers to BeaconScanningService's zone entry and zone reports. A successful answer
 * carries what the server wants shown for the beacon: it goes in-app to the main activity while the
 * app is resumed, otherwise into a system notification. Each beacon location is shown at most once
 * per blackout period (the service's location blackouts).
 */
public final class ServiceLifecycleHelper implements MessageListener {

    /**
     * Weak, so this listener does not keep the service alive; once the service is collected, every
     * message is dropped.
     */
    public final WeakReference<BeaconScanningService> serviceRef;

    public ServiceLifecycleHelper(BeaconScanningService service) {
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    public final void onMessage(Object message) {
        BeaconScanningService service = serviceRef.get();
        if (!(message instanceof DwellTimeMessage) || service == null) {
            Log2.logger.debug("Beacon message or service null");
            return;
        }
        DwellTimeMessage dwellTimeMessage = (DwellTimeMessage) message;
        Log2.logger.debug("Check beacon message result: %s", dwellTimeMessage.getType());
        Beacon beacon = dwellTimeMessage.getBeacon();
        // Failed answers and answers without a beacon end here, with nothing shown and no blackout
        // recorded.
        if (dwellTimeMessage.getType() != DwellTimeMessage.Type.SUCCESS || beacon == null) {
            return;
        }
        String location = beacon.getLocation();
        // The blackout is an epoch time in milliseconds, compared with System.currentTimeMillis;
        // null means none is stored, and a time already past lets the beacon through.
        Long blackoutUntil = BeaconScanningService.getLocationBlackout(service, location);
        if (blackoutUntil != null && System.currentTimeMillis() < blackoutUntil) {
            Log2.logger.debug("Location %s in blackout, beacon message not shown", location);
            return;
        }
        // Only a location that is not null gets a blackout. It is recorded before the application
        // and foreground checks, so it stands even when those return without showing anything.
        if (location != null) {
            BeaconScanningService.setLocationBlackout(service, location);
        }
        WhiteLabelApplication application = (WhiteLabelApplication) service.getApplication();
        if (application == null) {
            return;
        }
        // RESUMED is the highest Lifecycle.State, so only a resumed application takes the in-app
        // route; a missing registry counts as background.
        if (application.lifecycleRegistry != null
                && application.lifecycleRegistry.getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
            // A null weakServiceRef or a collected activity means the message is only logged, and
            // no notification is posted either.
            final WhiteLabelMainActivity activity = service.weakServiceRef != null ? service.weakServiceRef.get() : null;
            if (activity != null) {
                final PushHolder holder = PushHolder.copy(ItemMapper.fromBeacon(beacon), null, null, true, 7167);
                // handlePushHolder runs on the activity's UI thread, whichever thread delivered
                // the message.
                activity.runOnUiThread(() -> activity.handlePushHolder(holder));
            } else {
                Log2.logger.debug("App in foreground but no activity to show the beacon message");
            }
        } else {
            NotificationHelper notificationHelper = new NotificationHelper(application);
            notificationHelper.postNotification(notificationHelper.createBeaconNotification(beacon));
        }
    }
}
