// Stands in for an obfuscated library check (its library is not named in the sources) that
// ActionRunnable's kind 8 runs and, while it fails, retries a second later through retryRunnable.
// No source makes a kind-8 task. The check fails while a failure reason is set (failWith), so a
// test can drive the retry.
package checks;

import app.ui2.ActionRunnable;

public final class Checker {

    public static final Checker INSTANCE = new Checker();

    public final ActionRunnable retryRunnable = new ActionRunnable(this, 8);

    private volatile String failure;

    public void failWith(String reason) {
        failure = reason;
    }

    public void check() throws CheckException {
        String reason = failure;
        if (reason != null) {
            throw new CheckException(reason);
        }
    }
}
