package tasks;

import android.os.HandlerThread;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;

import app.hb.TaskDispatcher;

import java.lang.ref.WeakReference;

/**
 * Posted on the "permissions flow launcher" thread when the main activity resumes. It hands the
 * permission requests to the main thread (TaskDispatcher 13), which quits the launcher thread
 * when done.
 */
public final class PermissionFlow implements Runnable {
    public final WhiteLabelMainActivity activity;
    public final WeakReference threadRef;

    public PermissionFlow(WhiteLabelMainActivity activity, HandlerThread thread) {
        this.activity = activity;
        this.threadRef = new WeakReference<>(thread);
    }

    @Override
    public void run() {
        WhiteLabelViewUtils.runOnMainThread(new TaskDispatcher(13, this, activity));
    }
}
