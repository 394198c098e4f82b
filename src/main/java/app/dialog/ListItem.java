package app.dialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a ListDialogFragment: the label shown (and searched), the value handed back when the
 * row is chosen (null for a "none" row), and for site rows an optional second line and trailing
 * text. Rows are the selection keys of the dialog, so two rows are equal when label, value and
 * texts are.
 */
public class ListItem implements Parcelable {

    public final String label;
    public final String value;
    public final String detail;
    public final String extra;

    public ListItem(String label, String value, String detail, String extra) {
        this.label = label;
        this.value = value;
        this.detail = detail;
        this.extra = extra;
    }

    public ListItem(String label, String value) {
        this(label, value, null, null);
    }

    protected ListItem(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(label);
        out.writeString(value);
        out.writeString(detail);
        out.writeString(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The label: the dialog's search matches against it. */
    @Override
    public String toString() {
        return label == null ? "" : label;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        ListItem that = (ListItem) other;
        return java.util.Objects.equals(label, that.label) && java.util.Objects.equals(value, that.value)
                && java.util.Objects.equals(detail, that.detail) && java.util.Objects.equals(extra, that.extra);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(label, value, detail, extra);
    }

    public static final Creator<ListItem> CREATOR = new Creator<ListItem>() {
        @Override
        public ListItem createFromParcel(Parcel in) {
            return new ListItem(in);
        }

        @Override
        public ListItem[] newArray(int size) {
            return new ListItem[size];
        }
    };
}
