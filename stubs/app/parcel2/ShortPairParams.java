// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel2.ParcelCreator kind 0; holds what that creator reads.
package app.parcel2;

import android.os.Parcelable;

public final class ShortPairParams {

    public static final Parcelable.Creator<ShortPairParams> CREATOR = new ParcelCreator(0);

    public final int method;
    public final short keyProtection;
    public final short matcherProtection;

    public ShortPairParams(int method, short keyProtection, short matcherProtection) {
        this.method = method;
        this.keyProtection = keyProtection;
        this.matcherProtection = matcherProtection;
    }
}
