// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 16; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

public final class StringParams {

    public static final Parcelable.Creator<StringParams> CREATOR = new ParcelCreator(16);

    public final String text;

    public StringParams(String text) {
        this.text = text;
    }
}
