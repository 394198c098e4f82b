// Stands in for Firebase Performance's application process state (firebase-perf, not served) that
// TaskDispatcher kind 10 logs a trace with.
package core;

public enum Transition {
    FOREGROUND_BACKGROUND
}
