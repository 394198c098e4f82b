// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 8; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

public final class OptionalBoolParams {

    public static final Parcelable.Creator<OptionalBoolParams> CREATOR = new ParcelCreator(8);

    public final String firstItem;
    public final Boolean thirdItem;
    public final String secondItem;
    public final String lastItem;

    public OptionalBoolParams(String firstItem, Boolean thirdItem, String secondItem, String lastItem) {
        this.firstItem = firstItem;
        this.thirdItem = thirdItem;
        this.secondItem = secondItem;
        this.lastItem = lastItem;
    }
}
