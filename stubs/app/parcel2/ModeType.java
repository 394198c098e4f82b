// Stands in for a play-services-fido enum that R8 merged into the CREATOR app.parcel.TypedParcelCreator kind 24 reads it with.
package app.parcel2;

public enum ModeType {
    // The constants of the library enum are not known from the callers, so none are listed.
    ;

    public final String value;

    ModeType(String value) {
        this.value = value;
    }
}
