// Stands in for the FirebaseApp handle Firebase Performance's Dagger module provides
// (session.provider.SessionManagerProvider kind 1); firebase-perf is not served.
package context;

import com.google.firebase.FirebaseApp;

public final class AppContextHolder {

    public final FirebaseApp app;

    public AppContextHolder(FirebaseApp app) {
        this.app = app;
    }
}
