// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 17; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

public final class BoolParams2 {

    public static final Parcelable.Creator<BoolParams2> CREATOR = new ParcelCreator(17);

    public final boolean value;

    public BoolParams2(boolean value) {
        this.value = value;
    }
}
