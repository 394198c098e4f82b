// Stands in for OpenTelemetry's Context.wrap(Runnable) lambda body (R8-outlined): m runs the runnable with the context current.
package io.opentelemetry.context;

public final class g_2 {

    private g_2() {
    }

    public static void m(Context context, Runnable runnable) {
        try (Scope ignored = context.makeCurrent()) {
            runnable.run();
        }
    }
}
