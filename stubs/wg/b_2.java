// Stands in for YubiKit's Result: a value or the error that stopped it; a(error) = failure.
package wg;

public final class b_2<T, E extends Throwable> {

    public final T value;

    public final E error;

    public b_2(T value, E error) {
        this.value = value;
        this.error = error;
    }

    public static <T, E extends Throwable> b_2<T, E> a(E error) {
        return new b_2<>(null, error);
    }
}
