/*
 * Hands each incoming message to one of two places, chosen by dispatchMode: the subclass's process
 * method run on the main thread, or the wrapped listener called straight away on the caller's
 * thread.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.vallera.podifi.android.sdk.message.MessageListener;

import logging.Log2;

public abstract class LoggingMessageListener implements MessageListener {
    public final int dispatchMode;
	public final Object listener;

    // Dispatch modes
    private static final int MAIN_THREAD = 0;

	public LoggingMessageListener(Object listener, int dispatchMode) {
        this.dispatchMode = dispatchMode;
		this.listener = listener;    
	}

	public void logHandled(Object message) {
		Log2.logger.info("Handling after message: " + message + " for listener: " + (MessageListener)listener);
	}
	
	@Override
	public void onMessage(final Object message) {
        // This is done on main thread or in-line depending on the dispatch mode.
        switch (dispatchMode) {
            // Mode 0 posts process(message) to the main thread through
            // WhiteLabelViewUtils.runOnMainThread, and the wrapped listener is not called on this
            // path.
            case MAIN_THREAD:
                WhiteLabelViewUtils.runOnMainThread(() -> process(message));
                break;

            // Every other mode calls the wrapped listener in line and logs before and after the
            // call. listener must be a MessageListener, or both the log line and the call throw
            // ClassCastException.
            default:
			    Log2.logger.info("Handling message: " + String.valueOf(message) + " for listener: " + (MessageListener)listener);
                ((MessageListener) listener).onMessage(message);
			    logHandled(message);
                break;
        }
	}

    public abstract void process(Object message);
}
