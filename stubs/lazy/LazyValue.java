// Stands in for Kotlin's synchronized lazy (kotlin.LazyKt.lazy) under the name the app uses. Hands
// on to the real kotlin.Lazy, which runs the initializer once, on the first getValue.
package lazy;

import kotlin.jvm.functions.Function0;

public class LazyValue<T> implements LazyHolder<T> {

    private final kotlin.Lazy<T> delegate;

    public LazyValue(Function0<? extends T> initializer) {
        this.delegate = kotlin.LazyKt.lazy(initializer);
    }

    @Override
    public T getValue() {
        return delegate.getValue();
    }

    @Override
    public boolean isInitialized() {
        return delegate.isInitialized();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
