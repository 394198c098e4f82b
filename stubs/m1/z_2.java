// Stands in for androidx.room (not on the class path): the Room database that
// app.maps.MapRendererUtils.queryCursor (dead for the app) queries; m = run a query object.
package m1;

import android.database.Cursor;
import android.os.CancellationSignal;

public interface z_2 {

    Cursor m(d0_2 query, CancellationSignal signal);
}
