// Stands in for a play-services-fido safe-parcelable type that NineFieldParams (app.parcel2.ParcelCreator kind 3) nests at id 4: one boolean at id 1, the layout app.parcel.TypedParcelCreator kind 13 reads (EnabledParams).
package app.parcel2;

import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public interface ParamsA {

    Parcelable.Creator<ParamsA> CREATOR = new TypedParcelCreator(13);
}
