// Stands in for a play-services-fido safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 15; holds what that creator reads.
package app.parcel2;

public final class SingleStringParams implements ParamsC {

    public final String text;

    public SingleStringParams(String text) {
        this.text = text;
    }
}
