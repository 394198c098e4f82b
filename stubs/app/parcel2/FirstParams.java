// Stands in for a play-services-fido safe-parcelable type that PairParams (app.parcel2.ParcelCreator kind 2) nests at id 1; it has the layout of ShortListParams, the fallback kind of app.parcel.TypedParcelCreator, which reads it.
package app.parcel2;

import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public interface FirstParams {

    Parcelable.Creator<FirstParams> CREATOR = new TypedParcelCreator(29);
}
