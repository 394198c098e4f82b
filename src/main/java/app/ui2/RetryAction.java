package app.ui2;

import app.geo.MapData;
import app.maps.CompletionCallback;

/**
 * Completion callback that re-runs the map-loaded handling with the stored MapData.
 */
public final class RetryAction implements CompletionCallback {
    public final SiteLocatorFragment target;
    public final MapData listener;

    public RetryAction(final SiteLocatorFragment target_, final MapData listener_) {
        target = target_;
        listener = listener_;
    }

    @Override
    public void onComplete() {
        target.handleMapLoaded2(listener);
    }
}
