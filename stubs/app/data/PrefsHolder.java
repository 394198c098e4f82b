// Stands in for a Play services (basement) safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 9; holds what that creator reads.
package app.data;

public final class PrefsHolder {

    public final int number;
    public final int secondNumber;
    public final String text;
    public final boolean flag;

    public PrefsHolder(int number, int secondNumber, String text, boolean flag) {
        this.number = number;
        this.secondNumber = secondNumber;
        this.text = text;
        this.flag = flag;
    }
}
