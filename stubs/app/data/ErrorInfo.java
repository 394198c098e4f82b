// Stands in for a Play services (basement) safe-parcelable data type that R8 merged into app.parcel.TypedParcelCreator kind 6; holds what that creator reads.
package app.data;

import android.app.PendingIntent;

public final class ErrorInfo {

    public final int versionCode;
    public final int code;
    public final PendingIntent intent;
    public final String text;

    public ErrorInfo(int versionCode, int code, PendingIntent intent, String text) {
        this.versionCode = versionCode;
        this.code = code;
        this.intent = intent;
        this.text = text;
    }
}
