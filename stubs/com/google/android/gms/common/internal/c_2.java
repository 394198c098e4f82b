// Stands in for Play services' BaseGmsClient.ConnectionProgressReportCallbacks (obfuscated):
// j = onReportServiceBinding.
package com.google.android.gms.common.internal;

import gmsstatus.ConnectionStatus;

public interface c_2 {

    void j(ConnectionStatus status);
}
