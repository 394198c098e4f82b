/*
 * Shows a web page or inline HTML, reusing a WebView cached per url when the fragment's view is
 * recreated. onCreate reads the title, url, HTML, refresh flags and DisplayAttributes from the
 * arguments. onViewCreated attaches a cached or new ErrorWebView and configures and loads only a
 * new one. onDestroyView detaches the view, saves any error it shows and stores it in the app's
 * response cache. onResume and onPause pair the orientation, soft input and click listener
 * changes, while enterFullscreen, exitFullscreen and orientation changes show or hide the close
 * button, toolbar and bottom menu according to the DisplayAttributes flags.
 */
package app.ui2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.helpers.AppHelper;
import app.helpers.ThemeResolver;
import app.heroimage.ActionHost;
import app.push.ui.ErrorWebView;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.CustomSwipeRefreshLayout;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ThemedCloseImageButton;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ThemedImageView;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AddedStateAware;
import com.vallera.podifi.android.client.whitelabel.lib.utils.BackPressHandler;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.FragmentWebViewClient;
import com.vallera.podifi.android.client.whitelabel.lib.utils.HeroImageUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WebViewCacheEntry;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.HeroImageScreen;

import java.util.Date;
import java.util.Map;

public class WebViewFragment extends BaseFragment implements AddedStateAware, ActionHost {
    public static final int DEFAULT_INDEX = 0;
    public String title;
    public String url;
    public String htmlData;
    public WebView webView;
    public boolean refreshable;
    public boolean loadWithOverview;
    public View closeBtn;
    public View backgroundView;
    public ThemedImageView backButton;
    /**
     * Whether the bottom fragment container was visible at the last onResume; exitFullscreen only
     * shows the bottom menu when it was.
     */
    public boolean bottomFragmentVisible;
    public ViewGroup errorContainer;
    public TextView errorDetailText;
    public ThemedCloseImageButton closeButton;
    /**
     * Hit test extra of the last long-pressed image, stored by onCreateContextMenu.
     */
    public String contextMenuExtra;
    /** Set once the back press handler is registered, so onCreate registers it only once. */
    public Object backNavigation;

