// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 21; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public final class BundleModel {

    public static final Parcelable.Creator<BundleModel> CREATOR = new TypedParcelCreator(21);

    public final String firstText;
    public final String secondText;
    public final String thirdText;

    public BundleModel(String firstText, String secondText, String thirdText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
