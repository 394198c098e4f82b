/*
 * Runnable that moves the application's lifecycle registry to STARTED when kind is 0 and to
 * RESUMED for any other kind.
 */
package app.dispatch;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;

public final class LifecycleStateRunnable implements Runnable {

    public final WhiteLabelApplication application;
    public final int kind;

    @Override
    public final void run() {
        Lifecycle.State state;
        LifecycleRegistry registry;
        if (this.kind == 0) {
            WhiteLabelApplication app = this.application;
            registry = app.lifecycleRegistry;
            state = Lifecycle.State.STARTED;
            // setCurrentState dispatches every lifecycle event between the registry's current
            // state and the target to its observers, so running kind 0 after RESUMED steps it back
            // down to STARTED.
            registry.setCurrentState(state);
        } else {
            WhiteLabelApplication app = this.application;
            registry = app.lifecycleRegistry;
            state = Lifecycle.State.RESUMED;

            registry.setCurrentState(state);

        }
    }

    public LifecycleStateRunnable(WhiteLabelApplication application, int kind) {
        this.kind = kind;
        this.application = application;
    }
}
