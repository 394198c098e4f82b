// Stands in for YubiKit's Callback: invoke = receive a value.
package wg;

public interface a_2<T> {

    void invoke(T value);
}
