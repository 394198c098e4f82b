/*
 * Holds the app-wide state of the white-label client and connects the SDK, push, geofencing,
 * beacon scanning and analytics when the process starts. onCreate builds the helpers in a fixed
 * order: logging, preferences, TaggedHolder, TaskScheduler, then the SDK for the last stored
 * channel key, because each later step reads from the earlier ones. Each foreground start clears
 * lastLocation and calls onLocationUpdated, which runs the main search from buildMainSearch.
 * handleSearchResult takes a search answer, fills the holder by result type, releases searchLatch
 * and then starts or removes geofences. Badge counts, logout clean-up and channel switching also
 * go through the shared holder and preferences.
 */
package com.vallera.podifi.android.client.whitelabel.lib

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.location.Location
import android.os.Build
import android.webkit.WebView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.multidex.MultiDex

import app.analytics.DynatraceTracker
import app.cache.ListCache
import app.callbacks.ChangeHandler
import app.connection.ServiceConnectionHandler
import app.core.TaggedHolder
import app.dispatch.ApplicationMessageListener
import app.dispatch.CategorySearchFilter
import app.dispatch.LifecycleStateRunnable
import app.dispatch.LocationUpdateListener
import app.dispatch.ResultsListener
import app.dispatch.SdkMessageListener
import app.dispatch.SearchMessageHandler
import app.dispatch.UpdateTask
import app.helpers.ItemMapper
import app.listeners.FenceRemovalListener
import app.logging.DebugLogTree
import app.logging.Logger
import app.push.PushNotificationHandler
import app.scheduling.TaskScheduler
import app.tasks.ScheduleTask
import app.ui2.ActionRunnable
import app.ui2.ItemListFragment

import com.mbplc.mabdinewithus.R

import com.vallera.podifi.android.client.whitelabel.lib.bt.BeaconScanningService
import com.vallera.podifi.android.client.whitelabel.lib.model.AppConfiguration
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityCallback
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity
import com.vallera.podifi.android.client.whitelabel.lib.utils.AccessibilityHelper
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper
import com.vallera.podifi.android.client.whitelabel.lib.utils.AnalyticsEvent
import com.vallera.podifi.android.client.whitelabel.lib.utils.AnalyticsTracker
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.ResponseCache
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils
import com.vallera.podifi.android.sdk.PodifiSdk
import com.vallera.podifi.android.sdk.PodifiSdkConfiguration
import com.vallera.podifi.android.sdk.PodifiSdkFactory
import com.vallera.podifi.android.sdk.message.BaseMessage
import com.vallera.podifi.android.sdk.message.SearchResultMessage
import com.vallera.podifi.android.sdk.model.Consumer
import com.vallera.podifi.android.sdk.model.HeroImageScreen
import com.vallera.podifi.android.sdk.model.LoyaltyScheme
import com.vallera.podifi.android.sdk.model.Offer
import com.vallera.podifi.android.sdk.model.Search
import com.vallera.podifi.android.sdk.model.SearchResourceTypes
import com.vallera.podifi.android.sdk.model.Tag
import com.urbanairship.UAirship

import geofence.GeofenceManager

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern

import r3.u

import com.facebook.login.LoginManager

import timber.log.Timber

/**
 * The application is also the LifecycleOwner: lifecycle returns lifecycleRegistry, which onCreate
 * sets to CREATED, so reading lifecycle before onCreate fails on the non-null assertion.
 */
open class WhiteLabelApplication : Application(), LifecycleOwner {
    /**
     * Weak link to the main activity, set by attachActivity. updateActivityBadge casts it to
     * ActivityCallback and then WhiteLabelMainActivity, and handleSearchResult casts it to
     * Activity, so it is expected to hold the main activity or be cleared.
     */
    @JvmField
    var activityRef: WeakReference<Any>? = null

    @JvmField
    var activityHolder: WeakReference<Any>? = null

    /**
     * Built in onCreate. startRegionMonitoring throttles through its lock and setupTimestamp, and
     * handleSearchResult removes its fences when locationRadius is not positive.
     */
    @JvmField
    var geofenceManager: GeofenceManager? = null

    /**
     * Built in onCreate before initDynatrace, which sets its secondaryTracker. handleLogoutSuccess
     * logs LOGOUT through it.
     */
    @JvmField
    var analyticsTracker: AnalyticsTracker? = null

    @JvmField
    var accessibilityHelper: AccessibilityHelper? = null

    @JvmField
    var itemMapper: ItemMapper? = null

    @JvmField
    var lifecycleRegistry: LifecycleRegistry? = null

    /**
     * Set once a search that asked for sites, used the startup page size and had no wallet type
     * has come back. While it is true, searchSites answers from the holder without a request and
     * handleSearchResult no longer replaces the holder's sites. prepareAppSwitch clears it.
     */
    @JvmField
    var hasAllSites: Boolean = false

    /**
     * Built in onCreate with a lifetime in milliseconds. removeExpired is called with null on each
     * foreground, and with the WEB, FACEBOOK and TWITTER hero image resources after a successful
     * hero search.
     */
    @JvmField
    var responseCache: ResponseCache? = null

    /**
     * Set by every handleSearchResult, whatever the outcome. Until the first answer,
     * startRegionMonitoring does nothing. Nothing in this class sets it back to false.
     */
    @JvmField
    var searchCompleted = false

    /**
     * Built first in onCreate because AppPreferences and TaskScheduler both take it.
     * startRegionMonitoring asks it whether location permission is held.
     */
    @JvmField
    var uiHelper: ActivityUiHelper? = null

    /**
     * Wraps the shared preferences. It stores the last channel key, the unread wallet count, the
     * wallet sync state and the social sign-in flags that logout clears.
     */
    @JvmField
    var appPreferences: AppPreferences? = null

