// Stands in for androidx.room / androidx.sqlite (not on the class path): the query object that
// app.maps.MapRendererUtils.queryCursor (dead for the app) hands to the database. No member is called.
package m1;

public interface d0_2 {
}
