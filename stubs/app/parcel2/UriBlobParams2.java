// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 10; holds what that creator reads.
package app.parcel2;

import android.net.Uri;
import android.os.Parcelable;

public final class UriBlobParams2 {

    public static final Parcelable.Creator<UriBlobParams2> CREATOR = new ParcelCreator(10);

    public final HomePagerFragment options;
    public final Uri uri;
    public final byte[] blob;

    public UriBlobParams2(HomePagerFragment options, Uri uri, byte[] blob) {
        this.options = options;
        this.uri = uri;
        this.blob = blob;
    }
}
