// Stands in for the Facebook SDK's CrashShieldHandler (facebook-core, served) under the name the
// merged code in MultiDispatcher uses; both calls go to the real handler.
package safety;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class FailureGuard {

    private FailureGuard() {
    }

    public static boolean isDisabled(Object owner) {
        return CrashShieldHandler.isObjectCrashing(owner);
    }

    public static void handle(Object owner, Throwable thrown) {
        CrashShieldHandler.handleThrowable(thrown, owner);
    }
}
