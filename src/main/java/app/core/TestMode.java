package app.core;

import android.app.ActivityManager;
import android.os.Build;

/**
 * Whether the app runs in the device's test harness (automated testing), where the navigator
 * confirms its yes/no questions (reward claims, account deletion) without asking.
 */
public final class TestMode {

    public boolean isActive() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ActivityManager.isRunningInUserTestHarness();
        }
        return ActivityManager.isRunningInTestHarness();
    }
}
