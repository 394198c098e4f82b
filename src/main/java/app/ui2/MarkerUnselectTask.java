package app.ui2;

import android.os.RemoteException;

import androidx.fragment.app.v0_2;
import androidx.fragment.app.y_2;

import com.google.android.gms.internal.maps.zzaa;
import com.google.android.gms.internal.maps.zzi;
import com.vallera.podifi.android.client.whitelabel.lib.model.SiteClusterItem;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import java.util.Map;

import app.helpers.AppHelper;
import logging.Log2;
import mapicons.MarkerIcons;
import mapmodel.ClusterItemMarker;
import remote.WrappedObject;
import validation.ArgumentChecks;

/**
 * Clears the highlighted site marker by restoring its default icon and forgetting the selected
 * key.
 */
public final class MarkerUnselectTask implements v0_2 {

  public final SiteLocatorFragment fragment;

  public MarkerUnselectTask(SiteLocatorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
    WhiteLabelMainActivity activity = (WhiteLabelMainActivity) fragment.hostActivity;
    // Does nothing while an overlay is active on the host activity.
    if (activity != null && AppHelper.getActiveOverlay(activity) != null) {
      return;
    }
    String selectedId = fragment.getWhiteLabelApplication().settings.getSelectedKey();
    if (selectedId != null) {
      SiteClusterItem item = fragment.findSiteItemByKey(selectedId);
      if (item != null && fragment.mapPresenter != null) {
        try {
          final ClusterItemMarker marker =
              (ClusterItemMarker) ((Map) fragment.mapPresenter.markerCache.cache).get(item);
          if (marker != null) {
            // Reset the marker to the default icon
            WrappedObject icon;
            // A RemoteException from either call is wrapped in y_2. The outer catch then logs any
            // failure instead of rethrowing it.
            try {
              zzi factory = MarkerIcons.factory;
              ArgumentChecks.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
              icon = factory.zzd();
              ArgumentChecks.checkNotNull(icon);
            } catch (RemoteException e) {
              throw new y_2(e);
            }
            zzaa delegate = marker.delegate;
            try {
              delegate.zzs(icon);
            } catch (RemoteException e) {
              throw new y_2(e);
            }
            // The selected key is cleared only after the icon is reset. If anything throws first,
            // the key stays set.
            fragment.getWhiteLabelApplication().settings.setSelectedKey(null);
          }
        } catch (final Exception e) {
          Log2.logger.error(e, "Could not unselect cluster marker");
        }
      }
    }
  }
}
