// Stands in for the Urban Airship task (not served) that the push manager holds as w: perform() runs
// the pending notification-permission request (posted through app.ui2.ActionRunnable kind 10),
// i() drops it. No prompt exists here; the request is recorded in the push data store.
package work;

import com.urbanairship.PreferenceDataStore;

public class WorkItem {

    public static final String REQUEST_PERMISSION_KEY = "com.urbanairship.push.REQUEST_PERMISSION_KEY";

    private final PreferenceDataStore dataStore;

    /** How many times the request has run. */
    public int performed;

    public WorkItem(PreferenceDataStore dataStore) {
        this.dataStore = dataStore;
    }

    public void perform() {
        if (dataStore.c(REQUEST_PERMISSION_KEY, false)) {
            performed++;
            dataStore.o(REQUEST_PERMISSION_KEY, false);
        }
    }

    public void i() {
        dataStore.o(REQUEST_PERMISSION_KEY, false);
    }
}
