// Stands in for Play services' DeferredLifecycleHelper action (dynamic, obfuscated): work queued
// until the delegate exists.
package dynamic;

public interface PendingAction {

    void run();
}
