package c5;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;

import app.push2.PushHolder;

/**
 * Waits 500 ms off the main thread for the main activity to resume, then hands the push back to
 * forwardPush with the remaining budget, which shows it or waits again.
 */
public final class b_2 implements Runnable {
    public static final long WAIT_MS = 500L;

    public final WhiteLabelMainActivity activity;
    public final PushHolder push;
    public final long remaining;

    public b_2(WhiteLabelMainActivity activity, PushHolder push, long remaining) {
        this.activity = activity;
        this.push = push;
        this.remaining = remaining;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(WAIT_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        WhiteLabelViewUtils.runOnMainThread(() -> activity.forwardPush(push, remaining));
    }
}
