// Stands in for the checked exception of a play-services-fido enum lookup (app.parcel2.ParcelCreator kind 11).
package app.parcel2;

public final class UnknownErrorCodeException extends Exception {

    public UnknownErrorCodeException(int code) {
        super("Unknown code " + code);
    }
}
