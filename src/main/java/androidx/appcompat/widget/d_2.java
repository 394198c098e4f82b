package androidx.appcompat.widget;

import android.animation.Animator;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ActionCallback;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ConfirmListener;

import app.ui2.ActionClickListener;
import app.ui2.NoticeDialogFragment;

/**
 * End of a notice dialog animation; {@code kind} selects what follows.
 * <ul>
 * <li>9: the single button slid the card out: the dialog is removed and its callback runs.</li>
 * <li>10: the left button: the dialog is removed and the confirm listener's onCancel runs.</li>
 * <li>11: the right button: the dialog is removed and the confirm listener's onConfirm runs.</li>
 * <li>13: the card has slid in; nothing else happens.</li>
 * </ul>
 */
public final class d_2 implements Animator.AnimatorListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 13) {
            return;
        }
        NoticeDialogFragment fragment = ((ActionClickListener) target).owner;
        // The dialog leaves the stack before its button is handled, so a callback that pops the
        // back stack pops the screen below it.
        ActivityUiHelper windowHelper = fragment.windowHelper;
        if (windowHelper != null) {
            windowHelper.handleDialogAction(fragment.fragmentTag);
        }
        switch (kind) {
            case 9: {
                ActionCallback callback = fragment.layoutHelper;
                if (callback != null) {
                    callback.onDone();
                }
                break;
            }
            case 10: {
                ConfirmListener listener = fragment.animationHelper;
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            }
            default: {
                ConfirmListener listener = fragment.animationHelper;
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
