// Stands in for Play services' RemoteCall (common.api.internal, obfuscated): runs a call on a
// connected client and completes the given task source.
package com.google.android.gms.common.api.internal;

public interface u {

    void accept(Object client, Object source);
}
