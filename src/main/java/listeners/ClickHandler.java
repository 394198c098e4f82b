package listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.ui2.BaseFragment;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper;

import java.lang.ref.WeakReference;

/**
 * Click listener chosen by kind; both kinds go back as the back key does, so that the screen
 * shown can take the press first:
 * 8: the close button of a BaseFragment's view;
 * 16: the toolbar's navigation (up) button set up by ActivityUiHelper.setupToolbarToggle.
 */
public final class ClickHandler implements View.OnClickListener {

    public final Object owner;

    public final int kind;

    public ClickHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity;
        switch (kind) {
            case 8:
                activity = ((BaseFragment) owner).hostActivity;
                break;
            case 16:
                activity = (AppCompatActivity) ((WeakReference) ((ActivityUiHelper) owner).context).get();
                break;
            default:
                throw new IllegalStateException("No click action of kind " + kind);
        }
        if (activity != null) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
