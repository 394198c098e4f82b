// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 6; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

public final class FourBlobParams {

    public static final Parcelable.Creator<FourBlobParams> CREATOR = new ParcelCreator(6);

    public final byte[] blob1;
    public final byte[] blob2;
    public final byte[] blob3;
    public final String[] items;

    public FourBlobParams(byte[] blob1, byte[] blob2, byte[] blob3, String[] items) {
        this.blob1 = blob1;
        this.blob2 = blob2;
        this.blob3 = blob3;
        this.items = items;
    }
}
