// Stands in for Urban Airship's logger UALog (not served), under the obfuscated name the app calls:
// c(throwable, message, args) and h(message, args) log errors, g(message, args) logs debug output.
// Messages are handed on to Timber.
package qf;

import timber.log.Timber;

public final class n_2 {

    private n_2() {
    }

    public static void c(Throwable throwable, String message, Object... args) {
        Timber.e(throwable, message, args);
    }

    public static void g(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void h(String message, Object... args) {
        Timber.e(message, args);
    }
}
