// Stands in for play-services-fido's SourceDirectTransferResult (not in fido 20.1.0 on the class path), as app.parcel2.ParcelCreator kind 19 reads it.
package com.google.android.gms.fido.sourcedevice;

import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.parcel2.ParcelCreator;

public final class SourceDirectTransferResult {

    public static final Parcelable.Creator<SourceDirectTransferResult> CREATOR = new ParcelCreator(19);

    public final Status status;
    public final int connectionState;

    public SourceDirectTransferResult(Status status, int connectionState) {
        this.status = status;
        this.connectionState = connectionState;
    }
}
