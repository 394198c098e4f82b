// Stands in for Kotlin's synchronized lazy under the name ResultHolder uses (kind 12 keeps its
// typeface in one); the same lazy as lazy.LazyValue.
package app.holder;

import kotlin.jvm.functions.Function0;

import lazy.LazyValue;

public class ValueHolder<T> extends LazyValue<T> {

    public ValueHolder(Function0<? extends T> initializer) {
        super(initializer);
    }
}
