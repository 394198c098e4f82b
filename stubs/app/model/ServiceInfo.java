// Stands in for a Play services (basement) safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 4; holds what that creator reads.
package app.model;

import android.os.Parcelable;

import java.util.List;

import app.parcel.TypedParcelCreator;

public final class ServiceInfo {

    public static final Parcelable.Creator<ServiceInfo> CREATOR = new TypedParcelCreator(4);

    public final int number;
    public final String text;
    public final List<Version> versions;

    public ServiceInfo(int number, String text, List<Version> versions) {
        this.number = number;
        this.text = text;
        this.versions = versions;
    }
}
