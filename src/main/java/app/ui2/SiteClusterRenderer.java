package app.ui2;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaa;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.model.LatLng;
import com.vallera.podifi.android.client.whitelabel.lib.model.SiteClusterItem;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

/**
 * Sets up the site locator's cluster markers. It places each site's marker and recolours the
 * marker of the site selected in the session.
 */
public final class SiteClusterRenderer extends jd.k_2 {
  public final SiteLocatorFragment mapFragment;

  public SiteClusterRenderer(SiteLocatorFragment mapFragment, WhiteLabelMainActivity activity, ol.b_2 googleMap, hd.d_2 clusterManager) {
    super(activity, googleMap, clusterManager);
    this.mapFragment = mapFragment;
  }

  @Override
  public void d(hd.b_2 item, z8.e_2 markerOptions) {
    super.d(((SiteClusterItem)item), markerOptions);
    // Options are filled in only while the fragment is added. Otherwise they keep whatever super.d
    // set.
    if(this.mapFragment.isAdded()) {
      Location location = ((SiteClusterItem)item).site.getLocation();
      String name = ((SiteClusterItem)item).site.getName();
      // A site without a location gets no position, title or icon from this method.
      if(location != null) {
        markerOptions.W(new LatLng(location.getLatitude(), location.getLongitude()));
        markerOptions.e = name;
        z8.a_2 icon;
        try {
          zzi descriptorFactory = x8.g_2.e;
          // The factory must be set before use. A RemoteException from the maps service is
          // rethrown wrapped in androidx.fragment.app.y_2.
          v5.u0_2.m(descriptorFactory, "IBitmapDescriptorFactory is not initialized");
          n8.a_2 iconWrapper = descriptorFactory.zzd();
          icon = new z8.a_2(iconWrapper);
        }
        catch(RemoteException e) {
          throw new androidx.fragment.app.y_2(e);
        }
        markerOptions.n = icon;
      }
    }
  }

  @Override
  public void e(hd.b_2 item, z8.d_2 marker) {
    SiteClusterItem siteItem = (SiteClusterItem)item;
    BaseFragment fragment = this.mapFragment;
    if(fragment.getWhiteLabelApplication() != null && fragment.getWhiteLabelApplication().session != null) {
      String selectedSiteKey = fragment.getWhiteLabelApplication().session.getSelectedSiteKey();
      // Only the marker whose site key equals the session's selected key is changed. Nothing
      // changes with no application, no session or no selection.
      if(selectedSiteKey != null && siteItem.site != null && siteItem.site.getSiteKey().equals(selectedSiteKey)) {
        n8.a_2 selectedIcon;
        try {
          zzi descriptorFactory = x8.g_2.e;
          v5.u0_2.m(descriptorFactory, "IBitmapDescriptorFactory is not initialized");
          // zze takes a marker hue, as it does in MapUpdateTask. 120 is the hue used for the
          // selected site.
          selectedIcon = descriptorFactory.zze(120.0F);
          v5.u0_2.l(selectedIcon);
        }
        catch(RemoteException e) {
          throw new androidx.fragment.app.y_2(e);
        }
        zzaa markerDelegate = marker.a;
        try {
          markerDelegate.zzs(selectedIcon);
        }
        catch(RemoteException e) {
          throw new androidx.fragment.app.y_2(e);
        }
      }
    }
  }
}
