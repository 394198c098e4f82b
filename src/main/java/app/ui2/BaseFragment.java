/*
 * Shared base for the app's screens. It ties the fragment lifecycle to the host activity's action
 * bar, status bar, fullscreen mode, orientation, loading indicators and swipe-to-refresh. onAttach
 * stores the host activity and the action bar helper, which most helpers read, and onDetach clears
 * them. onViewCreated looks up the spinner, swipe container, toolbar and app bar, and
 * onDestroyView drops them again. onStart saves the status bar colour and overrides it, onStop
 * restores it, onResume refreshes the title, wallet badge, orientation and fullscreen state, and
 * onPause locks orientation and may leave fullscreen. Subclasses adjust behaviour by overriding
 * hooks such as getTitle, isSwipeRefreshable, onRefresh, the back press chain and
 * getStatusBarColor.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.helpers.AppHelper;
import app.helpers.ThemeResolver;
import app.heroimage.HeroImageMenuFragment;
import app.navigation.ScreenView;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityCallback;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.MembershipCardActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.CustomSwipeRefreshLayout;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.SquareImageView;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.NoOpCallbacks;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ScreenRoute;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.PodifiSdk;

import crash.report.CrashReportHelper;
import dialogs.DialogEnums;
import listeners.ClickHandler;
import logging.Log2;
import tasks.FlagTask;
import validation.PasswordStrengthChecker;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment implements Styleable {

    /**
     * Swipe container view, which wraps its content.
     */
    public CustomSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Progress bar.
     */
    public ProgressBar loadingSpinner;

    /**
     * Set in onAttach from the host main activity's navigation helper and cleared in onDetach. Its
     * context field is read as a WeakReference to the AppCompatActivity by the title, status bar
     * and detach code.
     */
    public ActivityUiHelper actionBarHelper;

    /**
     * Copied from getActivity in onAttach and set to null in onDetach. getWhiteLabelActivity and
     * most lifecycle code read this field, so they see no host outside that window, even where
     * getActivity would still answer.
     */
    public androidx.fragment.app.FragmentActivity hostActivity;

    /**
     * Reset to false on every onViewCreated; nothing in this class sets it to true.
     */
    public boolean swipeEnabled;

    public Toolbar toolbar;

    public com.google.android.material.appbar.AppBarLayout appBar;
    /**
     * animatedGifLoaded is true only after setupAnimatedLoading has put the gif into
     * animatedLoadingView. showProgress and hideLoading take the gif path only when the view is
     * non-null and this flag is set.
     */
    public SquareImageView animatedLoadingView;
    public boolean animatedGifLoaded;
    public InputMethodManager inputMethodManager;

    /**
     * Read for fullScreen and useBottomSheetBehavior. If it is still null when the view is
     * created, it is replaced with DisplayAttributes.createEmpty. setupCloseButton runs before
     * that replacement and treats null as "do not hide".
     */
    public DisplayAttributes appConfig;

    /**
     * Title for fragment only.
     */
    public String getTitle() {
        // A null title makes updateActionBarTitle leave the bar untouched. Screens that want a
        // title override this.
        return null;
    }

    public LayoutInflater layoutInflater;

    public ThemeResolver colorResolver;

    /**
     * Holds the colour the status bar had before onStart applied this screen's colour. onStop
     * restores it and resets it to null, so each start is undone at most once.
     */
    public Integer savedStatusBarColor;
    /**
     * Registered as the swipe container's refresh listener in onViewCreated. One instance is
     * created per fragment and keeps a reference to it.
     */
    public final PasswordStrengthChecker swipeRefreshHandler = new PasswordStrengthChecker(this, 7);
    public static final int DEFAULT_STATE = 0;

    /**
     * Null while no activity is attached. onViewCreated dereferences the result without a check,
     * so it relies on being attached.
     */
    public final WhiteLabelApplication getWhiteLabelApplication() {
        Activity activity = getActivity();
        WhiteLabelApplication app;

        if (activity != null) {
            app = (WhiteLabelApplication) activity.getApplication();
        } else {
            app = null;
        }

        return app;
    }

    /** Short name of getWhiteLabelApplication (Kotlin screens read it as {@code app}). */
    public final WhiteLabelApplication getApp() {
        return getWhiteLabelApplication();
    }

    /** The host activity, null while detached (Kotlin screens read it as {@code act}). */
    public final androidx.fragment.app.FragmentActivity getAct() {
        return getActivity();
    }

    /**
     * Never returns null. With no host, or a host whose presenter is null, a NoOpCallbacks stands
     * in, so callers can call into the result unconditionally. Any ActivityCallback host is cast
     * to WhiteLabelMainActivity.
     */
    public final ScreenView getMainPresenter() {
        ActivityCallback activity = getWhiteLabelActivity();
        ScreenView presenter = null;

        if (activity != null) {
            presenter = ((WhiteLabelMainActivity) activity).presenter;
        }

        return presenter == null ? new NoOpCallbacks() : presenter;
    }

    /**
     * Null while detached, because it goes through getWhiteLabelApplication.
     */
    public final PodifiSdk getSdk() {
        WhiteLabelApplication application = getWhiteLabelApplication();

        return application != null ? application.sdk : null;
    }

    public String searchQuery = "";

    /**
     * Finds and returns the activity as the main activity used as host.
     *
     * @return whitelabel/generic activity
     */
    public final ActivityCallback getWhiteLabelActivity() {
        // The isAssignableFrom test on the runtime class acts as an instanceof check. Because it
        // reads the hostActivity field rather than getActivity, it yields null before onAttach and
        // after onDetach.
        if (hostActivity != null && ActivityCallback.class.isAssignableFrom(hostActivity.getClass())) {
            return (ActivityCallback) hostActivity;
        } else {
            return null;
        }
    }

    /**
     * Hides the keyboard (if present).
     */
    public final void hideKeyboard() {
        // Needs the host's currently focused view for its window token, so nothing happens with no
        // host or no focused view. inputMethodManager is only set in onViewCreated; a call before
        // that fails inside the try and is merely logged.
        final ActivityCallback activity = getWhiteLabelActivity();
        final View view = activity != null ? activity.getCurrentFocus() : null;

        //hide keyboard
        if (view != null) {
            try {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                Log2.logger.warn("Exception caught while trying to hide keyboard:" + e);
            }
        }
    }

    /**
     * Stop refreshing swipe layout.
     */
    public void stopRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Runs on a pull of the swipe container. Screens that reload override it; by default the
     * indicator is stopped (stopRefreshing, which some screens extend).
     */
    public void onRefresh() {
        // Default refresh ends the indicator straight away, so a pull on a screen that loads
        // nothing does not spin forever.
        stopRefreshing();
    }

    /**
     * Retrieve the action bar helper.
     *
     * @return action bar helper
     */
    public ActivityUiHelper getActionBarHelper() {
        // Null when the host is not an ActivityCallback. Any such host is cast to
        // WhiteLabelMainActivity to reach its navigationHelper.
        final ActivityCallback board = getWhiteLabelActivity();
        return board != null ? ((WhiteLabelMainActivity) board).navigationHelper : null;
    }

    /**
     * Updates the action bar title on resume or when a fragment changes.
     */
    public final void updateActionBarTitle() {
        try {
            // Runs only while the fragment is added. A toolbar in the screen's own layout takes
            // priority over the activity's support action bar. The support action bar is reached
            // through the helper's weak reference, which may already be cleared. Any exception is
            // caught and logged, so a title failure never breaks resume or paging.
            if (this.isAdded()) {
                final String title = getTitle();

                if (title != null) {
                    if (toolbar != null) {
                        toolbar.setTitle(title);
                    } else if (actionBarHelper != null) {
                        Log2.logger.info("Setting action bar title for resource: %s", title);

                        final androidx.appcompat.app.AppCompatActivity actionBar =
                                (androidx.appcompat.app.AppCompatActivity) ((WeakReference) actionBarHelper.context).get();
                        boolean hasTitle = false;

                        if (actionBar != null) {
                            final androidx.appcompat.app.ActionBar childActionBar = actionBar.getSupportActionBar();
                            hasTitle = childActionBar != null;

                            // Finally update the action bar if exists
                            if (hasTitle) {
                                childActionBar.setDisplayShowTitleEnabled(true);
                                childActionBar.setTitle(title);
                            } else {
                                Log2.logger.warn("Could not set title for action bar as support action bar is null");
                            }
                        }

                    } else {
                        Log2.logger.warn("Cannot set action bar title as action bar null - i.e detached from activity!");
                    }
                }
            }
        } catch (Exception e) {
            Log2.logger.error(e, "Failed to set action bar title");
        }
    }

    /**
     * Set refresh state.
     */
    public final void setRefreshing(final boolean value) {
        if (swipeRefreshLayout != null) {
            // Posted to the main thread, so it can be called from background callbacks. It does
            // nothing before the view exists or after onDestroyView has cleared the swipe layout.
            WhiteLabelViewUtils.runOnMainThread(
                    new FlagTask(this, value, 2));
        }
    }

    public boolean isSwipeRefreshable() {
        // By default only WalletFragment and its subclasses allow pull-to-refresh; onViewCreated
        // passes this result to setEnabled on the swipe layout.
        return this instanceof WalletFragment;
    }

    public boolean isVisibleToUser() {
        return true;
    }

    /**
     * If a close button existing in the fragment view hierarchy,
     * handles the clicking with this default implementation.
     */
    public void setupCloseButton(final View view) {
        final View closeButton = view.findViewById(R.id.close_btn);

        if (closeButton != null) {
            // The button is hidden only for a known non-fullscreen config. A null appConfig, as on
            // the first view creation before onViewCreated fills it, leaves the button shown.
            final boolean hidden = (appConfig != null) && !appConfig.fullScreen;

            if (hidden) {
                closeButton.setVisibility(View.GONE);
            } else {
                // Move the button down when it would overlap the display cutout
                if (Build.VERSION.SDK_INT >= 28) {
                    // Only the first cutout bounding rect is considered. The button is moved when
                    // the space right of the cutout is narrower than the button plus its side
                    // margins. For example, with a root width of 1080 and a cutout right edge of
                    // 1000 there are 80 px free; a 120 px button with 24 px margins on each side
                    // needs 168, so it is pushed down.
                    final WindowInsets rootWindowInsets = closeButton.getRootWindowInsets();
                    final DisplayCutout displayCutout = rootWindowInsets != null ? rootWindowInsets.getDisplayCutout() : null;
                    final Rect cutoutRect = displayCutout != null ? displayCutout.getBoundingRects().get(0) : null;

                    if (cutoutRect != null) {
                        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) closeButton.getLayoutParams();
                        final int buttonWidth = layoutParams.width + layoutParams.rightMargin + layoutParams.leftMargin;

                        if (closeButton.getRootView() != null && closeButton.getRootView().getWidth() - cutoutRect.right < buttonWidth) {
                            final int topMargin = layoutParams.topMargin;
                            // The safe top inset is added to the existing top margin, so the
                            // button sits below the cutout instead of beside it.
                            layoutParams.topMargin = WhiteLabelViewUtils.getSafeTopInset(closeButton) + topMargin;
                            closeButton.setLayoutParams(layoutParams);
                        }
                    }
                }
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setOnClickListener(new ClickHandler(this, 8));
            }
        }
    }

    @Override
    public boolean closeTopSheet() {
        return CrashReportHelper.closeTopSheet(hostActivity);
    }

    /**
     * The back press, true when consumed. Screens override it under one of these names; the
     * back handler asks isEnabled, which passes on down to closeTopSheet.
     */
    @Override
    public boolean isEnabled() {
        return allowMarkerUnselect();
    }

    public boolean allowMarkerUnselect() {
        return handleBackPressed();
    }

    public boolean handleBackPressed() {
        return closeTopSheet();
    }

    /**
     * Loads the animated gif into the loading view via Glide.
     */
    public final void setupAnimatedLoading() {
        // Loads only when no loading view is held yet, which happens once per view lifetime,
        // because onDestroyView clears the view. It also requires a context, a host activity and
        // the use_animated_gif_for_loading flag.
        Context context = getContext();

        try {
            if (animatedLoadingView == null && context != null && hostActivity != null
                    && context.getResources().getBoolean(R.bool.use_animated_gif_for_loading)) {
                boolean enableAnimatedLoading = context.getResources().getBoolean(R.bool.use_animated_gif_for_loading);
                // getIdentifier returns 0 when no drawable named progress exists. In that case, or
                // when the flag is off, the gif path is marked unusable and showProgress falls
                // back to the spinner.
                int layoutId = context.getResources().getIdentifier("progress", "drawable", context.getPackageName());

                if (layoutId != 0 && enableAnimatedLoading) {
                    // The loading view is looked up in the activity's hierarchy, not the
                    // fragment's, so it is shared by every screen in that activity.
                    animatedLoadingView = (SquareImageView) hostActivity.findViewById(R.id.animatedLoadingView);
                    com.bumptech.glide.Glide.with(hostActivity).asGif().load(R.drawable.progress).into(animatedLoadingView);
                    animatedGifLoaded = true;
                } else {
                    animatedGifLoaded = false;
                }
            }
        } catch (Exception e) {
            // Any failure, for example a missing view or a Glide error, leaves the flag false, so
            // showProgress uses the plain spinner.
            animatedGifLoaded = false;
            Log2.logger.error(e, "Couldn't assign animated gif to loading view: ");
        }
    }

    /**
     * Checks whether the device is connected to the
     * network or not. If not, it shows an error toast.
     */
    public final void checkConnection() {
        final ActivityCallback actionBar = getWhiteLabelActivity();

        // The toast appears only when the host is a main activity that reports no network. It is
        // silent when there is no host.
        if (actionBar != null && !((WhiteLabelMainActivity) actionBar).isNetworkConnected()) {
            WhiteLabelViewUtils.showResourceToast(getContext(), R.string.EE_CONNECTION_ERROR_MESSAGE);
        }
    }


    /**
     * Shows the progress (loading) dialog.
     */
    public final void showProgress() {
        // Prefers the animated gif when it loaded, otherwise the spinner. When neither exists it
        // only logs a warning. The visibility change is posted to the main thread.
        if (animatedLoadingView != null && animatedGifLoaded) {
            WhiteLabelViewUtils.runOnMainThread(
                    new VisibilityRunnable(this, 0));
        } else if (loadingSpinner != null) {
            WhiteLabelViewUtils.runOnMainThread(
                    new VisibilityRunnable(this, 1));
        } else {
            Log2.logger.warn("Cannot show progress as the spinner is null!");
        }
    }

    /**
     * Stops refreshing the swipe-container
     * and removes the background animation.
     */
    public void stopSwipeRefresh() {
        if (swipeRefreshLayout != null) {
            // Posted to the main thread and skipped when the screen has no swipe container.
            WhiteLabelViewUtils.runOnMainThread(new VisibilityRunnable(this, 4));
        }
    }

    /**
     * Starts refreshing (animating) the swipe-container.
     */
    public final void startRefresh() {
        if (swipeRefreshLayout != null) {
            WhiteLabelViewUtils.runOnMainThread(
                    new RefreshRunnable(this, 1));
        }
    }

    /**
     * Hides the progress (loading) dialog.
     */
    public final void hideLoading() {
        // The spinner and the gif view are hidden independently, so whichever one showProgress
        // used is covered.
        if (loadingSpinner != null) {
            WhiteLabelViewUtils.runOnMainThread(
                    new VisibilityRunnable(this, 2));
        }

        if (animatedLoadingView != null && animatedGifLoaded) {
            WhiteLabelViewUtils.runOnMainThread(
                    new VisibilityRunnable(this, 3));
        }
    }

    /**
     * Retrieves a string resource localized.
     *
     * @param resourceId of the string
     * @return string in the appropriate locale
     */
    public final String getLocalizedString(final int resourceId) {
        return LibUtils.getStringResource(getWhiteLabelApplication(), resourceId);
    }

    /** getLocalizedString under the name the registration form uses. */
    public final String localizedString(final int resourceId) {
        return getLocalizedString(resourceId);
    }

    /**
     * Takes down the title banner a screen put over its top (title_banner or
     * title_banner_scrollable): it is hidden and loses the padding that kept it clear of a display
     * cutout.
     */
    public void resetTitleBanner(final View view) {
        // Both banner ids are checked, and either may be absent from the given view.
        for (final int id : new int[]{R.id.title_banner, R.id.title_banner_scrollable}) {
            final View banner = view.findViewById(id);
            if (banner != null) {
                banner.setPaddingRelative(0, 0, 0, 0);
                banner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        Log2.logger.info("onAttach()");
        // Must come first: getActionBarHelper and getWhiteLabelActivity below both read
        // hostActivity.
        hostActivity = getActivity();

        // helps to set up menu items for action bar
        actionBarHelper = getActionBarHelper();
        // Declares options menu items for this fragment and asks the host to rebuild its menu, so
        // the items appear for the newly attached screen.
        setHasOptionsMenu(true);

        final ActivityCallback activityToInvalidate = getWhiteLabelActivity();

        if (activityToInvalidate != null) {
            activityToInvalidate.supportInvalidateOptionsMenu();
        }

        // hold inflater locally
        layoutInflater = this.hostActivity.getLayoutInflater();
    }

    public boolean isLandscapeBlocked(Configuration newConfig) {
        return false;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Hero image menu screens and their subclasses never open the card. Elsewhere, turning to
        // landscape opens MembershipCardActivity when the app configuration has identityEnabled
        // set and the subclass does not block landscape.
        if (!HeroImageMenuFragment.class.isAssignableFrom(getClass())) {
            final WhiteLabelApplication application = this.getWhiteLabelApplication();
            final boolean identityOn = application != null && application.appConfiguration() != null
                    && application.appConfiguration().configuration.getBoolean("identityEnabled", false);

            if (identityOn) {
                if (!isLandscapeBlocked(newConfig) && newConfig.orientation == 2) { //Configuration.ORIENTATION_LANDSCAPE
                    startActivity(new Intent(getContext(), MembershipCardActivity.class));
                }
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log2.logger.info("onCreate()");

        // Runs after onAttach, so hostActivity is already set, which setupAnimatedLoading
        // requires.
        setupAnimatedLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log2.logger.info("onDestroy()");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Views are released here because the fragment can outlive its view on the back stack.
        // Holding them would keep the old hierarchy alive. The swipe listener is detached before
        // the reference is dropped.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setListener(null);
            swipeRefreshLayout = null;
        }

        loadingSpinner = null;
        appBar = null;

        if (toolbar != null) {
            // Clears menu items added to the screen's toolbar so they are not left on it.
            toolbar.getMenu().clear();
        }

        toolbar = null;
        animatedLoadingView = null;

        Log2.logger.info("onDestroyView()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log2.logger.info("onDetach()");
        // close keyboard if possible
        hideKeyboard();

        // clear references to activity (avoids leaks)
        this.hostActivity = null;

        if (actionBarHelper != null) {
            final androidx.appcompat.app.AppCompatActivity actionBarActivity =
                    (androidx.appcompat.app.AppCompatActivity) ((WeakReference) actionBarHelper.context).get();

            if (actionBarActivity != null) {
                // Detaches this screen's toolbar from the activity, so the activity no longer
                // holds it as its support action bar.
                actionBarActivity.setSupportActionBar(null);
            }

            actionBarHelper = null;
        }

        layoutInflater = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log2.logger.info("onPause()");

        // We're leaving this view - stop following the sensor
        final ActivityCallback activity = getWhiteLabelActivity();

        if (activity != null) {
            // Locks orientation to ignore the sensor while leaving. onResume switches back to the
            // sensor only when identity is enabled.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }

        final WhiteLabelMainActivity mainActivity = (WhiteLabelMainActivity) hostActivity;

        if (mainActivity != null) {
            final DisplayAttributes config = appConfig;
            final boolean exists = (config != null) && config.fullScreen && !config.useBottomSheetBehavior;
            final boolean fragmentHasSheet = AppHelper.findTopFragment(mainActivity) != null;
            // Fullscreen is left only when the config is fullscreen without bottom sheet
            // behaviour, AppHelper.findTopFragment finds nothing, and the parent is not a
            // DetailPagerFragment. A pager parent keeps the mode while sliding between its pages.
            final boolean shouldExit = exists && !fragmentHasSheet && !(getParentFragment() instanceof DetailPagerFragment);

            if (shouldExit) {
                WhiteLabelViewUtils.exitFullscreen(mainActivity, true);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log2.logger.info("onResume()");

        // Order on each resume: title, back stack log, wallet badge, insets, orientation,
        // fullscreen mode, the animated loading view, then the saved search query.
        updateActionBarTitle();
        final ActivityCallback activity = this.getWhiteLabelActivity();

        if (activity != null) {
            ((WhiteLabelMainActivity) activity).logBackStack();
        }

        final WhiteLabelApplication app = this.getWhiteLabelApplication();

        // Recompute the unread wallet amount and set on nav item
        if (app != null) {
            final ActivityCallback foundActivity = getWhiteLabelActivity();
            if (foundActivity != null) {
                final AppPreferences prefs = app.appPreferences;

                try {
                    if (prefs != null) {
                        // The unread count comes from one of two preference keys, depending on
                        // whether notifications are allowed, and defaults to 0. It goes to both
                        // the activity badge and the LibUtils badge count. Any failure here is
                        // only logged.
                        final int totalCount;

                        if (prefs.areNotificationsAllowed()) {
                            totalCount = prefs.preferences.getInt(AppPreferences.unreadWalletCountPushEnabled, 0);
                        } else {
                            totalCount = prefs.preferences.getInt(AppPreferences.unreadWalletCountPushDisabled, 0);
                        }

                        app.updateActivityBadge(foundActivity, totalCount);
                        LibUtils.updateBadgeCount(app, totalCount);
                    }
                } catch (final Exception e) {
                    Log2.logger.error(e, "Exception thrown when updating unread wallet amount (gui only)");
                }
            }
        }

        // ensure insets are applied for status and action bar
        final View view = this.getView();

        if (VersionUtils.isLollipopOrLater() && (view != null)) {
            // Asks the view hierarchy to apply window insets again, so status and action bar
            // padding is recomputed after returning to this screen.
            view.requestApplyInsets();
        }


        if (app != null && app.appConfiguration() != null && app.appConfiguration().configuration.getBoolean("identityEnabled", false)) {
            // Follow the sensor if identity is enabled
            if (this.hostActivity != null) {
                this.hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }

        final WhiteLabelMainActivity mainActivity = (WhiteLabelMainActivity) hostActivity;

        if (mainActivity != null) {
            final DisplayAttributes config = appConfig;

            // Three cases: fullscreen without bottom sheet behaviour enters fullscreen; a null
            // config, or any config without bottom sheet behaviour, exits it; with bottom sheet
            // behaviour the current mode is left as it is.
            if ((config != null) && config.fullScreen && !config.useBottomSheetBehavior) {
                WhiteLabelViewUtils.enterFullscreen(mainActivity);
            } else if ((config == null) || !config.useBottomSheetBehavior) {
                WhiteLabelViewUtils.exitFullscreen(mainActivity, true);
            }
        }

        setupAnimatedLoading();

        // A non-empty query kept by the screen is applied again to the host's selected key on
        // every resume.
        if (searchQuery != null && !searchQuery.isEmpty()) {
            ((WhiteLabelMainActivity) this.hostActivity).getHostOrDefault().setSelectedKey(searchQuery);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Log2.logger.info("onStart()");

        // Update the fragment view status bar (if exists)
        final Integer statusBarColor = getStatusBarColor2();

        // Change if necessary
        if (statusBarColor != null && VersionUtils.isLollipopOrLater() && (actionBarHelper != null)) {
            androidx.appcompat.app.AppCompatActivity safeActivity =
                    (androidx.appcompat.app.AppCompatActivity) ((WeakReference) actionBarHelper.context).get();

            // Current color
            savedStatusBarColor = VersionUtils.isLollipopOrLater() && safeActivity != null ? safeActivity.getWindow().getStatusBarColor() : -1;
            Log2.logger.info("Setting status bar color to:" + savedStatusBarColor);

            actionBarHelper.setStatusBarColor2(statusBarColor);
        }
    }

    /**
     * Title bar background color to be overridden by subclasses.
     *
     * @return color in int format
     */
    public Integer getStatusBarColor2() {
        return getStatusBarColor();
    }

    /**
     * The default status bar colour of getStatusBarColor2; some screens override this one.
     */
    public Integer getStatusBarColor() {
        // Uses requireContext, so this throws if called while the fragment is not attached.
        // onStart calls it only while attached.
        return ThemeResolver.from(requireContext()).getColor(ThemeColor.statusBarColor);
    }

    public boolean hasActionBar() {
        // Only EmptyWalletFragment and its subclasses report no action bar. The result is passed
        // to setupToolbarToggle in onViewCreated.
        return !(this instanceof EmptyWalletFragment);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log2.logger.info("onStop()");

        final ActivityUiHelper actionBar = actionBarHelper;

        // Restore status bar color
        if (savedStatusBarColor != null && VersionUtils.isLollipopOrLater() && (actionBar != null)) {
            Log2.logger.info("Restoring status bar color to:%s", savedStatusBarColor);
            actionBar.setStatusBarColor2(savedStatusBarColor);

            savedStatusBarColor = null;
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        // Not for detail fragments
        if (!BaseDetailFragment.class.isAssignableFrom(getClass())) {
            // Every screen except BaseDetailFragment subclasses logs a screen event, with its
            // arguments, and a screen view. The route is derived from the class's simple name, so
            // renaming a screen class changes what is logged.
            getWhiteLabelApplication().analyticsTracker.logScreen(ScreenRoute.fromClassName(this.getClass().getSimpleName()), this.getArguments());
            getWhiteLabelApplication().analyticsTracker.logScreenView(getActivity(), ScreenRoute.fromClassName(this.getClass().getSimpleName()));
        }

        Log2.logger.info("onViewCreated() %s", getClass().getSimpleName());
        // Runs before appConfig is given its empty default below, so a null config shows the close
        // button.
        setupCloseButton(view);
        final View rootView = view.getRootView();
        // The manager is taken from the application context and is needed by hideKeyboard.
        inputMethodManager = (InputMethodManager) getWhiteLabelApplication().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Lookup the views
        loadingSpinner = rootView.findViewById(R.id.fagment_loading_spinner);
        if (loadingSpinner != null) {
            loadingSpinner.getIndeterminateDrawable().setColorFilter(ThemeResolver.from(view.getContext()).getColor(ThemeColor.button), PorterDuff.Mode.SRC_IN);
        }

        Log2.logger.info("Spinner after lookup: %s", loadingSpinner);

        // swipe stuff
        swipeRefreshLayout = view.findViewById(R.id.f_swipe_container);
        Log2.logger.info("Swipe after layout: %s", swipeRefreshLayout);

        if (swipeRefreshLayout != null) {
            // The container starts idle, refreshes through swipeRefreshHandler, and is enabled
            // only when isSwipeRefreshable allows it.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setOnRefreshListener(swipeRefreshHandler);
            swipeRefreshLayout.setColorSchemeResources(
                    R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3, R.color.swipe_color_4);

            final boolean swipeRefreshable = isSwipeRefreshable();
            Log2.logger.info("Is swipe refreshable: %s", swipeRefreshable);
            swipeRefreshLayout.setEnabled(swipeRefreshable);

            Log2.logger.info("Swipe refresh layout: %s", swipeRefreshLayout);
            final ListenerBinder listener = new ListenerBinder(this);
            swipeRefreshLayout.setListener(listener);
        } else {
            Log2.logger.info("Swipe refresh layout not found!");
        }

        swipeEnabled = false;

        toolbar = view.findViewById(R.id.toolbar);
        final boolean hasActionBar = hasActionBar();

        if (toolbar != null && actionBarHelper != null) {
            // Without both a toolbar in the layout and a helper from onAttach, the toggle is not
            // configured and only a warning is logged.
            actionBarHelper.setupToolbarToggle(toolbar, hasActionBar);
        } else {
            Log2.logger.warn("Cannot set action bar toggle state as toolbar null or action bar helper null");
        }

        appBar = view.findViewById(R.id.appbar);

        if (appConfig == null) {
            // Defaulting here means onPause, onResume and the check below always see a non-null
            // config once the view exists.
            appConfig = DisplayAttributes.createEmpty();
        }

        if (appConfig.fullScreen && !appConfig.useBottomSheetBehavior) {
            // Fullscreen screens without bottom sheet behaviour get the app's full background
            // drawable behind their content.
            view.setBackgroundResource(R.drawable.background);
        }
    }

    /**
     * Shows the loading spinner with a given message.
     *
     * @param msg progress message
     */
    public final void showProgressFor(final String msg) {
        // The message is only logged; the indicator shown is the same as in showProgress.
        Log2.logger.info(DialogEnums.concat("Showing progress for:", msg));
        showProgress();
    }

    /**
     * Triggered when the user visibility changes (when used from view-pager).
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Pager pages become visible without a resume, so the title is refreshed here. Turning
        // invisible changes nothing.
        if (isVisibleToUser) {
            updateActionBarTitle();
        }
    }
}
