// Stands in for a play-services-fido safe-parcelable type that NineFieldParams (app.parcel2.ParcelCreator kind 3) nests at id 10: one boolean at id 1, the layout app.parcel.TypedParcelCreator kind 27 reads (ToggleParams).
package app.parcel2;

import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public interface ParamsD {

    Parcelable.Creator<ParamsD> CREATOR = new TypedParcelCreator(27);
}
