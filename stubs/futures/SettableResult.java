// A future that its owner completes (androidx.concurrent.futures.AbstractResolvableFuture, served),
// under the name TaskDispatcher kind 4 uses, with set and setException open to it. It hands on to
// the real class.
package futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

public abstract class SettableResult extends AbstractResolvableFuture {

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
