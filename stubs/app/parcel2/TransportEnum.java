// Stands in for a play-services-fido enum that R8 merged into the CREATOR app.parcel2.ParcelCreator kind 15 reads it with.
package app.parcel2;

public enum TransportEnum {
    // The constants of the library enum are not known from the callers, so none are listed.
    ;

    public final int code;

    TransportEnum(int code) {
        this.code = code;
    }
}
