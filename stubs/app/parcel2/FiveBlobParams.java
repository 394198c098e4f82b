// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 5; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

public final class FiveBlobParams {

    public static final Parcelable.Creator<FiveBlobParams> CREATOR = new ParcelCreator(5);

    public final byte[] blob1;
    public final byte[] blob2;
    public final byte[] blob3;
    public final byte[] blob4;
    public final byte[] blob5;

    public FiveBlobParams(byte[] blob1, byte[] blob2, byte[] blob3, byte[] blob4, byte[] blob5) {
        this.blob1 = blob1;
        this.blob2 = blob2;
        this.blob3 = blob3;
        this.blob4 = blob4;
        this.blob5 = blob5;
    }
}
