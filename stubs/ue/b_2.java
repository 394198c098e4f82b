// Stands for Timber.Forest (timber.log.Timber, served) under the obfuscated name the merged code
// uses (the type of ql.b_2.a). Each obfuscated method hands on to the real Timber:
// a = d(Throwable, ...), b = d, c = e, d = e(Throwable, ...), k = i, l = w(Throwable, ...), m = w.
package ue;

import timber.log.Timber;

public final class b_2 {

    public b_2() {
    }

    public void a(Throwable t, String message, Object... args) {
        Timber.d(t, message, args);
    }

    public void b(String message, Object... args) {
        Timber.d(message, args);
    }

    public void c(String message, Object... args) {
        Timber.e(message, args);
    }

    public void d(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public void k(String message, Object... args) {
        Timber.i(message, args);
    }

    public void l(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public void m(String message, Object... args) {
        Timber.w(message, args);
    }
}
