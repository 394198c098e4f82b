/*
 * A Runnable that holds one deferred action for one of several unrelated objects. The integer type
 * set at construction picks the action, and the untyped target is cast to the matching class
 * inside run. The actions are a logout alert on the main activity, view refreshes and relayouts,
 * toasts for login and registration failures, filling the registration form from a saved consumer,
 * deleting stored analytic events, rescheduling a sync, firing a retry callback and cancelling a
 * timer. Because the cast happens in run, a target of the wrong class for its type fails with
 * ClassCastException only when the task executes.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.model.AdditionalText;
import com.vallera.podifi.android.client.whitelabel.lib.model.Optin;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.Consumer;

import app.push.ui.FormField;
import app.push.ui.GridItemViewHolder;
import app.push.ui.OptinInput;

import app.ui.ClickHandler;

import app.analytics.AnalyticsHolder;
import app.analytics.EventStore;
import app.analytics.Logger;

import app.ui2.CardActionClickListener;
import app.ui2.DelayedAction;
import app.ui2.ItemListFragment;
import app.ui2.LoginFragment;
import app.ui2.RegistrationFragment;

import app.dispatch2.PasswordStrengthChecker;

import app.task.TaggedHolder;

import app.logging.Log2;

import app.sync.SyncTask;
import app.retry.RetryTask;
import app.retry.TimeoutHolder;
import app.formlookup.FormFieldLookup;

public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 8 each have their own case, and any other value falls
     * to the timer-cancel branch.
     */
    public final int type;
    /**
     * Untyped receiver of the action, whose expected class depends on type: for example
     * WhiteLabelMainActivity for 0, SyncTask for 7 and TimeoutHolder for the default.
     */
    public final Object target;

    public DeferredTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Loop index, used only by the additional-text loop in case 4.
        int i = 0;
        switch (this.type) {
            case 0:
                WhiteLabelMainActivity whiteLabelMainActivity = (WhiteLabelMainActivity) this.target;
                String message = LibUtils.getStringResource(whiteLabelMainActivity.application, R.string.EE_SDK_LOGOUT_MESSAGE);
                String okTitle = LibUtils.getStringResource(whiteLabelMainActivity.application, R.string.EE_ACTION_TITLE_OK);
                // The message and the OK title are both resolved from string resources before the
                // presenter is asked to show the alert; the other arguments are fixed values.
                whiteLabelMainActivity.presenter.showAlert(null, null, message, okTitle, true, false, null);
                return;
            case 1:
                ((ItemListFragment) this.target).onResume();
                return;
            case 2:
                PasswordStrengthChecker checker = (PasswordStrengthChecker) this.target;
                // getContext() returns null once a fragment is detached, so the toast appears only
                // while the login fragment is still attached; otherwise the failure passes without
                // a message.
                if (((LoginFragment) checker.target).getContext() != null) {
                    WhiteLabelViewUtils.showResourceToast(((LoginFragment) checker.target).getContext(), R.string.EE_LOGIN_REGISTER_FAILED);
                    return;
                }
                return;
            case 3:
                WhiteLabelViewUtils.showResourceToast(((RegistrationFragment) ((TaggedHolder) this.target).value).getContext(), R.string.EE_LOGIN_REGISTER_FAILED);
                return;
            case 4:
                DelayedAction delayedAction = (DelayedAction) this.target;
                WhiteLabelApplication whiteLabelApplication = delayedAction.fragment.getWhiteLabelApplication();
                // Without an application the whole form prefill is skipped.
                if (whiteLabelApplication != null) {
                    // A Facebook or Google sign-up, or the absence of a current consumer, takes
                    // the full path. Only a user with neither social flag and a current consumer
                    // takes the short path below, which just copies the presaved consumer.
                    if (whiteLabelApplication.appPreferences.isFacebookRegistered() || whiteLabelApplication.appPreferences.isGoogleRegistered() || whiteLabelApplication.currentConsumer() == null) {
                        RegistrationFragment registrationFragment = delayedAction.fragment;
                        Consumer consumer = RegistrationFragment.presavedConsumer;
                        Object[] objArr = {consumer, Boolean.FALSE};
                        Log2.logger.info("preFillForm consumer=%s, logout=%s", objArr);
                        // For a social account the screen switches to profile editing: the toolbar
                        // toggle is set up, the button text becomes the save-profile title, a
                        // cancel link is shown and wired, the email, password and username hide
                        // helpers run, and the bottom menu is hidden.
                        if (registrationFragment.getWhiteLabelApplication().appPreferences.isFacebookRegistered() || registrationFragment.getWhiteLabelApplication().appPreferences.isGoogleRegistered()) {
                            ActivityUiHelper activityUiHelper = new ActivityUiHelper((WhiteLabelMainActivity) registrationFragment.hostActivity);
                            activityUiHelper.setupToolbarToggle(registrationFragment.toolbar, false);
                            registrationFragment.completeButton.setText(registrationFragment.getLocalizedString(R.string.EE_EDIT_ACCOUNT_TITLE_SAVE_PROFILE));
                            TextView textView = (TextView) registrationFragment.fragmentView.findViewById(R.id.fragment_register_logout_textview);
                            registrationFragment.logoutText = textView;
                            // 0 is View.VISIBLE, so the logout text view becomes shown.
                            textView.setVisibility(0);
                            TextView textView2 = registrationFragment.logoutText;
                            textView2.setText(registrationFragment.getLocalizedString(R.string.EE_EDIT_ACCOUNT_TITLE_CANCEL));
                            registrationFragment.logoutText.setOnClickListener(new CardActionClickListener(registrationFragment, 8));
                            registrationFragment.completeButton.setOnClickListener(new ClickHandler(3, registrationFragment, activityUiHelper));
                            registrationFragment.hideEmailSection();
                            registrationFragment.hidePasswordSection();
                            registrationFragment.hideUsernameSection();
                            registrationFragment.setupAccountSecuritySection(registrationFragment.getView());
                            ((WhiteLabelMainActivity) registrationFragment.hostActivity).hideBottomMenu();
                        }
                        // A pending consumer takes precedence over the presaved one. If both are
                        // null, currentConsumer stays null and all the filling below is skipped.
                        Consumer consumer2 = RegistrationFragment.pendingConsumer;
                        if (consumer2 != null) {
                            registrationFragment.currentConsumer = consumer2;
                        } else {
                            registrationFragment.currentConsumer = consumer;
                        }
                    } else {
                        Object[] objArr2 = new Object[0];
                        Log2.logger.info("just init will be called", objArr2);
                        delayedAction.fragment.currentConsumer = RegistrationFragment.presavedConsumer;
                    }
                    RegistrationFragment registrationFragment2 = delayedAction.fragment;
                    // When no consumer was chosen, nothing is filled and the birth date setters
                    // are not called.
                    if (registrationFragment2.currentConsumer != null) {
                        WhiteLabelMainActivity whiteLabelMainActivity2 = (WhiteLabelMainActivity) registrationFragment2.hostActivity;
                        View view = registrationFragment2.getView();
                        // Fields are filled only when both the host activity and the fragment view
                        // exist. The date and month of birth setters below still run whenever a
                        // consumer is set.
                        if (whiteLabelMainActivity2 != null && view != null) {
                            Optin[] optinArr = registrationFragment2.optins;
                            if (optinArr != null && optinArr.length != 0) {
                                for (Optin optin : optinArr) {
                                    // Each opt-in is matched to its input view by name; opt-ins
                                    // with no matching view are skipped.
                                    OptinInput findOptinView = LibUtils.findOptinView(optin.name, whiteLabelMainActivity2, view);
                                    if (findOptinView != null) {
                                        findOptinView.setValue(RegistrationFragment.getAttribute(registrationFragment2.currentConsumer, optin.name));
                                    }
                                }
                            }
                            AdditionalText[] additionalTextArr = registrationFragment2.additionalTexts;
                            if (additionalTextArr != null && additionalTextArr.length != 0) {
                                int length = additionalTextArr.length;
                                // i still holds its initial 0 from the top of run, so each
                                // additional text is visited exactly once.
                                while (i < length) {
                                    AdditionalText additionalText = additionalTextArr[i];
                                    FormField find = FormFieldLookup.find(additionalText.name, whiteLabelMainActivity2);
                                    if (find != null) {
                                        String nonNullAttribute = RegistrationFragment.findAttribute(registrationFragment2.currentConsumer, additionalText.name);
                                        // A null attribute leaves the field's existing text as it
                                        // is instead of clearing it.
                                        if (nonNullAttribute != null) {
                                            find.setText(nonNullAttribute);
                                        }
                                    }
                                    i++;
                                }
                            }
                        }
                        delayedAction.fragment.setDateOfBirthFromConsumer();
                        delayedAction.fragment.setMonthOfBirthFromConsumer();
                        return;
                    }
                    return;
                }
                return;
            // Makes the grid item's image view measure and lay out again.
            case 5:
                ((GridItemViewHolder) this.target).imageView.requestLayout();
                return;
            case 6:
                Logger.log("Deleting all analytic events.");
                EventStore eventStore = ((AnalyticsHolder) this.target).store;
                // The deletion runs while holding the store's lock object, so it cannot overlap
                // any other block that synchronizes on that same object.
                synchronized (eventStore.lock) {
                    eventStore.database.deleteAll();
                }
                return;
            case 7:
                SyncTask syncTask = (SyncTask) this.target;
                // The running flag is cleared first, and then the next run is scheduled after the
                // stored interval.
                syncTask.running = false;
                syncTask.scheduler.schedule(syncTask.interval);
                return;
            case 8:
                RetryTask retryTask = (RetryTask) this.target;
                // The callback fires only while the condition is still unsatisfied; once the
                // condition holds, the task does nothing.
                if (!retryTask.condition.isSatisfied()) {
                    retryTask.callback.onReady();
                    return;
                }
                return;
            // Any type outside 0 to 8, such as 9, lands here and expects a TimeoutHolder target.
            default:
                ((TimeoutHolder) this.target).timer.cancel();
                return;
        }
    }
}
