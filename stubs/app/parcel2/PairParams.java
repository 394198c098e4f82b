// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 2; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

public final class PairParams {

    public static final Parcelable.Creator<PairParams> CREATOR = new ParcelCreator(2);

    public final FirstParams firstField;
    public final BytePairParams secondField;

    public PairParams(FirstParams firstField, BytePairParams secondField) {
        this.firstField = firstField;
        this.secondField = secondField;
    }
}
