package androidx.activity;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.SplashScreenActivity;

/**
 * Runs on the main thread for an activity; kind selects what it does.
 * <ul>
 * <li>29: the start search failed, or a sync came without a configuration: the splash stops
 * waiting and hands over to the main activity, which waits for the configuration itself.</li>
 * </ul>
 */
public final class b_2 implements Runnable {

    public final Object activity;
    public final int kind;

    public b_2(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        SplashScreenActivity splash = (SplashScreenActivity) activity;
        if (splash.handler != null && !splash.isFinishing()) {
            splash.ready = true;
            splash.handler.sendEmptyMessage(0);
        }
    }
}