    /**
     * Replaced by each initSdk call. Every search, sync and consumer lookup goes through it, so
     * these calls fail on the non-null assertion before onCreate has run initSdk.
     */
    @JvmField
    var sdk: PodifiSdk? = null

    /**
     * Source of location: currentLocation reads its last fix, and each foreground marks it
     * foreground and registers locationListener with it.
     */
    @JvmField
    var taskScheduler: TaskScheduler? = null

    /**
     * This class never assigns it. It is used only when beaconBound is also true.
     */
    @JvmField
    var beaconService: BeaconScanningService? = null

    /**
     * Holds the result of bindService. While it is true, bindBeaconService does not bind again,
     * and nothing here sets it back to false.
     */
    @JvmField
    var beaconBound: Boolean = false

    /**
     * Central store for configuration, sites, images, tags, wallet items and cached lists. Nearly
     * every method here reads it without a null check, so it must be set before them, as onCreate
     * does.
     */
    @JvmField
    var holder: TaggedHolder? = null

    /**
     * Location used by the last main search. Null means the next onLocationUpdated runs a search.
     * It is cleared on foreground, after any non-successful search and by prepareAppSwitch.
     */
    @JvmField
    var lastLocation: Location? = null

    @JvmField
    var started: Boolean = false

    /**
     * WebView user agent filled by loadUserAgent. userAgentString reloads it while it is blank.
     */
    @JvmField
    var userAgent: String? = null

    /**
     * Guards onApplicationForeground. onLocationUpdated and onConsumerChanged lock on the
     * application object itself, not on this lock.
     */
    @JvmField
    val lock: Any = Any()

    /**
     * Read and cleared by attachActivity. When it is true and no consumer is signed in, the newly
     * attached activity refreshes its screen once.
     */
    @JvmField
    var pendingRefresh: Boolean = false

    /**
     * Set after the first initUrbanAirship attempt even if that attempt threw, so push set-up is
     * tried at most once per process.
     */
    @JvmField
    var isPushInitialized: Boolean = false

    @JvmField
    var permissionsRequested: Boolean = false

    /**
     * Added to the holder in onCreate, right after the holder is built.
     */
    @JvmField
    val holderListener = UpdateTask(this, 0)

    /**
     * Count of one. The first handleSearchResult releases any waiters, and later countDown calls
     * have no further effect.
     */
    @JvmField
    val searchLatch: CountDownLatch = CountDownLatch(1)

    /**
     * Passed with sdkMessageListener to PodifiSdkFactory.get on every initSdk, so every SDK
     * instance built reports to the same two objects.
     */
    @JvmField
    val changeHandler = ChangeHandler(this, 22)

    @JvmField
    val sdkMessageListener = SdkMessageListener(this)

    /**
     * Registered with the task scheduler on each foreground.
     */
    @JvmField
    val locationListener = LocationUpdateListener(this)

    /**
     * Connection given to bindService for BeaconScanningService.
     */
    @JvmField
    val serviceConnection = ServiceConnectionHandler(this, 2)

    /**
     * Receives the answers of the main searches run by onLocationUpdated and onConsumerChanged.
     */
    @JvmField
    val searchResultListener = ApplicationMessageListener(this, 0)

    @JvmField
    val altListener = ApplicationMessageListener(this, 1)

    /** Told when an SDK request fails on the secure connection. */
    @JvmField
    val sslHandler = app.dispatch.SslFailureHandler(this)

    /** False once the main activity has stopped (is no longer visible). */
    @JvmField
    var visible: Boolean = false

    /** Whether the app runs in the device's test harness. */
    @JvmField
    val testMode = app.core.TestMode()

    /** Whether a sign-in or registration is running. */
    @JvmField
    val authState = com.vallera.podifi.android.client.whitelabel.lib.utils.AuthState()

    /** The device the app runs on. */
    @JvmField
    val deviceInfo = app.core.DeviceInfo(this)

    /**
     * True when consumers sign in with a user name (signInAs contains "username"): typed answers
     * then use the text keyboard rather than the phone keypad.
     */
    /** Whether the configuration's verifyEmail has codes checked by email rather than phone. */
    fun usesEmailVerification(): Boolean =
        appConfiguration().configuration.getBoolean("verifyEmail", false)

    /**
     * The safe calls make a missing holder, configuration or signInAs give false, because null ==
     * true is false.
     */
    fun usesTextInput(): Boolean =
        holder?.getConfigurationOrDefault()?.signInAs?.contains("username") == true

    /** Refreshes the consumer (and the rest of the synced data) from the server. */
    fun refreshConsumer(listener: com.vallera.podifi.android.sdk.message.MessageListener) {
        // Uses whatever SDK the last initSdk built, so after a channel switch it syncs the new
        // channel.
        sdk!!.syncWithServer(listener)
    }

    /** True when the logging level resource is "debug" (the debug log tree is planted then). */
    fun isDebugMode(): Boolean =
        "debug".equals(getString(R.string.timber_logging_level), ignoreCase = true)

