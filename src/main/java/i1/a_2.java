package i1;

import android.content.Context;
import android.widget.Toast;

/**
 * Runs on the main thread with a context and a text; kind selects what it does.
 * <ul>
 * <li>4: WhiteLabelViewUtils.showToast: the text is shown as a toast for the given duration.</li>
 * </ul>
 */
public final class a_2 implements Runnable {

    public final Context context;
    public final Object text;
    public final int duration;
    public final int kind;

    public a_2(Context context, Object text, int duration, int kind) {
        this.context = context;
        this.text = text;
        this.duration = duration;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                Toast.makeText(context, String.valueOf(text), duration).show();
                return;
            default:
                throw new IllegalStateException("No task of kind " + kind);
        }
    }
}
