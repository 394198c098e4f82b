// Stands in for a play-services-fido enum that R8 merged into the CREATOR app.parcel2.ParcelCreator kind 11 reads it with.
package app.parcel2;

public enum ErrorCodeEnum {
    // The constants of the library enum are not known from the callers, so none are listed.
    ;

    public final int code;

    ErrorCodeEnum(int code) {
        this.code = code;
    }

    public static ErrorCodeEnum fromCode(int code) throws UnknownErrorCodeException {
        for (ErrorCodeEnum entry : values()) {
            if (code == entry.code) {
                return entry;
            }
        }
        throw new UnknownErrorCodeException(code);
    }
}
