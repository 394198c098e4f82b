/*
 * Redraws one of two map screens once a GoogleMap is ready, choosing by mode. A nonzero mode
 * treats target as a LoyaltyTrailMapView and payload as its LoyaltyScheme. It resets the view's
 * site and marker maps and the map itself, then adds one coloured marker for each stamp collection
 * whose site has both a location and a name. Mode 0 treats target as a SiteLocatorFragment and
 * payload as a list of sites. It rebuilds the fragment's cluster items from sites with a location
 * and hands them to the cluster manager. Target or payload types that do not fit the mode fail at
 * the casts.
 */
package app.ui2;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.model.SiteClusterItem;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.LoyaltyTrailMapView;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalanceStampCollection;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeCollectionType;
import com.vallera.podifi.android.sdk.model.Site;

import java.util.List;

import app.push.ui.StampStatus;
import logging.Log2;

public final class MapUpdateTask implements OnMapReadyCallback {

  public final int mode;
  public final Object target;
  public final Object payload;


  public MapUpdateTask(int mode, Object target, Object payload) {
    this.mode = mode;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onMapReady(GoogleMap googleMap) {
    if(this.mode != 0) {
      LoyaltyTrailMapView loyaltyTrailMapView = (LoyaltyTrailMapView)this.target;
      // The scheme is stored on the view first, since every later lookup reads it back through
      // loyaltyTrailMapView.loyaltyScheme.
      loyaltyTrailMapView.loyaltyScheme = (LoyaltyScheme)this.payload;
      loyaltyTrailMapView.sites.clear();
      loyaltyTrailMapView.markers.clear();
      // The view's maps and the map are cleared together so that recorded sites and markers match
      // what is drawn.
      googleMap.clear();
      List<LoyaltySchemeBalanceStampCollection> stampCollections = loyaltyTrailMapView.loyaltyScheme.getLoyaltyPoints().getStampCollection();
      Object[] noArgs = new Object[0];
      Log2.logger.info("Updating() colList:" + stampCollections.size(), noArgs);
      for(LoyaltySchemeBalanceStampCollection stampCollection: stampCollections) {
        Site site = stampCollection.getSite();
        if(site != null) {
          Location location = site.getLocation();
          String name = site.getName();
          if(location != null && name != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(location.getLatitude(), location.getLongitude()));
            markerOptions.title(name);
            // COLLECTED is the default. It stands for an ORDERED stamp already collected and for
            // any collection type other than ORDERED or UNIQUE.
            StampStatus status = StampStatus.COLLECTED;
            if(loyaltyTrailMapView.loyaltyScheme.getCollectionType() == LoyaltySchemeCollectionType.ORDERED) {
              if(!stampCollection.isCollected()) {
                int stamp = stampCollection.getStamp();
                // Finds the lowest stamp number among all uncollected entries, with -1 meaning
                // none found yet. Only the entry holding that number is AVAILABLE. Example:
                // uncollected stamps 3, 5 and 4 give 3, so stamp 3 is AVAILABLE and 4 and 5 are
                // NOT_YET_AVAILABLE.
                int smallestAvailableStamp = -1;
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
              status = stampCollection.isCollected() ? StampStatus.COLLECTED : StampStatus.AVAILABLE;
            }

            // Hues come from integer resources and are passed to defaultMarker as floats. A status
            // with no case here falls back to hue 0.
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
              default:
                markerHue = 0.0f;
            }

            BitmapDescriptor markerIcon = BitmapDescriptorFactory.defaultMarker(markerHue);
            markerOptions.icon(markerIcon);
            Marker marker = googleMap.addMarker(markerOptions);
            // Both maps get entries only for sites that received a marker: sites holds the status
            // and markers is keyed by site key.
            loyaltyTrailMapView.sites.put(site, status);
            loyaltyTrailMapView.markers.put(site.getSiteKey(), marker);
          }
          continue;
        }
        // A null site is logged as a warning. A site missing its location or name was skipped
        // without logging by the continue above.
        Object[] collectionArgs = {stampCollection};
        Log2.logger.warn("Stamp collection %s has null site!", collectionArgs);
      }
      return;
    }
    SiteLocatorFragment siteLocatorFragment = (SiteLocatorFragment)this.target;
    List siteList = (List)this.payload;
    // Order: clear the store under its write lock, rebuild siteItems, add them back under the
    // lock, and only then call clusterManager.cluster().
    siteLocatorFragment.clusterManager.clearItems();

    siteLocatorFragment.siteItems.clear();
    for(Object siteObject: siteList) {
      Site site = (Site)siteObject;
      // A cluster item is built only for a non-null site with a location and is kept only if it
      // has a position. Anything else is logged and left out.
      SiteClusterItem siteClusterItem = site != null && site.getLocation() != null ? new SiteClusterItem(site) : null;
      if(siteClusterItem != null && siteClusterItem.position != null) {
        siteLocatorFragment.siteItems.add(siteClusterItem);
      }
      else {
        Object[] noArgs = new Object[0];
        Log2.logger.info("Not adding site:" + site + " with location:" + (site != null ? site.getLocation() : null), noArgs);
      }
    }

    // siteItems was cleared above, so only this payload's sites reach addItems.
    siteLocatorFragment.clusterManager.addItems(siteLocatorFragment.siteItems);
    siteLocatorFragment.clusterManager.cluster();
  }
}
