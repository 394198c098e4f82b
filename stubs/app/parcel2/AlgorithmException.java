// Stands in for the checked exception of a play-services-fido enum lookup (app.parcel.TypedParcelCreator kind 22).
package app.parcel2;

public final class AlgorithmException extends Exception {

    public AlgorithmException(String value) {
        super(value);
    }
}
