// Stands in for a play-services-fido (U2F) safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 25; holds what that creator reads.
package app.u2f;

import android.os.Parcelable;

import app.parcel2.ParcelCreator;

public final class ChannelBlobParams {

    public static final Parcelable.Creator<ChannelBlobParams> CREATOR = new ParcelCreator(25);

    public final int versionCode;
    public final String text;
    public final byte[] bytes;
    public final String extraText;

    public ChannelBlobParams(int versionCode, String text, byte[] bytes, String extraText) {
        this.versionCode = versionCode;
        this.text = text;
        this.bytes = bytes;
        this.extraText = extraText;
    }
}
