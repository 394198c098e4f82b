package listeners;

import android.view.View;

import app.ui2.PromoCodeFragment;

/**
 * Click listener shared by several screens; {@code kind} selects what the click does.
 * <ul>
 * <li>12: submit of PromoCodeFragment. The typed code is posted to the SDK; the fragment's
 * presenter shows the result.</li>
 * </ul>
 */
public final class SharedClickListener implements View.OnClickListener {

    public final Object owner;
    public final int kind;

    public SharedClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 12:
                PromoCodeFragment fragment = (PromoCodeFragment) owner;
                // The editor is gone once the view is destroyed; a late click then does nothing.
                if (fragment.codeEditor == null || fragment.getSdk() == null) {
                    return;
                }
                String code = fragment.codeEditor.getText().toString();
                fragment.showProgress();
                fragment.getSdk().postPromotionCode(fragment.presenter, code);
                break;
            default:
                break;
        }
    }
}
