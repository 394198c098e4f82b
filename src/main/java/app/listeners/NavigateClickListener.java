package app.listeners;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import app.navigation.MainNavigator;
import app.ui2.BaseFragment;

/**
 * Navigation button of a screen (kind 9: the empty wallet's button): the account screen opens,
 * which is the welcome screen (sign up or sign in) while nobody is logged in.
 */
public final class NavigateClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int kind;

    public NavigateClickListener(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!(fragment.hostActivity instanceof WhiteLabelMainActivity)) {
            return;
        }
        final MainNavigator presenter = ((WhiteLabelMainActivity) fragment.hostActivity).presenter;
        if (presenter != null) {
            presenter.showAccountScreen();
        }
    }
}
