// Stands in for the Dynatrace agent's start (obfuscated r3.u), which WhiteLabelApplication.
// initDynatrace calls. The Dynatrace agent is not served; the start keeps the configuration it is
// given (null when initDynatrace found it invalid).
package r3;

import android.app.Application;

public final class u {

    public static volatile Application application;
    public static volatile Object configuration;

    private u() {
    }

    public static void b(final Application app, final Object activity, final u3.b_2 config) {
        application = app;
        configuration = config;
    }
}
