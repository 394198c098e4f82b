/*
 * Receives a list of sites and opens a ListDialogFragment for picking one during registration. It
 * hides the fragment's loading state and builds the dialog arguments: the type, the localized
 * title and close label, and the leading registration items followed by the converted results,
 * with an optional none entry. It then keeps a SitePickerCallback under the "site" key in the
 * fragment's childFragments. Finally it shows the dialog through the activity's support fragment
 * manager, with the registration fragment as target.
 */
package app.ui2;

import android.app.Dialog;
import android.os.Bundle;

import app.dialog.DialogEnums;
import app.dialog.ListItem;
import app.dispatch.ResultsListener;
import app.registration.RegistrationItems;
import app.util.StringUtils;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import java.util.ArrayList;

public final class SiteSelectionListener2 implements ResultsListener {
    @Override
    public final void onResultsReady(ArrayList list) {
        boolean shouldRestoreState = RegistrationFragment.shouldRestoreState;

        RegistrationFragment fragment = owner;
        fragment.hideLoading();
        Bundle bundle = new Bundle();
        ArrayList arrayList = new ArrayList();
        // arrayList2 is never filled in this method, so the dialog opens with an empty selected
        // list.
        ArrayList arrayList2 = new ArrayList();
        arrayList.addAll(RegistrationItems.LEADING_ITEMS);
        // The editor offset is a fixed 12, whatever the size of the leading items added above.
        bundle.putInt(
                "items_before_editor",
                12
        );
        String v = DialogEnums.typeName(2);
        bundle.putString(
                "dialog_type",
                v
        );
        WhiteLabelApplication app = this.app;
        // The results go after the leading items, converted by StringUtils.toListItems with the
        // application.
        arrayList.addAll(StringUtils.toListItems(app, list));
        String string = fragment.getLocalizedString(R.string.EE_REGISTER_SELECT_ITEM);
        bundle.putString(
                "dialog_title",
                string
        );
        String string2 = fragment.getLocalizedString(R.string.EE_DIALOG_CLOSE);
        bundle.putString(
                "dialog_action_primary",
                string2
        );
        String string3 = "site";
        bundle.putString(
                "dialog_label",
                string3
        );
        // When the site is not required, a none entry goes at index 0, ahead of the leading items. A
        // null from noneItem adds nothing.
        boolean allow = required;
        if(!allow) {
            ListItem noneItem = StringUtils.noneItem(fragment.getLocalizedString(R.string.EE_REGISTER_NONE));
            if(noneItem != null) {
                arrayList.add(0, noneItem);
            }
        }
        SitePickerCallback onSitePickerListener = new SitePickerCallback(fragment);
        // The picker callback is kept in the fragment under "site", the same string used as the
        // dialog label.
        fragment.childFragments.put("site", onSitePickerListener);
        ListDialogFragment listDialogFragment = new ListDialogFragment();
        listDialogFragment.setCancelable(true);
        // getDialog returns null until the dialog has been created, so on a fresh fragment only
        // the setCancelable call above takes effect.
        Dialog dialog = listDialogFragment.getDialog();
        if(dialog != null) {
            dialog.setCancelable(true);
        }
        listDialogFragment.setTargetFragment(fragment, 0);
        // Both lists are copied into new ArrayLists before they are stored.
        bundle.putParcelableArrayList(
                "list_contents",
                new ArrayList<>(arrayList)
        );
        bundle.putParcelableArrayList(
                "list_contents_selected",
                new ArrayList<>(arrayList2)
        );

        // The dialog receives a copy of the bundle rather than the one built here.
        Bundle args = new Bundle(bundle);
        listDialogFragment.setArguments(args);
        WhiteLabelMainActivity activity = this.activity;

        String fr = ListDialogFragment.class.getSimpleName();
        // The tag is the simple class name, ListDialogFragment.
        listDialogFragment.show(activity.getSupportFragmentManager(), fr);
    }

    public SiteSelectionListener2(RegistrationFragment registrationFragment, WhiteLabelApplication app, boolean required, WhiteLabelMainActivity activity) {
        this.owner = registrationFragment;
        this.app = app;
        this.required = required;
        this.activity = activity;
    }

    public final RegistrationFragment owner;
    public final WhiteLabelApplication app;
    public final boolean required;
    public final WhiteLabelMainActivity activity;
}
