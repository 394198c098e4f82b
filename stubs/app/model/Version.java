// Stands in for a Play services (basement) safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 2; holds what that creator reads.
package app.model;

import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public final class Version {

    public static final Parcelable.Creator<Version> CREATOR = new TypedParcelCreator(2);

    public final OptInHandler handler;
    public final String text;
    public final int number;

    public Version(OptInHandler handler, String text, int number) {
        this.handler = handler;
        this.text = text;
        this.number = number;
    }
}
