// Stands in for a play-services-fido safe-parcelable type that UriBlobParams (app.parcel2.ParcelCreator kind 9) nests at id 2; it has the layout of ElevenFieldParams, which app.parcel.TypedParcelCreator kind 16 reads.
package app.parcel2;

import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public interface SyncType {

    Parcelable.Creator<SyncType> CREATOR = new TypedParcelCreator(16);
}
