package app.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import java.lang.ref.WeakReference;

import beacon.ServiceBinder;

/**
 * The connection through which WhiteLabelApplication binds BeaconScanningService (kind 2): it
 * keeps the bound service on the application, hands it the resumed activity (onResume could not
 * while the service was not yet bound), and tells it the app is in the foreground when the bind
 * completes after the application went to the foreground.
 */
public final class ServiceConnectionHandler implements ServiceConnection {

    public final WhiteLabelApplication application;
    public final int kind;

    public ServiceConnectionHandler(final WhiteLabelApplication application, final int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder binder) {
        if (!(binder instanceof ServiceBinder)) {
            return;
        }
        application.beaconService = ((ServiceBinder) binder).getService();
        application.beaconBound = true;
        application.beaconService.weakServiceRef = new WeakReference<>((WhiteLabelMainActivity) application.getCurrentActivityRef().get());
        if (application.taskScheduler != null && application.taskScheduler.foreground) {
            application.beaconService.setScanningEnabled(true);
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        application.beaconService = null;
        application.beaconBound = false;
    }
}
