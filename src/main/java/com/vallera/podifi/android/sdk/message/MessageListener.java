package com.vallera.podifi.android.sdk.message;

/**
 * Receives the result message of an SDK call. Calls run off the main thread, so onMessage is
 * called on a background thread.
 */
public interface MessageListener {

    void onMessage(Object message);
}
