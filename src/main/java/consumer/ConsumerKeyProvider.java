package consumer;

import android.content.Context;

import devices.AndroidUtils;

/**
 * Identifies the consumer of a phone nobody is logged in on: the installation identifier.
 */
public final class ConsumerKeyProvider {

    private ConsumerKeyProvider() {
    }

    public static String getConsumerKey(Context context) {
        return context != null ? AndroidUtils.installationId(context) : null;
    }
}
