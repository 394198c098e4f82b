package com.vallera.podifi.android.sdk;

import android.content.Context;

import com.vallera.podifi.android.sdk.message.MessageListener;

import location.LocationProvider;

/**
 * Creates the SDK.
 */
public final class PodifiSdkFactory {

    private PodifiSdkFactory() {
    }

    /**
     * An SDK talking to the configured server, storing its data in the app's private database,
     * handing every message to the global listener too, and sending the location the provider
     * gives with its requests.
     */
    public static PodifiSdk get(Context context, PodifiSdkConfiguration configuration, MessageListener globalListener,
            LocationProvider locationProvider) {
        return new PodifiSdkImpl(context, configuration, globalListener, locationProvider);
    }
}
