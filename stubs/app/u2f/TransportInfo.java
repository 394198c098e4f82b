// Stands in for a play-services-fido (U2F) safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 23; holds what that creator reads.
package app.u2f;

import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;

import java.util.List;

import app.parcel2.ParcelCreator;

public final class TransportInfo {

    public static final Parcelable.Creator<TransportInfo> CREATOR = new ParcelCreator(23);

    public final int versionCode;
    public final byte[] bytes;
    public final String text;
    public final List<Transport> transports;

    public TransportInfo(int versionCode, byte[] bytes, String text, List<Transport> transports) {
        this.versionCode = versionCode;
        this.bytes = bytes;
        this.text = text;
        this.transports = transports;
    }
}
