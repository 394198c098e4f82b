// Stands in for the task implementation of Play services tasks (play-services-tasks; its own is
// not public) as merged into the app: completion flag a under lock b, listener queue c (i9.u),
// result d, exception e.
package androidx.emoji2.text;

import i9.u;

public final class s_2 {

    public boolean a;
    public final Object b = new Object();
    public final Object c = new u();
    public Object d;
    public Exception e;

    /** Whether the task completed with a result (no exception). */
    public boolean h() {
        synchronized (b) {
            return a && e == null;
        }
    }
}
