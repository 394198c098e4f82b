// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 12; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

public final class TimedBlobParams {

    public static final Parcelable.Creator<TimedBlobParams> CREATOR = new ParcelCreator(12);

    public final long time;
    public final byte[] blob1;
    public final byte[] blob2;
    public final byte[] blob3;

    public TimedBlobParams(long time, byte[] blob1, byte[] blob2, byte[] blob3) {
        this.time = time;
        this.blob1 = blob1;
        this.blob2 = blob2;
        this.blob3 = blob3;
    }
}
