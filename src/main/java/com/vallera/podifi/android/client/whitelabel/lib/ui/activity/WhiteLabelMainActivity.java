/*
 * Hosts the app's fragments in one activity and routes the user between login, home, update
 * prompts, pushes, deep links and search. onCreate builds the views, the MainNavigator presenter,
 * the DeepLinkRouter and the helpers, adds the bottom menu fragment, then runs showStartScreen and
 * checkVersionAndRouteUser, which read the application's configuration holder and preferences.
 * onResume and onPause attach and detach the activity from the application, the holder listener
 * and the beacon service, and the volatile isResumed flag decides whether a push is shown at once.
 * A view URI that arrives before the configuration, the app lifecycle or the bottom menu host is
 * ready is kept in pendingUri, which checkVersionAndRouteUser later consumes.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.SearchRecentSuggestions;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.navigation.FavoriteSiteSelectionHandler;
import app.navigation.MainNavigator;

import app.core.AccountUpdateFlow;
import app.core.TaggedHolder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.azure.AzureHelper;
import com.vallera.podifi.android.client.whitelabel.lib.bt.BeaconScanningService;
import com.vallera.podifi.android.client.whitelabel.lib.model.AppConfiguration;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AnalyticsEvent;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DeepLinkRouter;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LoginResultListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.GoogleSignInLauncher;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityHolder;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelSdkDelegate;
import com.vallera.podifi.android.client.whitelabel.lib.utils.SwipeDismissTouchListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogHelper;
import com.vallera.podifi.android.sdk.model.AccessToken;
import com.vallera.podifi.android.sdk.model.AccessTokenType;
import com.vallera.podifi.android.sdk.model.Consumer;

import app.core2.DeferredAction;

import app.hb.TaskDispatcher;

import contract.MainScreenContract;

import app.handler.ActivityHandler;

import tasks.PermissionFlow;

import installer.ProviderInstallTask;

import java.lang.ref.WeakReference;
import java.util.List;

import crash.report.HomePagerFragment;

import location.Geolocator;

import locationupdates.LocationUpdateRequest;

import logging.Logger;

import app.maps.MapRendererUtils;

import app.heroimage.HeroImageMenu;
import app.heroimage.HeroImageMenuFragment;
import menu.EmptyBottomMenuHost;

import playservices.PlayServicesHelper;

import app.push2.PushDisplayTask;
import app.push2.PushHolder;

import q9.k_2;

import signin.SignInHelper;

import threading.HandlerFactory;

import validation.Checks;

import app.helpers.ThemeResolver;

import app.ui2.ListDialogFragment;
import app.ui2.EditMode;
import app.ui2.RegistrationFragment;
import app.ui2.SelectionObserverFactory;
import app.ui2.DialogActionHandler;

/**
 * Main (Container) Activity.
 */
