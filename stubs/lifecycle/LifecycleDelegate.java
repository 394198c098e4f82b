// Stands in for Play services' LifecycleDelegate (dynamic, obfuscated).
package lifecycle;

public interface LifecycleDelegate {
}
