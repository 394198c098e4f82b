// Stands in for Urban Airship's UAirship (not served), under the names the app calls: g = takeOff,
// f() = shared, a() = the application context; the fields f (push manager), o (privacy manager),
// g (channel) and a (component list). Written from those callers.
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.channel.AirshipChannel;

import java.util.ArrayList;

import registry.PushActionRegistry;

public final class UAirship {

    /** Called once takeOff has made the shared instance. */
    public interface ReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private static volatile UAirship shared;

    public final Application application;

    public final AirshipConfigOptions options;

    /** The push manager: the notification provider, the push data store and the pushes handed in. */
    public final PushActionRegistry f;

    /** The privacy manager. */
    public final PrivacyManager o;

    /** The channel this install registered as. */
    public final AirshipChannel g;

    /** The registered components. */
    public final ArrayList<qf.b_2> a = new ArrayList<>();

    private UAirship(Application application, AirshipConfigOptions options) {
        this.application = application;
        this.options = options;
        PreferenceDataStore dataStore = new PreferenceDataStore(application);
        this.f = new PushActionRegistry(application, dataStore);
        this.o = new PrivacyManager();
        this.g = new AirshipChannel(dataStore);
    }

    /**
     * takeOff. Each call makes a new shared instance for the application given, so an application
     * created anew (as in every test) gets its own push manager.
     */
    public static void g(Application application, AirshipConfigOptions options, ReadyCallback callback) {
        if (application == null) {
            throw new IllegalArgumentException("Application argument must not be null");
        }
        UAirship airship = new UAirship(application, options);
        synchronized (UAirship.class) {
            shared = airship;
        }
        if (callback != null) {
            callback.onAirshipReady(airship);
        }
    }

    /** shared: the instance takeOff made. */
    public static UAirship f() {
        UAirship airship = shared;
        if (airship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return airship;
    }

    /** The application context of the application that took off. */
    public static Context a() {
        UAirship airship = shared;
        if (airship == null) {
            throw new IllegalStateException("Take off must be called first");
        }
        return airship.application.getApplicationContext();
    }
}
