// Stands in for a Play services (basement) safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 10; holds what that creator reads.
package app.data;

import android.os.IBinder;

public final class SyncType {

    public final String text;
    public final IBinder binder;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public SyncType(String text, IBinder binder, boolean firstFlag, boolean secondFlag) {
        this.text = text;
        this.binder = binder;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
