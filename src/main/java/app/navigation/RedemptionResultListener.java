/*
 * Handles a redemption result message from the SDK on behalf of MainNavigator. A successful
 * message that carries a result adds each returned wallet item to the app's holder. If the result
 * also has an action, it builds a PushHolder from that action and forwards it through the
 * navigator's heroForwarder router. Any other outcome shows the general failure message.
 */
package app.navigation;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DeepLinkRouter;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThreadedMessageListener;
import com.vallera.podifi.android.sdk.message.RedemptionResultMessage;
import com.vallera.podifi.android.sdk.model.Action;
import com.vallera.podifi.android.sdk.model.RedemptionResult;

import java.util.Iterator;

import app.push2.PushHolder;

/** The redemption result listener: stores the returned wallet items and forwards any returned action, or reports a failure. */
public final class RedemptionResultListener extends ThreadedMessageListener {
    public final MainNavigator owner;

    public RedemptionResultListener(MainNavigator owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Object response) {
        RedemptionResultMessage message = (RedemptionResultMessage) response;
        RedemptionResult result = message.getRedemptionResult();
        // Both a SUCCESS type and a non-null result are needed; a SUCCESS message with no result
        // falls to the failure branch.
        if (message.getType() == RedemptionResultMessage.Type.SUCCESS && result != null) {
            for (Iterator iterator = LibUtils.toDisplayables(result.getWallet()).iterator(); iterator.hasNext(); ) {
                Displayable myStuff = (Displayable) iterator.next();
                this.owner.app.holder.addMyStuffItem(myStuff);
            }
            Action action = result.getAction();
            if (action != null) {
                DeepLinkRouter router = this.owner.heroForwarder;
                String screen = action.getScreen();
                String resource = action.getResource();
                // A missing resource becomes an empty string rather than null in the holder.
                String message1 = resource == null ? "" : resource;
                String message2 = action.getMessage();
                PushHolder holder = new PushHolder(screen, null, null, null, message1, message2, null, false, 0, 7680);
                // The router receives this copy, not the holder built on the line above.
                holder = PushHolder.copy(holder, null, null, true, 7167);
                router.forwardRequest(holder);
            }
        } else {
            // The message itself is passed along with the fallback string resource.
            WhiteLabelViewUtils.showMessageOrError(R.string.EE_GENERAL_FAILURE_MESSAGE, message, this.owner.app);
        }
    }
}
