/*
 * Logs the main activity's fragment back stack each time it changes, with the entry count and the
 * name of the topmost entry.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.activity;

import androidx.fragment.app.FragmentManager;

import app.logging.Log2;
import logging.Logger;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final WhiteLabelMainActivity activity;

    public BackStackListener(WhiteLabelMainActivity whiteLabelMainActivity) {
        this.activity = whiteLabelMainActivity;
    }

    @Override
    public final void onBackStackChanged() {
        Object[] objArr = new Object[0];
        Logger logger = Log2.logger;
        logger.verbose("Onback stack changed!", objArr);
        WhiteLabelMainActivity whiteLabelMainActivity = this.activity;
        whiteLabelMainActivity.logBackStack();
        int count = whiteLabelMainActivity.fragmentManager.getBackStackEntryCount();
        logger.verbose("Backstack entry count: %s", Integer.valueOf(count));
        // With an empty stack the count is 0 and the lookup is skipped, because it would otherwise
        // ask for index -1. With a count of 3 it names the entry at index 2, the top one.
        if (count > 0) {
            logger.verbose("Back stack entry item to onResume(): %s", whiteLabelMainActivity.fragmentManager.getBackStackEntryAt(count - 1).getName());
        }
    }
}
