// Stands in for Play services' obfuscated connection-failed listener in common.api.internal (the
// copy merged into MultiDispatcher); the obfuscated name matches no public API.
package com.google.android.gms.common.api.internal;

import gmsstatus.ConnectionStatus;

public interface q_2 {

    void onConnectionFailed(ConnectionStatus status);
}
