/*
 * Handles the reply to a consumer deletion started from RegistrationFragment. The loading state is
 * always hidden, and any reply type other than SUCCESS shows the message or a general failure
 * text.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.DeleteConsumerMessage;

public final class DeleteConsumerCallback extends LoggingMessageListener {

    public final RegistrationFragment fragment;

    public DeleteConsumerCallback(RegistrationFragment registrationFragment, Fragment primaryNavigationFragment) {
        super(primaryNavigationFragment, 0);
        this.fragment = registrationFragment;
    }

    @Override
    public final void process(Object o) {
        // Any other payload type throws ClassCastException here, before loading is hidden.
        DeleteConsumerMessage message = (DeleteConsumerMessage) o;
        RegistrationFragment fragment = this.fragment;
        fragment.hideLoading();
        if (message.getType() != DeleteConsumerMessage.Type.SUCCESS) {
            WhiteLabelViewUtils.showMessageOrError(R.string.EE_GENERAL_FAILURE_MESSAGE, message, fragment.getContext());
        }
    }

}
