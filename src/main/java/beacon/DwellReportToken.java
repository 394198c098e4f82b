package beacon;

import com.vallera.podifi.android.sdk.message.DwellTimeMessage;
import com.vallera.podifi.android.sdk.message.MessageListener;

import logging.Log2;

/**
 * Listener for dwell reports whose answer needs no action; kind 0 is BeaconScanningService's zone
 * exit report, whose result is only logged.
 */
public final class DwellReportToken implements MessageListener {

    public final int kind;

    public DwellReportToken(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onMessage(Object message) {
        switch (kind) {
            case 0: {
                Object type = message instanceof DwellTimeMessage ? ((DwellTimeMessage) message).getType() : null;
                Log2.logger.debug("Zone exit reported: %s", type);
                return;
            }
            case 1:
                // WhiteLabelViewUtils.requestAppRating: the consumer update that clears the
                // rate-app flag; its answer is only logged.
                Log2.logger.debug("Rate app flag cleared: %s", message);
                return;
            default:
                throw new IllegalStateException("No listener of kind " + kind);
        }
    }
}
