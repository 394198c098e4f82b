// Stands in for androidx.sqlite (not on the class path): the SQLite database that
// app.maps.MapRendererUtils.dropFtsSyncTriggers (dead for the app) works on;
// m = run a query and return its cursor, j = execute a statement.
package s1;

import android.database.Cursor;

public interface c_2 {

    Cursor m(String sql);

    void j(String sql);
}
