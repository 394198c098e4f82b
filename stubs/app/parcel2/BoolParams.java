// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 14; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

public final class BoolParams {

    public static final Parcelable.Creator<BoolParams> CREATOR = new ParcelCreator(14);

    public final boolean value;

    public BoolParams(boolean value) {
        this.value = value;
    }
}
