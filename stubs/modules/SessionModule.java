// Stands in for Firebase Performance's Dagger module (firebase-perf, not served): the instances it
// provides through session.provider.SessionManagerProvider.
package modules;

import config.PerfConfig;
import context.AppContextHolder;

public final class SessionModule {

    public final AppContextHolder appContextHolder;
    public final PerfConfig perfConfig;

    public SessionModule(AppContextHolder appContextHolder, PerfConfig perfConfig) {
        this.appContextHolder = appContextHolder;
        this.perfConfig = perfConfig;
    }
}
