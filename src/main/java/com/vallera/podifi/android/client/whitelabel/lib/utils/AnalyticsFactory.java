/*
 * Builds one of two analytics clients on demand for an AnalyticsTracker, chosen by kind: 0 gives
 * an AppEventsLogger after trying to activate app event logging on the Application, and any other
 * kind gives the FirebaseAnalytics instance. AnalyticsTracker wraps each factory in
 * kotlin.LazyKt.lazy. Each client is therefore created on its first read, not when the tracker is
 * constructed, and it uses the tracker's context as it is at that moment.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final AnalyticsTracker owner;
    public final int kind;

    public AnalyticsFactory(AnalyticsTracker tracker, int kind) {
        super(0);
        this.kind = kind;
        this.owner = tracker;
    }

    @Override
    public final Object invoke() {
        int currentKind = this.kind;
        final AnalyticsTracker owner = this.owner;
        switch (currentKind) {
            case 0: {
                try {
                    // activate app event logging before creating the logger
                    final Context applicationContext = owner.context.getApplicationContext();
                    // If the application context is not an Application, activation is skipped, but
                    // a logger is still created below.
                    final Application application = applicationContext instanceof Application ? (Application) applicationContext : null;
                    if (application != null) {
                        com.facebook.appevents.AppEventsLogger.activateApp(application, null);
                    }
                } catch (Exception e) {
                    // A failed activation goes to ql.b_2.a.d and does not stop the logger from
                    // being created.
                    ql.b_2.a.d(e, "Exception thrown at AppEventsLogger.activateApp");
                }

                com.facebook.appevents.AppEventsLogger eventLogger = com.facebook.appevents.AppEventsLogger.newLogger(owner.context);
                return eventLogger;
            }

            default: {
                // Every kind other than 0 ends up here. The tracker passes 1 for this branch.
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(owner.context);
                return analytics;
            }
        }
    }
}
