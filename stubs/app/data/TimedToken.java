// Stands in for a Play services (basement) safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 7; holds what that creator reads.
package app.data;

public final class TimedToken {

    public final String text;
    public final long longValue;
    public final int number;

    public TimedToken(String text, long longValue, int number) {
        this.text = text;
        this.longValue = longValue;
        this.number = number;
    }
}