    /**
     * Builds the startup search. Hero, tag, nearby, configuration, welcome and menu image types
     * are always added, sites are added unless shouldFetchSitesAtStartup is false, and the wallet
     * is added only for a signed-in consumer. It also stores the current location in lastLocation,
     * which later location updates are compared against.
     */
    fun buildMainSearch(): Search {
        Timber.d("Executing search for all getItems except sites!")
        lastLocation = currentLocation()
        val builder = Search.Builder()
        builder.addType(SearchResourceTypes.heroImageType())
        if (this.appConfiguration().configuration.getBoolean("shouldFetchSitesAtStartup", true)) {
            Timber.d("adding sites type to the search")
            builder.addType(SearchResourceTypes.siteType())
        }
        builder.addType(SearchResourceTypes.tagType())
        builder.addType(SearchResourceTypes.nearbyType())
        builder.addType(SearchResourceTypes.configurationType())
        builder.addType(SearchResourceTypes.welcomeImageType())
        builder.addType(SearchResourceTypes.menuImageType())
        builder.setLocation(lastLocation)
        // Radius and page sizes come from the holder's configuration, or from its default before
        // the server configuration has loaded.
        val distance = holder!!.getConfigurationOrDefault().searchRadius.toDouble()
        builder.setDistance(distance)
        var pageSize = 0
        // A signed-in consumer gets pageSize (default 20) together with the wallet. Without a
        // consumer, pageSizeAtStartup (default 2000) is asked for. Because hasAllSites needs the
        // startup size and no wallet, only the anonymous search can mark the site list as
        // complete: size 2000 without a wallet does, size 20 with a wallet does not.
        if (this.currentConsumer() != null) {
            builder.addType(SearchResourceTypes.walletType())
            pageSize = holder!!.getConfigurationOrDefault().configuration.getInt("pageSize", 20)
        } else {
            pageSize =
                holder!!.getConfigurationOrDefault().configuration.getInt("pageSizeAtStartup", 2000)
        }
        builder.setSize(pageSize)
        Timber.d(
            "Main search, location:" + lastLocation + " pagesize:" + pageSize + " distance: " + distance
        )
        return builder.build()
    }

    /**
     * Called with the main activity to register it. A refresh held in pendingRefresh happens here
     * once. The window set-up runs now only when a configuration exists; otherwise
     * handleSearchResult runs it when the configuration arrives.
     */
    fun attachActivity(activity: WhiteLabelMainActivity) {
        activityRef = WeakReference<Any>(activity)
        if (pendingRefresh) {
            pendingRefresh = false
            if (this.currentConsumer() == null) {
                activity.refreshScreen()
            }
        }
        if (holder!!.hasConfiguration()) {
            WhiteLabelViewUtils.runWhenWindowReady(activity)
        }
    }

    /**
     * Builds a throwaway WebView to read the default agent string. Any exception is only logged,
     * and a null string or a failure leaves userAgent at its earlier value.
     */
    fun loadUserAgent() {
        try {
            val webview = WebView(this)
            val userAgentString = webview.getSettings().getUserAgentString()
            Timber.d("User agent string is:" + userAgentString)
            if (userAgentString != null) {
                userAgent = userAgentString
            }
        } catch (e: Exception) {
            Timber.w(e, "Exception found when getting user agent string from WebView")
        }
    }

    /**
     * Sets up geofences only after a search has completed, when the background_location resource
     * is on and location permission is held. The sites argument is only logged, and the non-null
     * assertion there means a null list throws. The fences themselves come from the manager's own
     * setupFences.
     */
    fun startRegionMonitoring(sites: ArrayList<*>?) {
        Timber.d("Will start region monitoring for " + sites!!.size + " sites")
        if (searchCompleted) {
            val manager = geofenceManager!!
            Timber.d("setupFences called!")
            val application = manager.application
            if (application != null && application.resources.getBoolean(R.bool.background_location)
                && application.uiHelper!!.hasLocationPermission()
            ) {
                // The check and the new timestamp happen under the manager's lock, so two callers
                // cannot both get through the window. A call 4000 ms after the last set-up is
                // skipped; one 12000 ms after runs and stamps the current time.
                synchronized(manager.lock) {
                    // Skip a new setup while a previous one was started within the last 10 seconds
                    val difference = Math.abs(System.currentTimeMillis() - manager.setupTimestamp)
                    if (difference < 10000L) {
                        Timber.d(
                            "setupFences already processing, returning (NOT starting a duplicate setup), difference in millis with previous request: %s",
                            difference
                        )
                    } else {
                        Timber.d(
                            "setupFences collectSites(), diff: %s processing timestamp: %s",
                            difference,
                            manager.setupTimestamp
                        )
                        manager.setupTimestamp = System.currentTimeMillis()
                        manager.setupFences()
                    }
                }
            } else {
                Timber.w("Cannot setup fences as there are no location permissions given or application reference is null somehow")
            }
        }
    }

    /**
     * Falls back to the registered activity when none is passed. It returns the result of
     * setWalletBadgeCount, or false when no activity is left. The callback must be a
     * WhiteLabelMainActivity, or the cast throws.
     */
    fun updateActivityBadge(activity: ActivityCallback?, amount: Int): Boolean {
        var activity = activity
        if (activity == null && activityRef != null) {
            activity = activityRef!!.get() as ActivityCallback?
        }
        if (activity != null) {
            return (activity as WhiteLabelMainActivity).hostOrDefault.setWalletBadgeCount(amount)
        }
        return false
    }

    /**
     * Applies the stored notification choice to the push library: privacyManager is updated for
     * both outcomes. The stored USER_NOTIFICATIONS_ENABLED value is then written only when it
     * differs from the choice.
     */
    fun startPushManager() {
        val enablePush = appPreferences!!.areNotificationsAllowed()
        if (enablePush) {
            val privacyManager = UAirship.f().o
            privacyManager.f(privacyManager.d or qf.y_2.b(intArrayOf(4)))
        } else {
            UAirship.f().o.c(4)
        }

        val mgr = UAirship.f().f

        // Only apply enabled changes if necessary
        if (mgr.l.c(
                "com.urbanairship.push.USER_NOTIFICATIONS_ENABLED",
                false
            ) != enablePush
        ) {
            val dataStore = mgr.l
            dataStore.o(
                "com.urbanairship.push.USER_NOTIFICATIONS_ENABLED",
                enablePush
            )
            val pme = mgr.w
            // Turning push on also stores REQUEST_PERMISSION_KEY as true and hands an
            // ActionRunnable over pme to mgr. Turning it off calls pme directly. Neither happens
            // when the stored value already matched.
            if (enablePush) {
                dataStore.o("com.urbanairship.push.REQUEST_PERMISSION_KEY", true)
                mgr.i(ActionRunnable(pme, 10))
            } else {
                pme.i()
            }
        }
        Timber.d("Pushmanager channel Id on takeoff: %s, enabled: %s", UAirship.f().g.k(), enablePush)
    }

