package app.push.ui;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Pairs a bottom-sheet container with the behavior that drives it; both are fixed at construction.
 */
public final class BottomSheetHolder extends BottomSheetBehavior.BottomSheetCallback {

    public final View container;
    public final BottomSheetBehavior behavior;

    public BottomSheetHolder(ViewGroup view, BottomSheetBehavior behaviour) {
        this.container = view;
        this.behavior = behaviour;
    }

    /**
     * A sheet that is hidden (swiped away, or its backdrop tapped) closes its screen: the top
     * back stack entry of the activity holding it.
     */
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN && container.getContext() instanceof androidx.fragment.app.FragmentActivity) {
            crash.report.CrashReportHelper.closeTopSheet((androidx.fragment.app.FragmentActivity) container.getContext());
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

}
