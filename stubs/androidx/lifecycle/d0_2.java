// The obfuscated name of AndroidX's androidx.lifecycle.Observer as app.task.TaggedHolder implements
// it (g = onChanged); it hands on to the real interface.
package androidx.lifecycle;

public interface d0_2 extends Observer<Object> {

    void g(Object value);

    @Override
    default void onChanged(Object value) {
        g(value);
    }
}
