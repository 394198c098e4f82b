// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 18; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

public final class LongParams {

    public static final Parcelable.Creator<LongParams> CREATOR = new ParcelCreator(18);

    public final long value;

    public LongParams(long value) {
        this.value = value;
    }
}
