// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 27; holds what that creator reads.
package app.parcel2;

public final class ToggleParams implements ParamsD {

    public final boolean flag;

    public ToggleParams(boolean flag) {
        this.flag = flag;
    }
}
