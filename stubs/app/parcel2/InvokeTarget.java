// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 19; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public final class InvokeTarget {

    public static final Parcelable.Creator<InvokeTarget> CREATOR = new TypedParcelCreator(19);

    public final String text;
    public final Integer integerValue;

    public InvokeTarget(String text, Integer integerValue) {
        this.text = text;
        this.integerValue = integerValue;
    }
}
