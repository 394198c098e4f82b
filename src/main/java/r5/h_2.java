package r5;

import android.content.DialogInterface;
import android.view.View;

/**
 * A dialog button of the app; kind selects what it does.
 * <ul>
 * <li>3 and 4: the "last login" hint (WhiteLabelViewUtils.showLastLoginHint) for Facebook (3) or
 * Google (4): the button signs in the same way again by clicking that login button.</li>
 * </ul>
 */
public final class h_2 implements DialogInterface.OnClickListener {

    public final Object target;
    public final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 3:
            case 4:
                if (target != null) {
                    ((View) target).performClick();
                }
                return;
            default:
                throw new IllegalStateException("No dialog button of kind " + kind);
        }
    }
}
