package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the hero web tiles; {@code kind} selects the behaviour.
 * <ul>
 * <li>1: a web tile of the hero carousel. The tile only shows the page: the touch is consumed and
 * lifting the finger clicks the tile's parent, which carries the hero image and the click
 * listener.</li>
 * </ul>
 * Other kinds leave the touch unconsumed.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;

    public TouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1:
                if (event.getAction() == MotionEvent.ACTION_UP && view.getParent() instanceof View) {
                    ((View) view.getParent()).performClick();
                }
                return true;
            default:
                return false;
        }
    }
}
