package c0;

import android.app.Activity;
import android.view.Window;

import app.helpers.ThemeResolver;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;

/**
 * Runs on the main thread for an activity; kind selects what it does.
 * <ul>
 * <li>1: WhiteLabelViewUtils.runWhenWindowReady: the window's status bar takes the theme's
 * status bar colour (again when the configuration, and with it the theme, has arrived).</li>
 * </ul>
 */
public final class a_2 implements Runnable {

    public final Activity activity;
    public final int kind;

    public a_2(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Window window = activity.getWindow();
        if (window == null || activity.isFinishing()) {
            return;
        }
        window.setStatusBarColor(ThemeResolver.from(activity).getColor(ThemeColor.statusBarColor));
    }
}
