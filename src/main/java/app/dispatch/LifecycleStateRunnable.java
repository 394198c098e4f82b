package app.dispatch;

import androidx.lifecycle.n_2;
import androidx.lifecycle.v_2;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;

/**
 * Run kind 0 moves the application's lifecycle registry to STARTED; any other kind moves it to
 * RESUMED. Both branches make the same calls and differ only in the target state.
 */
public final class LifecycleStateRunnable implements Runnable {

    public final WhiteLabelApplication application;
    public final int kind;

    @Override
    public final void run() {
        n_2 state;
        v_2 registry;
        if (this.kind == 0) {
            WhiteLabelApplication app = this.application;
            registry = app.lifecycleRegistry;
            state = n_2.STARTED;
            registry.d("setCurrentState");
            registry.f(state);
        } else {
            WhiteLabelApplication app = this.application;
            registry = app.lifecycleRegistry;
            state = n_2.RESUMED;

            registry.d("setCurrentState");
            registry.f(state);

        }
    }

    public LifecycleStateRunnable(WhiteLabelApplication application, int kind) {
        this.kind = kind;
        this.application = application;
    }
}
