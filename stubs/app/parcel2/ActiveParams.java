// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 14; holds what that creator reads.
package app.parcel2;

public final class ActiveParams implements ParamsB {

    public final boolean flag;

    public ActiveParams(boolean flag) {
        this.flag = flag;
    }
}
