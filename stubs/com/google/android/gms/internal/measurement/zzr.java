// Stands in for the measurement SDK's internal logger interface (play-services-measurement, not
// served): zza(level, message, args, fromService, monitored).
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzr {

    void zza(int level, String message, List args, boolean fromService, boolean monitored);
}
