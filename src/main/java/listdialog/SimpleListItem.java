package listdialog;

import android.os.Parcel;

import app.dialog.ListItem;

/**
 * A text row of a select-list dialog: the label is the value, except for the "none" row, whose
 * value is null.
 */
public final class SimpleListItem extends ListItem {

    public SimpleListItem(String label, String value) {
        super(label, value);
    }

    SimpleListItem(Parcel in) {
        super(in);
    }

    public static final Creator<SimpleListItem> CREATOR = new Creator<SimpleListItem>() {
        @Override
        public SimpleListItem createFromParcel(Parcel in) {
            return new SimpleListItem(in);
        }

        @Override
        public SimpleListItem[] newArray(int size) {
            return new SimpleListItem[size];
        }
    };
}
