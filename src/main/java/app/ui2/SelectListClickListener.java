/*
 * Opens a list-picking dialog for one registration select field when its value view is clicked. It
 * rebuilds the preselected entries from the comma-separated text already shown, then packs the
 * options and dialog settings into a Bundle. Before showing the dialog with the registration
 * fragment as its target, it stores a SelectListFieldBinder for this field under the field's
 * label.
 */
package app.ui2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.model.SelectList;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import enums.DialogEnums;
import app.dialog.ListItem;
import listdialog.SimpleListItem;
import listutil.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class SelectListClickListener implements View.OnClickListener {
    
    public final RegistrationFragment fragment;
    public final SelectList selectList;
    /**
     * Shows the current value; in multiple mode its comma-separated text is also the source of
     * preselection.
     */
    public final TextView valueView;
    public final String label;
    /**
     * When false, single-choice lists gain a leading none entry.
     */
    public final boolean required;

    public SelectListClickListener(RegistrationFragment registrationFragment, SelectList selectList, TextView textView, String str, boolean required) {
        super();
        this.fragment = registrationFragment;
        this.selectList = selectList;
        this.valueView = textView;
        this.label = str;
        this.required = required;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View v) {
        boolean shouldRestoreStateBackup = RegistrationFragment.shouldRestoreState;
        RegistrationFragment registrationFragment = this.fragment;
        registrationFragment.getClass();
        SelectList selectList = this.selectList;
        // All options come from the select list's values; selectedItems stays empty in single
        // mode, so nothing is preselected there.
        ArrayList contents = StringUtils.toArrayList(selectList.getValues());
        ArrayList selectedItems = new ArrayList();
        kotlin.collections.EmptyList noItems = kotlin.collections.EmptyList.INSTANCE;
        if(selectList.getMultiple()) {
            // Indexes options by value so entries read from the text can be resolved back to
            // option objects.
            HashMap selectItems = new HashMap();
            Iterator i = contents.iterator();
            while(i.hasNext()) {
                Object item = i.next();
                selectItems.put(((SimpleListItem)item).value, ((ListItem)item));
            }

            // The text view holds the previously selected values, comma separated
            String restoredValue = StringUtils.cleanDelimited(this.valueView.getText().toString(), ",");
            // A null cleaned value yields no restored entries; only values that match an option
            // are kept, in the order they appear in the text.
            ArrayList restoredItems = StringUtils.toArrayList((restoredValue == null) ? noItems : kotlin.text.StringsKt.split(restoredValue, new String[]{","}, false, 0));
            i = restoredItems.iterator();
            while(i.hasNext()) {
                Object item = i.next();
                if(selectItems.containsKey(((SimpleListItem)item).value)) {
                    selectedItems.add((ListItem)selectItems.get(((SimpleListItem)item).value));
                }
            }
        }

        ad.d_2.y(1, "type");

        Bundle args = new Bundle();
        ArrayList listFiltered = new ArrayList();
        ArrayList listSelected = new ArrayList();
        // noItems is empty, so listFiltered starts with just the options added below.
        listFiltered.addAll(noItems);
        args.putInt("items_before_editor", 12);
        args.putString("dialog_type", DialogEnums.nameOf(1));
        listFiltered.addAll(contents);
        listSelected.clear();
        listSelected.addAll(selectedItems);
        args.putString("dialog_title", registrationFragment.getLocalizedString(R.string.EE_REGISTER_SELECT_ITEM));
        args.putString("dialog_action_primary", registrationFragment.getLocalizedString(R.string.EE_DIALOG_CLOSE));
        String listLabel = this.label;
        ad.e_2.f(listLabel, "str");
        args.putString("dialog_label", listLabel);
        args.putBoolean("multiple_selection_mode", selectList.getMultiple());
        // For an optional single-choice field, a none entry is put first, provided findItem
        // resolves one for the localized text.
        if(!this.required) {
            if(!selectList.getMultiple()) {
                SimpleListItem emptyItem = StringUtils.findItem(registrationFragment.getLocalizedString(R.string.EE_REGISTER_NONE));
                if(emptyItem != null) {
                    listFiltered.add(0, emptyItem);
                }
            }
        }

        // Stored under the field's label, so clicks on fields with the same label share one key.
        registrationFragment.childFragments.put(listLabel, new SelectListFieldBinder(registrationFragment, this.valueView, selectList));

        ListDialogFragment dialog = new ListDialogFragment();
        dialog.setCancelable(true);
        // getDialog can be null before the dialog is shown, hence the check; setCancelable on the
        // fragment covers that case.
        Dialog localDialog = dialog.getDialog();
        if(localDialog != null) {
            localDialog.setCancelable(true);
        }

        // The registration fragment is the target, with request code 0.
        dialog.setTargetFragment(this.fragment, 0);
        // Copies go into the bundle, so later changes to the working lists do not reach the
        // dialog.
        args.putParcelableArrayList("list_contents", new ArrayList<>(listFiltered));
        args.putParcelableArrayList("list_contents_selected", new ArrayList<>(listSelected));

        dialog.setArguments(new Bundle(args));
        WhiteLabelMainActivity activity = (WhiteLabelMainActivity)registrationFragment.hostActivity;
        // With no host activity the dialog is not shown, though the binder has already been
        // stored.
        if(activity != null) {
            dialog.show(activity.getSupportFragmentManager(), "DialogListFragment");
        }
    }
}
