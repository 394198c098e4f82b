package app.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;

import app.ui2.MapUpdateTask;
import app.ui2.SiteLocatorFragment;

/**
 * Main-thread handler of the site locator. Message 1 (the site store changed, or the screen resumed
 * with sites loaded) puts the store's sites into the cluster manager once the map is ready.
 */
public final class ActivityHandler extends Handler {
    public final SiteLocatorFragment fragment;

    public ActivityHandler(SiteLocatorFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        WhiteLabelApplication application = fragment.getWhiteLabelApplication();
        // Without a map view (no view, or already destroyed) or application there is nothing to fill.
        if (fragment.mapView == null || application == null) {
            return;
        }
        fragment.mapView.getMapAsync(new MapUpdateTask(0, fragment, application.holder.getSites()));
    }
}
