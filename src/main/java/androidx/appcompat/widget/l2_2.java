package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;

import app.push.ui.BaseHeroImageBinder;
import app.ui2.ActionClickListener;
import app.ui2.HeroImagesFragment;
import app.ui2.NoticeDialogFragment;

/**
 * Touch listener of the app; {@code kind} selects the behaviour.
 * <ul>
 * <li>1: the backdrop of a cancellable notice dialog: lifting the finger cancels the dialog, as
 * its left button does. The touch is consumed.</li>
 * <li>4, 5, 6: a hero web tile of the home grid: lifting the finger clicks the hero image of
 * the tile's container. The touch is consumed.</li>
 * </ul>
 * Other kinds are not handled here and leave the touch unconsumed.
 */
public final class l2_2 implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public l2_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    new ActionClickListener((NoticeDialogFragment) target, 1).onClick(view);
                }
                return true;
            case 4:
            case 5:
            case 6: {
                // A hero web tile of the home grid (HeroImageBinder): the tile only shows the
                // page, and lifting the finger clicks the hero through the fragment's listener,
                // given the tile's container, which carries the hero image as its tag.
                HeroImagesFragment fragment = ((BaseHeroImageBinder) target).hostRef.get();
                if (event.getAction() == MotionEvent.ACTION_UP && fragment != null && fragment.clickListener != null
                        && view.getParent() instanceof View) {
                    fragment.clickListener.onClick((View) view.getParent());
                }
                return true;
            }
            default:
                return false;
        }
    }
}
