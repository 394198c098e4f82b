// Stands in for a play-services-fido safe-parcelable type that NineFieldParams (app.parcel2.ParcelCreator kind 3) nests at id 7: one boolean at id 1, the layout app.parcel.TypedParcelCreator kind 14 reads (ActiveParams).
package app.parcel2;

import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public interface ParamsB {

    Parcelable.Creator<ParamsB> CREATOR = new TypedParcelCreator(14);
}
