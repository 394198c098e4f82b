/*
 * On each animation frame, writes the animator's current value into the layout height of the
 * activity's top card container and applies the changed layout params.
 */
package q9;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

/**
 * Animation step of the main activity's top card (kind 4): each animated value becomes the card's
 * height.
 */
public final class k_2 implements ValueAnimator.AnimatorUpdateListener {
    public final WhiteLabelMainActivity activity;
    public final int kind;

    public k_2(WhiteLabelMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The frame is skipped when the container is null.
        if (activity.topCardContainer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = activity.topCardContainer.getLayoutParams();
        // The cast needs an int-valued animator, such as one from ValueAnimator.ofInt; a float
        // animator would throw ClassCastException.
        layoutParams.height = (Integer) animation.getAnimatedValue();
        // Setting the params back is what requests a new layout; changing the height field alone
        // would not resize the view.
        activity.topCardContainer.setLayoutParams(layoutParams);
    }
}
