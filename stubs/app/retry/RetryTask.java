// Stands in for the retry helper of a merged library that DeferredTask kind 8 runs.
package app.retry;

public final class RetryTask {
    public Condition condition;
    public Callback callback;

    public interface Condition {
        boolean isSatisfied();
    }

    public interface Callback {
        void onReady();
    }
}
