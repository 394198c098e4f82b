// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 4; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

public final class BytePairParams {

    public static final Parcelable.Creator<BytePairParams> CREATOR = new ParcelCreator(4);

    public final byte[] first;
    public final byte[] second;

    public BytePairParams(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