public class WhiteLabelMainActivity
        extends AppCompatActivity
        implements ActivityCallback, MainScreenContract, SelectionObserverFactory {

    public static final String TAG = WhiteLabelMainActivity.class.getSimpleName();

    /**
     * Intent extra key for a PushHolder parcelable; onResume reads it and then removes it from the
     * intent, so the same push is not forwarded again on a later resume.
     */
    public static final String PUSH_HOLDER_EXTRA =
            WhiteLabelMainActivity.class.getName() + ".pushHolder";

    /**
     * Registered on fragmentManager in onCreate, so it hears every back stack change of the main
     * container.
     */
    public final BackStackListener backStackListener = new BackStackListener(this);

    // Primary views
    public InputMethodManager inputMethodManager;
    /**
     * Set in onCreate from the application context; isNetworkConnected dereferences it, so it must
     * not be called before onCreate.
     */
    public ConnectivityManager connectivityManager;
    public CoordinatorLayout coordinatorLayout;
    /**
     * refreshScreen and handleViewUri post work onto this view and skip that work while it is
     * null.
     */
    public FrameLayout fragmentContainer;
    /**
     * Filled in onCreate from the default display; here it only feeds the density log line.
     */
    public DisplayMetrics displayMetrics;

    /**
     * Its activity is handed to ProviderInstallTask in onCreate, and again in onPostResume when
     * pendingRefresh is set.
     */
    public ActivityHolder initTaskRunner;
    public AzureHelper azureHelper;

    public ActivityUiHelper navigationHelper;

    /**
     * Added to application.holder in onResume and removed in onPause, so holder callbacks reach
     * this activity only while it is in front.
     */
    public ActivityRefTask stateListener;
    public DialogHelper navigator;
    public FrameLayout lowerDialogContainer;
    /**
     * Set only when dialog_display_type is "top_dialog"; otherwise it stays null and
     * collapseTopDialog does nothing.
     */
    public CardView topCardContainer;

    // Animations
    public Transition listExpandTransition;
    public TransitionInflater transitionInflater;

    /**
     * Set by onActivityResult for request code 262 and cleared by onPostResume after it reruns the
     * provider install task.
     */
    public boolean pendingRefresh;
    public ActionBar actionBar;
    /**
     * Created in onCreate after the DialogHelper it takes; it stays null when onCreate returns
     * early under a debugger.
     */
    public MainNavigator presenter;
    public DeepLinkRouter deepLinkRouter;
    public WhiteLabelApplication application;
    public ActivityHandler uiHandler;
    public HomePagerFragment viewController2;
    /** The screen that asked for a barcode scan; told the code the scanner detects. */
    public scanner.CodeDetectionListener mainFragment;
    /**
     * onActivityResult reads this launcher's activityRef and requestCode to match and handle the
     * sign-in result.
     */
    public GoogleSignInLauncher viewController;
    /**
     * Null until setCurrentHost is called; getHostOrDefault substitutes an empty host so callers
     * never see null.
     */
    public HeroImageMenu currentHost;
    public FragmentManager fragmentManager;
    public android.support.v4.media.b_2 dialogTracker;

    /**
     * Layout height of the top card, read once in onCreate in top_dialog mode; otherwise it stays
     * 0.
     */
    public int toolbarHeight;

    /**
     * Cleared at the end of each full onResume; while true, startAccountUpdateIfNeeded treats the
     * profile as not missing data.
     */
    public boolean pushPending;

    /**
     * A view URI waiting for the app to be ready; checkVersionAndRouteUser takes it and clears it
     * before handling it.
     */
    public Uri pendingUri;

    /**
     * False after onCreate and onPause, true at the end of onResume; forwardPush uses it to choose
     * immediate display. Volatile so any thread that reads it sees the latest write.
     */
    public volatile boolean isResumed;

    // -----------------------------------------------------------------------
    // region - Public Methods
    public final void refreshScreen() {
        // Apps that require login at startup clear the back stack at once and open login; others
        // show home. In both cases a DeferredTask is then posted to the container, so it runs on
        // the main thread after the navigation work queued before it.
        MainNavigator mainNavigator = presenter;
        if (mainNavigator.app.shouldLoginAtStartup()) {
            mainNavigator.popStackImmediate();
            mainNavigator.openLogin();
        } else {
            mainNavigator.showHome();
        }

        View container = fragmentContainer;
        if (container != null) {
            container.post(new DeferredTask(this, 0));
        }
    }

    public final void hideBottomMenu() {
        // Acts only when the menu is showing. It then re-anchors the coordinator layout from above
        // the menu to the parent's bottom so the content fills the freed space; showBottomMenu
        // does the reverse. The cast requires the coordinator to sit in a RelativeLayout.
        View bottomMenuView = findViewById(R.id.bottom_fragment_container);
        if (bottomMenuView != null && bottomMenuView.getVisibility() != View.GONE) {
            bottomMenuView.setVisibility(View.GONE);
            View layout = findViewById(R.id.f_container_coordinatorlayout);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layout.setLayoutParams(layoutParams);
        }
    }

    public final void hideKeyboard() {
        // Check if a view has focus:
        View view = getCurrentFocus();
        // Uses the focused view's window token; with nothing focused nothing happens, and any
        // failure is only logged.
        if (view != null) {
            try {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                Logger.tree.debug("Exception caught while trying to hide keyboard:" + e);
            }
        }
    }

    public final void collapseTopDialog() {
        if (topCardContainer != null) {
            // Animates from the card's current height down to 0 through the attached update and
            // end listeners; with no top card nothing runs.
            ValueAnimator animator = ValueAnimator.ofInt(topCardContainer.getHeight(), 0);
            animator.addUpdateListener(new k_2(this, 4));
            animator.addListener(new NotificationAnimationListener(this, 0));
            animator.start();
        }
    }

    public final void showStartScreen() {
        WhiteLabelApplication application = ((WhiteLabelApplication) getApplication());
        Consumer consumer = application.currentConsumer();
        // The "firstRun" flag is written true the first time home is shown. For example, on a
        // first launch the flag is false: with no consumer and login required, login opens and the
        // flag stays false; otherwise the menu shows, true is stored and home opens. Later
        // launches make the same choice without writing.
        if (application.appPreferences.preferences.getBoolean("firstRun", false)) {
            if (consumer == null && application.shouldLoginAtStartup()) {
                presenter.openLogin();
                hideBottomMenu();
            } else {
                showBottomMenu();
                presenter.showHome();
            }
        } else {
            if (consumer == null && application.shouldLoginAtStartup()) {
                hideBottomMenu();
                presenter.openLogin();
            } else {
                showBottomMenu();
                application.appPreferences.preferences.edit().putBoolean("firstRun", true).apply();
                presenter.showHome();
            }
        }
    }

    public final boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when there is no default network, which gives false
        // here.
        NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    public final void checkVersionAndRouteUser() {
        // Does nothing until the holder has a configuration. The checks then run in a fixed
        // precedence: required update, account update flow, pending URI, once-per-version update
        // notice, consumer refresh, and only the first that applies acts.
        if (application.holder.hasConfiguration()) {
            boolean handled = false;

            // When the running version is below "appVersionMinimum", the menu is hidden and the
            // update-required screen blocks every later step.
            if (!VersionUtils.checkMinimumVersion(application, AppConfiguration.getAndroidVersion(
                    application.holder.getConfigurationOrDefault().configuration
                            .getString("appVersionMinimum", null)))) {
                hideBottomMenu();
                presenter.showAppUpdateRequired(this);
                handled = true;
            }

            if (!handled) {
                if (!startAccountUpdateIfNeeded()) {
                    boolean pendingUriHandled = false;

                    if (pendingUri != null) {
                        pendingUriHandled = true;
                        // pendingUri is cleared before the call, because handleViewUri sets it
                        // again if the app is still not ready.
                        Uri temp = pendingUri;
                        pendingUri = null;
                        handleViewUri(temp, 5000);
                    }

                    if (!pendingUriHandled) {
                        boolean updateNotified = false;
                        if (!VersionUtils.checkMinimumVersion(application, AppConfiguration.getAndroidVersion(
                                application.holder.getConfigurationOrDefault().configuration
                                        .getString("appVersionCurrent", null)))) {
                            // Nags once per version. For example, if versionName is "3.2" and the
                            // stored value is null, the notice shows and "3.2" is stored; on the
                            // next start the two match and nothing shows.
                            final String versionName = LibUtils.extractVersion(VersionUtils.getAppVersionName(application));
                            AppPreferences preferences = application.appPreferences;
                            String lastNotified = preferences.preferences.getString(AppPreferences.lastVersionNotifiedUpdate, null);
                            if (versionName != null && !versionName.equals(lastNotified)) {
                                presenter.showAppUpdateAvailable(this);
                                application.appPreferences.preferences.edit()
                                        .putString(AppPreferences.lastVersionNotifiedUpdate, versionName).apply();
                                updateNotified = true;
                            }
                        }

                        if (!updateNotified) {
                            Consumer consumer = application.currentConsumer();
                            if (consumer != null) {
                                // Reached only when no update notice was shown and a consumer is
                                // signed in.
                                application.refreshConsumer(new x4.d_2(12, this, consumer));
                            }
                        }
                    }
                } // (!startAccountUpdateIfNeeded())
            } // (!handled)
        } // (application.configHolder.hasConfiguration())
        // Version won't be checked til configuration arrives.
    }

    public final void trackPushOpened(PushHolder p)
    {
        // Blank title or screen values are replaced with fixed placeholder texts, so the analytics
        // event always gets two non-blank parameters; p itself must not be null.
        String pushTitle = p.title;
        if (LibUtils.isBlank(pushTitle)) {
            pushTitle = "Push title not found";
        }

        String pushAlert = p.screen;
        if (LibUtils.isBlank(pushAlert)) {
            pushAlert = "Screen not found";
        }

        getWhiteLabelApplication().analyticsTracker.logEventParams(AnalyticsEvent.PUSH_OPENED, pushTitle, pushAlert);
    }

    public final void restartTimer() {
        Handler handler = uiHandler;
        // Drops any pending message 1 before sending message 2 to uiHandler.
        handler.removeMessages(1);
        handler.sendEmptyMessage(2);
    }

    public final void showBottomMenu() {
        // With no menu images the request is dropped with a warning and the menu keeps its current
        // state.
        if (application.holder.getMenuImages().isEmpty()) {
            Logger.tree.warn("Cannot show bottom menu with no menu items, ignoring request");
            return;
        }
        View bottomMenuView = findViewById(R.id.bottom_fragment_container);
        if (bottomMenuView != null && bottomMenuView.getVisibility() != View.VISIBLE) {
            bottomMenuView.setVisibility(View.VISIBLE);
            // Resets the static registration flag whenever the menu becomes visible;
            // startAccountUpdateIfNeeded reads it to detect a registration update in progress.
            RegistrationFragment.updateWithoutFacebookToken = false;
            View layout = findViewById(R.id.f_container_coordinatorlayout);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) layout.getLayoutParams();
            // Mirror of hideBottomMenu: content now ends above the menu instead of at the parent's
            // bottom.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_fragment_container);
            layout.setLayoutParams(layoutParams);
        }
    }

    public final void setCurrentHost(final HeroImageMenuFragment menu) {
        // A null menu only clears the host. A non-null one gets the presenter as click listener
        // and an observer that reloads its hero images from the holder.
        currentHost = menu;
        if (menu != null) {
            menu.addClickListener(presenter);
            // Refreshes the menu items every time the host resumes
            menu.getLifecycle().addObserver(new LifecycleObserver() {

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                public void onResume() {
                    List menuItems = application.holder.getMenuImages();
                    menu.updateHeroImages(menuItems);
                }
            });
        }
    }

    // endregion
    // -----------------------------------------------------------------------
    // region - private functions
    public final void logBackStack() {
        // Nice to have for debugging
        Logger tree = Logger.tree;
        tree.verbose("shouldDisplayHomeUp()");
        // Verbose trace of every back stack entry, in index order from the bottom of the stack.
        int n = fragmentManager.getBackStackEntryCount();
        tree.verbose("Back stack entries num:" + n);
        for (int i = 0; i < n; ++i) {
            Logger.tree.verbose("Back stack entry:" + fragmentManager.getBackStackEntryAt(i));
        }
    }
    // endregion
    // -----------------------------------------------------------------------
    // region - Overrides

    /**
     * Sets up the views, navigation, handlers and helpers of the activity.
     *
     * @param savedInstanceState Instance state bundle
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger tree = Logger.tree;
        tree.debug("White label activity onCreate() before super");
        super.onCreate(savedInstanceState);

        // We make sure maps is initialized...somebody needs to do that
        MapRendererUtils.initializeRenderer(getApplicationContext(), 2, new ab.i_2(22));

        final Window window = this.getWindow();
        // Clears the fullscreen flag so the status bar is shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isResumed = false;

        tree.debug("White label activity onCreate() after super");

        setContentView(R.layout.act_main);

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        coordinatorLayout = findViewById(R.id.f_container_coordinatorlayout);
        fragmentContainer = findViewById(R.id.fragment_container);
        inputMethodManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        final float density = displayMetrics.density;
        final float dpHeight = displayMetrics.heightPixels / density;
        final float dpWidth = displayMetrics.widthPixels / density;
        tree.debug("Density: " + density + " dpWidth x dpHeight: " + dpWidth + " x " + dpHeight);

        // Under a debugger onCreate stops here, leaving application, fragmentManager and presenter
        // null; onStart and onResume also return early, and onPause and onStop check application
        // for null for this case.
        if (Debug.isDebuggerConnected()) {
            return;
        }

        application = getWhiteLabelApplication();

        fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(backStackListener);

        // Top dialog display
        lowerDialogContainer = findViewById(R.id.act_main_lower_dialog_container);
        // The DialogHelper is built first because MainNavigator takes it; the router and presenter
        // then refer to each other through heroForwarder.
        navigator = new DialogHelper(this,
                fragmentManager,
                application
        );
        presenter = new MainNavigator(fragmentManager, application, this, navigator);
        deepLinkRouter =
                new DeepLinkRouter(this, presenter, new WhiteLabelSdkDelegate(application, 0), application.holder);
        presenter.heroForwarder = deepLinkRouter;
        stateListener = new ActivityRefTask(this);

        // Setup a fragment to manage the bottom drawer
        final HeroImageMenuFragment menuFragment = new HeroImageMenuFragment();

        // Add the bottom menu fragment to its container
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commit is asynchronous, so the menu fragment is attached on a later main-thread pass,
        // not within onCreate.
        transaction.add(R.id.bottom_fragment_container, menuFragment, null);
        transaction.commit();

        // Top dialog?
        if (getResources().getString(R.string.dialog_display_type).equalsIgnoreCase("top_dialog")) {
            topCardContainer = findViewById(R.id.act_main_top_card_container);
            toolbarHeight = topCardContainer.getLayoutParams().height;

            final SwipeDismissTouchListener tempTopTouchListener = new SwipeDismissTouchListener(
                    topCardContainer,
                    new ya.h_2(this, 14));

            // Touches on the top card go through the forwarding listener, which is given the
            // swipe-dismiss listener built above.
            topCardContainer.setOnTouchListener(new ForwardingTouchListener(0, this, tempTopTouchListener));
        }

        // Restore the bar;
        actionBar = getSupportActionBar();
        if (savedInstanceState != null) {
            // Restores the title from the "title" key of the saved state; a missing key gives a
            // null title.
            setTitle(savedInstanceState.getCharSequence("title"));
        }

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // azureHelper must be set up before showStartScreen and checkVersionAndRouteUser, which read
        // azureHelper.isConfigured (the home hero's click, startAccountUpdateIfNeeded).
        azureHelper = new AzureHelper(this);
        azureHelper.setup();

        // Runs after azureHelper.setup, as the existing comment requires, and before
        // navigationHelper exists.
        showStartScreen();

        navigationHelper = new ActivityUiHelper(this);

        try {
            Context applicationContext = getApplicationContext();
            // Renderer setup with mode 0 is done under the class lock; a failure is logged and
            // onCreate continues.
            synchronized (MapRendererUtils.class) {
                MapRendererUtils.initializeRenderer(applicationContext, 0, null);
            }
        } catch (Exception e) {
            Logger.tree.error("Exception when initializing maps!");
        }

        // Set up our handlers
        handleIntent(getIntent());
        uiHandler = new ActivityHandler(this);
        viewController2 = new HomePagerFragment(this, this);

        viewController = new GoogleSignInLauncher(this);

        checkVersionAndRouteUser();

        // The same main-thread provider install sequence runs again from onPostResume when
        // pendingRefresh is set.
        initTaskRunner = new ActivityHolder(this);
        ActivityHolder runner = initTaskRunner;
        Activity activity = runner.activity;
        Checks.checkNotNull(activity, "Context must not be null");
        Checks.checkMainThread("Must be called on the UI thread");
        new ProviderInstallTask(activity, runner).execute();

        dialogTracker = new android.support.v4.media.b_2(
                application, this, presenter);
    }

    /*
    No options menu is shown
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Returning false means no options menu is ever shown.
        return false;
    }

    /**
     * Handles the menu key
     *
     * @return FALSE if the key is ignored, otherwise the result of the default handling
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.tree.debug("onKeyDown!");

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            WhiteLabelApplication application = (WhiteLabelApplication) getApplication();
            // The menu key returns false without reaching super when a consumer is signed in or
            // login is not required; only a required but missing login lets default handling run.
            if (application.currentConsumer() != null || !application.shouldLoginAtStartup()) {
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);

    }
    // ------------------------------------------------
    // Intents related
    // ------------------------------------------------
    @Override
    public final void onNewIntent(final Intent newIntent) {
        Logger.tree.debug("onNewIntent(): %s", newIntent);
        super.onNewIntent(newIntent);
        // setIntent makes later getIntent calls, such as the push extra read in onResume, see the
        // new intent.
        setIntent(newIntent);
        handleIntent(newIntent);
    }

    /**
     * Called when a menu item is selected. Hides the keyboard when home is selected.
     *
     * @param item Item selected
     * @return TRUE if handled, FALSE otherwise
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        Logger tree = Logger.tree;
        tree.debug("On options item selected!");

        // super still runs after the keyboard is hidden; with home-as-up enabled AppCompat then
        // calls onSupportNavigateUp.
        if (item.getItemId() == android.R.id.home) {
            tree.debug("Home selected!");
            hideKeyboard();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared first so a push arriving during the pause is not shown at once; a null
        // application means onCreate returned early.
        isResumed = false;
        if (application == null) {
            return;
        }
        Logger tree = Logger.tree;
        tree.debug("WhiteLabelMainActivity onPause()");

        application.holder.removeListener(stateListener);

        // Move the application to the background
        WhiteLabelApplication app = application;
        // Under the application lock, the app is moved to the background: location updates and
        // their listener are stopped, beacon scanning is turned off if bound, the activity
        // reference is dropped and a lifecycle-state runnable is posted to the main thread.
        synchronized (app.lock) {
            tree.debug("--- BACKGROUND ---");
            Geolocator geolocator = app.taskScheduler;
            geolocator.updatesRequested = false;
            tree.debug("Geolocator stop updates called...");
            com.bumptech.glide.manager.l_2 updatesHandle = geolocator.updatesHandle;
            if (updatesHandle != null) {
                ((LocationUpdateRequest) updatesHandle.e).client.stopUpdates(null);
            }
            app.taskScheduler.removeListener(app.locationListener);
            tree.debug("Stopped service");
            BeaconScanningService service = app.beaconService;
            if (service != null && app.beaconBound) {
                service.setScanningEnabled(false);
            }
            app.activityRef = null;
            WhiteLabelViewUtils.runOnMainThread(new app.dispatch.LifecycleStateRunnable(app, 0));
        }

        final BeaconScanningService scanningService = getWhiteLabelApplication().beaconService;
        if (scanningService != null) {
            // Replaces the activity reference set in onResume with an empty weak reference.
            scanningService.weakServiceRef = new WeakReference<>(null);
        }

        getWhiteLabelApplication().activityRef = null;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        if (pendingRefresh) {
            ActivityHolder runner = initTaskRunner;
            Activity activity = runner.activity;
            Checks.checkNotNull(activity, "Context must not be null");
            Checks.checkMainThread("Must be called on the UI thread");
            new ProviderInstallTask(activity, runner).execute();
            pendingRefresh = false;
        }
    }

    /**
     * Called when the system detects that this Activity is now visible.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The debugger early return comes before isResumed is set, so it stays false in that case.
        if (Debug.isDebuggerConnected()) {
            return;
        }
        WhiteLabelViewUtils.runWhenWindowReady(this);

        // Portrait is requested on every resume.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Logger tree = Logger.tree;
        tree.debug("isResumed = %s", isResumed);
        // The block runs only while isResumed is false, which onCreate and onPause ensure.
        if (!isResumed) {
            tree.debug("WhiteLabelMainActivity onResume()");

            application.attachActivity(this);

            try {
                BeaconScanningService scanningService = application.beaconService;
                if (scanningService != null) {
                    scanningService.weakServiceRef = new WeakReference<>(this);
                }
            } catch (Exception e) {
                Logger.tree.error("Could not set activity to beacon scanning service, probably not connected");
            }

            // Pairs with the removal in onPause.
            application.holder.addListener(stateListener);

            application.onApplicationForeground();

            // Get an handle on the incoming push (if any)
            Intent intent = getIntent();
            // The extra is removed right after it is read, so a repeated resume with the same
            // intent does not forward the push twice.
            PushHolder pushHolder = intent.getParcelableExtra(PUSH_HOLDER_EXTRA);
            getIntent().removeExtra(PUSH_HOLDER_EXTRA);

            trackPushOpenedHolder(pushHolder);

            // Run the permissions flow check on another thread
            HandlerThread thread = new HandlerThread("permissions flow launcher");
            thread.start();
            HandlerFactory.create(thread.getLooper()).post(new PermissionFlow(this, thread));

            if (application.isQaServer()) {
                // Let's show warning here if app is connected to the QA:
                final String qaMessage = ThemeResolver.from(this).getString(R.string.EE_WARNING_QA_PLATFORM);
                // The warning is posted to the main looper together with the current fragment
                // view, or the coordinator layout as fallback.
                final View view = getCurrentView();
                new Handler(Looper.getMainLooper()).post(new l0.a_2(this, qaMessage, view, 23));
            }

            if (application.currentConsumer() != null) {
                // Only a signed-in consumer, identity service type 2 and a configured azureHelper
                // lead to the account query.
                if (application.holder.getConfigurationOrDefault().getIdentityServiceType() == 2 && azureHelper.isConfigured()) {
                    azureHelper.hasAccounts(new MainActivityCallback(this, 0));
                }
            }

            pushPending = false;

        }

        isResumed = true;
    }

    /** After a logout: the wallet badge of the consumer who left is cleared. */
    public final void onLoggedOut() {
        application.updateActivityBadge(this, 0);
    }

    /**
     * A push met while the activity is in front: one that asks for a dialog shows its card (or big
     * picture) and goes on to its screen from the card; any other goes on at once.
     */
    public final void handlePushHolder(final PushHolder p) {
        if (p.requireDialog) {
            // A push needing a dialog goes to the presenter with a callback that forwards it
            // through deepLinkRouter; any other push is displayed at once on the calling thread.
            presenter.handleNotification(p, () -> deepLinkRouter.forwardRequest(p));
        } else {
            new PushDisplayTask(this, p, 1).run();
        }
    }

    public final void forwardPush(final PushHolder p, long delay) {
        if (isResumed) {
            WhiteLabelViewUtils.runOnMainThread(new PushDisplayTask(this, p, 1));
        } else {
            // Each step spends 500 ms of the budget; for example a delay of 5000 leaves 4500 for
            // the new thread, and a delay below 500 drops the push with a log line.
            final long waitingTime = delay - 500;
            if (waitingTime >= 0) {
                Logger.tree.debug("Now handling push by forwarding to forwarding handler: waiting for resumed, remaining: %s", waitingTime);
                new Thread(new c5.b_2(this, p, waitingTime)).start();
            } else {
                Logger.tree.debug("Now handling push by forwarding to forwarding handler: giving up");
            }
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger tree = Logger.tree;
        tree.debug("onActivityResult reqCode:" + requestCode +
                " resultCode:" + resultCode);

        // Request code 262 only sets pendingRefresh; every other code is checked against the
        // Google sign-in launcher.
        if (requestCode == 262) {
            pendingRefresh = true;
        } else {
            // Google sign in result
            GoogleSignInLauncher launcher = viewController;
            tree.debug("request code: %s, result code: %s, data: %s", requestCode, resultCode, data);
            // The launcher holds the activity weakly; a cleared reference or a different request
            // code ignores the result.
            ActivityCallback callback = (ActivityCallback) launcher.activityRef.get();
            if (callback != null && requestCode == launcher.requestCode) {
                String token;
                try {
                    // getResult throws ApiException when sign-in failed, which leads to a null
                    // token and the error toast below.
                    GoogleSignInAccount account = (GoogleSignInAccount) SignInHelper.accountTaskFromIntent(data)
                            .getResult(ApiException.class);
                    if (account != null) {
                        token = account.getIdToken();
                    } else {
                        token = null;
                    }
                } catch (ApiException e) {
                    Logger.tree.logException(e, "Caught api exception when handling google token");
                    token = null;
                }
                if (token != null) {
                    WhiteLabelMainActivity activity = (WhiteLabelMainActivity) callback;
                    activity.getWhiteLabelApplication().analyticsTracker
                            .logEventParams(AnalyticsEvent.SIGN_IN, "googleLoginStarted");
                    // The SDK login uses the Google ID token as an access token of type GOOGLE,
                    // and LoginResultListener receives the outcome.
                    activity.presenter.showProgressFor("Logging in");
                    activity.getWhiteLabelApplication().sdk
                            .loginConsumer(new LoginResultListener(activity),
                            new AccessToken.Builder().setType(AccessTokenType.GOOGLE).setAccessToken(token).build());
                } else {
                    WhiteLabelViewUtils.showResourceToast((WhiteLabelMainActivity) callback,
                            R.string.EE_REGISTER_GOOGLE_SIGNIN_ERROR);
                }
            }
        }
    }

    /**
     * Called when the Activity is started, before it becomes visible.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (Debug.isDebuggerConnected()) {
            return;
        }

        try {
            // A resolvable Play services problem shows its dialog; any exception is only logged.
            if (PlayServicesHelper.hasResolvableError(
                    getApplicationContext())) {
                PlayServicesHelper.showErrorDialog(this);
            }
        } catch (Exception e) {
            Logger.tree.logException(e, "Failed ot handle play services error");
        }
    }

    /**
     * Called when activity gets invisible. Note that this does not always mean
     * the activity is killed.
     */
    @Override
    public final void onStop() {
        super.onStop();
        // Null only when onCreate returned early under a debugger.
        if (application == null) {
            return;
        }
        application.visible = false;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        FragmentManager fm = getSupportFragmentManager();
        // popBackStack is asynchronous and does nothing on an empty stack, yet true is always
        // returned.
        fm.popBackStack();
        return true;
    }

    public final void trackPushOpenedHolder(PushHolder p)
    {
        Logger.tree.debug("push holder:%s", p);
        // Only forwards a non-null push with a 5000 ms budget; null does nothing.
        if (p != null) {
            forwardPush(p, 5000);
        }
    }

    public final boolean startAccountUpdateIfNeeded() {
        WhiteLabelApplication application = this.application;
        AppConfiguration appConfiguration = application.holder.getConfigurationOrDefault();
        // With azureHelper configured and identity service type 2 this never starts the flow and
        // leaves the registration flags untouched.
        boolean azureWantsPhone = this.azureHelper.isConfigured() && appConfiguration.getIdentityServiceType() == 2;
        if (azureWantsPhone) {
            return false;
        } else {
            Consumer consumer = application.currentConsumer();
            AppPreferences preferences = application.appPreferences;
            boolean dataFromFacebook = preferences.isFacebookRegistered() ||
                 preferences.isGoogleRegistered();
            // Missing data needs a signed-in consumer, an incomplete profile and no push pending.
            boolean dataMissing = consumer != null &&
                    RegistrationFragment.isProfileIncomplete(consumer, appConfiguration) &&
                    !pushPending;
            boolean shouldDoUpdate = dataFromFacebook && dataMissing;

            boolean enforceAccountUpdate = application.holder.getConfigurationOrDefault().configuration.getBoolean("enforceAccountUpdate", false);

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

            // Stops a second flow from starting while the registration screen already runs a
            // required or token-less update.
            boolean registrationFragmentVisibleAndPhoneUpdate = fragment instanceof RegistrationFragment &&
                    (RegistrationFragment.mode == EditMode.UPDATE_REQUIRED ||
                        RegistrationFragment.updateWithoutFacebookToken
                    );
            // For example, with a social registration flag set, an incomplete profile and no
            // registration screen showing, the flow starts and true is returned;
            // enforceAccountUpdate lets it start even with no flag set.
            if (dataMissing && !registrationFragmentVisibleAndPhoneUpdate && (shouldDoUpdate || enforceAccountUpdate)) {

                AccountUpdateFlow updateFlow = new AccountUpdateFlow(this, preferences);
                updateFlow.start(updateFlow.initialStep);
                return true;
            } else {
                // Otherwise both social flags are cleared, so later calls start the flow only when
                // enforceAccountUpdate is set.
                if (dataFromFacebook && !registrationFragmentVisibleAndPhoneUpdate) {
                    preferences.clearFacebookRegistration();
                    preferences.clearGoogleRegistration();
                }

                return false;
            }
        }
    }

    public final WhiteLabelApplication getWhiteLabelApplication() {
        return (WhiteLabelApplication) getApplication();
    }

    public final View getCurrentView() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Falls back to the coordinator layout when no fragment or fragment view exists yet.
        if (fragment == null || fragment.getView() == null) {
            return coordinatorLayout;
        } else {
            return fragment.getView();
        }
    }

    public final Transition getListExpandTransition() {
        // Inflated once and cached, so every call returns the same Transition instance.
        if (listExpandTransition == null) {
            if (transitionInflater == null) {
                transitionInflater = TransitionInflater.from(this);
            }
            listExpandTransition = transitionInflater.inflateTransition(R.transition.list_expand);
        }
        return listExpandTransition;
    }

    // *************************************************
    // region - Intent handling section
    // *************************************************

    public final void handleViewUri(final Uri uri, int timeout) {
        if (uri == null) {
            return;
        }
        TaggedHolder holder = application.holder;
        boolean hasConfiguration = holder.hasConfiguration();

        // Checks the application's lifecycle, not this activity's, for the RESUMED state.
        boolean isRunning = application.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);

        boolean configurationPresent = !holder.getMenuImages().isEmpty();

        // With no menu images no host is needed; otherwise the host, or the empty default one,
        // must have a selected hero image.
        boolean hostPresent = !configurationPresent || (configurationPresent && !(getHostOrDefault().getSelectedHeroImage() == null));

        View container = fragmentContainer;
        // When everything is ready the URI is handled in a TaskDispatcher posted to the container.
        if (container != null && hasConfiguration && isRunning && hostPresent) {
            container.post(new TaskDispatcher(12, this, uri));
        } else {
            // A positive timeout keeps the URI in pendingUri and posts a DeferredAction with that
            // timeout after 100 ms; zero or less clears pendingUri and drops the URI.
            if (timeout > 0) {
                // Let's queue this to be handled later, when the app is fully opened.
                pendingUri = uri;
                new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(timeout, 2, this), 100);

            } else {
                pendingUri = null;
            }
        }
    }

    public final void handleIntent(final Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // The query goes to the presenter and is stored in recent suggestions under the given
            // provider authority.
            String query = intent.getStringExtra(SearchManager.QUERY);
            Logger.tree.debug("Search query is: %s", query);
            presenter.search(query);
            SearchRecentSuggestions suggestions =
                    new SearchRecentSuggestions(this,
                            "com.vallera.podifi.android.client.whitelabel.lib.utils.SearchSuggestionsProvider", 1);
            suggestions.saveRecentQuery(query, null);
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Logger.tree.debug("Processing view intent with data string:%s", intent.getDataString());
            handleViewUri(intent.getData(), 5000);
        }
    }
    // endregion
    // -----------------------------------------------------------------------


    @Override
    public final DialogActionHandler createObserver(ListDialogFragment dialog) {
        MainNavigator mainNavigator = presenter;
        String dialogId = dialog.getTag();
        // Only a dialog tagged "CHOOSE_FAVORITE_SITE" gets a handler; any other or null tag gets
        // null.
        return "CHOOSE_FAVORITE_SITE".equals(dialogId) ? new FavoriteSiteSelectionHandler(mainNavigator) : null;
    }

    /** The application's state (sign-in and registration progress). */
    public final WhiteLabelApplication getAppState() {
        return (WhiteLabelApplication) getApplication();
    }

    public final HeroImageMenu getHostOrDefault() {
        HeroImageMenu host = currentHost;
        // The empty host is created anew on each call and never stored in currentHost.
        return host == null ? new EmptyBottomMenuHost() : host;
    }

    /**
     * Opens a resource offered in a dialog inside the app, as a web page.
     */
    public final void openResource(resources.ResourceItem resource) {
        // A null resource, URL or presenter skips the call silently; otherwise the URL opens as a
        // web page with default display attributes.
        if (resource != null && resource.url != null && presenter != null) {
            presenter.showWebPage(resource.url, null, true,
                    com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes.createDefault());
        }
    }
}
