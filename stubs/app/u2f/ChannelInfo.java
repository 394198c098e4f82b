// Stands in for a play-services-fido (U2F) safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 22; holds what that creator reads.
package app.u2f;

import android.os.Parcelable;

import app.parcel2.ParcelCreator;

public final class ChannelInfo {

    public static final Parcelable.Creator<ChannelInfo> CREATOR = new ParcelCreator(22);

    public final int type;
    public final String text;
    public final String extraText;

    public ChannelInfo(int type, String text, String extraText) {
        this.type = type;
        this.text = text;
        this.extraText = extraText;
    }
}
