// Stands in for the checked exception of a play-services-fido enum lookup (app.parcel.TypedParcelCreator kind 28).
package app.parcel2;

public final class ValueException extends Exception {

    public ValueException(String value) {
        super(value);
    }
}
