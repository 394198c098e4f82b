// The Play Services precondition checks (com.google.android.gms.common.internal.Preconditions,
// served) under the name the main activity calls; it hands on to the real class.
package validation;

import com.google.android.gms.common.internal.Preconditions;

public final class Checks {

    private Checks() {
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    public static void checkMainThread(String errorMessage) {
        Preconditions.checkMainThread(errorMessage);
    }
}
