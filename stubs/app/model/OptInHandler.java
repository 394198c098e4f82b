// Stands in for a Play services (basement) safe-parcelable type that Version (app.parcel.TypedParcelCreator kind 2)
// nests at id 3 and whose creator is not merged into this app: read as the library's FastJsonResponse.Field, which it holds.
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.FastJsonResponse;

public final class OptInHandler {

    private static final Parcelable.Creator<?> FIELD_CREATOR = FastJsonResponse.Field.CREATOR;

    public static final Parcelable.Creator<OptInHandler> CREATOR = new Parcelable.Creator<OptInHandler>() {
        @Override
        public OptInHandler createFromParcel(Parcel parcel) {
            return new OptInHandler((FastJsonResponse.Field) FIELD_CREATOR.createFromParcel(parcel));
        }

        @Override
        public OptInHandler[] newArray(int size) {
            return new OptInHandler[size];
        }
    };

    public final FastJsonResponse.Field field;

    public OptInHandler(FastJsonResponse.Field field) {
        this.field = field;
    }
}
