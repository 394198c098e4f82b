// Stands in for Play services' BaseGmsClient.BaseOnConnectionFailedListener (obfuscated).
package com.google.android.gms.common.internal;

import gmsstatus.ConnectionStatus;

public interface d_2 {

    void onConnectionFailed(ConnectionStatus status);
}
