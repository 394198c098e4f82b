// Stands in for a Play services (basement) safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 3; holds what that creator reads.
package app.model;

import android.os.Parcelable;

import java.util.List;

import app.parcel.TypedParcelCreator;

public final class AppProvider {

    public static final Parcelable.Creator<AppProvider> CREATOR = new TypedParcelCreator(3);

    public final int number;
    public final String text;
    public final List<ServiceInfo> services;

    public AppProvider(int number, String text, List<ServiceInfo> services) {
        this.number = number;
        this.text = text;
        this.services = services;
    }
}
