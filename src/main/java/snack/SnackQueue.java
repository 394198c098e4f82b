package snack;

import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The queue WhiteLabelViewUtils shows every snack through (kind 7): one background thread runs the
 * queued snacks in turn, each waiting until the one before has been dismissed, so snacks are
 * shown one at a time.
 */
public final class SnackQueue {

    public final Object executor;
    public final int kind;
    /** Set while a snack is on screen, so the next one waits. */
    public volatile boolean showing;

    public SnackQueue(int kind) {
        this.kind = kind;
        ScheduledExecutorService single = Executors.newSingleThreadScheduledExecutor();
        this.executor = single;
    }

    /** A snack for the log: its text, or the snack itself when it has no text view. */
    public static String describe(Snackbar snackbar) {
        if (snackbar == null) {
            return "null";
        }
        android.widget.TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text != null ? String.valueOf(text.getText()) : snackbar.toString();
    }
}
