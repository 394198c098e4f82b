// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 23; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

public final class ClickHandler {

    public static final Parcelable.Creator<ClickHandler> CREATOR = new TypedParcelCreator(23);

    public final String firstText;
    public final byte[] bytes;
    public final String secondText;
    public final String thirdText;

    public ClickHandler(String firstText, byte[] bytes, String secondText, String thirdText) {
        this.firstText = firstText;
        this.bytes = bytes;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
