// Stands in for FirebaseApp (firebase-common, served) as the Firebase Performance code merged into
// the app (app.config.PrefsWriter) reads it: the default app, and its application context.
package appbase;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class AppContextHolder {

    public final FirebaseApp app;
    public final Context context;

    private AppContextHolder(FirebaseApp app) {
        this.app = app;
        this.context = app.getApplicationContext();
    }

    /** Throws IllegalStateException when the default FirebaseApp is not initialized. */
    public static AppContextHolder getInstance() {
        return new AppContextHolder(FirebaseApp.getInstance());
    }

    /** Throws IllegalStateException when the app was deleted. */
    public void checkState() {
        app.getApplicationContext();
        if (context == null) {
            throw new IllegalStateException("FirebaseApp has no context");
        }
    }
}
