// Stands in for a Play services (basement) safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 1; holds what that creator reads.
package app.parcel;

import android.os.Parcelable;

public final class StringIntParams {

    public static final Parcelable.Creator<StringIntParams> CREATOR = new TypedParcelCreator(1);

    public final int versionCode;
    public final String text;
    public final int number;

    public StringIntParams(int versionCode, String text, int number) {
        this.versionCode = versionCode;
        this.text = text;
        this.number = number;
    }
}
