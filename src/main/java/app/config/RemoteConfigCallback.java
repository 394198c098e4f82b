/*
 * Adapts one task result to the held manager: failures go to RemoteConfigManager.b and successes
 * to RemoteConfigManager.a.
 */
package app.config;

import com.google.firebase.perf.config.RemoteConfigManager;

import tasks.FailureCallback;
import tasks.SuccessCallback;

public final class RemoteConfigCallback implements SuccessCallback, FailureCallback {
    public final RemoteConfigManager configManager;

    public RemoteConfigCallback(RemoteConfigManager manager) {
        super();
        this.configManager = manager;
    }

    @Override
    public final void onFailure(Exception e) {
        RemoteConfigManager.b(this.configManager, e);
    }

    @Override
    public final void onSuccess(Object s) {
        // The success result is cast to Boolean, so any other type throws ClassCastException.
        RemoteConfigManager.a(this.configManager, (Boolean) s);
    }


}