    /**
     * Always returns true. When full screen is not configured and the host activity exists,
     * turning to portrait exits full screen and turning to landscape enters it. Neither happens
     * when the homeScreenLayout setting (default "1fullsize") equals "activityFeed", ignoring
     * case.
     */
    @Override
    public boolean isLandscapeBlocked(Configuration newConfig) {
        if(!appConfig.fullScreen) {
            WhiteLabelMainActivity activity = (WhiteLabelMainActivity) hostActivity;

            if(activity == null) {
                return true;
            }

            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && !"activityFeed".equalsIgnoreCase(getApp().holder.getConfigurationOrDefault().configuration.getString("homeScreenLayout", "1fullsize"))) {
                exitFullscreen(activity);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !"activityFeed".equalsIgnoreCase(getApp().holder.getConfigurationOrDefault().configuration.getString("homeScreenLayout", "1fullsize"))) {
                enterFullscreen(activity);
            }
        }
        return true;
    }

    /**
     * Super runs first, then the current page is reloaded in the WebView.
     */
    @Override
    public void stopRefreshing() {
        super.stopRefreshing();
        ql.b_2.a.b("onSwipeRefresh! reloading page");
        webView.reload();
    }

    /**
     * Returns true only when the host activity exists, the hero image's screen is WEB, TWITTER or
     * FACEBOOK, and the host reports that image as selected; in that case a profile changes alert
     * is shown. Every other case returns false.
     */
    @Override
    public boolean onMenuClick(HeroImage heroImage) {
        WhiteLabelMainActivity activity = (WhiteLabelMainActivity) hostActivity;
        boolean isWebHeroImage = heroImage.getScreen() == HeroImageScreen.WEB
                || heroImage.getScreen() == HeroImageScreen.TWITTER
                || heroImage.getScreen() == HeroImageScreen.FACEBOOK;
        if (activity != null && isWebHeroImage) {
            if(activity.getHostOrDefault().isHeroImageSelected(heroImage)) {
                WhiteLabelViewUtils.showProfileChangesAlert((WhiteLabelMainActivity) hostActivity,
                        new androidx.emoji2.text.n_2(
                                this,
                                activity,
                                heroImage,
                                10
                        ));
                return true;
            }
        }
        return false;
    }

    /**
     * With full screen configured, this enters system full screen, shows the close button when
     * hasCloseButton is set, and hides the bottom menu unless a bottom sheet is used. Otherwise
     * the bottom menu is hidden only when neither a menu nor a bottom sheet is configured. In both
     * cases the action bar is hidden when no toolbar is configured.
     */
    public void enterFullscreen(WhiteLabelMainActivity activity) {
        if (appConfig.fullScreen) {
            WhiteLabelViewUtils.enterFullscreen(activity);
            if(appConfig.hasCloseButton && appConfig.fullScreen) {
                closeBtn.setVisibility(View.VISIBLE);
            }
            if(!appConfig.useBottomSheetBehavior) {
                activity.hideBottomMenu();
            }
        } else {
            if(!appConfig.hasMenu && !appConfig.useBottomSheetBehavior) {
                activity.hideBottomMenu();
            }
        }
        if(!appConfig.hasToolbar && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().hide();
        }
    }

    /**
     * The bottom menu returns with the action bar only if it was visible at resume and no login is
     * pending, meaning login is not required at startup or a consumer is signed in. Without full
     * screen configured, the close button is hidden and the bottom menu is shown regardless.
     */
    public void exitFullscreen(WhiteLabelMainActivity activity) {
        if(!appConfig.useBottomSheetBehavior) {
            WhiteLabelViewUtils.exitFullscreen(activity,true);
        }
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().show();
            int version = VersionUtils.sdkVersion;
            WhiteLabelApplication app = (WhiteLabelApplication) activity.getApplication();
            if (bottomFragmentVisible && (!app.shouldLoginAtStartup() || app.currentConsumer() != null)) {
                activity.showBottomMenu();
            }
        }
        if(!appConfig.fullScreen) {
            closeBtn.setVisibility(View.GONE);
            activity.showBottomMenu();
        }
    }

    /**
     * Landscape always hides the close button, and portrait shows it when hasCloseButton is set. A
     * full screen configuration then returns early. Otherwise landscape hides the action bar and
     * bottom menu and enters full screen, while portrait exits full screen, keeping the menu
     * according to hasMenu, and restores the action bar when a toolbar is configured.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WhiteLabelMainActivity activity = (WhiteLabelMainActivity) hostActivity;

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            closeBtn.setVisibility(View.GONE);

            if(appConfig.fullScreen) {
                return;
            }

            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().hide();
            }
            activity.hideBottomMenu();
            activity.getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);

            WhiteLabelViewUtils.enterFullscreen(activity);

        } else {
            if(appConfig.hasCloseButton) {
                closeBtn.setVisibility(View.VISIBLE);
            }

            if(appConfig.fullScreen) {
                return;
            }

            WhiteLabelViewUtils.exitFullscreen(activity, appConfig.hasMenu);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
            if (activity.getSupportActionBar() != null && appConfig.hasToolbar) {
                activity.getSupportActionBar().show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ql.b_2.a.b("onCreate()");
        // Missing arguments become an empty bundle, so each field falls back to its default: null
        // strings, refreshable true and loadWithOverview false.
        Bundle args = LibUtils.orEmptyBundle(getArguments());
        this.title = args.getString(ArgumentKeys.keyFor(1));
        this.url = args.getString(ArgumentKeys.keyFor(2));
        this.htmlData = args.getString(ArgumentKeys.keyFor(3));
        this.refreshable = args.getBoolean(ArgumentKeys.keyFor(4), true);
        this.loadWithOverview = args.getBoolean(ArgumentKeys.keyFor(5), false);

        DisplayAttributes attributes = args.getParcelable(ArgumentKeys.keyFor(6));
        DisplayAttributes empty = DisplayAttributes.createEmpty();
        // Without DisplayAttributes in the arguments an empty set is used, so later callbacks read
        // appConfig flags without a null check.
        this.appConfig = attributes == null ? empty : attributes;

        setRefreshing(this.refreshable);
        this.setHasOptionsMenu(false);
        // Registers the back press callback once per fragment
        synchronized (this) {
            if (backNavigation == null) {
                // backNavigation is set before the activity check, so if no activity is attached
                // at this point the callback is not registered by a later onCreate of this
                // instance.
                Object resolver = backNavigation = this;
                androidx.activity.ComponentActivity activity = getActivity();
                if (activity != null) {
                    androidx.activity.OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        // Registering with the fragment as lifecycle owner ties the callback to
                        // the fragment's lifecycle, so the dispatcher drops it when the fragment
                        // is destroyed.
                        onBackPressedDispatcher.addCallback(this,
                                new BackPressHandler(resolver, this, onBackPressedDispatcher));
                    }
                }
            }
        }
    }

    /**
     * Only image hits (IMAGE_TYPE or SRC_IMAGE_ANCHOR_TYPE) get menu items: download and share,
     * with ids 142133 and 142134, sharing one ImageMenuItemClickListener. For these hit types
     * getExtra holds the image URL, which is kept in contextMenuExtra.
     */
    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View view,
                                    @Nullable ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        WebView.HitTestResult result = webView.getHitTestResult();
        ImageMenuItemClickListener clickListener = new ImageMenuItemClickListener(this);
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            MenuItem downloadItem = menu.add(Menu.NONE, 142133, Menu.NONE, getLocalizedString(R.string.EE_WEBVIEW_DOWNLOAD_IMAGE));
            downloadItem.setOnMenuItemClickListener(clickListener);
            MenuItem shareItem = menu.add(Menu.NONE, 142134, Menu.NONE + 1, getLocalizedString(R.string.EE_WEBVIEW_SHARE_IMAGE));
            shareItem.setOnMenuItemClickListener(clickListener);
            contextMenuExtra = result.getExtra();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bottom sheet configuration wraps the same layout through AppHelper.createBottomSheet,
        // using default display attributes rather than the fragment's own.
        if (appConfig.useBottomSheetBehavior) {
            return AppHelper.createBottomSheet(inflater, container, R.layout.fragment_webview_info, AppHelper.defaultDisplayAttributes());
        } else {
            return inflater.inflate(R.layout.fragment_webview_info, container, false);
        }
    }

    /**
     * The WebView outlives this view: it is stopped and detached from its parent so a later
     * onViewCreated can attach it elsewhere. It is then stored in the app response cache under the
     * url with the current date.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if(parent != null)
                parent.removeView(webView);
            // ChromeClient holds this fragment, so it is removed here; onViewCreated sets a new
            // one.
            webView.setWebChromeClient(null);
            if (webView instanceof ErrorWebView) {
                ErrorWebView errorPage = (ErrorWebView) webView;
                // A visible error panel is saved into the ErrorWebView so onViewCreated can show
                // the same message when the cached view is reused.
                if (errorContainer.getVisibility() == View.VISIBLE)
                {
                    String errorMessage = errorDetailText.getText().toString();
                    errorPage.hasSavedErrorState = true;
                    errorPage.errorMessage = errorMessage;
                }
            }
            // Keep the web view so it can be reused for the same url
            Map cache = getApp().responseCache.cache;
            cache.put(url, new WebViewCacheEntry(new Date(), webView, url));
            unregisterForContextMenu(webView);
        }
        // View references are cleared so the fragment does not keep the destroyed layout.
        webView = null;
        errorContainer = null;
        errorDetailText = null;
        backButton = null;

        backgroundView = null;
        closeBtn = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        WhiteLabelMainActivity activity = (WhiteLabelMainActivity) hostActivity;
        if (activity == null) return;
        // Portrait is requested and then NOSENSOR, replacing the SENSOR orientation set in
        // onResume; soft input goes back from ADJUST_RESIZE to ADJUST_PAN.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        if (webView != null) {
            // A failure in WebView.onPause is caught so the remaining pause steps still run.
            try {
                webView.onPause();
            } catch (Exception e) {
                ql.b_2.a.d(e, "Exception when pausing webview");
            }
        }
        this.backgroundView.setVisibility(View.GONE);

        hideLoading();

        // Pairs with addClickListener in onResume, so the host holds this fragment only while it
        // is resumed.
        activity.getHostOrDefault().removeClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ql.b_2.a.b("onResume()");
        // Recorded for exitFullscreen; a missing container counts as not visible.
        View bottomFragment = ((WhiteLabelMainActivity) hostActivity).findViewById(R.id.bottom_fragment_container);
        bottomFragmentVisible = bottomFragment != null
                && bottomFragment.getVisibility() == View.VISIBLE;

        ((WhiteLabelMainActivity) hostActivity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        ((WhiteLabelMainActivity) hostActivity).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Toolbar setup runs only when full screen is not configured. With no signed-in consumer
        // and login required at startup, the login screen is opened.
        if(!appConfig.fullScreen) {
            if (getApp().currentConsumer() == null && getApp().shouldLoginAtStartup()) {
                ((WhiteLabelMainActivity) hostActivity).presenter.openLogin();
            }

            ((WhiteLabelMainActivity) hostActivity).supportInvalidateOptionsMenu();
            androidx.appcompat.app.ActionBar supportActionBar = ((WhiteLabelMainActivity) hostActivity).getSupportActionBar();
            if (supportActionBar != null) {
                TextView titleTV = ((WhiteLabelMainActivity) hostActivity).findViewById(R.id.webview_title);
                titleTV.setText(title);
                // The three NavigationClickListener2 instances share this fragment and differ only
                // by index: 0 for the back button, 1 for the toolbar close button and 2 for
                // closeBtn.
                backButton.setOnClickListener(new NavigationClickListener2(this, 0));
                WhiteLabelMainActivity a = (WhiteLabelMainActivity) hostActivity;
                // The close icon is tinted with the theme's action bar text colour, using
                // BlendModeColorFilter on Android Q and later and the PorterDuff overload before
                // that.
                Drawable inactive = androidx.appcompat.content.res.AppCompatResources.getDrawable(a, R.drawable.ic_action_close);
                if (inactive != null) {
                    int textColor = ThemeResolver.from(a).getColor(ThemeColor.actionBarText);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        inactive.setColorFilter(new android.graphics.BlendModeColorFilter(textColor, BlendMode.SRC_ATOP));
                    } else {
                        inactive.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
                    }
                    supportActionBar.setDisplayHomeAsUpEnabled(false);
                    // The toolbar close listener is set only when the drawable loads.
                    closeButton.setOnClickListener(new NavigationClickListener2(this, 1));

                }

            }
        }

        if (webView != null) {
            try {
                webView.onResume();
            } catch (Exception e) {
                ql.b_2.a.d(e, "Exception when resuming webview");
            }
        }

        closeBtn.setOnClickListener(new NavigationClickListener2(this, 2));

        // closeBtn is shown only for a full screen configuration with a close button;
        // enterFullscreen then applies the rest of the configuration.
        if(appConfig.fullScreen && appConfig.hasCloseButton) {
            closeBtn.setVisibility(View.VISIBLE);
        } else {
            closeBtn.setVisibility(View.GONE);
        }
        enterFullscreen((WhiteLabelMainActivity) hostActivity);

        WhiteLabelMainActivity a = (WhiteLabelMainActivity) hostActivity;
        if(a != null) {
            a.getHostOrDefault().addClickListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        WhiteLabelMainActivity activity = (WhiteLabelMainActivity) hostActivity;
        // Undoes the full screen state that onResume entered.
        exitFullscreen(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reuses the WebView that onDestroyView cached under the url, detaching it from any old
        // parent first; otherwise a new ErrorWebView is created. The local webView shadows the
        // field, so the webView == null checks below mean a newly created view.
        WebView webView = getApp().responseCache.getWebView(this.url);
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if(parent != null)
                parent.removeView(webView);

            this.webView = webView;
        } else {
            this.webView = new ErrorWebView(view.getContext());
        }
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.webView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        CustomSwipeRefreshLayout swipeLayout = view.findViewById(R.id.f_swipe_container);
        swipeLayout.addView(this.webView);
        swipeLayout.disableChildDrawingOrder();

        this.errorContainer = view.findViewById(R.id.webview_error_container);
        this.errorContainer.setVisibility(View.GONE);
        this.errorDetailText = view.findViewById(R.id.webview_error_tv_detail);
        this.backgroundView = view.findViewById(R.id.view_webview_background);
        this.closeButton = view
                .findViewById(R.id.toolbar_close_button);
        this.backButton = view
                .findViewById(R.id.webview_back_button);
        TextView titleTextView = view.findViewById(R.id.webview_title);
        titleTextView.setText(this.title);
        Context context = view.getContext();
        int textColor = ThemeResolver.from(context).getColor(ThemeColor.actionBarText);
        titleTextView.setTextColor(textColor);

        // Only a new view gets a client, settings and an initial load; a cached one keeps its page
        // and history.
        if (webView == null) {
            FragmentWebViewClient webViewClient = new FragmentWebViewClient(this.url, this);
            this.webView.setWebViewClient(webViewClient);
        }

        if (webView == null) {
            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.getSettings().setDisplayZoomControls(false);
            this.webView.getSettings().setLoadsImagesAutomatically(true);
            this.webView.getSettings().setSupportZoom(true);
            this.webView.setInitialScale(1);
            this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            this.webView.getSettings().setUseWideViewPort(true);
            this.webView.getSettings().setGeolocationEnabled(true);
            this.webView.getSettings().setDomStorageEnabled(true);
            this.webView.getSettings().setDatabaseEnabled(true);
            this.webView.getSettings().setSupportMultipleWindows(true);
            registerForContextMenu(this.webView);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(this.webView, true);

            String reqUrl = this.url;
            // A url takes priority; htmlData is loaded directly only when there is no url, with
            // null MIME type and encoding.
            if(reqUrl != null) {
                ql.b_2.a.b("Loading url to webview: %s", reqUrl);
                HeroImageUtils.loadUrlInView(this.webView, this.url, this.loadWithOverview);
            } else {
                this.webView.loadData(this.htmlData, null, null);
            }
        } else if (ErrorWebView.class.isAssignableFrom(webView.getClass())) {
            ErrorWebView errorActivity = (ErrorWebView) webView;
            if (errorActivity.getHasSavedErrorState()) {
                String message = errorActivity.getErrorMessage();
                errorContainer.setVisibility(View.VISIBLE);
                errorDetailText.setText(message);
                errorActivity.hasSavedErrorState = false;
                errorActivity.errorMessage = null;
            } else {
                this.backgroundView.setVisibility(View.GONE);
            }
        } else {
            this.backgroundView.setVisibility(View.GONE);
        }
        ql.b_2.a.b("Refreshable: %s", this.refreshable);
        // A new ChromeClient is attached each time because onDestroyView clears it.
        this.webView.setWebChromeClient(new ChromeClient(this));
        // Context menu registration is repeated here for cached views, which onDestroyView
        // unregistered.
        registerForContextMenu(this.webView);
        // closeBtn is looked up last; onResume and the full screen methods rely on it being set.
        closeBtn = view.findViewById(R.id.close_btn);

        // Swipe to refresh is disabled inside a bottom sheet.
        if(appConfig.useBottomSheetBehavior) {
            swipeLayout.setEnabled(false);
        }
    }

    /**
     * If the page has back history, the WebView goes back and true is returned; otherwise super
     * decides. Every call also clears RegistrationFragment.shouldRestoreState.
     */
    @Override
    public boolean isEnabled() {
        boolean canGoBack = this.webView.canGoBack();
        RegistrationFragment.shouldRestoreState = false;
        if(canGoBack) {
            this.webView.goBack();
            return true;
        }
        return super.isEnabled();
    }

    @Override
    public boolean isSwipeRefreshable() {
        return this.refreshable;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * True while the page is scrolled no more than 5 pixels from the top.
     */
    @Override
    public boolean isVisibleToUser() {
        return this.webView.getScrollY() <= 5;
    }
}
