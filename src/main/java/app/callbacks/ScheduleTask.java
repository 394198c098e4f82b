package app.callbacks;

import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;

import app.push2.PushHandler;
import app.push2.PushMessageDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A callback chosen by kind. Kind 4 receives the wallet item that an OFFER_USED or STAMP_COLLECTED
 * push names (null when none matches): the event is published with that item while it is still in
 * the wallet, and then the push is passed to the SDK, which updates the wallet.
 */
public final class ScheduleTask implements Function1 {

    public final Object target;

    public final int kind;

    public ScheduleTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 4: {
                PushHandler handler = (PushHandler) target;
                handler.publishEvent((Displayable) value);
                handler.app.sdk.handlePush(new PushMessageDispatcher(handler, 0), handler.push);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("No task of kind " + kind);
        }
    }
}
