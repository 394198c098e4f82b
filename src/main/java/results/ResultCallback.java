package results;

import com.vallera.podifi.android.client.whitelabel.lib.utils.BooleanCallback;

import kotlin.jvm.functions.Function1;

/**
 * Hands the result of a permission request to the next step of the permission chain. The kind
 * names the request it belongs to.
 */
public final class ResultCallback implements BooleanCallback {
    public final Function1 callback;
    public final int kind;

    public ResultCallback(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean granted) {
        callback.invoke(Boolean.valueOf(granted));
    }
}
