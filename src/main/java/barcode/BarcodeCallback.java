package barcode;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import app.ui2.BaseDetailFragment;

/**
 * Touch on a detail screen's barcode (kind 1: loyalty scheme, 2: offer): the screen goes to full
 * brightness so that a scanner can read the code. The touch itself is not consumed.
 */
public final class BarcodeCallback implements View.OnTouchListener {
    public final BaseDetailFragment fragment;
    public final int kind;

    public BarcodeCallback(BaseDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && fragment.hostActivity instanceof WhiteLabelMainActivity) {
            final WhiteLabelMainActivity activity = (WhiteLabelMainActivity) fragment.hostActivity;
            if (activity.uiHandler != null) {
                activity.uiHandler.sendEmptyMessage(1);
            }
        }
        return false;
    }
}
