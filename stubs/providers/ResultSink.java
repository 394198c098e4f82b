// Stands in for the handler that Firebase components' deferred provider hands its provider to
// once it is set (package-private in the served firebase-components). TaskDispatcher kind 0 calls
// it with the provider.
package providers;

public interface ResultSink {

    void accept(Result result);
}
