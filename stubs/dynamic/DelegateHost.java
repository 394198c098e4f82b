// Stands in for Play services' DeferredLifecycleHelper (dynamic, obfuscated) as the owner a
// delegate-created callback is made for.
package dynamic;

public interface DelegateHost {
}
