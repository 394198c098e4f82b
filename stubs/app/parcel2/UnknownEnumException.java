// Stands in for the checked exception of a play-services-fido enum lookup (app.parcel2.ParcelCreator kind 1).
package app.parcel2;

public final class UnknownEnumException extends Exception {

    public UnknownEnumException(String value) {
        super(value);
    }
}
