// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 13; holds what that creator reads.
package app.parcel2;

public final class EnabledParams implements ParamsA {

    public final boolean flag;

    public EnabledParams(boolean flag) {
        this.flag = flag;
    }
}
