// Stands in for the trace metric message of Firebase Performance (firebase-perf, not served) that
// TaskDispatcher kind 10 builds and logs.
package core;

public final class AppState {
}
