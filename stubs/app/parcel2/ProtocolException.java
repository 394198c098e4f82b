// Stands in for the checked exception of a play-services-fido enum lookup (app.parcel.TypedParcelCreator kind 12).
package app.parcel2;

public final class ProtocolException extends Exception {

    public ProtocolException(String value) {
        super(value);
    }
}
