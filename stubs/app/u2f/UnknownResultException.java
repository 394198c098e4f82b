// Stands in for the checked exception of a play-services-fido (U2F) enum lookup (app.parcel2.ParcelCreator kind 24).
package app.u2f;

public final class UnknownResultException extends Exception {

    public UnknownResultException(String value) {
        super(value);
    }
}
