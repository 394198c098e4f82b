// Stands in for Play services' client telemetry client (common.internal.service, obfuscated): a
// BaseGmsClient bound to the telemetry service.
package telemetry;

import com.google.android.gms.common.internal.f_2;

import java.util.Set;

public class TelemetryClient extends f_2 {

    @Override
    public void getRemoteService(Object accountAccessor, Set scopes) {
    }
}
