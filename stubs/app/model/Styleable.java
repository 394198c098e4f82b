// Stands in for a Play services (basement) safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 5; holds what that creator reads.
package app.model;

import android.os.Parcel;

public final class Styleable {

    public final int number;
    public final Parcel data;
    public final AppProvider provider;

    public Styleable(int number, Parcel data, AppProvider provider) {
        this.number = number;
        this.data = data;
        this.provider = provider;
    }
}
