// Stands in for Urban Airship (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker) (not served): RemoteDataStore; s = its database, g = its background handler.
package mg;

import android.database.Cursor;
import android.os.Handler;

public class b_2 {

    public Database s;

    public Handler g;

    /** q = the subject payload updates are published to. */
    public Subject q;

    /** v = query(table, selection, selectionArgs). */
    public interface Database {

        Cursor v(String table, String selection, String[] selectionArgs);
    }

    /** b = onNext. */
    public interface Subject {

        void b(Object value);
    }
}
