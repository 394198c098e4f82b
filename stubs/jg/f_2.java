// Stands in for Urban Airship (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker) (not served): reads the remote-data payload rows of a cursor into a set.
package jg;

import android.database.Cursor;
import java.util.Set;

public final class f_2 {

    private f_2() {
    }

    public static Set<?> x(Cursor cursor) {
        throw new UnsupportedOperationException("Airship stand-in");
    }
}
