/*
 * Routes a view click to one of several actions chosen by the integer kind, using target and
 * payload as that action's inputs. Each branch casts both objects to the types it needs: a dialog
 * with a wrapped listener, an invite adapter with an invite, a loyalty fragment with a
 * displayable, a registration fragment with a UI helper, a welcome fragment with an app switch, a
 * hero image menu with its item, or, for any other kind, a view with text to copy. The object is
 * immutable once built, so the mapping from kind to action is fixed at construction.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.a3_2;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.model.AppSwitch;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AnalyticsEvent;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.sdk.model.Invite;

import app.core.TaggedHolder;

import snack.SnackQueue;

import app.ui2.InviteClickListener;
import app.ui2.InviteDeleteAction;
import app.ui2.InviteFragment;
import app.ui2.InviteSectionAdapter;
import app.ui2.LoyaltyDetailFragment2;
import app.ui2.RegistrationFragment;
import app.ui2.WelcomeFragment;

import app.helpers.ThemeResolver;

import app.heroimage.HeroImageMenuFragment;
import app.heroimage.HeroImageMenuItem;

import holders.CardWhenViewHolder;

import listeners.DialogButtonListener;

import logging.Log2;

import app.hb.TaskDispatcher;

/**
 * Click listener shared by several screens; {@code kind} selects which action runs.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 5 have their own cases and every other value, negatives
     * included, falls to the clipboard copy.
     */
    public final int kind;
    /**
     * Its required type depends on kind; a mismatch only surfaces as a ClassCastException when the
     * view is clicked.
     */
    public final Object target;
    public final Object payload;

    public ClickHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // The wrapped listener runs first, then the dialog is closed with 1, so the listener
            // still sees the dialog open.
            case 0:
                ActionDialog dialog = (ActionDialog) target;
                View.OnClickListener listener = (View.OnClickListener) payload;
                listener.onClick(v);
                dialog.close(1);
                break;
            case 1:
                InviteSectionAdapter adapter = (InviteSectionAdapter) target;
                Invite invite = (Invite) payload;
                InviteFragment fragment = (InviteFragment) adapter.fragmentRef.get();
                // The adapter keeps the fragment through a reference that may be cleared; if it is
                // gone the click does nothing.
                if (fragment != null) {
                    int defaultPosition = InviteFragment.DEFAULT_POSITION;
                    String name = invite != null ? invite.getName() : null;
                    // A null invite or an empty or null name gives length 0 and opens the create
                    // dialog; a name such as "Ann" gives 3 and asks the presenter to confirm
                    // deleting that invite instead.
                    if ((name != null ? name.length() : 0) > 0) {
                        fragment.getMainPresenter().confirmInviteDelete(invite, new InviteDeleteAction(fragment, invite));
                    } else {
                        Context dialogContext = fragment.getContext();
                        AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
                        View customLayout = fragment.getLayoutInflater().inflate(R.layout.alert_invite_user, null);
                        builder.setView(customLayout);
                        builder.setTitle(fragment.getLocalizedString(R.string.EE_INVITE_CREATE_ALERT_TITLE));
                        EditText editor = (EditText) customLayout.findViewById(R.id.editor);
                        editor.setInputType(96);
                        builder.setNegativeButton(fragment.getLocalizedString(R.string.EE_INVITE_CREATE_ALERT_BUTTON_NEG), new DialogButtonListener(fragment, 2));
                        builder.setPositiveButton(fragment.getLocalizedString(R.string.EE_INVITE_CREATE_ALERT_BUTTON_POS), new InviteClickListener(editor, fragment));
                        // The holder is created before the dialog exists and is filled only after
                        // show(), so anything handed the holder earlier can reach the shown dialog
                        // through it.
                        CardWhenViewHolder dialogRef = new CardWhenViewHolder();
                        editor.addTextChangedListener(new a3_2(dialogRef, 3));
                        dialogRef.value = builder.show();
                        // Posts work for the editor and fragment 100 ms later on the main thread,
                        // after the dialog has been shown.
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskDispatcher(19, editor, fragment), 100L);
                        int[][] states = new int[][]{{android.R.attr.state_enabled}, {-android.R.attr.state_enabled}};
                        int[] colors = new int[]{-16777216, -3355444};
                        // getButton returns null until the dialog is shown, which is why both
                        // lookups come after show() and are null-checked.
                        Button positiveButton = ((AlertDialog)dialogRef.value).getButton(-1);
                        if (positiveButton != null) {
                            positiveButton.setTextColor(new ColorStateList(states, colors));
                        }
                        // The color list gives separate colors for enabled and disabled states,
                        // and the button then starts disabled, so the user cannot confirm until
                        // something re-enables it.
                        positiveButton = ((AlertDialog)dialogRef.value).getButton(-1);
                        if (positiveButton != null) {
                            positiveButton.setEnabled(false);
                        }
                    }
                }
                break;
            case 2:
                LoyaltyDetailFragment2 itemfrag = (LoyaltyDetailFragment2) target;
                Displayable i = (Displayable)payload;
                itemfrag.getMainPresenter();
                if(i != null) {
                    itemfrag.getMainPresenter().onItemChosen(i);
                }
                break;
            case 3:
                RegistrationFragment frag = (RegistrationFragment) target;
                ActivityUiHelper uiHelperDeactivate = (ActivityUiHelper) payload;
                boolean restoreState = RegistrationFragment.shouldRestoreState;
                // The toolbar toggle and bottom menu are restored before the static restore flag
                // and pending consumer are reset; these statics are shared by every
                // RegistrationFragment instance.
                uiHelperDeactivate.setupToolbarToggle(frag.toolbar, true);
                ((WhiteLabelMainActivity)frag.hostActivity).showBottomMenu();
                RegistrationFragment.shouldRestoreState = true;
                RegistrationFragment.pendingConsumer = null;
                frag.pendingFlag=true;
                // Submission happens last, after pendingFlag is set, so it runs with the flags
                // already updated.
                frag.submitRegistration();
                break;
            case 4:
                WelcomeFragment welcomeFragment = (WelcomeFragment) target;
                AppSwitch appSwitch = (AppSwitch) payload;
                // Progress is shown first, then the application prepares the switch, clears the
                // displayable cache and resets searchCompleted, so the new channel's load starts
                // from an empty cache and an unfinished search.
                welcomeFragment.showProgress();
                WhiteLabelApplication application = welcomeFragment.getWhiteLabelApplication();

                String KEY_DISPLAY_ATTRIBUTES = WelcomeFragment.KEY_DISPLAY_ATTRIBUTES;
                String channelKey = appSwitch.getChannelKey();
                application.prepareAppSwitch();
                TaggedHolder displayableCache = application.holder;
                Log2.instance.log("Clearing displayable cache now", new Object[0]);
                displayableCache.cache.evictAll();
                application.searchCompleted = false;
                application.loadChannel(channelKey);
                // The analytics event is logged only after loadChannel has been called, with the
                // channel key as its parameter.
                application.analyticsTracker.logEventParams(AnalyticsEvent.APP_SWITCHED, channelKey);
                break;
            case 5:
                HeroImageMenuFragment menuFragment = (HeroImageMenuFragment) target;   // HeroImageMenuFragment
                HeroImageMenuItem menuItem = (HeroImageMenuItem) payload;        // HeroImageMenuItem
                int defaultIndex = HeroImageMenuFragment.DEFAULT_INDEX;
                // The click is handed to the menu fragment with the item taken from payload.
                menuFragment.dispatchClick(menuItem);
                break;
            default:
                // The text serves as both the clip label and the copied content.
                String text = (String) payload;
                View view = (View) target;
                SnackQueue executor = WhiteLabelViewUtils.snackExecutor;
                Context viewContext = ((View)view).getContext();
                // With no context nothing is copied and no toast appears.
                if (viewContext != null) {
                    Object systemService = ((View)view).getContext().getSystemService("clipboard");
                    ClipboardManager clipboard = (ClipboardManager) systemService;
                    ClipData clip = ClipData.newPlainText(text, text);
                    clipboard.setPrimaryClip(clip);
                    // The confirmation string is resolved through the themed resources of the
                    // view's context.
                    String message = ThemeResolver.from(viewContext).getString(R.string.EE_COPIED);
                    WhiteLabelViewUtils.showToast(((View)view).getContext(), message);
                }
                break;
        }
    }
}
