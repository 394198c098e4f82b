package app.push.ui;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Pairs a bottom-sheet container with the behavior that drives it; both are fixed at construction.
 */
public final class BottomSheetHolder {

    public final View container;
    public final BottomSheetBehavior behavior;

    public BottomSheetHolder(ViewGroup view, BottomSheetBehavior behaviour) {
        this.container = view;
        this.behavior = behaviour;
    }

}
