package app.dispatch;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;

import logging.Log2;

/**
 * Told by SdkMessageListener when an SDK request failed because the secure connection to the
 * server could not be set up (FAILED_SSL); the failure is logged with the server URL.
 */
public final class SslFailureHandler {

    public final WhiteLabelApplication application;

    public SslFailureHandler(WhiteLabelApplication application) {
        this.application = application;
    }

    public void handleSslFailure() {
        Log2.logger.warn("Secure connection to %s failed",
                application.getString(com.mbplc.mabdinewithus.R.string.sdk_server_url));
    }
}
