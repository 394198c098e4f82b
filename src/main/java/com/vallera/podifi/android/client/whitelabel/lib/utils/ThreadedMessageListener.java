/*
 * Hands each incoming message, along with this listener, to a type-1 ViewCaptureTask that is
 * passed to WhiteLabelViewUtils.runOnMainThread; subclasses implement handleMessage.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.vallera.podifi.android.sdk.message.MessageListener;

public abstract class ThreadedMessageListener implements MessageListener {
    @Override
    public final void onMessage(Object message) {
        WhiteLabelViewUtils.runOnMainThread(new ViewCaptureTask(1, this, message));
    }

    public abstract void handleMessage(Object message);
}
