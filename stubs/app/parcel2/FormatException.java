// Stands in for the checked exception of a play-services-fido enum lookup (app.parcel.TypedParcelCreator kind 25).
package app.parcel2;

public final class FormatException extends Exception {

    public FormatException(String value) {
        super(value);
    }
}
