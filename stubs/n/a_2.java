// The obfuscated name of AndroidX's androidx.arch.core.util.Function as the app's merged classes
// implement it; it hands on to the real interface.
package n;

public interface a_2 extends androidx.arch.core.util.Function<Object, Object> {
}
