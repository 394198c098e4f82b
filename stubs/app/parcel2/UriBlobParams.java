// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 9; holds what that creator reads.
package app.parcel2;

import android.net.Uri;
import android.os.Parcelable;

public final class UriBlobParams {

    public static final Parcelable.Creator<UriBlobParams> CREATOR = new ParcelCreator(9);

    public final SyncType options;
    public final Uri uri;
    public final byte[] blob;

    public UriBlobParams(SyncType options, Uri uri, byte[] blob) {
        this.options = options;
        this.uri = uri;
        this.blob = blob;
    }
}
