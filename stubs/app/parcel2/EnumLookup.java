// Stands in for a play-services-fido enum that R8 merged into the CREATOR app.parcel2.ParcelCreator kind 1 reads it with.
package app.parcel2;

public enum EnumLookup {
    // The constants of the library enum are not known from the callers, so none are listed.
    ;

    public final String value;

    EnumLookup(String value) {
        this.value = value;
    }
}
