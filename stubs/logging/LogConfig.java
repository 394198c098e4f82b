// Stands in for the Dynatrace agent's debug-logging switch, read by the Dynatrace crash code
// merged into the app (app.crash). Dynatrace is not served. The switch is off unless set.
package logging;

public final class LogConfig {

    public static boolean debugEnabled;

    private LogConfig() {
    }
}
