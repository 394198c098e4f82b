/*
 * On each back stack change, once no fragment remains on top of the host activity, resets the
 * marker of the last selected map site to the default icon and clears that selection from app
 * preferences. The stored site key is resolved to a cluster item on the fragment, and the
 * presenter then supplies the item's marker.
 */
package app.ui2;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.vallera.podifi.android.client.whitelabel.lib.model.SiteClusterItem;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import app.helpers.AppHelper;
import logging.Log2;

public final class MarkerUnselectTask implements FragmentManager.OnBackStackChangedListener {

  public final SiteLocatorFragment fragment;

  public MarkerUnselectTask(SiteLocatorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onBackStackChanged() {
    WhiteLabelMainActivity activity = (WhiteLabelMainActivity) fragment.hostActivity;
    if (activity != null && AppHelper.findTopFragment(activity) != null) {
      // While a fragment is still stacked on top, the selection and its highlighted marker are
      // kept.
      return;
    }
    // A null key means no site is recorded as selected, so there is nothing to reset.
    String selectedId = fragment.getWhiteLabelApplication().appPreferences.getLastMapSite();
    if (selectedId != null) {
      SiteClusterItem item = fragment.findSiteItemByKey(selectedId);
      if (item != null && fragment.mapPresenter != null) {
        try {
          final Marker marker = fragment.mapPresenter.getMarker(item);
          if (marker != null) {
            // Reset the marker to the default icon
            // The outer catch logs any failure of either call instead of rethrowing it.
            BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker();
            marker.setIcon(icon);
            // The preference is cleared only after setIcon returns, so if either call throws, the
            // key remains and a later back stack change tries again.
            fragment.getWhiteLabelApplication().appPreferences.setLastMapSite(null);
          }
        } catch (final Exception e) {
          Log2.logger.error(e, "Could not unselect cluster marker");
        }
      }
    }
  }
}
