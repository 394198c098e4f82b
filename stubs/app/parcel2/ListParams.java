// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 13; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

import java.util.List;

public final class ListParams {

    public static final Parcelable.Creator<ListParams> CREATOR = new ParcelCreator(13);

    public final List<TimedBlobParams> list;

    public ListParams(List<TimedBlobParams> list) {
        this.list = list;
    }
}