    /**
     * Used when push is off. It sets the activity badge and the widget badge to count as given,
     * without the stored running total used when push is on. Errors are only logged.
     */
    fun updateUnreadWalletCountPushDisabled(count: Int) {
        try {
            updateActivityBadge(null, count)
            LibUtils.updateBadgeCount(this, count)
        } catch (e: Exception) {
            Timber.e(e, "Exception thrown when updating unread wallet amount (push disabled)")
        }
    }

    /**
     * When notifications are allowed, adds count to the stored unread total, or resets the total
     * when count is 0, and clamps a negative total to 0. With 3 stored, count 2 gives 5 and count
     * -5 gives 0. Returns true only when both badge updates succeed; otherwise, or when push is
     * off, or on an exception, it returns false.
     */
    fun updateUnreadWalletCountPushEnabled(count: Int): Boolean {
        var count = count
        var updatedOk = false
        try {
            if (appPreferences!!.areNotificationsAllowed()) {
                val key = AppPreferences.unreadWalletCountPushEnabled
                val whiteLabelAppPrefs = appPreferences!!.preferences
                val last = whiteLabelAppPrefs.getInt(key, 0)
                if (count == 0) {
                    count = 0
                } else {
                    count = last + count
                }
                if (count < 0) {
                    count = 0
                }
                // The total is saved before the badges are updated, so it persists even if a badge
                // update throws.
                appPreferences!!.preferences.edit().putInt(key, count).apply()
                val activityUpdated = updateActivityBadge(null, count)
                val widgetsUpdated = LibUtils.updateBadgeCount(this, count)
                updatedOk = activityUpdated && widgetsUpdated
            }
        } catch (e: Exception) {
            Timber.e(e, "Exception thrown when updating unread wallet amount (push enabled)")
            return false
        }
        return updatedOk
    }

