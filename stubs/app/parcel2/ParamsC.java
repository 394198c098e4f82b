// Stands in for a play-services-fido safe-parcelable type that NineFieldParams (app.parcel2.ParcelCreator kind 3) nests at id 9: one string at id 1, the layout app.parcel.TypedParcelCreator kind 15 reads (SingleStringParams).
package app.parcel2;

import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public interface ParamsC {

    Parcelable.Creator<ParamsC> CREATOR = new TypedParcelCreator(15);
}
