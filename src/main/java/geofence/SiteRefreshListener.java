/*
 * Reacts to a location fix by sorting the application's sites around it and restarting region
 * monitoring with the sorted sites. It then counts the latch down so a waiting caller can
 * continue. A null fix is only logged and the latch is left untouched. The provider callbacks do
 * nothing.
 */
package geofence;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.geofence.GeoFenceReceiverService;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Listens to location changes for refreshing infomration
 */

public final class SiteRefreshListener implements LocationListener {

    public final Context context;
    public final GeoFenceReceiverService service;
    /**
     * Counted down once per non-null fix, whether or not the application lookup succeeded.
     */
    public final CountDownLatch latch;

    @Override
    public final void onLocationChanged(Location location) {
        if (location != null) {
            ql.b_2.a.b("Refreshing sites, got current fix: (%s,%s)",
                    new Object[]{Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude())});
            WhiteLabelApplication whiteLabelApplication = (WhiteLabelApplication) this.context.getApplicationContext();
            // If the application is null, the monitoring restart is skipped, but the latch below
            // is still counted down.
            if (whiteLabelApplication != null) {
                ArrayList displayables = LibUtils.toDisplayables(whiteLabelApplication.holder.getSites());
                LibUtils.sortByLocation(displayables, location);
                ArrayList sites = new ArrayList<>();
                // The loop keeps the order produced by sortByLocation, so startRegionMonitoring
                // receives the sites in order relative to this fix.
                for (Displayable displayable : (ArrayList<Displayable>) displayables) {
                    sites.add(displayable.getSite2());
                }
                whiteLabelApplication.startRegionMonitoring(sites);
            }
            this.latch.countDown();
            return;
        }
        ql.b_2.a.b("Ignoring null location", new Object[0]);
    }

    @Override
    public final void onProviderDisabled(String str) {
    }

    @Override
    public final void onProviderEnabled(String str) {
    }

    @Override
    public final void onStatusChanged(String str, int i, Bundle bundle) {
    }

    public SiteRefreshListener(Context context, GeoFenceReceiverService geoFenceReceiverService, CountDownLatch countDownLatch) {
        this.service = geoFenceReceiverService;
        this.context = context;
        this.latch = countDownLatch;
    }
}