    /**
     * MultiDex is installed here, before onCreate, so classes from the secondary dex files can
     * load by the time onCreate runs.
     */
    public final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    fun onLocationUpdated(location: Location?) {
        // The main search runs when no search has used a location yet in this session (lastLocation
        // is null), even without a fix. After that a new search runs only when both fixes have an
        // accuracy and the new one is strictly tighter. For example, last 50 m and new 20 m searches
        // again, while new 50 m or 80 m is ignored.
        if (lastLocation != null && (location == null || !location.hasAccuracy() || !lastLocation!!.hasAccuracy() || location.accuracy >= lastLocation!!.accuracy)) {
            Timber.d("Ignoring update as last location already set to some location in this session")
            return
        }
        // Locking on the application serializes this with onConsumerChanged, since buildMainSearch
        // writes lastLocation.
        synchronized(this) { sdk!!.search(searchResultListener, buildMainSearch()) }
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. beaconBound keeps bindService's
     * result, so a failed bind is tried again on the next call.
     */
    fun bindBeaconService() {
        Timber.d("Starting to bind switching service")
        Timber.d("Build.VERSION.SDK_INT: %s", Build.VERSION.SDK_INT)
        if (!beaconBound) {
            Timber.d("binding beacon service now")
            beaconBound = bindService(
                Intent(this.getApplicationContext(),
                    BeaconScanningService::class.java),
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
            Timber.d("binding beacon service now result - %s", beaconBound)
        } else {
            Timber.d("Starting beacon service - already bound")
        }
    }

    /**
     * Runs under lock. It marks the scheduler foreground and gives it the location listener and a
     * ScheduleTask before reading the location, forces a main search, binds the beacon service,
     * prunes the response cache and posts a LifecycleStateRunnable to the main thread.
     */
    fun onApplicationForeground() {
        synchronized(lock) {
            Timber.d("--- FOREGROUND ---")
            // Clearing the location makes the onLocationUpdated call below run the main search.
            lastLocation = null

            Timber.d("onApplicationForeground()")
            taskScheduler!!.foreground = true
            taskScheduler!!.addLocationListener(locationListener)
            taskScheduler!!.execute(ScheduleTask(taskScheduler!!, 3))
            Timber.d("has configuration: %s", holder!!.hasConfiguration())

            onLocationUpdated(this.currentLocation())

            bindBeaconService()
            // This method does not set beaconService, so right after a first bind it can still be
            // null, and scanning is then not enabled here.
            if (beaconService != null && beaconBound) {
                // Make the service know that the app is on foreground
                beaconService!!.setScanningEnabled(true)
            }

            responseCache!!.removeExpired(null)

            WhiteLabelViewUtils.runOnMainThread(LifecycleStateRunnable(this, 1))
        }
    }

    /**
     * Executes a search for all sites and passes them to the listener.
     */
    fun searchSites(m_: ResultsListener?) {
        // Once every site is known, the holder's sites go straight to the listener. Otherwise a
        // site-only search with the startup page size and the configured radius is sent, and
        // SearchMessageHandler carries the listener, which may be null.
        if (hasAllSites) {
            if (m_ != null) {
                m_.onResultsReady(holder!!.getSites())
            }
            return
        }
        Timber.d("Executing search for sites now")
        val builder = Search.Builder()
        builder.addType(SearchResourceTypes.siteType())
        builder.setLocation(this.currentLocation())
        builder.setSize(
            holder!!.getConfigurationOrDefault().configuration.getInt("pageSizeAtStartup", 2000)
        )
        builder.setDistance(
            holder!!.getConfigurationOrDefault().searchRadius.toDouble()
        )
        sdk!!.search(SearchMessageHandler(0, this, m_), builder.build())
    }

    /**
     * Starts push once per process. The configuration's urbanAirshipAppKey and urbanAirshipSecret
     * are used when not blank; otherwise the built-in ua_appkey and ua_appsecret resources are.
     * onCreate calls it only when a configuration exists, and onConfigurationUpdated calls it
     * later.
     */
    fun initUrbanAirship() {
        if (!isPushInitialized) {
            try {
                val options = qf.c_2()
                options.q = false
                options.p = true
                val proposedAppKey = holder!!.getConfigurationOrDefault().configuration.getString("urbanAirshipAppKey", null)
                options.c =
                    if (LibUtils.isBlank(proposedAppKey)) getString(R.string.ua_appkey) else proposedAppKey
                val proposedSecret = holder!!.getConfigurationOrDefault().configuration.getString("urbanAirshipSecret", null)
                options.d =
                    if (LibUtils.isBlank(proposedSecret)) getString(R.string.ua_appsecret) else proposedSecret

                // The library is set up with these options before startPushManager and the handler
                // assignment, which both read from it.
                UAirship.g(this, options.b(), null)
                startPushManager()
                val beaconNotificationConfig = PushNotificationHandler(this)
                UAirship.f().f.j = beaconNotificationConfig
            } catch (e: Exception) {
                Timber.e(e, "Failed to initialize push!")
            }
            // Set outside the try block, so a failed set-up is not attempted again.
            isPushInitialized = true
        }
    }

    /**
     * Order matters: logging comes first so later steps can log; uiHelper comes before
     * AppPreferences; the holder comes before TaskScheduler; appPreferences comes before initSdk,
     * which writes the channel key back; and analyticsTracker comes before initDynatrace, which
     * sets its secondary tracker.
     */
    final override fun onCreate() {
        super.onCreate()

        val resources: Resources? = getResources()
        // A logging level of "debug", in any case, plants DebugLogTree. Any other value, or
        // missing resources, plants Logger(0).
        val tree: Timber.Tree = if (resources != null &&
            "debug".equals(resources.getString(R.string.timber_logging_level), ignoreCase = true)
        ) {
            DebugLogTree()
        } else {
            Logger(0)
        }
        Timber.plant(tree)

        Timber.d("Whitelabel Application onCreate()")

        uiHelper = ActivityUiHelper(this)
        appPreferences = AppPreferences(applicationContext, uiHelper)

        holder = TaggedHolder(this)
        holder!!.addListener(holderListener)

        val taskScheduler: TaskScheduler

        taskScheduler = TaskScheduler(
            applicationContext,
            holder,
            appPreferences,
            getResources().getBoolean(R.bool.background_location),
            uiHelper
        )
        this.taskScheduler = taskScheduler

        // app level stuff
        this.loadUserAgent()

        // The last channel key saved by initSdk wins over the built-in sdk_channel_key when it is
        // not blank, so a channel switch survives a restart.
        val key = AppPreferences.lastChannelKey
        val prefsChannelKey: String? =
            if (!LibUtils.isBlank(appPreferences!!.preferences.getString(key, null))) {
                appPreferences!!.preferences.getString(key, null)
            } else {
                getString(R.string.sdk_channel_key)
            }
        Timber.d("using channel key to initialize sdk:%s", prefsChannelKey)
        initSdk(prefsChannelKey)

        geofenceManager = GeofenceManager(this)

        analyticsTracker = AnalyticsTracker(this)

        // Push keys may come from the configuration, so push waits until one exists;
        // onConfigurationUpdated starts it later otherwise.
        if (holder!!.hasConfiguration()) {
            initUrbanAirship()
        }

        accessibilityHelper = AccessibilityHelper(this)

        itemMapper = ItemMapper(11)

        // Set to CREATED here; LifecycleStateRunnable is posted on each foreground.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry!!.currentState = Lifecycle.State.CREATED

        // A keepalive of 300 seconds gives 300000 ms. The 1000L makes the product a Long.
        responseCache =
            ResponseCache(getResources().getInteger(R.integer.webview_cache_keepalive_seconds) * 1000L)
        initDynatrace()
    }

    fun appConfiguration(): AppConfiguration {
        return holder!!.getConfigurationOrDefault()
    }

    /**
     * A null consumer marks anonymous use, which buildMainSearch and attachActivity check.
     */
    fun currentConsumer(): Consumer? {
        return sdk!!.consumer
    }

    final override val lifecycle: Lifecycle
        get() {
            return lifecycleRegistry!!
        }

    /**
     * Retries loadUserAgent while the stored value is blank, so it can still return null or blank
     * if the WebView fails.
     */
    val userAgentString: String?
        get() {
            if (!LibUtils.isBlank(userAgent)) {
                return userAgent
            } else {
                loadUserAgent()
                return userAgent
            }
        }

    /**
     * The holder's configuration has changed. Push starts now if it has not, as its keys may come
     * from the configuration.
     */
    fun onConfigurationUpdated() {
        initUrbanAirship()
    }

    /**
     * The signed-in consumer has changed (login or registration): the main search runs again, so
     * that the wallet and the consumer's data are fetched.
     */
    fun onConsumerChanged() {
        // Locks on the application, like onLocationUpdated. Unlike a location update, it always
        // searches, whatever lastLocation holds.
        synchronized(this) { sdk!!.search(searchResultListener, buildMainSearch()) }
    }

    /**
     * Sets the geofences up again after a reboot. The result of the site search starts region
     * monitoring (see handleSearchResult).
     */
    fun restoreGeofences() {
        searchSites(null)
    }

    /**
     * Runs the task on a new background thread.
     */
    fun runAsync(task: () -> Unit) {
        // Each call starts its own thread, with no pool or queue.
        Thread { task() }.start()
    }

    /**
     * Clears what belonged to the signed-out consumer: the Facebook session, the cached wallet,
     * hero and welcome lists, the last welcome image and map site, the social sign-in flags,
     * tokens and registrations, and the unread count. It then logs LOGOUT.
     */
    fun handleLogoutSuccess() {
        Timber.d("Handling logout success")
        try {
            // Make sure we are logged out from Facebook
            val facebookManager = LoginManager
            facebookManager.getInstance().logOut()
        } catch (e: Exception) {
            Timber.e(e, "Could not log out from facebook")
        }
        Timber.d("Handling logout success, clearing after logout, consumer is: " + sdk!!.consumer)
        (holder!!.cache as ListCache).remove("list.mystuff")
        (holder!!.cache as ListCache).remove("list.heroimages")
        (holder!!.cache as ListCache).remove("list.welcomeimages")
        ItemListFragment.isSearchInProgress = true
        // Both category filters over the holder's image listeners are notified after the lists are
        // removed and the search flag is set.
        CategorySearchFilter(holder!!.imageListeners, 2).notifyChanged()
        CategorySearchFilter(holder!!.imageListeners, 3).notifyChanged()
        appPreferences!!.preferences.edit()
            .putString(AppPreferences.lastWelcomeImageShown, null)
            .apply()
        appPreferences!!.setLastMapSite(null)
        appPreferences!!.setFacebookUser(false)
        appPreferences!!.setGoogleUser(false)
        appPreferences!!.preferences.edit().putBoolean(AppPreferences.azureUser, false).apply()
        appPreferences!!.clearFacebookToken()
        appPreferences!!.clearFacebookRegistration()
        appPreferences!!.clearGoogleRegistration()
        Timber.d("Handling logout success, push enabled: " + appPreferences!!.areNotificationsAllowed())
        // With push on, a count of 0 resets the stored total and the badges. With push off, the
        // badges and both stored counts are zeroed separately.
        if (appPreferences!!.areNotificationsAllowed()) {
            updateUnreadWalletCountPushEnabled(0)
        } else {
            updateUnreadWalletCountPushDisabled(0)
            appPreferences!!.setUnreadWalletCountPushDisabled(0)
            appPreferences!!.preferences.edit().putInt(AppPreferences.lastWalletCount, 0).apply()
        }
        analyticsTracker!!.logEvent(AnalyticsEvent.LOGOUT, null)
    }

    /**
     * Data is read when the answer is a success or carries a result, and its search is known.
     * Types are handled in the order the search listed them. Afterwards, whatever the outcome, it
     * records completion and then starts or removes geofences on success.
     */
    fun handleSearchResult(
        searchResult: SearchResultMessage?,
        walletSynced: Boolean
    ) {
        val resultWasSuccessful =
            (searchResult!!.type == SearchResultMessage.Type.SUCCESS)
        if (((resultWasSuccessful || searchResult.result != null) && searchResult.search != null)) {
            // Maps tag names to the loyalty schemes and offers that carry them, filled from the
            // nearby results.
            val tagsToDisplayables: HashMap<String?, MutableList<Displayable?>> = HashMap()
            for (type in searchResult.search.types) {
                val typeName = type.name
                Timber.d("Search result, type:" + type.name)
                if (typeName == SearchResourceTypes.siteType().name) {
                    val sites = searchResult.result.sites
                    Timber.d("Search sites response size:" + sites.size)
                    // Once hasAllSites is set, a later smaller site list does not replace the full
                    // one.
                    if (!hasAllSites) {
                        holder!!.setSites(sites)
                    }

                    // With pageSizeAtStartup 2000, an anonymous main search of size 2000 or a
                    // searchSites request sets the flag. A consumer's search of size 20 with the
                    // wallet does not.
                    if (((searchResult.search.size ==
                                holder!!.getConfigurationOrDefault().configuration.getInt(
                            "pageSizeAtStartup",
                            2000
                        )) &&
                        searchResult.search.types.contains(SearchResourceTypes.siteType())) &&
                        !(searchResult.search.types.contains(SearchResourceTypes.walletType()))
                    ) {
                        Timber.d("setting hasAllSites to true")
                        hasAllSites = true
                    }
                } else if (typeName == SearchResourceTypes.heroImageType().name) {
                    run {
                        Timber.d(
                            "Got heros from search:" + searchResult.result.heroImages
                                .size
                        )
                        val heroImages =
                            searchResult.result.heroImages
                        holder!!.setHeroImages(heroImages)
                        // Only a full success prunes the cache. It passes the resources of WEB,
                        // FACEBOOK and TWITTER hero images, with a null resource passed as an
                        // empty string.
                        if (resultWasSuccessful) {
                            responseCache!!.removeExpired(
                                heroImages.filter { hi ->
                                    arrayOf<HeroImageScreen>(
                                        HeroImageScreen.WEB,
                                        HeroImageScreen.FACEBOOK,
                                        HeroImageScreen.TWITTER
                                    ).contains(hi.screen)
                                }.map { hi -> hi.resource ?: "" }
                            )
                        }
                    }
                } else if (typeName == SearchResourceTypes.welcomeImageType().name) {
                    run {
                        Timber.d(
                            "Got welcome images from search:" + searchResult.result.welcomeImages.size
                        )
                        val welcomeImages = searchResult.result.welcomeImages
                        // The welcome list is written under the holder's monitor, while the other
                        // types use the holder's setters.
                        synchronized(holder!!) {
                            holder!!.putCachedList("list.welcomeimages", welcomeImages)
                        }
                    }
                } else if (typeName == SearchResourceTypes.tagType().name) {
                    run {
                        val tags = searchResult.result.tags
                        holder!!.setTags(tags)
                    }
                } else if (typeName == SearchResourceTypes.menuImageType().name) {
                    run {
                        val menuImages =
                            searchResult.result.menuImages
                        holder!!.setMenuImages(menuImages)
                    }
                } else if (typeName == SearchResourceTypes.configurationType().name) {
                    run {
                        val configuration =
                            searchResult.result.configuration
                        Timber.d("Configuration:" + configuration)
                        // Unlike the other types, the configuration is taken only from a full
                        // success. The activity window is then set up, and Firebase performance
                        // collection is turned off when performanceLoggingEnabled is false.
                        if (searchResult.type == SearchResultMessage.Type.SUCCESS) {
                            holder!!.setConfiguration(configuration)
                            val activity =
                                activityRef?.get() as Activity?
                            if (activity != null) {
                                WhiteLabelViewUtils.runWhenWindowReady(activity)
                            }
                            if (!holder!!.getConfigurationOrDefault().configuration
                                    .getBoolean("performanceLoggingEnabled", true)
                            ) {
                                com.google.firebase.perf.FirebasePerformance.getInstance().setPerformanceCollectionEnabled(false)
                            }
                        }
                    }
                } else if (typeName == SearchResourceTypes.nearbyType().name) {
                    run {
                        val result = searchResult.result.nearby
                        // Each scheme or offer is added under every tag it carries; other item
                        // types go only into the untagged list. An offer tagged food and drink
                        // lands in both lists.
                        for (o in result) {
                            if (LoyaltyScheme::class.java.isAssignableFrom(o!!.javaClass)) {
                                val scheme = o as LoyaltyScheme
                                addToTagMap(
                                    scheme.tags,
                                    Displayable.create(scheme),
                                    tagsToDisplayables
                                )
                            } else if (Offer::class.java.isAssignableFrom(o.javaClass)) {
                                val offer = o as Offer
                                addToTagMap(
                                    offer.tags,
                                    Displayable.create(offer),
                                    tagsToDisplayables
                                )
                            }
                        }
                        // The full list is stored under a null tag first, then one list is stored
                        // per tag name.
                        holder!!.setSearchDisplayables(null, LibUtils.toDisplayables(result))
                        for (entry in tagsToDisplayables.entries) {
                            val tagName = entry.key
                            val temp = entry.value
                            Timber.d("Adding number of search displayables for tag:" + tagName + " size:" + temp.size)
                            holder!!.setSearchDisplayables(tagName, temp)
                        }
                    }
                } else if (typeName == SearchResourceTypes.walletType().name) {
                    val myStuffs = searchResult.result.wallet
                    val displayables: MutableList<Displayable> = ArrayList()
                    for (m in myStuffs) displayables.add(Displayable.create(m))
                    holder!!.setMyStuff(displayables)
                    // Sync state changes only when the caller asked for a wallet sync or the
                    // search had other types too. A success marks the wallet synced; a failure
                    // clears that and tells hero image listeners.
                    if (walletSynced || searchResult.search.types.size > 1) {
                        if (resultWasSuccessful) {
                            appPreferences!!.markWalletSynced()
                        } else {
                            appPreferences!!.clearWalletSyncSuccess()
                            holder!!.notifyHeroImagesUpdated()
                        }
                    }
                }
            }
        } else {
            // With no usable result, an SSL failure, or a failed wallet sync the caller asked for,
            // also clears the sync flag.
            if (searchResult.typeExtension == BaseMessage.TypeExtension.FAILED_SSL ||
                (walletSynced &&
                        (searchResult.search != null) &&
                        searchResult.search.types.contains(SearchResourceTypes.walletType()))
            ) {
                appPreferences!!.clearWalletSyncSuccess()
                holder!!.notifyHeroImagesUpdated()
            }
        }
        // Any non-success clears lastLocation, so the next location update retries the main
        // search.
        if (searchResult.type != SearchResultMessage.Type.SUCCESS) {
            // Clear the cached location
            lastLocation = null
        }
        // These run for every answer, so a failed search still releases anyone waiting on
        // searchLatch and lets region monitoring start later.
        searchCompleted = true
        searchLatch.countDown()
        // A positive locationRadius starts monitoring for the holder's sites. Zero or less removes
        // the fences of the manager's pending intent, and FenceRemovalListener is told when that
        // ends.
        if (resultWasSuccessful) {
            if (holder!!.getConfigurationOrDefault().configuration.getInt("locationRadius", 0) > 0) {
                startRegionMonitoring(holder!!.getSites())
            } else {
                val manager = geofenceManager!!
                manager.geofencingClient.removeGeofences(manager.createPendingIntent())
                    .addOnCompleteListener(FenceRemovalListener(manager, 13))
            }
        }
    }

    /**
     * Before another channel's SDK is set up (the welcome screen's app switch): the next location
     * runs the main search again and the site list is fetched whole.
     */
    fun prepareAppSwitch() {
        lastLocation = null
        hasAllSites = false
    }

    /** Loads the channel: sets up the SDK for it and runs the main search, as the start does. */
    fun loadChannel(channelKey: String?) {
        // initSdk replaces sdk and saves the key. The search runs only if lastLocation is null or
        // the new fix is tighter, which prepareAppSwitch ensures by clearing it first.
        initSdk(channelKey)
        onLocationUpdated(currentLocation())
    }

    /**
     * Builds the SDK for a channel from the server URL resource and a version: whitelabel_version,
     * or the app's version name when that is blank. It replaces sdk and saves the key as the last
     * channel, so onCreate reuses it.
     */
    fun initSdk(channelKey: String?) {
        val serverUrl = getString(R.string.sdk_server_url)
        Timber.d("using server url:$serverUrl")
        var whitelabelVersion = getString(R.string.whitelabel_version)
        if (LibUtils.isBlank(whitelabelVersion)) {
            whitelabelVersion = VersionUtils.getAppVersionName(this)
        }
        Timber.d("whitelabel version:$whitelabelVersion")
        val config: PodifiSdkConfiguration = PodifiSdkConfiguration.Builder()
            .setChannelKey(channelKey)
            .setServerUrl(serverUrl)
            .setWhitelabelVersion(whitelabelVersion)
            .build()
        // sdkMessageListener and changeHandler are reused by every SDK built here.
        sdk = PodifiSdkFactory.get(
            applicationContext, config,
            sdkMessageListener, changeHandler
        )
        // Update channel Key
        Timber.d("setting channel key to:$channelKey")
        appPreferences!!.preferences.edit().putString(AppPreferences.lastChannelKey, channelKey)
            .apply()
    }

    /**
     * Starts Dynatrace only when dynatrace_app_id is not blank, then sets the analytics tracker's
     * secondary tracker to the DynatraceTracker, or leaves it null.
     */
    private fun initDynatrace() {
        val dynatraceTracker = DynatraceTracker(this)

        val appId = getString(R.string.dynatrace_app_id)
        val beaconUrl = getString(R.string.dynatrace_beacon_url)
        val monitoredDomainsStr = getString(R.string.dynatrace_monitored_domains)
        // Entries are split on commas without trimming, so "a, b" keeps a leading space on the
        // second domain.
        val monitoredDomains = monitoredDomainsStr.split(",").toTypedArray()
        var analytics: DynatraceTracker? = null
        if (!appId.isBlank()) {
            val config = u3.d_2(appId, beaconUrl)
            config.b = true
            config.e = true
            val monitoredDomainsList = setOf(*monitoredDomains)
            if (null != monitoredDomainsList) {
                config.c = monitoredDomainsList
            }
            val logTag = u3.d_2.r

            // Normalize the beacon URL; stays null when the URL is not valid
            var normalizedUrl: String? = null
            // Trimming drops spaces and control characters. A blank URL gives null and so no
            // monitoring configuration.
            val trimmedUrl = beaconUrl.trim { it <= ' ' }.takeIf { it.isNotEmpty() }
            if (trimmedUrl != null) {
                val matcher = Pattern.compile("^(https?://)?([^\\s/\$.?#](?::?[^\\s?]*\\@)?[^\\s/:?]*(?::[\\d]+)?)(?:/|\$)([^\\s?]*)")
                    .matcher(trimmedUrl)
                matcher.find()
                if (matcher.matches()) {
                    val scheme = matcher.group(1)
                    val host = matcher.group(2)
                    val path = matcher.group(3)
                    if (host != null && host.isNotEmpty() && (path != null && path.isNotEmpty())) {
                        val builder = StringBuilder()
                        builder.append(scheme ?: "https://")
                        builder.append(host)
                        if (path.isNotEmpty()) {
                            builder.append("/")
                            if (path.endsWith("/")) {
                                builder.append(path, 0, path.length - 1)
                            } else {
                                builder.append(path)
                            }
                        }
                        normalizedUrl = builder.toString()
                    }
                }
            }

            val monitorConfig: u3.b_2?
            if (normalizedUrl == null) {
                if (config.f) {
                    f4.a_2.k(logTag, "invalid value for the beacon url \"" + beaconUrl + "\"")
                    f4.a_2.k(logTag, "discard invalid configuration")
                }
                monitorConfig = null
            } else {
                val trimmedAppId = appId.trim { it <= ' ' }.takeIf { it.isNotEmpty() }
                if (trimmedAppId != null) {
                    // Both truncatedAppId and its encoded form, with each underscore written as
                    // %5F, go into the configuration together with the normalized URL.
                    val truncatedAppId = f4.a_2.g(250, trimmedAppId)
                    val encodedAppId = f4.a_2.h(truncatedAppId).replace("_", "%5F")
                    monitorConfig = u3.b_2(
                        truncatedAppId, encodedAppId, normalizedUrl, u3.a_2.SAAS,
                        config.a, config.j, config.k, config.l, config.m, config.i, config.b, config.n,
                        config.c, config.d, config.e, config.f, config.o, config.g, config.h,
                        config.p, config.q
                    )
                } else {
                    if (config.f) {
                        f4.a_2.k(logTag, "invalid value for application id \"" + appId + "\"")
                        f4.a_2.k(logTag, "discard invalid configuration")
                    }
                    monitorConfig = null
                }
            }

            // Called even with a null configuration. The tracker is then kept as the secondary
            // analytics target either way.
            u.b(this, null, monitorConfig)
            analytics = dynatraceTracker
        }
        // Stays null when dynatrace_app_id is blank.
        analyticsTracker!!.secondaryTracker = analytics
    }

    /**
     * A loginAtStartup key in the configuration, when present, overrides the
     * enforce_login_on_startup resource. It returns false when no WhiteLabelApplication is found.
     */
    fun shouldLoginAtStartup(): Boolean {
        val app = VersionUtils.getWhiteLabelApplication(this) ?: return false

        return if (app.appConfiguration().configuration.containsKey("loginAtStartup")) {
            app.appConfiguration().configuration.getBoolean("loginAtStartup", false)
        } else {
            app.appPreferences!!.context.resources.getBoolean(R.bool.enforce_login_on_startup)
        }
    }

    /**
     * Returns an empty reference rather than null when no activity is attached, so callers only
     * need to check get().
     */
    val currentActivityRef: WeakReference<Any>
        get() = if (activityRef != null) activityRef!! else (WeakReference<Any>(null))

    /**
     * Last fix known to the task scheduler. It may be null, and buildMainSearch and searchSites
     * pass it on unchanged.
     */
    fun currentLocation(): Location? {
        return taskScheduler!!.getLastLocation()
    }

    val isQaServer: Boolean
        get() = getString(R.string.sdk_server_url).contains("https://qaapi.example")

    companion object {
        const val INIT_FLAG: Int = 0

        // Appends the displayable to the list of each tag name, creating lists as needed. A null
        // tag list does nothing, and a tag name that appears twice adds the displayable to its
        // list twice.
        @JvmStatic
        fun addToTagMap(
            tags: List<Tag?>?,
            displayable: Displayable?,
            tagsToDisplayables: HashMap<String?, MutableList<Displayable?>>
        ) {
            if (tags != null) {
                for (s in tags) {
                    val list: MutableList<Displayable?>?
                    if (tagsToDisplayables.containsKey(s!!.getName())) {
                        list = tagsToDisplayables.get(s.getName())
                    } else {
                        list = ArrayList<Displayable?>()
                    }
                    list!!.add(displayable)
                    tagsToDisplayables.put(s.getName(), list)
                }
            }
        }
    }
}
