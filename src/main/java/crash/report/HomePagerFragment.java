package crash.report;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

/**
 * Created by the main activity with itself as both arguments and kept in its viewController2
 * field. Nothing in the sources reads it, so it only holds what it was given.
 */
public final class HomePagerFragment {
    public final WhiteLabelMainActivity activity;
    public final Object host;

    public HomePagerFragment(WhiteLabelMainActivity activity, Object host) {
        this.activity = activity;
        this.host = host;
    }
}
