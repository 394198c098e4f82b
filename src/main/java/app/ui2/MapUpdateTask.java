package app.ui2;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.model.LatLng;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.model.SiteClusterItem;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.LoyaltyTrailMapView;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalanceStampCollection;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeCollectionType;
import com.vallera.podifi.android.sdk.model.Site;

import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;

import app.push.ui.StampStatus;
import logging.Log2;

/**
 * Map callback with two jobs picked by mode. A nonzero mode redraws a LoyaltyTrailMapView's stamp
 * markers from a LoyaltyScheme. Mode 0 reloads a SiteLocatorFragment's cluster items from a site
 * list. The target and payload must fit the mode, or the casts fail.
 */
public final class MapUpdateTask implements x8.h_2 {

  public final int mode;
  public final Object target;
  public final Object payload;


  public MapUpdateTask(int mode, Object target, Object payload) {
    this.mode = mode;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void a(ol.b_2 googleMap) {
    if(this.mode != 0) {
      LoyaltyTrailMapView loyaltyTrailMapView = (LoyaltyTrailMapView)this.target;
      loyaltyTrailMapView.loyaltyScheme = (LoyaltyScheme)this.payload;
      // The old sites and markers are dropped before the new ones are added.
      loyaltyTrailMapView.sites.clear();
      loyaltyTrailMapView.markers.clear();
      // transaction 14 on the map delegate
      try {
        zza mapDelegate = (y8.l_2)googleMap.d;
        mapDelegate.zzc(14, mapDelegate.zza());
      }
      catch(RemoteException e) {
        throw new androidx.fragment.app.y_2(e);
      }
      List<LoyaltySchemeBalanceStampCollection> stampCollections = loyaltyTrailMapView.loyaltyScheme.getLoyaltyPoints().getStampCollection();
      Object[] noArgs = new Object[0];
      Log2.logger.info("Updating() colList:" + stampCollections.size(), noArgs);
      // A collection with no site is logged and skipped. One whose site lacks a location or name
      // gets no marker and no log.
      for(LoyaltySchemeBalanceStampCollection stampCollection: stampCollections) {
        Site site = stampCollection.getSite();
        if(site != null) {
          Location location = site.getLocation();
          String name = site.getName();
          if(location != null && name != null) {
            z8.e_2 markerOptions = new z8.e_2();
            markerOptions.W(new LatLng(location.getLatitude(), location.getLongitude()));
            markerOptions.e = name;
            // COLLECTED is the default, and it stays for every stamp when the collection type is
            // neither ORDERED nor UNIQUE.
            StampStatus status = StampStatus.COLLECTED;
            if(loyaltyTrailMapView.loyaltyScheme.getCollectionType() == LoyaltySchemeCollectionType.ORDERED) {
              // Under ORDERED, an uncollected stamp is AVAILABLE only if it has the smallest
              // uncollected stamp number. For example, with 1 collected and 2 and 3 open, 2 is
              // AVAILABLE and 3 is NOT_YET_AVAILABLE.
              if(!stampCollection.isCollected()) {
                int stamp = stampCollection.getStamp();
                int smallestAvailableStamp = -1;
                // The whole list is rescanned for each uncollected stamp, so the work grows with
                // the square of its size. Equal smallest numbers are all AVAILABLE.
                for(LoyaltySchemeBalanceStampCollection otherCollection: loyaltyTrailMapView.loyaltyScheme.getLoyaltyPoints().getStampCollection()) {
                  if(smallestAvailableStamp == -1 && !otherCollection.isCollected()) {
                    smallestAvailableStamp = otherCollection.getStamp();
                  }
                  else if(smallestAvailableStamp > otherCollection.getStamp() && !otherCollection.isCollected()) {
                    smallestAvailableStamp = otherCollection.getStamp();
                  }
                }
                status = stamp == smallestAvailableStamp ? StampStatus.AVAILABLE : StampStatus.NOT_YET_AVAILABLE;
              }
            }
            else if(loyaltyTrailMapView.loyaltyScheme.getCollectionType() == LoyaltySchemeCollectionType.UNIQUE) {
              // Under UNIQUE, every uncollected stamp is AVAILABLE.
              status = stampCollection.isCollected() ? StampStatus.COLLECTED : StampStatus.AVAILABLE;
            }

            float markerHue;
            switch(status) {
              case COLLECTED:
                markerHue = (float)loyaltyTrailMapView.getResources().getInteger(R.integer.map_marker_colour_hue_collected);
                break;
              case AVAILABLE:
                markerHue = (float)loyaltyTrailMapView.getResources().getInteger(R.integer.map_marker_colour_hue_available);
                break;
              case NOT_YET_AVAILABLE:
                markerHue = (float)loyaltyTrailMapView.getResources().getInteger(R.integer.map_marker_colour_hue_not_yet_available);
                break;
              // status is always one of the three cases above, so this method never reaches the
              // default.
              default:
                markerHue = 0.0f;
            }

            z8.a_2 markerIcon;
            try {
              zzi descriptorFactory = x8.g_2.e;
              v5.u0_2.m(descriptorFactory, "IBitmapDescriptorFactory is not initialized");
              n8.a_2 iconWrapper = descriptorFactory.zze(markerHue);
              markerIcon = new z8.a_2(iconWrapper);
            }
            catch(RemoteException e) {
              throw new androidx.fragment.app.y_2(e);
            }
            markerOptions.n = markerIcon;
            z8.d_2 marker = googleMap.a(markerOptions);
            // sites maps each Site to its status, and markers maps the site key to its marker.
            // Both are filled for the same sites.
            loyaltyTrailMapView.sites.put(site, status);
            loyaltyTrailMapView.markers.put(site.getSiteKey(), marker);
          }
          continue;
        }
        Object[] collectionArgs = {stampCollection};
        Log2.logger.warn("Stamp collection %s has null site!", collectionArgs);
      }
      return;
    }
    SiteLocatorFragment siteLocatorFragment = (SiteLocatorFragment)this.target;
    List siteList = (List)this.payload;
    // value is read but not used
    int staticValue = g.i_2.c;
    // Order: clear the store under its write lock, rebuild siteItems, add them back under the
    // lock, and only then call clusterManager.b().
    id.e_2 siteItemStore = siteLocatorFragment.clusterManager.n;
    ((ReadWriteLock)siteItemStore.d).writeLock().lock();
    try {
      siteItemStore.d();
    } finally {
      siteItemStore.z();
    }

    siteLocatorFragment.siteItems.clear();
    for(Object siteObject: siteList) {
      Site site = (Site)siteObject;
      // A site is kept only with a location and a non-null position on its cluster item.
      SiteClusterItem siteClusterItem = site != null && site.getLocation() != null ? new SiteClusterItem(site) : null;
      if(siteClusterItem != null && siteClusterItem.position != null) {
        siteLocatorFragment.siteItems.add(siteClusterItem);
      }
      else {
        Object[] noArgs = new Object[0];
        Log2.logger.info("Not adding site:" + site + " with location:" + site.getLocation(), noArgs);
      }
    }

    id.e_2 updatedItemStore = siteLocatorFragment.clusterManager.n;
    ((ReadWriteLock)updatedItemStore.d).writeLock().lock();
    try {
      updatedItemStore.b(siteLocatorFragment.siteItems);
    } finally {
      updatedItemStore.z();
    }
    siteLocatorFragment.clusterManager.b();
  }
}
