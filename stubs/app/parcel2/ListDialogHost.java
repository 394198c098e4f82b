// Stands in for the checked exception of a play-services-fido enum lookup (app.parcel.TypedParcelCreator kind 24).
package app.parcel2;

public final class ListDialogHost extends Exception {

    public ListDialogHost(String value) {
        super(value);
    }
}
