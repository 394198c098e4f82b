package app.ui2;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.vallera.podifi.android.client.whitelabel.lib.model.SiteClusterItem;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

/**
 * Sets up the site locator's cluster markers. It places each site's marker and recolours the
 * marker of the site selected in the session.
 */
public final class SiteClusterRenderer extends DefaultClusterRenderer<SiteClusterItem> {
  public final SiteLocatorFragment mapFragment;
  /** The item-click listener the cluster manager passes on, as set last. */
  public ClusterManager.OnClusterItemClickListener<SiteClusterItem> itemClickListener;
  /** The item info-window listener the cluster manager passes on, as set last. */
  public ClusterManager.OnClusterItemInfoWindowClickListener<SiteClusterItem> itemInfoWindowClickListener;

  public SiteClusterRenderer(SiteLocatorFragment mapFragment, WhiteLabelMainActivity activity, GoogleMap googleMap, ClusterManager<SiteClusterItem> clusterManager) {
    super(activity, googleMap, clusterManager);
    this.mapFragment = mapFragment;
  }

  @Override
  public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<SiteClusterItem> listener) {
    super.setOnClusterItemClickListener(listener);
    this.itemClickListener = listener;
  }

  @Override
  public void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<SiteClusterItem> listener) {
    super.setOnClusterItemInfoWindowClickListener(listener);
    this.itemInfoWindowClickListener = listener;
  }

  @Override
  public void onBeforeClusterItemRendered(SiteClusterItem item, MarkerOptions markerOptions) {
    super.onBeforeClusterItemRendered(((SiteClusterItem)item), markerOptions);
    // Options are filled in only while the fragment is added. Otherwise they keep whatever the super call
    // set.
    if(this.mapFragment.isAdded()) {
      Location location = ((SiteClusterItem)item).site.getLocation();
      String name = ((SiteClusterItem)item).site.getName();
      // A site without a location gets no position, title or icon from this method.
      if(location != null) {
        markerOptions.position(new LatLng(location.getLatitude(), location.getLongitude()));
        markerOptions.title(name);
        // The factory must be set before use (MapsInitializer).
        BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker();
        markerOptions.icon(icon);
      }
    }
  }

  @Override
  public void onClusterItemRendered(SiteClusterItem item, Marker marker) {
    SiteClusterItem siteItem = (SiteClusterItem)item;
    BaseFragment fragment = this.mapFragment;
    if(fragment.getWhiteLabelApplication() != null && fragment.getWhiteLabelApplication().appPreferences != null) {
      String selectedSiteKey = fragment.getWhiteLabelApplication().appPreferences.getLastMapSite();
      // Only the marker whose site key equals the session's selected key is changed. Nothing
      // changes with no application, no session or no selection.
      if(selectedSiteKey != null && siteItem.site != null && siteItem.site.getSiteKey().equals(selectedSiteKey)) {
        // defaultMarker takes a marker hue, as it does in MapUpdateTask. 120 is the hue used for the
        // selected site.
        BitmapDescriptor selectedIcon = BitmapDescriptorFactory.defaultMarker(120.0F);
        marker.setIcon(selectedIcon);
      }
    }
  }
}
