// Stands in for the checked exception of a play-services-fido enum lookup (app.parcel2.ParcelCreator kind 15).
package app.parcel2;

public final class UnknownTransportException extends Exception {

    public UnknownTransportException(int code) {
        super("Unknown code " + code);
    }
}
