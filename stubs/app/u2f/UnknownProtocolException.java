// Stands in for the checked exception of a play-services-fido (U2F) enum lookup (app.parcel2.ParcelCreator kind 21).
package app.u2f;

public final class UnknownProtocolException extends Exception {

    public UnknownProtocolException(int code) {
        super("Unknown code " + code);
    }
}
