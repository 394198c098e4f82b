// A Handler on a given looper (androidx.core.os.HandlerCompat.createAsync, served) under the name
// the main activity calls; it hands on to the real class.
package threading;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

public final class HandlerFactory {

    private HandlerFactory() {
    }

    public static Handler create(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
}
