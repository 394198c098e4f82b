// Stands in for a Play services (basement) safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 8; holds what that creator reads.
package app.data;

import android.os.IBinder;

public final class CredentialOptions {

    public final String text;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final IBinder binder;
    public final boolean thirdFlag;

    public CredentialOptions(String text, boolean firstFlag, boolean secondFlag, IBinder binder, boolean thirdFlag) {
        this.text = text;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.binder = binder;
        this.thirdFlag = thirdFlag;
    }
}
