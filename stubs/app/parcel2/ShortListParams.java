// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator as its fallback kind; holds what that creator reads.
package app.parcel2;

import java.util.List;

public final class ShortListParams implements FirstParams {

    public final List<ShortPairParams> pairs;

    public ShortListParams(List<ShortPairParams> pairs) {
        this.pairs = pairs;
    }
}
