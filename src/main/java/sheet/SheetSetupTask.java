package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;

/**
 * Posted by AppHelper.createBottomSheet (kind 3) once the sheet's root view is laid out: the
 * sheet, which starts hidden, is moved to the state chosen from its display attributes
 * (expanded when full screen, collapsed to the peek height otherwise).
 */
public final class SheetSetupTask implements Runnable {

    public final BottomSheetBehavior behavior;
    public final DisplayAttributes displayAttributes;
    public final int state;
    public final int kind;

    public SheetSetupTask(BottomSheetBehavior behavior, DisplayAttributes displayAttributes, int state, int kind) {
        this.behavior = behavior;
        this.displayAttributes = displayAttributes;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        behavior.setState(state);
    }
}
