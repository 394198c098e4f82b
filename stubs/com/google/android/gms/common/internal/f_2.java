// Stands in for Play services' BaseGmsClient (obfuscated): the bound service interface, the
// scopes it asks for, and the failure listener (zzc reads it).
package com.google.android.gms.common.internal;

import android.os.IInterface;

import java.util.Collections;
import java.util.Set;

public abstract class f_2 {

    private d_2 failedListener;

    private IInterface service;

    public static d_2 zzc(f_2 client) {
        return client.failedListener;
    }

    public void setOnConnectionFailedListener(d_2 listener) {
        failedListener = listener;
    }

    public synchronized IInterface getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }

    public synchronized void setService(IInterface service) {
        this.service = service;
    }

    public Set getScopes() {
        return Collections.emptySet();
    }

    /** Asks for the remote service with the given account accessor and scopes. */
    public abstract void getRemoteService(Object accountAccessor, Set scopes);
}
