/*
 * Serves three instances from one class, chosen by kind: 1 returns the module's app context
 * holder, 2 its performance config, and any other value the global SessionManager. ProvisionChecks
 * null-checks each one before it is returned.
 */
package session.provider;

import com.google.firebase.perf.session.SessionManager;

import config.PerfConfig;

import context.AppContextHolder;

import inject.InstanceProvider;

import modules.SessionModule;

import provision.ProvisionChecks;

public final class SessionManagerProvider implements InstanceProvider {
    public final int kind; // -- switch field
    public SessionModule source;

    public SessionManagerProvider(SessionModule sessionModule, int kind) {
        this.kind = kind;
        this.source = sessionModule;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 1:
                AppContextHolder appContextHolder = this.source.appContextHolder;
                ProvisionChecks.checkNotNull(appContextHolder);
                return appContextHolder;
            case 2:
                PerfConfig perfConfig = this.source.perfConfig;
                ProvisionChecks.checkNotNull(perfConfig);
                return perfConfig;
            default:
                // getClass here only forces a null check on source; the returned instance comes
                // from the global singleton, not from the module.
                this.source.getClass();
                SessionManager sessionManager = SessionManager.getInstance();
                ProvisionChecks.checkNotNull(sessionManager);
                return sessionManager;
        }
    }
}
