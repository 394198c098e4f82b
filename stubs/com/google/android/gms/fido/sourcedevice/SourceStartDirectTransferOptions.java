// Stands in for play-services-fido's SourceStartDirectTransferOptions (not in fido 20.1.0 on the class path), as app.parcel2.ParcelCreator kind 20 reads it.
package com.google.android.gms.fido.sourcedevice;

import android.accounts.Account;
import android.os.Parcelable;

import java.util.List;

import app.parcel2.ParcelCreator;

/**
 * Unlike the library's Parcelable class, this stub doesn't implement Parcelable; ParcelCreator
 * kind 20 builds it.
 */
public final class SourceStartDirectTransferOptions {

    public static final Parcelable.Creator<SourceStartDirectTransferOptions> CREATOR = new ParcelCreator(20);

    public final int operationId;
    public final String deviceId;
    public final List<Account> accounts;
    public final boolean useGmsCore;
    public final boolean preferTransportsOnly;

    public SourceStartDirectTransferOptions(int operationId, String deviceId, List<Account> accounts, boolean useGmsCore, boolean preferTransportsOnly) {
        this.operationId = operationId;
        this.deviceId = deviceId;
        this.accounts = accounts;
        this.useGmsCore = useGmsCore;
        this.preferTransportsOnly = preferTransportsOnly;
    }
}
