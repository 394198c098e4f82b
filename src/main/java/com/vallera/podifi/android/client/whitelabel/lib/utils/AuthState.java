package com.vallera.podifi.android.client.whitelabel.lib.utils;

/**
 * Whether a sign-in or a registration is running (the application's, read by BackPressHandler:
 * back is ignored on the registration screen meanwhile). The flows set it while they run.
 */
public final class AuthState {

    public volatile boolean signingIn;
    public volatile boolean registering;

    public boolean isSigningIn() {
        return signingIn;
    }

    public boolean isRegistering() {
        return registering;
    }
}
