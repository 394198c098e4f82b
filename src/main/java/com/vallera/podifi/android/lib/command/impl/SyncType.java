package com.vallera.podifi.android.lib.command.impl;

/**
 * The parts of a sync with the server.
 */
public enum SyncType {
    /** Send the loyalty events stored on the phone. */
    LOYALTY_EVENTS,
    /** Search and store the results of each type asked for. */
    SEARCH,
    /** Send the consumer's profile and device, and store what comes back. */
    CONSUMER
}
