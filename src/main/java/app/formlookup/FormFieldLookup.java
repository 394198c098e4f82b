package app.formlookup;

import android.view.View;
import android.view.ViewGroup;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;

import app.push.ui.FormField;

/**
 * Finds the row of an additional text on the registration form shown in the activity. The rows
 * are direct children of the form's list (scroll_view_child in the new layout, card_view_layout
 * in the old one), tagged with the text's name.
 */
public final class FormFieldLookup {

    private FormFieldLookup() {
    }

    /** The field tagged name, or null without an activity or when no such row is shown. */
    public static FormField find(String name, WhiteLabelMainActivity activity) {
        if (activity == null || name == null) {
            return null;
        }
        for (int containerId : new int[]{R.id.scroll_view_child, R.id.card_view_layout}) {
            View container = activity.findViewById(containerId);
            if (!(container instanceof ViewGroup)) {
                continue;
            }
            ViewGroup group = (ViewGroup) container;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof FormField && name.equals(child.getTag())) {
                    return (FormField) child;
                }
            }
        }
        return null;
    }
}
