// Stands in for Urban Airship's privacy manager (not served), reached as UAirship.f().o:
// d = the enabled features, f(features) sets them, c(features) disables those given.
package com.urbanairship;

public final class PrivacyManager {

    public volatile int d;

    public PrivacyManager() {
    }

    /** Sets the enabled features. */
    public final void f(int features) {
        this.d = features;
    }

    /** Disables the features given. */
    public final void c(int features) {
        this.d = this.d & ~features;
    }
}
