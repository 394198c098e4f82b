// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 26; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public final class StrPair {

    public static final Parcelable.Creator<StrPair> CREATOR = new TypedParcelCreator(26);

    public final String firstText;
    public final String secondText;

    public StrPair(String firstText, String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
