// Stands in for the target of DeferredAction kind 0 (a library's, not served): applies an int.
package app.camera;

public interface CameraUpdateFactory {

    void apply(int value);
}
