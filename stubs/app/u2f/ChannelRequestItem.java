// Stands in for a play-services-fido (U2F) safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 27; holds what that creator reads.
package app.u2f;

import android.os.Parcelable;

import app.parcel2.ParcelCreator;

public final class ChannelRequestItem {

    public static final Parcelable.Creator<ChannelRequestItem> CREATOR = new ParcelCreator(27);

    public final TransportInfo transportInfo;
    public final String uniqueRef;
    public final String name;

    public ChannelRequestItem(TransportInfo transportInfo, String uniqueRef, String name) {
        this.transportInfo = transportInfo;
        this.uniqueRef = uniqueRef;
        this.name = name;
    }
}
