// Stands in for Play services' TelemetryData (common.internal, obfuscated): a batch of method
// invocation records sent to the client telemetry service.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class w_2 implements Parcelable {

    public final int version;

    public final List<Parcelable> records;

    public w_2(int version, List<Parcelable> records) {
        this.version = version;
        this.records = records == null ? new ArrayList<>() : records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeInt(records.size());
        for (Parcelable record : records) {
            dest.writeParcelable(record, flags);
        }
    }
}
