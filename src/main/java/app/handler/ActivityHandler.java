package app.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.SplashScreenActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of an activity, holding the activity weakly.
 * <ul>
 * <li>0: splash routing. Once the application is ready the main activity starts and the splash
 * finishes; until then the check repeats every 100 ms, and after 5 s the main activity starts
 * anyway, which then waits for the configuration itself.</li>
 * <li>1: full screen brightness, so a barcode can be scanned.</li>
 * <li>2: the system's screen brightness again.</li>
 * </ul>
 */
public final class ActivityHandler extends Handler {
    public static final long SPLASH_POLL_MS = 100L;
    public static final long SPLASH_TIMEOUT_MS = 5000L;

    public final WeakReference activityRef;
    public long splashWaited;

    public ActivityHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = (Activity) activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                if (activity instanceof SplashScreenActivity) {
                    routeFromSplash((SplashScreenActivity) activity);
                }
                break;
            case 1:
                setBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
                break;
            case 2:
                setBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
                break;
            default:
                break;
        }
    }

    public void routeFromSplash(SplashScreenActivity splash) {
        if (splash.isFinishing()) {
            return;
        }
        // Each resume posts a new check, so only one check is kept pending.
        removeMessages(0);
        if (splash.ready || splashWaited >= SPLASH_TIMEOUT_MS) {
            splash.startActivity(new Intent(splash, WhiteLabelMainActivity.class));
            splash.finish();
        } else {
            splashWaited += SPLASH_POLL_MS;
            sendEmptyMessageDelayed(0, SPLASH_POLL_MS);
        }
    }

    public static void setBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = brightness;
        window.setAttributes(attributes);
    }
}
