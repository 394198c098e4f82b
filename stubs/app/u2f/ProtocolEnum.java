// Stands in for a play-services-fido (U2F) enum that R8 merged into the CREATOR app.parcel2.ParcelCreator kind 21 reads it with.
package app.u2f;

public enum ProtocolEnum {
    // The constants of the library enum are not known from the callers, so none are listed.
    ;

    public final int code;

    ProtocolEnum(int code) {
        this.code = code;
    }
}
