/*
 * Handles a back press for one fragment and decides whether the press stops here or goes on to the
 * next handler. It works only when the fragment's activity is an ActivityCallback. It then takes
 * the fragment shown in the added container, or else the one in the main container. An active
 * dialog from the activity's navigator always keeps the press, and may close the last dialog.
 * Otherwise the press is kept while a RegistrationFragment is signing in or registering, or while
 * the shown fragment is an Availability that reports isEnabled(). In every other case this
 * callback turns itself off, removes itself and dispatches the press again.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import androidx.fragment.app.Fragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityCallback;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import app.ui2.Availability;
import app.ui2.RegistrationFragment;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackPressHandler
        extends androidx.activity.OnBackPressedCallback {

    /**
     * result stays true while the press is kept here; false sends it on to other handlers.
     */
    @Override
    public final void handleOnBackPressed() {
        this.host.getClass();
        Fragment fragment = this.fragment;
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        Availability backAware = null;
        ActivityCallback callback;
        // A host that is not an ActivityCallback leaves result true, so the press is swallowed and
        // nothing else happens.
        if (activity instanceof ActivityCallback) {
            callback = (ActivityCallback) activity;
        } else {
            callback = null;
        }
        boolean result = true;
        if (callback != null) {
            androidx.fragment.app.FragmentActivity currentActivity = fragment.getActivity();
            androidx.fragment.app.FragmentManager fragmentManager;
            if (currentActivity != null) {
                fragmentManager = currentActivity.getSupportFragmentManager();
            } else {
                fragmentManager = null;
            }

            // a fragment in the added container takes precedence over the main one
            Fragment current = null;
            if (fragmentManager != null) {
                current = fragmentManager.findFragmentById(R.id.added_fragment_container);
                // A fragment still held in the added container but no longer added counts as
                // absent, so the main container is checked next.
                if (current != null && !current.isAdded()) {
                    current = null;
                }
            }
            if (current == null) {
                if (fragmentManager != null) {
                    current = fragmentManager.findFragmentById(R.id.fragment_container);
                } else {
                    current = null;
                }
            }

            if (current != null) {
                // The cast requires every ActivityCallback reaching this point to be a
                // WhiteLabelMainActivity; any other implementation throws ClassCastException.
                WhiteLabelMainActivity mainActivity = (WhiteLabelMainActivity) callback;
                DialogHelper navigator = mainActivity.navigator;
                Fragment dialogFragment;
                // Result is never cleared in the dialog branch, so an open dialog always keeps the
                // press.
                if (navigator != null && (dialogFragment = navigator.findActiveDialog()) != null) {
                    if (dialogFragment instanceof Availability) {
                        backAware = (Availability) dialogFragment;
                    }
                    if (!(backAware != null && backAware.isEnabled())) {
                        CopyOnWriteArrayList history = navigator.dialogTags;
                        // The newest tag is the last entry in the list, and an empty history gives
                        // "" as the tag.
                        String last = history.size() == 0 ? "" : (String) history.get(history.size() - 1);
                        // Only a "lower_dialog" display type closes the dialog; any other type
                        // keeps the press and does nothing.
                        if (navigator.displayType.equalsIgnoreCase("lower_dialog")) {
                            navigator.removeDialog(last);
                        }
                    }
                } else {
                    AuthState authState = mainActivity.getAppState().authState;
                    // A RegistrationFragment keeps the press while sign-in or registration is in
                    // progress, so the user cannot leave in the middle of it.
                    if (!(current instanceof RegistrationFragment && (authState.isSigningIn() || authState.isRegistering()))) {
                        if (current instanceof Availability) {
                            backAware = (Availability) current;
                        }
                        if (!(backAware != null && backAware.isEnabled())) {
                            result = false;
                        }
                    }
                }
            } else {
                // With no fragment in either container, the press is passed on.
                result = false;
            }
        }

        if (!result) {
            // The callback must be turned off and removed before dispatching; otherwise the
            // dispatcher would hand the press straight back to this enabled callback.
            this.setEnabled(false);
            this.remove();

            this.dispatcher
                    .onBackPressed();
        }

    }

    public final Object host;
    public final Fragment fragment;
    public final androidx.activity.OnBackPressedDispatcher dispatcher;

    public BackPressHandler(Object host, Fragment fragment, androidx.activity.OnBackPressedDispatcher dispatcher) {
        // The callback starts enabled, so it receives presses as soon as it is registered.
        super(true);
        this.host = host;
        this.fragment = fragment;
        this.dispatcher = dispatcher;
    }
}
