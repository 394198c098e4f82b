/*
 * When the window loses focus while a fragment sits on top of the host activity, makes the site
 * locator's map view fully transparent; gaining focus does nothing here.
 */
package app.ui2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import app.helpers.AppHelper;

public final class MapWindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

  public final SiteLocatorFragment fragment;

  public MapWindowFocusListener(SiteLocatorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    if (!hasFocus) {
      // Hide the overlay view while an overlay is open and the window has lost focus
      WhiteLabelMainActivity activity = (WhiteLabelMainActivity) fragment.hostActivity;
      // A null activity, for example when the fragment is not attached, skips the hiding.
      if (activity != null && AppHelper.findTopFragment(activity) != null) {
        View overlay = fragment.mapView;
        if (overlay != null) {
          // Alpha 0 hides the view but keeps it laid out; this listener never restores the alpha.
          overlay.setAlpha(0.0F);
        }
      }
    }
  }
}
