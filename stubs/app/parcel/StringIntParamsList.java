// Stands in for a Play services (basement) safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 0; holds what that creator reads.
package app.parcel;

import java.util.List;

public final class StringIntParamsList {

    public final int versionCode;
    public final List<StringIntParams> entries;

    public StringIntParamsList(int versionCode, List<StringIntParams> entries) {
        this.versionCode = versionCode;
        this.entries = entries;
    }
}
