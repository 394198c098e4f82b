// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 18; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;

import java.util.List;

import app.parcel.TypedParcelCreator;

public final class SyncConfig {

    public static final Parcelable.Creator<SyncConfig> CREATOR = new TypedParcelCreator(18);

    public final String text;
    public final byte[] bytes;
    public final List<Transport> transports;

    public SyncConfig(String text, byte[] bytes, List<Transport> transports) {
        this.text = text;
        this.bytes = bytes;
        this.transports = transports;
    }
}
