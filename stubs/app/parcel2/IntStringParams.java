// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 7; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

public final class IntStringParams {

    public static final Parcelable.Creator<IntStringParams> CREATOR = new ParcelCreator(7);

    public final int number;
    public final String text;

    public IntStringParams(int number, String text) {
        this.number = number;
        this.text = text;
    }
}
