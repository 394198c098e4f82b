// Stands in for the checked exception play-services-fido's Transport lookup throws (app.parcel.TypedParcelCreator kind 11).
package app.transport;

public final class TransportException extends Exception {

    public TransportException(String message) {
        super(message);
    }
}
