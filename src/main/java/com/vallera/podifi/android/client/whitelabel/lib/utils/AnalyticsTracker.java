/*
 * Sends analytics events and screen reports to FirebaseAnalytics, to an AppEventsLogger and, when
 * secondaryTracker is set, to a third tracker, giving all three the same event name and Bundle.
 * The two clients come from kotlin.Lazy fields filled by AnalyticsFactory and are read on every
 * log call. logEvent builds its parameters from a Displayable through buildEventBundle, and
 * logEventParams builds them from positional strings. logScreen first resolves a more specific
 * ScreenRoute from the screen arguments. For offer, scheme and site screens, it also attaches the
 * first bundled Displayable it finds.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.content.Context;
import android.os.Bundle;

import app.ui2.CardFieldMapper;
import app.ui2.RegistrationFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.sdk.model.Site;

import java.util.Iterator;

public final class AnalyticsTracker {
    /**
     * With the one-argument constructor this holds a kotlin.Lazy of FirebaseAnalytics, which
     * getFirebaseAnalytics casts back.
     */
    public final Object firebaseAnalyticsLazy;
    public final Context context;
    /**
     * Extra receiver of every logged event. Each log method skips it while it is null, and the
     * one-argument constructor leaves it null.
     */
    public Object secondaryTracker;
    /**
     * kotlin.Lazy that produces the AppEventsLogger through AnalyticsFactory kind 0.
     */
    public final Object eventLoggerLazy;

    public AnalyticsTracker(Context context) {
        this.context = context;
        // Kind 1 selects the Firebase branch of AnalyticsFactory. Neither client exists until it
        // is first read.
        firebaseAnalyticsLazy = kotlin.LazyKt.lazy(new AnalyticsFactory(this, 1));
        eventLoggerLazy = kotlin.LazyKt.lazy(new AnalyticsFactory(this, 0));
    }

    /**
     * Item id, name and coupon come from getKey, getName and getCode2. A contact phone is added
     * only for a CALL event whose item is a Site with a non-null phone. With a null displayable
     * the bundle stays empty. logScreen passes a null event, so screen bundles never carry the
     * phone key.
     */
    public static Bundle buildEventBundle(AnalyticsEvent event, Displayable displayable) {
        Bundle bundle = new Bundle();
        if (displayable != null) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, displayable.getKey());
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, displayable.getName());
            bundle.putString(FirebaseAnalytics.Param.COUPON, displayable.getCode2());
        }

        if (event != null && (event == AnalyticsEvent.CALL && displayable != null)) {
            Object item = displayable.item;
            Site site;
            if (item instanceof Site) {
                site = (Site) item;
            } else {
                site = null;
            }

            if (site != null && site.getContactPhone() != null) {
                bundle.putString("ee_contact_phone", site.getContactPhone());
            }
        }
        return bundle;
    }

    public final void logEvent(AnalyticsEvent event, Displayable displayable) {
        Bundle bundle = new Bundle();
        bundle.putAll(buildEventBundle(event, displayable));
        // The same name and bundle go to Firebase, then to the AppEventsLogger on the next line,
        // then to the third tracker if one is set. Reading eventLoggerLazy there may create the
        // logger on first use.
        getFirebaseAnalytics().logEvent(event.eventName, bundle);
        ((com.facebook.appevents.AppEventsLogger) (((kotlin.Lazy) this.eventLoggerLazy).getValue())).logEvent(event.eventName, bundle);
        app.analytics.DynatraceTracker tracker = (app.analytics.DynatraceTracker) this.secondaryTracker;
        if (tracker != null) {
            tracker.reportEvent(bundle, event.eventName);
        }

    }

    /**
     * The first string is stored under "value" and each later one under "ee_param_" plus its
     * index. For example, ("a","b","c") gives value=a, ee_param_1=b, ee_param_2=c, and no
     * arguments give an empty bundle. The result then goes to the same three receivers as in
     * logEvent.
     */
    public final void logEventParams(AnalyticsEvent event, String... params) {
        Bundle paramBundle = new Bundle();
        int paramLength;
        int paramCount = 0;
        for (paramLength = params.length; paramCount < paramLength; ++paramCount) {
            String paramValue = params[paramCount];
            if (paramCount == 0) {
                paramBundle.putString("value", paramValue);
            } else {
                paramBundle.putString("ee_param_" + paramCount, paramValue);
            }
        }
        Bundle buildEventBundle = new Bundle();
        buildEventBundle.putAll(paramBundle);
        getFirebaseAnalytics().logEvent(event.eventName, buildEventBundle);
        ((com.facebook.appevents.AppEventsLogger) ((kotlin.Lazy) eventLoggerLazy).getValue()).logEvent(event.eventName, buildEventBundle);
        app.analytics.DynatraceTracker tracker = (app.analytics.DynatraceTracker) this.secondaryTracker;
        if (tracker != null) {
            tracker.reportEvent(buildEventBundle, event.eventName);
        }
    }

    /**
     * Unmapped screens are not logged at all. Without arguments the event carries only the route
     * name. With arguments, a WEB screen becomes PRIVACY or TERMS when its title matches the
     * matching string resource, and REGISTER becomes EDIT_PROFILE when the edit-mode flag is true.
     */
    public final void logScreen(ScreenRoute screen, Bundle bundle) {
        if (screen == ScreenRoute.UNMAPPED) {
            ql.b_2.a.m("Not logging screen event as screen is unmapped");
        } else {
            Bundle bundle2 = new Bundle();
            if (bundle != null) {
                ScreenRoute route = ScreenRoute.WEB;
                Context context = this.context;
                String title;
                if (screen == route) {
                    // The title is compared with localized strings, so the match depends on the
                    // current resources.
                    title = bundle.getString(CardFieldMapper.keyFor(1));
                    if (title != null && title.equals(LibUtils.getStringResource(context, R.string.EE_PRIVACY_TITLE))) {
                        screen = ScreenRoute.PRIVACY;
                    } else if (title != null && title.equals(LibUtils.getStringResource(context, R.string.EE_TS_AND_CS_TITLE))) {
                        screen = ScreenRoute.TERMS;
                    } else {
                        screen = ScreenRoute.WEB;
                    }
                } else {
                    route = ScreenRoute.REGISTER;
                    if (screen == route && bundle.getBoolean(RegistrationFragment.KEY_EDIT_MODE)) {
                        screen = ScreenRoute.EDIT_PROFILE;
                    }
                }

                Object displayable = null;
                // Only these three routes carry item details. The item is searched for among all
                // argument values rather than read from a fixed key.
                if (screen == ScreenRoute.OFFER || screen == ScreenRoute.SCHEME || screen == ScreenRoute.SITE) {
                    Iterator keyIterator = bundle.keySet().iterator();
                    Object valueObj;
                    // the first bundled item found is logged, preferring its saved counterpart
                    keyLoop:
                    while (keyIterator.hasNext()) {
                        // Keys are visited in the order keySet returns them, and values that are
                        // not Bundles are skipped.
                        valueObj = bundle.get((String) keyIterator.next());
                        if (valueObj != null && Bundle.class.isAssignableFrom(valueObj.getClass())) {
                            displayable = LibUtils.bundleToDisplayable((Bundle) valueObj);

                            try {
                                // If the item is an unsaved offer or loyalty scheme, the first
                                // saved item that isSame matches replaces it. If no saved item
                                // matches, break keyLoop keeps the parsed item. An exception
                                // inside the try also keeps the parsed item, and every path ends
                                // the key loop, so at most one Bundle is converted.
                                if (!((Displayable) displayable).isSaved() && (((Displayable) displayable).isOffer() || ((Displayable) displayable).isLoyaltyScheme())) {
                                    Iterator savedIterator = VersionUtils.getWhiteLabelApplication(this.context).holder.getMyStuff().iterator();
                                    do {
                                        if (!savedIterator.hasNext()) {
                                            break keyLoop;
                                        }
                                        valueObj = savedIterator.next();
                                    } while (!((Displayable) valueObj).isSame((Displayable) displayable));
                                    displayable = valueObj;
                                }
                                break;
                            } catch (Exception ignored) {
                                break;
                            }
                        }
                    }

                    // The null event means no phone key is added. The item fields are added before
                    // "value" is set.
                    if (displayable != null) {
                        bundle2.putAll(buildEventBundle(null, (Displayable) displayable));
                    }
                }
            }

            // This is set last so that the possibly renamed route is reported. All three receivers
            // get the fixed name "ee_screen".
            bundle2.putString("value", screen.routeName);
            getFirebaseAnalytics().logEvent("ee_screen", bundle2);
            ((com.facebook.appevents.AppEventsLogger) ((kotlin.Lazy) eventLoggerLazy).getValue()).logEvent("ee_screen", bundle2);
            app.analytics.DynatraceTracker tracker = (app.analytics.DynatraceTracker) this.secondaryTracker;
            if (tracker != null) {
                tracker.reportEvent(bundle2, "ee_screen");
            }
        }
    }

    /**
     * Reports only to Firebase, as the standard screen_view event. The bundle's key is the
     * activity's simple class name and its value is the route name. UNMAPPED screens are ignored.
     */
    public final void logScreenView(androidx.fragment.app.FragmentActivity activity, ScreenRoute screen) {
        if (screen != ScreenRoute.UNMAPPED) {
            FirebaseAnalytics analytics = this.getFirebaseAnalytics();
            Bundle screenBundle = new Bundle();
            screenBundle.putString(activity.getClass().getSimpleName(), screen.routeName);
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, screenBundle);
        }
    }

    public AnalyticsTracker(Context context, int i) {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
        kotlinx.coroutines.CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
        LocalRepository repository = new LocalRepository(context);
        this.context = context;
        firebaseAnalyticsLazy = scope;
        eventLoggerLazy = ioDispatcher;
        secondaryTracker = repository;
    }

    /**
     * The first call creates the instance through AnalyticsFactory kind 1, and later calls return
     * that same instance.
     */
    public final FirebaseAnalytics getFirebaseAnalytics() {
        return (FirebaseAnalytics) ((kotlin.Lazy) this.firebaseAnalyticsLazy).getValue();
    }

}
