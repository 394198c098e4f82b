/*
 * Turns navigation requests from the ScreenView callbacks, menu taps, push messages and deep links
 * into fragment transactions, dialogs and external app launches for the main activity. Most
 * screens are built by putting arguments in a Bundle and passing the fragment to switchFragment.
 * switchFragment either replaces the main container or adds to the overlay container, and it names
 * each back-stack entry after the fragment's simple class name; the pop helpers and the
 * site-locator lookup rely on that naming. Hero images arrive through onHeroImage, onMenuClick or
 * openHeroByKey, and handleHeroClick checks verification, sign-in and data capture before it picks
 * a screen or hands off to heroForwarder. Login state from app.currentConsumer() and configuration
 * flags from app.holder decide many of the branches.
 */
package app.navigation;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.MembershipCardActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActionCallback;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AnalyticsEvent;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AnalyticsTracker;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ConfirmListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DeepLinkRouter;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogHelper;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.HeroImageUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ShowDialogRunnable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.Consumer;
import com.vallera.podifi.android.sdk.model.ConsumerVerification;
import com.vallera.podifi.android.sdk.model.DataCapture;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.HeroImageDisplayMode;
import com.vallera.podifi.android.sdk.model.HeroImageScreen;
import com.vallera.podifi.android.sdk.model.HeroImageSettings;
import com.vallera.podifi.android.sdk.model.Invite;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.sdk.model.Redemption;
import com.vallera.podifi.android.sdk.model.Search;
import com.vallera.podifi.android.sdk.model.SearchResourceTypes;
import com.vallera.podifi.android.sdk.model.Site;
import com.vallera.podifi.android.sdk.model.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

import actions.CompleteProfileAction;
import auth.login.AuthStep;
import barcode.BarcodeFragment;
import app.helpers.AppHelper;
import app.helpers.ThemeResolver;
import app.core.TaggedHolder;
import customtabs.CustomTabsConfig;
import customtab.CustomTabLauncher;
import app.dispatch.ResultsListener;
import app.dispatch.SearchMessageHandler;
import app.hb.TaskDispatcher;
import app.ui2.AccountActionTask;
import app.ui2.BaseFragment;
import app.ui2.DetailPagerFragment;
import app.ui2.EmptyWalletFragment;
import app.ui2.FeedFragment;
import app.ui2.ForgotPasswordFragment;
import app.ui2.HeroImagesFragment;
import app.ui2.InviteDeleteAction;
import app.ui2.InviteFragment;
import app.ui2.ItemListFragment;
import app.ui2.LoginFragment;
import app.ui2.SetPasswordFragment;
import app.ui2.LoyaltyDetailFragment;
import app.ui2.LoyaltyDetailFragment2;
import app.ui2.LoyaltyRewardClaim;
import app.ui2.OfferDetailFragment;
import app.ui2.PromoCodeFragment;
import app.ui2.RegisterFragmentConfiguration;
import app.ui2.RegistrationFragment;
import app.ui2.EditMode;
import app.ui2.SiteDetailFragment;
import app.ui2.SiteLocatorFragment;
import app.ui2.WalletFragment;
import fragments.WebViewArgs;
import app.ui2.WebViewFragment;
import app.ui2.WelcomeFragment;
import logging.Log2;
import logging.Logger;
import app.heroimage.HeroImageMenu;
import messages.MessageRunnable;
import app.push.ui.BigPictureNotificationView;
import app.push2.PushHolder;
import sorting.HeroImageOrder;
import tasks.BaseScreen;

public final class MainNavigator implements ScreenView
{
	/**
	 * Back stack edited by switchFragment and the pop helpers; each entry this class adds is named
	 * with the fragment's simple class name, so names, not ids, identify screens when popping.
	 */
	public final FragmentManager fragmentManager;
	public final WhiteLabelApplication app;
	public final WhiteLabelMainActivity mainActivity;
	public final DialogHelper dialogHelper;
	/**
	 * Not final and not set by the constructor; onHeroImage, openHeroByKey and handleHeroClick
	 * dereference it, so it must be assigned before any hero image is handled.
	 */
	public DeepLinkRouter heroForwarder;
	/**
	 * Result callback that verifySms hands to the SDK's consumer verification request.
	 */
	public final VerifyConsumerListener verificationCallback = new VerifyConsumerListener(this);
	/**
	 * Callback passed to the email or SMS verification dialog that handleHeroClick shows when the
	 * signed-in consumer is not verified.
	 */
	public final VerifyLogoutListener pendingCallback = new VerifyLogoutListener(this, 0);
	/**
	 * Task that showPage, verifySms, showPowermatMessage and openPromotion hand to the login-check
	 * dialog; showPage confirms it directly, with no dialog, when a spoken-feedback accessibility
	 * service is running.
	 */
	public final AccountActionTask loginCheckDialog = new AccountActionTask(this, 2);

	/**
	 * Only stores the collaborators; the activity and fragment manager must belong to the same
	 * screen, since switchFragment commits into containers that mainActivity hosts.
	 */
	public MainNavigator(final FragmentManager fragmentManager, WhiteLabelApplication application, WhiteLabelMainActivity whiteLabelMainActivity, DialogHelper dialogHelper)
	{
		this.fragmentManager = fragmentManager;
		this.app = application;
		mainActivity = whiteLabelMainActivity;
		this.dialogHelper = dialogHelper;
	}

	/**
	 * Opens the store listing for this app's own package: the market scheme goes to an installed
	 * store app, and only when no activity handles it does the https listing page open in whatever
	 * handles web links.
	 */
	public static void openPlayStore(Context context)
	{
		final String packageName = VersionUtils.getWhiteLabelApplication(context).getPackageName();
		try
		{
			context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
		}
		catch (final ActivityNotFoundException e)
		{
			// Reached only on ActivityNotFoundException; if nothing handles https either, this
			// second startActivity throws out of the method.
			context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	/**
	 * Handles a tapped hero image: an image that also exists in the menu is selected through the
	 * menu host, and any other one is forwarded with display attributes built from its screen and
	 * display mode, then reported to analytics.
	 */
	@Override
	public final void onHeroImage(final HeroImage $menuItem)
	{
		HeroImage menuImage;

		// MENUBAR images are matched by resource alone, while other screens need both screen and
		// resource to match a menu entry.
		if ($menuItem.getScreen() == HeroImageScreen.MENUBAR)
		{
			menuImage = HeroImageUtils.findByResource(app.holder, $menuItem.getResource());
		}
		else
		{
			menuImage = HeroImageUtils.findByScreen(app.holder, $menuItem.getScreen(), $menuItem.getResource());
		}

		// A menu match is selected through the menu host, so none of the forwarding, data-capture
		// or analytics steps below run for it.
		if (menuImage != null)
		{
			mainActivity.getHostOrDefault().selectHeroImage(menuImage);
		}
		else
		{
			// Trace of the first constructor argument: WEB with WINDOWED gives false; a non-web
			// screen with DEFAULT gives true; WEB with DEFAULT gives true only when this
			// fullScreenWebViews flag is on; SHOW_MENU gives false on any screen. The third
			// argument is false only for WINDOWED or SHOW_MENU on WEB, FACEBOOK or TWITTER.
			final boolean flag = app.holder.getConfigurationOrDefault().configuration.getBoolean("fullScreenWebViews", false);

			// Web-like screens honour the display mode; everything else is shown full screen unless the menu is requested
			final DisplayAttributes displayAttributes = new DisplayAttributes(
					(($menuItem.getScreen() == HeroImageScreen.WEB || $menuItem.getScreen() == HeroImageScreen.FACEBOOK || $menuItem.getScreen() == HeroImageScreen.TWITTER) && $menuItem.getDisplayMode() != null && ($menuItem.getDisplayMode() != HeroImageDisplayMode.FULL_SCREEN && ($menuItem.getDisplayMode() != HeroImageDisplayMode.DEFAULT || !flag)) || $menuItem.getDisplayMode() == HeroImageDisplayMode.SHOW_MENU) == false,
					$menuItem.getDisplayMode() == HeroImageDisplayMode.WINDOWED,
					($menuItem.getDisplayMode() != HeroImageDisplayMode.WINDOWED && $menuItem.getDisplayMode() != HeroImageDisplayMode.SHOW_MENU) || ($menuItem.getScreen() != HeroImageScreen.WEB && $menuItem.getScreen() != HeroImageScreen.TWITTER && $menuItem.getScreen() != HeroImageScreen.FACEBOOK), $menuItem.getDisplayMode() == HeroImageDisplayMode.SHOW_MENU,
					false, 0.0f, null, false, false, $menuItem.getDisplayMode() == HeroImageDisplayMode.BROWSER_TAB, 1000
			);

			// A data-capture form comes first; the image is not forwarded and no analytics are
			// logged until the form is dealt with.
			if (requiresDataCapture($menuItem))
			{
				handleDataCapture($menuItem, displayAttributes);
				return;
			}

			final Logger logger = Log2.logger;
			final Object[] arrayOfObject = {$menuItem};
			logger.debug("Handling hero clicked: %s", arrayOfObject);
			// A false result is only logged; analytics below are still recorded.
			if (!heroForwarder.forwardHeroImage($menuItem, displayAttributes))
			{
				logger.warn("does not seem to have been able to handle hero forwarding, progress disable");
			}

			// The same ee_hero bundle goes to Firebase Analytics, the lazily created app-events
			// logger and, when present, the secondary tracker; a null secondary tracker is
			// skipped.
			final AnalyticsTracker tracker = app.analyticsTracker;
			final Bundle bundle = new Bundle();
			final Bundle bundle2 = new Bundle();
			// item_name is left out for an image with no screen, which avoids calling name() on
			// null.
			bundle2.putString("item_id", $menuItem.getHeroImageKey());
			if ($menuItem.getScreen() != null)
			{
				bundle2.putString("item_name", $menuItem.getScreen().name());
			}
			bundle2.putString("item_category", "HomePageTiles");
			bundle.putAll(bundle2);
			tracker.getFirebaseAnalytics().logEvent("ee_hero", bundle);
			((com.facebook.appevents.AppEventsLogger) ((Lazy) tracker.eventLoggerLazy).getValue()).logEvent("ee_hero", bundle);
			final app.analytics.DynatraceTracker eventTracker = (app.analytics.DynatraceTracker) tracker.secondaryTracker;
			if (eventTracker != null)
			{
				eventTracker.reportEvent(bundle, "ee_hero");
			}
		}
	}

	/**
	 * popStackImmediate passes a null name with the inclusive flag, so every back-stack entry is
	 * popped before home is shown; with no menu images the stack is left as it is.
	 */
	@Override
	public final void resetToHome()
	{
		if (!app.holder.getMenuImages().isEmpty())
		{
			popStackImmediate();
			mainActivity.showBottomMenu();
		}
		showHome();
	}

	/**
	 * With a menu, pops back to the home entry and opens the account screen on top of it; without
	 * a menu, home is shown instead.
	 */
	@Override
	public final void refreshNavigation()
	{
		if (!app.holder.getMenuImages().isEmpty())
		{
			popToFeed();
			showAccountScreen();
		}
		else
		{
			showHome();
		}
	}

	@Override
	public final void onCancelFallback()
	{
		showHome();
	}

	@Override
	public final void onScrollFinished()
	{
	}

	/**
	 * Same alert as showOwnershipFailureAlert: a failure title, the not-allowed description and a
	 * dismiss button, with no callback.
	 */
	@Override
	public final void onDone()
	{
		final WhiteLabelApplication whiteLabelApplication = app;
		showAlert(null, LibUtils.localizedString(whiteLabelApplication, R.string.EE_LOGIN_CONFIRM_TITLE_FAILED), ThemeResolver.from(whiteLabelApplication).getString(R.string.EE_DEVICE_OWNERSHIP_FAILED_NOT_ALLOWED_DESCRIPTION), ThemeResolver.from(whiteLabelApplication).getString(R.string.EE_PUSH_DIALOG_DISMISS_MESSAGE), true, false, null);
	}

	@Override
	public final void onForwardingFailed()
	{
		final Logger logger = Log2.logger;
		final Object[] array = new Object[0];
		logger.debug("onScreenResourceForwardingFailed", array);
	}

	@Override
	public final void openHome()
	{
		showHome();
	}

	@Override
	public final void refreshAfterLogin()
	{
		if (!app.holder.getMenuImages().isEmpty())
		{
			mainActivity.showBottomMenu();
			popStackImmediate();
		}
		showHome();
	}

	/**
	 * Checks for an enabled accessibility service with spoken feedback (feedback type 1); with one
	 * running the login task is confirmed straight away, otherwise the login-check dialog shows
	 * message resource i.
	 */
	@Override
	public final void showPage(final int i)
	{
		final Context ctx = app;
		final Object systemService = ctx.getSystemService("accessibility");
		final AccessibilityManager accessibilityManager;
		if (systemService instanceof AccessibilityManager)
		{
			accessibilityManager = (AccessibilityManager) systemService;
		}
		else
		{
			accessibilityManager = null;
		}
		final boolean b;
		if (accessibilityManager != null)
		{
			// The returned list is treated as empty when null, so b is true only when at least one
			// such service is enabled.
			final List<AccessibilityServiceInfo> enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(1);
			b = !(enabledServices == null ? Collections.emptyList() : enabledServices).isEmpty();
		}
		else
		{
			b = false;
		}
		final AccountActionTask confirmDeleteDialog = loginCheckDialog;
		if (b)
		{
			confirmDeleteDialog.onConfirm();
		}
		else
		{
			showLoginCheckAlert(confirmDeleteDialog, i);
		}
	}

	/**
	 * Returns what handleHeroClick returns: true when the tap was taken over by a gate or a login,
	 * false when a screen was opened or forwarded.
	 */
	@Override
	public final boolean onMenuClick(final HeroImage $menuItem)
	{
		// Login required and nobody logged in (the menu is hidden then): the menu's first selection,
		// made when the menu arrives, leaves the sign-in screens alone and opens login over home.
		if (app.currentConsumer() == null && app.shouldLoginAtStartup())
		{
			mainActivity.hideBottomMenu();
			// An empty back stack means nothing is showing above home yet, so login opens; with
			// entries present the current screens stay.
			if (fragmentManager.getBackStackEntryCount() == 0)
			{
				openLogin();
			}
			return true;
		}
		// The true flag lets the data-capture check run for menu taps; openHeroByKey passes false
		// and skips it.
		return handleHeroClick($menuItem, true);
	}

	@Override
	public final void openHeroMenuItem(final HeroImage $menuItem)
	{
		mainActivity.getHostOrDefault().selectHeroImage($menuItem);
	}

	@Override
	public final void openHomeScreen()
	{
		openHomeFeed();
	}

	@Override
	public final void onPageLoaded()
	{
	}

	/**
	 * Pops one back-stack entry at once; onBack, refresh and onDismiss do the same.
	 */
	@Override
	public final void onDataReady()
	{
		popBackStackSafely();
	}

	/** The search intent's text goes to the server; the list opens on what came back for it. */
	public final void search(final String str)
	{
		// Only the nearby resource type is requested, with the given text.
		final Search.Builder builder = new Search.Builder();
		builder.addType(SearchResourceTypes.nearbyType());
		builder.setSearchText(str);
		// The listener ignores the result items and opens the list on the main thread, since
		// fragment transactions must run there; the list fragment receives only the search text.
		app.sdk.search(new SearchMessageHandler(0, app, (ResultsListener) items -> WhiteLabelViewUtils.runOnMainThread(() -> openSearch(str))), builder.build());
	}

	/**
	 * resumeIfExists is true, so an existing ItemListFragment entry and anything above it is
	 * popped before the new list is added.
	 */
	public final void openSearch(final String str)
	{
		final ItemListFragment itemListFragment = new ItemListFragment();
		final Bundle bundle = new Bundle();
		bundle.putString("searchText", str);
		itemListFragment.setArguments(bundle);
		switchFragment(itemListFragment, true, true, true);
	}

	@Override
	public final void showTag(Tag tag)
	{
		openTag(tag, DisplayAttributes.createEmpty());
	}

	@Override
	public final void onBack()
	{
		popBackStackSafely();
	}

	@Override
	public final void refresh()
	{
		popBackStackSafely();
	}

	@Override
	public final void onDismiss()
	{
		popBackStackSafely();
	}

	@Override
	public final void onResumeHome()
	{
		showHome();
	}

	/**
	 * The invite's name fills the placeholder in the localized text; the negative label is passed
	 * before the positive one, the order showDialogAsync takes here.
	 */
	@Override
	public final void confirmInviteDelete(final Invite invite, final InviteDeleteAction inviteDeleteAction)
	{
		final WhiteLabelApplication whiteLabelApplication = app;
		final String m = LibUtils.localizedString(whiteLabelApplication, R.string.EE_INVITE_DELETE_ALERT_TITLE);
		final String format = String.format(ThemeResolver.from(whiteLabelApplication).getString(R.string.EE_INVITE_DELETE_ALERT_TEXT), invite.getName());
		final String d2 = ThemeResolver.from(whiteLabelApplication).getString(R.string.EE_INVITE_DELETE_ALERT_BUTTON_NEG);
		final String d3 = ThemeResolver.from(whiteLabelApplication).getString(R.string.EE_INVITE_DELETE_ALERT_BUTTON_POS);
		dialogHelper.showDialogAsync(inviteDeleteAction, m, format, d2, d3, true, null);
	}

	/**
	 * With a menu: hides the bottom menu, pops to the home entry and opens the account screen,
	 * which then shows the welcome screen because no consumer is signed in.
	 */
	@Override
	public final void onRegisterLogout()
	{
		final Logger logger = Log2.logger;
		final Object[] array = new Object[0];
		logger.debug("on register logout complete!", array);
		if (!app.holder.getMenuImages().isEmpty())
		{
			mainActivity.hideBottomMenu();
			popToFeed();
			showAccountScreen();
			return;
		}
		showHome();
	}

	@Override
	public final void onHeroImageClickedFallback()
	{
	}

	/**
	 * With no editable fields configured, a toast is shown and no screen changes; the registration
	 * screen is added over the current one rather than replacing it.
	 */
	@Override
	public final void openEditAccount()
	{
		final WhiteLabelApplication application = app;
		if (!LibUtils.isNullOrEmpty(application.holder.getConfigurationOrDefault().getEditableFields()))
		{
			switchFragment(RegistrationFragment.newRegistrationFragment(false, DisplayAttributes.createEmpty(), ""), false, true, true);
		}
		else
		{
			WhiteLabelViewUtils.showResourceToast(application.getApplicationContext(), R.string.EE_EDIT_ACCOUNT_NO_FIELDS);
		}
	}

	/**
	 * Opens the privacy page: the configured privacy URL is used unless it is null or empty, in
	 * which case the bundled privacy.html asset is loaded.
	 */
	@Override
	public final void onPreviousPage()
	{
		final Logger logger = Log2.logger;
		final Object[] array = new Object[0];
		logger.debug("onWelcomePrivacyPolicyClicked", array);
		final WhiteLabelApplication whiteLabelApplication = app;
		final String m = LibUtils.localizedString(whiteLabelApplication, R.string.EE_PRIVACY_TITLE);
		final String string = whiteLabelApplication.holder.getConfigurationOrDefault().configuration.getString("privacy", null);
		String s;
		if (string == null || string.length() == 0)
		{
			s = "file:///android_asset/privacy.html";
		}
		else
		{
			s = string;
		}
		openWebPage(m, s, false, false, AppHelper.defaultDisplayAttributes());
	}

	/**
	 * Opens terms and conditions with the same fallback: a null or empty termsAndConditions value
	 * loads the bundled asset page.
	 */
	@Override
	public final void onPageReset()
	{
		final Logger logger = Log2.logger;
		final Object[] array = new Object[0];
		logger.debug("onWelcomeTermsAndConditionsClicked", array);
		final WhiteLabelApplication whiteLabelApplication = app;
		final String m = LibUtils.localizedString(whiteLabelApplication, R.string.EE_TS_AND_CS_TITLE);
		final String string = whiteLabelApplication.holder.getConfigurationOrDefault().configuration.getString("termsAndConditions", null);
		String s;
		if (string == null || string.length() == 0)
		{
			s = "file:///android_asset/terms_and_conditions.html";
		}
		else
		{
			s = string;
		}
		openWebPage(m, s, false, false, AppHelper.defaultDisplayAttributes());
	}

	/**
	 * Opens the wallet, or the empty-wallet screen when nobody is signed in. A full-screen request
	 * is added over the current screen without selecting the menu entry; otherwise the menu's
	 * WALLET entry is selected and the container is replaced.
	 */
	public final void openWallet(DisplayAttributes displayAttributes)
	{
		final boolean fullScreen = displayAttributes.fullScreen;
		if (!fullScreen)
		{
			mainActivity.getHostOrDefault().selectScreen(HeroImageScreen.WALLET);
		}
		final WhiteLabelApplication whiteLabelApplication = app;
		final String f = HeroImageUtils.getMenuImageKey(HeroImageScreen.WALLET, whiteLabelApplication);
		final WalletFragment walletFragment = new WalletFragment();
		final Bundle bundle = new Bundle();
		bundle.putSerializable(WalletFragment.TYPE_CLASS_KEY, Object.class);
		bundle.putString(WalletFragment.TOKEN_KEY, null);
		bundle.putParcelable(WalletFragment.DISPLAY_ATTRIBUTES_KEY, displayAttributes);
		bundle.putString(WalletFragment.MENU_IMAGE_KEY, f);
		walletFragment.setArguments(bundle);
		// Opening the wallet clears the unread count; the push-enabled and push-disabled counters
		// are kept apart, and only the disabled one is also written to preferences here.
		if (whiteLabelApplication.appPreferences.areNotificationsAllowed())
		{
			whiteLabelApplication.updateUnreadWalletCountPushEnabled(0);
		}
		else
		{
			whiteLabelApplication.updateUnreadWalletCountPushDisabled(0);
			whiteLabelApplication.appPreferences.setUnreadWalletCountPushDisabled(0);
		}
		// Both screens get the same replace flag, so the fullScreen rule holds whether or not a
		// consumer is signed in.
		if (whiteLabelApplication.currentConsumer() != null)
		{
			switchFragment(walletFragment, !fullScreen, true, true);
		}
		else
		{
			final EmptyWalletFragment emptyWalletFragment = new EmptyWalletFragment();
			final Bundle bundle1 = LibUtils.orNew(emptyWalletFragment.getArguments());
			bundle1.putParcelable(EmptyWalletFragment.DISP_ATTRIBUTES_KEY, displayAttributes);
			emptyWalletFragment.setArguments(bundle1);
			switchFragment(emptyWalletFragment, !fullScreen, true, true);
		}
	}

	/**
	 * Unlike the wallet, the map always replaces the main container; fullScreen only decides
	 * whether the MAP menu entry is selected.
	 */
	public final void openMap(DisplayAttributes displayAttributes)
	{
		if (!displayAttributes.fullScreen)
		{
			mainActivity.getHostOrDefault().selectScreen(HeroImageScreen.MAP);
		}
		final String f = HeroImageUtils.getMenuImageKey(HeroImageScreen.MAP, app);
		final SiteLocatorFragment siteLocatorFragment = new SiteLocatorFragment();
		final Bundle bundle = new Bundle();
		bundle.putString(SiteLocatorFragment.SAVED_MARKER_SITE_KEY, null);
		bundle.putParcelable(SiteLocatorFragment.DISPLAY_ATTRIBUTES_KEY, displayAttributes);
		bundle.putString(SiteLocatorFragment.MENU_IMAGE_KEY, f);
		siteLocatorFragment.setArguments(bundle);
		switchFragment(siteLocatorFragment, true, true, true);
	}

	@Override
	public final void openMapFromLink(DisplayAttributes displayAttributes)
	{
		openMap(displayAttributes);
	}

	@Override
	public final void openWalletFromLink(DisplayAttributes displayAttributes)
	{
		openWallet(displayAttributes);
	}

	/**
	 * Opens the full item list with the BROWSE menu key; fullScreen adds it as an overlay instead
	 * of replacing the container.
	 */
	public final void openBrowse(DisplayAttributes displayAttributes)
	{
		String browseMenuImage = HeroImageUtils.getMenuImageKey(HeroImageScreen.BROWSE, app);
		ItemListFragment itemListFragment = new ItemListFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable(ItemListFragment.displayAttributesKey, displayAttributes);
		bundle.putString(ItemListFragment.menuImageKey, browseMenuImage);
		itemListFragment.setArguments(bundle);
		switchFragment(itemListFragment, !displayAttributes.fullScreen, true, true);
	}

	@Override
	public final void openBrowseDefault()
	{
		openBrowse(DisplayAttributes.createEmpty());
	}

	/**
	 * A null tag still opens the tag list: the menu key is looked up with an empty name and no
	 * tagName argument is set.
	 */
	public final void openTag(Tag tag, DisplayAttributes displayAttributes)
	{
		Bundle args;
		WhiteLabelApplication whiteLabelApp = this.app;
		String menuImageKey = HeroImageUtils.getMenuImageKeyFor(HeroImageScreen.TAG, tag != null ? tag.getName() : "", whiteLabelApp);
		ItemListFragment itemListFragment = new ItemListFragment();
		args = new Bundle();
		args.putBoolean("isTag", true);
		if (tag != null)
		{
			args.putString("tagName", tag.getName());
		}
		args.putParcelable(ItemListFragment.displayAttributesKey, displayAttributes);
		args.putString(ItemListFragment.menuImageKey, menuImageKey);
		itemListFragment.setArguments(args);
		switchFragment(itemListFragment, !displayAttributes.fullScreen, true, true);
	}

	/**
	 * Same sequence as resetToHome, then asks the activity to start its account update if one is
	 * needed.
	 */
	@Override
	public final void onRetry()
	{
		if (!app.holder.getMenuImages().isEmpty())
		{
			popStackImmediate();
			mainActivity.showBottomMenu();
		}
		showHome();
		mainActivity.startAccountUpdateIfNeeded();
	}

	/**
	 * Same resolution as onPageReset: the configured terms URL, or the bundled asset page when the
	 * setting is null or empty.
	 */
	@Override
	public final void openTerms()
	{
		final WhiteLabelApplication whiteLabelApplication = app;
		final String m = LibUtils.localizedString(whiteLabelApplication, R.string.EE_TS_AND_CS_TITLE);
		final String string = whiteLabelApplication.holder.getConfigurationOrDefault().configuration.getString("termsAndConditions", null);
		String s;
		if (string == null || string.length() == 0)
		{
			s = "file:///android_asset/terms_and_conditions.html";
		}
		else
		{
			s = string;
		}
		openWebPage(m, s, false, false, AppHelper.defaultDisplayAttributes());
	}

	/**
	 * Same resolution as onPreviousPage: the configured privacy URL, or the bundled privacy.html
	 * asset when the setting is null or empty.
	 */
	@Override
	public final void openPrivacy()
	{
		final WhiteLabelApplication whiteLabelApplication = app;
		final String m = LibUtils.localizedString(whiteLabelApplication, R.string.EE_PRIVACY_TITLE);
		final String string = whiteLabelApplication.holder.getConfigurationOrDefault().configuration.getString("privacy", null);
		String s;
		if (string == null || string.length() == 0)
		{
			s = "file:///android_asset/privacy.html";
		}
		else
		{
			s = string;
		}
		openWebPage(m, s, false, false, AppHelper.defaultDisplayAttributes());
	}

	/**
	 * Opens the detail pager for the item, passing the image's transition name and the shared tag
	 * so the image can animate into the new screen; offers also pass their transaction id.
	 */
	@Override
	public final void showHeroImage(Displayable displayable, ImageView view, String sharedTag)
	{
		String transactionKey = null;
		String transitionName = null;
		// View.getTransitionName exists only from API 21, so older devices pass a null transition
		// name.
		if (VersionUtils.isLollipopOrLater())
		{
			transitionName = view.getTransitionName();
		}
		if (displayable.isOffer())
		{
			transactionKey = ((Offer) displayable.item).getTransactionId();
		}
		// Replace is the negation of an empty attribute set's fullScreen, the same rule the other
		// screen openers apply.
		switchFragment(DetailPagerFragment.newInstance(displayable.getKey(), transactionKey, sharedTag, transitionName, false, DisplayAttributes.createEmpty()), !DisplayAttributes.createEmpty().fullScreen, true, true);
	}

	/**
	 * Goes to the fragment in the main container only; an overlay fragment, or a container holding
	 * no BaseFragment, receives nothing.
	 */
	@Override
	public final void showProgressFor(final String str)
	{
		final BaseFragment baseFragment = getCurrentFragment();
		if (baseFragment != null)
		{
			baseFragment.showProgressFor(str);
		}
	}

	/**
	 * Submits the received SMS code for completion when a consumer is signed in; otherwise the
	 * login-check dialog explains that the code cannot be checked.
	 */
	@Override
	public final void verifySms(final String str)
	{
		final WhiteLabelApplication whiteLabelApplication = app;
		if (whiteLabelApplication.currentConsumer() != null)
		{
			whiteLabelApplication.sdk.verifyConsumer(verificationCallback, ConsumerVerification.complete(str));
		}
		else
		{
			showLoginCheckAlert(loginCheckDialog, R.string.EE_SMS_VALIDATION_FAIL_NOT_AUTHORIZED);
		}
	}

	/**
	 * Delegates to showAccountScreen, which derives its own display attributes from the ACCOUNT
	 * hero image.
	 */
	@Override
	public final void onItemChanged(final DisplayAttributes displayAttributes)
	{
		final boolean fullScreen = displayAttributes.fullScreen;
		showAccountScreen();
	}

	/**
	 * Resource ids are title i, message i2, positive i3 and negative i4; i4's text is passed
	 * before i3's, matching the negative-then-positive order the other showDialogAsync calls use.
	 */
	public final void showConfirmAlert(final ConfirmListener confirmDialogCallback, final int i, final int i2, final int i3, final int i4)
	{
		final Logger logger = Log2.logger;
		final Object[] array = new Object[0];
		logger.debug("Showing confirm fragment alert!", array);
		final WhiteLabelApplication whiteLabelApplication = app;
		final String m = LibUtils.localizedString(whiteLabelApplication, i);
		final String d = ThemeResolver.from(whiteLabelApplication).getString(i2);
		final String d2 = ThemeResolver.from(whiteLabelApplication).getString(i4);
		final String d3 = ThemeResolver.from(whiteLabelApplication).getString(i3);
		final boolean hide_keyboard = true;
		dialogHelper.showDialogAsync(confirmDialogCallback, m, d, d2, d3, hide_keyboard, null);
	}

	/**
	 * Opens the item's detail sheet sized from getHalfScreenHeight with a 0.7 factor;
	 * setDataSource builds the same attributes.
	 */
	@Override
	public final void onItemChosen(final Displayable displayable)
	{
		final Integer screenHalfHeight = getHalfScreenHeight();
		openLoyaltyDetail(displayable, AppHelper.createDisplayAttributes(0.7f, true, screenHalfHeight, true));
	}

	@Override
	public final void openSiteLocation(final Site site, final String s)
	{
		openLocation(Displayable.create(site), s, DisplayAttributes.createEmpty());
	}

	/**
	 * Logs a NAVIGATE event, then hands the site's coordinates to a maps app through a geo URI; a
	 * site with no location does nothing after the event.
	 */
	@Override
	public final void onSiteSelected(final Site site)
	{
		final Displayable p = Displayable.create(site);
		final WhiteLabelApplication whiteLabelApplication = app;
		whiteLabelApplication.analyticsTracker.logEvent(AnalyticsEvent.NAVIGATE, p);
		final Location location = site.getLocation();
		if (location != null)
		{
			final PackageManager packageManager = whiteLabelApplication.getPackageManager();
			String s;
			if (p != null)
			{
				s = "(" + p.getName() + ")";
			}
			else
			{
				s = "";
			}
			// For latitude 51.5, longitude -0.1 and name Site the URI is
			// geo:51.5,-0.1?q=51.5,-0.1(Site); the query repeats the point so a pin is dropped
			// there with the label.
			final StringBuilder b = new StringBuilder();
			b.append("geo:");
			b.append(location.getLatitude());
			b.append(",");
			b.append(location.getLongitude());
			b.append("?q=");
			b.append(location.getLatitude());
			b.append(",");
			b.append(location.getLongitude());
			b.append(s);
			final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(b.toString()));
			// Flag 65536 is MATCH_DEFAULT_ONLY; when no app can take the intent, nothing is
			// started and no message is shown.
			if (!packageManager.queryIntentActivities(intent, 65536).isEmpty())
			{
				mainActivity.startActivity(intent);
			}
		}
	}

	@Override
	public final void openLocationItem(Displayable selectedDisplayable, DisplayAttributes displayAttributes)
	{
		openLocation(selectedDisplayable, null, displayAttributes);
	}

	/**
	 * Builds the site detail screen with the site bundled from the displayable, the selection text
	 * s and the LOCATION menu key for the item's key.
	 */
	public final void openLocation(final Displayable displayable, final String s, final DisplayAttributes displayAttributes)
	{
		String locationMenuImage = HeroImageUtils.getMenuImageKeyFor(HeroImageScreen.LOCATION, displayable.getKey(), this.app);
		String siteKey = SiteDetailFragment.KEY_SITE;
		SiteDetailFragment siteDetailFragment;
		if (displayable.isSite())
		{
			siteDetailFragment = new SiteDetailFragment();
			Bundle locationData = new Bundle();
			Bundle siteBundle = LibUtils.displayableToBundle(displayable);
			locationData.putBundle(SiteDetailFragment.KEY_SITE, siteBundle);
			locationData.putString(SiteDetailFragment.KEY_SELECT, s);
			locationData.putBoolean(SiteDetailFragment.KEY_SLIDING_FORMAT, false);
			locationData.putString(SiteDetailFragment.KEY_BARCODE, null);
			locationData.putParcelable(SiteDetailFragment.KEY_DISPLAY_ATTRIBUTES, displayAttributes);
			locationData.putString(SiteDetailFragment.KEY_MENU_IMAGE, locationMenuImage);
			siteDetailFragment.setArguments(locationData);
		}
		else
		{
			siteDetailFragment = null;
		}
		// Bottom-sheet attributes add the detail over the current screen; other attributes replace
		// the main container.
		this.switchFragment(siteDetailFragment, !displayAttributes.useBottomSheetBehavior, true, true);
	}

	@Override
	public final void openLoyalty(Displayable displayable, DisplayAttributes displayAttributes)
	{
		openLoyaltyDetail(displayable, displayAttributes);
	}

	@Override
	public final void openLoyaltyItem(Displayable displayable, DisplayAttributes displayAttributes)
	{
		openLoyaltyDetail(displayable, displayAttributes);
	}

	/**
	 * Same attributes as onItemChosen: 0.7 factor with a height of 40 percent of the real screen
	 * height.
	 */
	@Override
	public final void setDataSource(Displayable displayable)
	{
		final Integer screenHalfHeight = getHalfScreenHeight();
		openLoyaltyDetail(displayable, AppHelper.createDisplayAttributes(0.7f, true, screenHalfHeight, true));
	}

	@Override
	public final void setFlag(final Boolean b)
	{
		b.booleanValue();
		showAccountScreen();
	}

	/**
	 * In test mode the reward claim is confirmed at once with no dialog; confirmDeleteAccount and
	 * confirmLogout follow the same rule.
	 */
	@Override
	public final void setItemListener(LoyaltyRewardClaim loyaltyRewardClaim)
	{
		if (app.testMode.isActive())
		{
			loyaltyRewardClaim.onConfirm();
			return;
		}
		showConfirmAlert(loyaltyRewardClaim, R.string.EE_LOYALTY_DETAIL_STAMP_REWARD_CONFIRMATION_TITLE, R.string.EE_LOYALTY_DETAIL_STAMP_REWARD_CONFIRMATION_MESSAGE, R.string.EE_LOYALTY_DETAIL_STAMP_REWARD_CONFIRMATION_YES, R.string.EE_LOYALTY_DETAIL_STAMP_REWARD_CONFIRMATION_NO);
	}

	@Override
	public final void confirmDeleteAccount(final AccountActionTask task)
	{
		if (app.testMode.isActive())
		{
			task.onConfirm();
			return;
		}
		showConfirmAlert(task, R.string.EE_DELETE_ACCOUNT_ALERT_TITLE, R.string.EE_DELETE_ACCOUNT_ALERT_TEXT, R.string.EE_DELETE_ACCOUNT_ALERT_CONFIRMATION_YES, R.string.EE_DELETE_ACCOUNT_ALERT_CONFIRMATION_NO);
	}

	@Override
	public final void confirmLogout(final AccountActionTask task)
	{
		if (app.testMode.isActive())
		{
			task.onConfirm();
			return;
		}
		showConfirmAlert(task, R.string.EE_SET_PASSWORD_CONFIRM_BUTTON, R.string.EE_MY_ACCOUNT_LOGOUT_CONFIRMATION_MESSAGE, R.string.EE_MY_ACCOUNT_LOGOUT_CONFIRMATION_YES, R.string.EE_EDIT_ACCOUNT_TITLE_CANCEL);
	}

	@Override
	public final void onKeyboardHidden()
	{
	}

	/**
	 * Both social sign-in callbacks share handleFacebookLogin, which decides between profile
	 * completion and home.
	 */
	@Override
	public final void onLoginComplete(Consumer consumer, String externalRef)
	{
		handleFacebookLogin(consumer, externalRef);
	}

	@Override
	public final void onConsumerSelected(Consumer selectedConsumer, String externalRef)
	{
		handleFacebookLogin(selectedConsumer, externalRef);
	}

	/**
	 * Does nothing when nobody is signed in; with identityEnabled the membership card activity
	 * starts, otherwise a not-available toast shows if the content view exists.
	 */
	@Override
	public final void openMembershipCard()
	{
		WhiteLabelApplication application = this.app;
		if (application.currentConsumer() == null)
		{
			return;
		}

		boolean z = application.holder.getConfigurationOrDefault().configuration.getBoolean("identityEnabled", false);
		WhiteLabelMainActivity activity = this.mainActivity;
		if (z)
		{
			// Marks the card as opened on purpose, not recreated by a rotation, before the
			// activity is started, so the flag is already written when it reads it.
			application.appPreferences.preferences.edit().putBoolean(AppPreferences.membershipCardNotFromOrientationChange, true).apply();
			activity.startActivity(new Intent(activity, MembershipCardActivity.class));
		}
		else if (activity.findViewById(android.R.id.content) != null)
		{
			WhiteLabelViewUtils.showResourceToast(activity.getApplicationContext(), R.string.EE_SETTINGS_MEMBERSHIP_NUMBER_NOT_AVAILABLE);
		}
	}

	@Override
	public final void openSearchResults(final String str)
	{
		// The reset-password link's token: the set-password screen takes it.
		final DisplayAttributes j = AppHelper.defaultDisplayAttributes();
		final SetPasswordFragment textEntryFragment = new SetPasswordFragment();
		final Bundle bundle = new Bundle();
		bundle.putString(SetPasswordFragment.TOKEN_KEY, str);
		bundle.putParcelable(SetPasswordFragment.DISPLAY_ATTRIBUTES_KEY, j);
		textEntryFragment.setArguments(bundle);
		// Added as an overlay with resumeIfExists true, so an earlier set-password entry is popped
		// first; transitions are turned off.
		switchFragment(textEntryFragment, true, true, false);
	}

	/**
	 * Finds the site locator by the tag switchFragment gave it, the simple class name, and logs
	 * the height with every back-stack entry name to trace the stack.
	 */
	@Override
	public final void onSiteDetailDescriptionHeightObtained(float height)
	{
		final Logger logger = Log2.logger;
		logger.debug("onSiteDetailDescriptionHeightObtained, height: " + height, new Object[0]);
		logger.debug("Looking for fragment: ".concat(SiteLocatorFragment.class.getSimpleName()));
		final String simpleName = SiteLocatorFragment.class.getSimpleName();
		final FragmentManager fragmentManager = this.fragmentManager;
		final Fragment fragment = fragmentManager.findFragmentByTag(simpleName);
		logger.info("Found site locator fragment: " + fragment + " fragments count:" + fragmentManager.getBackStackEntryCount());
		for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++)
		{
			Log2.logger.debug(" OMG Entry: " + fragmentManager.getBackStackEntryAt(i).getName(), new Object[0]);
		}
		if (fragment != null)
		{
			final Logger logger2 = Log2.logger;
			logger2.info(" OMG Communicating site detail description height!", new Object[0]);
			final SiteLocatorFragment siteLocatorFragment = (SiteLocatorFragment) fragment;
			logger2.debug("onSiteDetailDescription height obtained: %s", height);
		}
	}

	@Override
	public final void onKeyboardShown()
	{
	}

	/**
	 * Shows the home screen for the selected or first-ordered hero image; if none is known yet,
	 * waits for the search latch and tries again.
	 */
	public final void showHome()
	{
		HeroImage menuItem = this.findHomeImage();
		if (menuItem != null)
		{
			// The screen change is posted to the main thread, so showHome may be called from a
			// background thread.
			WhiteLabelViewUtils.runOnMainThread(new BaseScreen(2, this, menuItem, true));
			return;
		}

		try
		{
			// Blocks the calling thread for at most 5 seconds; on timeout only a warning is logged
			// and the lookup is retried.
			if (!app.searchLatch.await(5L, TimeUnit.SECONDS))
			{
				Log2.logger.warn("Waited for search results to show home, but timed out", new Object[0]);
			}
		}
		catch (InterruptedException interruptedException)
		{
			// Restores the interrupt flag and goes on to the second lookup rather than giving up.
			Thread.currentThread().interrupt();
		}

		// This second lookup can still return null; the screen task receives it as it is.
		HeroImage menuItem1 = this.findHomeImage();
		WhiteLabelViewUtils.runOnMainThread(new BaseScreen(2, this, menuItem1, true));
	}

	/**
	 * Single dismiss button, no callback and no dialog tag, so isDialogShowing is asked with a
	 * null name.
	 */
	@Override
	public final void showOwnershipFailureAlert()
	{
		final WhiteLabelApplication whiteLabelApplication = app;
		final String m = LibUtils.localizedString(whiteLabelApplication, R.string.EE_LOGIN_CONFIRM_TITLE_FAILED);
		final String d = ThemeResolver.from(whiteLabelApplication).getString(R.string.EE_DEVICE_OWNERSHIP_FAILED_NOT_ALLOWED_DESCRIPTION);
		final String d2 = ThemeResolver.from(whiteLabelApplication).getString(R.string.EE_PUSH_DIALOG_DISMISS_MESSAGE);
		final boolean hide_keyboard = true;
		this.showAlert(null, m, d, d2, hide_keyboard, false, null);
	}

	/**
	 * Opens the site detail with 0.4 factor attributes, unlike the 0.7 used for loyalty items; the
	 * boolean arguments are also false here.
	 */
	@Override
	public final void onSiteSelected2(Site site)
	{
		final Displayable selectedDisplayable = Displayable.create(site);
		final Integer screenHalfHeight = getHalfScreenHeight();
		openLocation(selectedDisplayable, null, AppHelper.createDisplayAttributes(0.4f, false, screenHalfHeight, false));
	}

	/**
	 * URLs ending in .pdf go to an external viewer; every other URL opens through openWebPage with
	 * the toolbar flag on.
	 */
	@Override
	public final void showWebPage(final String str, final String str2, final boolean b, final DisplayAttributes displayAttributes)
	{
		// The check is a case-sensitive suffix test on the whole string, so a .PDF ending or a
		// query after the extension takes the web path.
		if (str2.endsWith(".pdf"))
		{
			final String o = "PDF URL: ".concat(str2);
			final Object[] array = new Object[0];
			Log2.logger.debug(o, array);
			try
			{
				final Uri parse = Uri.parse(str2);
				final Intent intent = new Intent("android.intent.action.VIEW", parse);
				try
				{
					mainActivity.startActivity(intent);
				}
				catch (ActivityNotFoundException notFound)
				{
					// No activity for the PDF intent gives a plain-text alert with no callback.
					showAlert(null, "Error", "Please install PDF viewer application to access this content", "Dismiss", true, false, null);
				}
			}
			catch (Exception ex)
			{
				// Any other failure, such as a parse error, is logged and reported with a toast.
				Log2.logger.error(ex, "Could not show pdf", new Object[0]);
				WhiteLabelViewUtils.showToast(app.getApplicationContext(), "PDF rendering failed");
			}
		}
		else
		{
			openWebPage(str, str2, true, b, displayAttributes);
		}
	}

	/**
	 * Always uses the WEB screen for the menu key; social callers use openCustomTabOrWeb to pass
	 * their own screen.
	 */
	public final void openWebPage(final String str, final String str2, final boolean b, final boolean b2, final DisplayAttributes displayAttributes)
	{
		this.openCustomTabOrWeb(str, str2, b, b2, displayAttributes, HeroImageScreen.WEB);
	}

	/**
	 * With useBrowserTab set, the page opens in a custom tab themed with the primary and accent
	 * colors and titled with accountUrl; otherwise, or when the launch fails, it opens in the
	 * in-app web view.
	 */
	public final void openCustomTabOrWeb(final String accountUrl, final String searchIncentive, final boolean webViewTitle, final boolean title, final DisplayAttributes iconStatus, final HeroImageScreen heroImageScreen)
	{
		if (iconStatus.useBrowserTab)
		{
			final WhiteLabelMainActivity whiteLabelMainActivity = this.mainActivity;
			final int a = ThemeResolver.from(whiteLabelMainActivity).getColor(ThemeColor.primary);
			final int a2 = ThemeResolver.from(whiteLabelMainActivity).getColor(ThemeColor.accent);
			final CustomTabsConfig cm = new CustomTabsConfig(a, a2, accountUrl);
			final CustomTabLauncher cr = new CustomTabLauncher();
			boolean launch;
			try
			{
				launch = cr.launch(whiteLabelMainActivity, Uri.parse(searchIncentive), AppHelper.buildCustomTabsIntent(whiteLabelMainActivity, cm));
			}
			catch (Exception ex)
			{
				Log2.logger.error(ex, "Failed to launch custom tab", new Object[0]);
				launch = false;
			}

			// A false return from the launcher and a thrown exception are handled alike; the
			// fallback always uses the WEB screen, not heroImageScreen.
			if (!launch)
			{
				this.showWebFragment(accountUrl, searchIncentive, webViewTitle, title, iconStatus, HeroImageScreen.WEB);
			}
		}
		else
		{
			this.showWebFragment(accountUrl, searchIncentive, webViewTitle, title, iconStatus, heroImageScreen);
		}
	}

	/**
	 * A signed-in consumer gets a not-enabled message posted through the main looper; a signed-out
	 * user gets the login-check dialog instead.
	 */
	@Override
	public final void showPowermatMessage()
	{
		if (app.currentConsumer() != null)
		{
			final WhiteLabelMainActivity activity = this.mainActivity;
			final View view = activity.getCurrentView();
			new Handler(Looper.getMainLooper()).post(new MessageRunnable(activity, R.string.EE_POWERMAT_NOT_ENABLED_MESSAGE, view, 2));
		}
		else
		{
			showLoginCheckAlert(loginCheckDialog, R.string.EE_POWERMAT_UNREGISTERED_MESSAGE);
		}
	}

	/**
	 * Signed-out users get the login-check dialog and no screen; otherwise the promo code screen
	 * opens, titled with promoCode.
	 */
	@Override
	public final void openPromotion(DisplayAttributes displayAttributes, String promoCode)
	{
		WhiteLabelApplication whiteLabelApp = app;
		if (whiteLabelApp.currentConsumer() == null)
		{
			showLoginCheckAlert(loginCheckDialog, R.string.EE_LOGIN_CHECK_MESSAGE);
		}
		else
		{
			String promoMenuImage = HeroImageUtils.getMenuImageKeyFor(HeroImageScreen.PROMOTION, "", whiteLabelApp);
			PromoCodeFragment promoCodeFragment = new PromoCodeFragment();
			Bundle args = new Bundle();
			args.putString(PromoCodeFragment.TITLE_KEY, promoCode);
			args.putParcelable(PromoCodeFragment.DISPLAY_ATTRIBUTES_KEY, displayAttributes);
			args.putString(PromoCodeFragment.MENU_IMAGE_KEY, promoMenuImage);
			promoCodeFragment.setArguments(args);
			switchFragment(promoCodeFragment, !displayAttributes.fullScreen, true, true);
		}
	}

	/**
	 * Builds sheet attributes with a 0.7 factor and 40 percent of the real screen height, then
	 * adds the screen as an overlay.
	 */
	@Override
	public final void openForgotPassword()
	{
		final Integer screenHalfHeight = getHalfScreenHeight();
		final DisplayAttributes displayAttributes = new DisplayAttributes(true, false, false, false, true, 0.7f, screenHalfHeight, true, false, false, 1050);
		final ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
		final Bundle args = new Bundle();
		args.putParcelable(ForgotPasswordFragment.ARGS_KEY, displayAttributes);
		forgotPasswordFragment.setArguments(args);
		switchFragment(forgotPasswordFragment, false, true, true);
	}

	/**
	 * Always replaces the main container; resumeIfExists pops any earlier barcode entry first.
	 */
	@Override
	public final void openBarcode()
	{
		final String menuImageKey = HeroImageUtils.getMenuImageKey(HeroImageScreen.BARCODE, app);
		final BarcodeFragment barcodeFragment = new BarcodeFragment();
		final Bundle args = new Bundle();
		args.putString(BarcodeFragment.MENU_IMAGE_KEY, menuImageKey);
		barcodeFragment.setArguments(args);
		switchFragment(barcodeFragment, true, true, true);
	}

	/**
	 * Added as an overlay, so the screen underneath stays in the container.
	 */
	@Override
	public final void openLogin()
	{
		switchFragment(new LoginFragment(), false, true, true);
	}

	/**
	 * Shows a single-button alert unless one with the same tag is already showing; b2 first
	 * removes every tracked dialog. The dialog is posted to the current view, so it appears on the
	 * main thread after the current frame.
	 */
	@Override
	public final void showAlert(final ActionCallback dialogCallback, final String s, final String s2, final String s3, final boolean b, final boolean b2, final PermissionRationale displayableType)
	{
		String nameStr = null;
		if (displayableType != null)
		{
			nameStr = displayableType.name();
		}
		final DialogHelper uiHelper = this.dialogHelper;
		// The tag is the rationale's enum name, or null when none is given; a duplicate is logged
		// and dropped.
		if (uiHelper.isDialogShowing(nameStr, b))
		{
			Object[] array = new Object[]{s, s2};
			Log2.logger.warn("Already showing dialog for %s : %s", array);
			return;
		}

		// dialogTags is a CopyOnWriteArrayList, so removing dialogs while iterating over it does
		// not throw.
		if (b2)
		{
			for (String tag : (CopyOnWriteArrayList<String>) uiHelper.dialogTags)
			{
				uiHelper.removeDialog(tag);
			}
		}
		nameStr = null;
		if (displayableType != null)
		{
			nameStr = displayableType.name();
		}
		WhiteLabelMainActivity activity = uiHelper.activity;
		// A finishing or missing activity gets no dialog, and nothing is logged for it.
		if (activity != null && !activity.isFinishing())
		{
			try
			{
				activity.getCurrentView().post(new ShowDialogRunnable(uiHelper, dialogCallback, s, s2, s3, b, nameStr));
			}
			catch (Exception e)
			{
				Log2.logger.error(e, "Failed to single choice dialog alert", new Object[0]);
			}
		}
	}

	/**
	 * Big-picture pushes use their own view; the others become an alert that keeps any dialog
	 * already showing.
	 */
	@Override
	public final void handleNotification(PushHolder holder, ActionCallback bundle)
	{
		String action = holder.action;
		// Actions in the known list, matched without regard to case, get the push action label;
		// anything else, including a null action, gets OK.
		String actionTitle = (!"offer".equalsIgnoreCase(action) && !"facebook".equalsIgnoreCase(action) && !"twitter".equalsIgnoreCase(action) && !"news".equalsIgnoreCase(action) && !"web".equalsIgnoreCase(action)) && !"facebook".equalsIgnoreCase(action) && !"twitter".equalsIgnoreCase(action) && !"wallet".equalsIgnoreCase(action) && !"loyalty".equalsIgnoreCase(action) && !"browse".equalsIgnoreCase(action) && !"tag".equalsIgnoreCase(action) && !"home".equalsIgnoreCase(action) && !"location".equalsIgnoreCase(action) && !"map".equalsIgnoreCase(action) && !"account".equalsIgnoreCase(action) && !"promotion".equalsIgnoreCase(action) && !"menubar".equalsIgnoreCase(action) ?
				LibUtils.localizedString(this.app, R.string.EE_ACTION_TITLE_OK) :
				LibUtils.localizedString(this.app, R.string.EE_PUSH_DIALOG_ACTION_BUTTON);
		if (holder.isBigPicture())
		{
			new BigPictureNotificationView(mainActivity).show(holder, bundle);
		}
		else
		{
			showAlert(bundle, holder.title, holder.message, actionTitle, true, false, null);
		}
	}

	/**
	 * Ends the progress state of the main-container fragment; on the login screen the two sign-in
	 * buttons are enabled again as well.
	 */
	@Override
	public final void hideLoading()
	{
		final BaseFragment fragment = getCurrentFragment();
		if (fragment != null)
		{
			fragment.hideLoading();
			if (fragment instanceof LoginFragment)
			{
				final LoginFragment loginFragment = (LoginFragment) fragment;
				loginFragment.googleButton.setEnabled(true);
				loginFragment.facebookContainer.setEnabled(true);
			}
		}
	}

	/**
	 * Same as showHeroImage but with no shared tag and the fifth argument true.
	 */
	@Override
	public final void loadImage(Displayable displayable, ImageView imageView)
	{
		String transitionName = null;
		String transactionKey = null;
		if (VersionUtils.isLollipopOrLater())
		{
			transitionName = imageView.getTransitionName();
		}
		if (displayable.isOffer())
		{
			transactionKey = ((Offer) displayable.item).getTransactionId();
		}
		switchFragment(DetailPagerFragment.newInstance(displayable.getKey(), transactionKey, null, transitionName, true, DisplayAttributes.createEmpty()), !DisplayAttributes.createEmpty().fullScreen, true, true);
	}

	/**
	 * Tries to open the link in the native app through its own scheme, built from the URL path;
	 * links that are not http or https, or that have an empty path, open in a custom tab or the
	 * web view.
	 */
	@Override
	public final void openTwitter(DisplayAttributes displayAttributes, String url, String appLinkUrl)
	{
		Intent intent = null;
		try
		{
			if (appLinkUrl.startsWith("https://") || appLinkUrl.startsWith("http://"))
			{
				List<String> pathSegments = Uri.parse(appLinkUrl).getPathSegments();
				Log2.logger.debug("Twitter uri path segments:" + pathSegments, new Object[0]);
				if (!pathSegments.isEmpty())
				{
					Uri uri;
					// A path of three segments, such as user/status/id, uses the third as the
					// status id; any other non-empty path uses the first segment as the screen
					// name.
					if (pathSegments.size() == 3)
					{
						uri = Uri.parse("twitter://status?status_id=" + pathSegments.get(2));
					}
					else
					{
						uri = Uri.parse("twitter://user?screen_name=" + pathSegments.get(0));
					}
					intent = new Intent("android.intent.action.VIEW", uri);
				}
			}
		}
		catch (Exception ex)
		{
			Log2.logger.error(ex, "Was not able to launch in facebook", new Object[0]);
			intent = null;
		}

		// If no app handles the scheme, startActivity throws and the link falls back to the web
		// flow.
		if (intent != null)
		{
			Log2.logger.debug("Starting activity with twitter url:" + appLinkUrl, new Object[0]);
			try
			{
				mainActivity.startActivity(intent);
			}
			catch (Exception ex)
			{
				Log2.logger.error(ex, "Could not launch twitter url, no app installed?", new Object[0]);
				openCustomTabOrWeb(url, appLinkUrl, true, false, displayAttributes, HeroImageScreen.TWITTER);
			}
		}
		else
		{
			openCustomTabOrWeb(url, appLinkUrl, true, false, displayAttributes, HeroImageScreen.TWITTER);
		}
	}

	/**
	 * Pops one back-stack entry, then opens the hero image with the given key: images in
	 * list.heroimages are forwarded directly, others go through handleHeroClick after the menu key
	 * is selected.
	 */
	@Override
	public final void openHeroByKey(DisplayAttributes displayAttributes, String key)
	{
		FragmentManager fragmentManager = this.fragmentManager;
		// popBackStack is queued, not immediate, so it runs after this method returns and before
		// later transactions commit.
		fragmentManager.popBackStack();
		WhiteLabelApplication application = this.app;
		// The first match in this list returns early; handleHeroClick is never reached for it.
		List<HeroImage> heroImages = (List<HeroImage>) application.holder.getList("list.heroimages");
		for (HeroImage menuItem : heroImages)
		{
			if (key.equals(menuItem.getHeroImageKey()))
			{
				heroForwarder.forwardHeroImage(menuItem, displayAttributes);
				return;
			}
		}
		// handleHeroClick gets false here, so data capture is skipped. A key found in neither list
		// only triggers the pop.
		List<HeroImage> fullHeroImageList = (List<HeroImage>) application.holder.getHeroImages();
		for (HeroImage menuItem2 : fullHeroImageList)
		{
			if (key.equals(menuItem2.getHeroImageKey()))
			{
				mainActivity.getHostOrDefault().setSelectedKey(key);
				handleHeroClick(menuItem2, false);
				break;
			}
		}
	}

	@Override
	public final void openInviteDefault()
	{
		openInvite(DisplayAttributes.createEmpty());
	}

	@Override
	public final void onScrollStarted()
	{
	}

	@Override
	public final void onPageLoadStarted()
	{
	}

	/**
	 * Picks the detail screen from the item type: point schemes use LoyaltyDetailFragment, other
	 * schemes LoyaltyDetailFragment2, offers OfferDetailFragment, and sites the location screen.
	 * Other types open nothing.
	 */
	public final void openLoyaltyDetail(Displayable loyalty, DisplayAttributes displayAttributes)
	{
		WhiteLabelApplication whiteLabelApp = this.app;
		if (loyalty.isLoyaltyScheme())
		{
			LoyaltyScheme loyaltyScheme = (LoyaltyScheme) loyalty.item;
			// Only POINT schemes take this branch; every other scheme type falls through to
			// LoyaltyDetailFragment2.
			if (loyaltyScheme.getType() == LoyaltyScheme.Type.POINT)
			{
				String pointMenuImage = HeroImageUtils.getMenuImageKeyFor(HeroImageScreen.POINT, loyalty.getKey(), whiteLabelApp);
				LoyaltyDetailFragment loyaltyFragment = LoyaltyDetailFragment.newInstance(loyalty, null, displayAttributes, pointMenuImage);
				switchFragment(loyaltyFragment, !displayAttributes.fullScreen, true, true);
				return;
			}

			String loyaltyMenuImage = HeroImageUtils.getMenuImageKeyFor(HeroImageScreen.LOYALTY, loyalty.getKey(), whiteLabelApp);
			LoyaltyDetailFragment2 loyaltyFragment = LoyaltyDetailFragment2.newInstance(loyalty, null, displayAttributes, loyaltyMenuImage);
			switchFragment(loyaltyFragment, !displayAttributes.fullScreen, true, true);
			return;
		}

		if (loyalty.isOffer())
		{
			String offerMenuImage = HeroImageUtils.getMenuImageKeyFor(HeroImageScreen.OFFER, loyalty.getKey(), whiteLabelApp);
			OfferDetailFragment offerFragment = OfferDetailFragment.newInstance(loyalty, null, displayAttributes, offerMenuImage);
			switchFragment(offerFragment, !displayAttributes.fullScreen, true, true);
		}
		else if (loyalty.isSite())
		{
			this.openLocation(loyalty, null, displayAttributes);
		}
	}

	/**
	 * The login-required title resource goes to showPage as its message, so a spoken-feedback user
	 * skips the dialog.
	 */
	public final void showLoginRequiredAlert()
	{
		this.showPage(R.string.EE_LOGIN_REQUIRED_TITLE);
	}

	/**
	 * Sends the code to the SDK; RedemptionResultListener receives the result with a reference to
	 * this navigator.
	 */
	public final void redeemCode(String code)
	{
		Redemption redemption = new Redemption(code);
		RedemptionResultListener listener = new RedemptionResultListener(this);
		app.sdk.redeem(listener, redemption);
	}

	/**
	 * Fills the web view's arguments by their numbered keys; a null url is left out, and the two
	 * flags are always set because boxing a primitive never gives null.
	 */
	public final void showWebFragment(String title, String url, boolean toolbarEnabled, boolean closeEnabled, DisplayAttributes displayAttributes, HeroImageScreen heroImageScreen)
	{
		Boolean toolbar = toolbarEnabled;
		Boolean close = closeEnabled;
		WebViewFragment webViewFragment = new WebViewFragment();
		Bundle args = new Bundle();
		args.putString(WebViewArgs.key(1), title);
		if (url != null)
		{
			args.putString(WebViewArgs.key(2), url);
		}
		if (toolbar != null)
		{
			args.putBoolean(WebViewArgs.key(4), toolbar.booleanValue());
		}
		if (close != null)
		{
			args.putBoolean(WebViewArgs.key(5), close.booleanValue());
		}
		args.putParcelable(WebViewArgs.key(6), displayAttributes);
		webViewFragment.setArguments(args);
		// Set straight on the fragment rather than in the arguments, so it is not in the bundle
		// the fragment is restored from.
		webViewFragment.searchQuery = HeroImageUtils.getMenuImageKeyFor(heroImageScreen, url, app);

		// resumeIfExists is false, so each web page is a new entry and several web views can
		// stack; hasMenu decides whether to replace or overlay.
		switchFragment(webViewFragment, displayAttributes.hasMenu, false, true);
	}

	/**
	 * Commits one fragment transaction: it optionally pops an earlier entry for the same class,
	 * then replaces the main container or adds to the overlay container. Non-home screens go on
	 * the back stack under their class name. IllegalStateException, such as a commit after the
	 * state is saved, is logged and the switch is dropped.
	 */
	public final void switchFragment(BaseFragment baseFragment, boolean replace, boolean resumeIfExists, boolean useTransitions)
	{
		Logger logger = Log2.logger;
		String msg = "Switching to fragment:" + baseFragment.getClass().getSimpleName() + " replace:" + replace + " resume if exists:" + resumeIfExists;
		logger.verbose(msg, new Object[0]);
		String newFragmentName;
		try
		{
			newFragmentName = baseFragment.getClass().getSimpleName();
		}
		catch (IllegalStateException e)
		{
			Log2.logger.warnException(e, "Failed to switch to fragment due to illegal state", new Object[0]);
			return;
		}

		FragmentManager fragmentManager = this.fragmentManager;
		FragmentTransaction transaction;
		try
		{
			// Example: with stack [WalletFragment, SiteDetailFragment], opening WalletFragment
			// finds entry 0 and pops inclusively, removing both; the new wallet then becomes the
			// only entry.
			if (resumeIfExists)
			{
				int entryCount = fragmentManager.getBackStackEntryCount();
				boolean foundEntry = false;
				for (int i = 0; i < entryCount; i++)
				{
					if (newFragmentName.equals(fragmentManager.getBackStackEntryAt(i).getName()))
					{
						foundEntry = true;
					}
				}

				if (foundEntry)
				{
					// Flag 1 is POP_BACK_STACK_INCLUSIVE; the pop is queued and runs before the
					// transaction committed below.
					fragmentManager.popBackStack(newFragmentName, 1);
				}
			}

			Logger logger2 = Log2.logger;
			Object[] args2 = new Object[]{fragmentManager.getBackStackEntryCount()};
			logger2.debug("Stack after popping count: %s", args2);

			transaction = fragmentManager.beginTransaction();
			// Reordering lets the queued pops and this transaction be merged, so removed screens
			// are not briefly shown again.
			transaction.setReorderingAllowed(true);

			// Fade animations and shared-element settings apply only when the container is
			// replaced; overlay adds never animate, and a failure here only disables the
			// transitions.
			if (useTransitions && replace)
			{
				logger2.trace("Setting transitions...");
				try
				{
					transaction.setCustomAnimations(R.anim.custom_fade_in, R.anim.custom_fade_out, 0, 0);
					baseFragment.setAllowEnterTransitionOverlap(true);
					baseFragment.setAllowReturnTransitionOverlap(true);
					baseFragment.setSharedElementEnterTransition(mainActivity.getListExpandTransition());
				}
				catch (Exception e)
				{
					String msg2 = "Exception caught while setting up transitions: " + e;
					Log2.logger.info(msg2, new Object[0]);
				}
			}

			if (replace)
			{
				Fragment existingFragment = fragmentManager.findFragmentById(R.id.fragment_container);
				// An existing fragment is only unwound when there is a stack to pop; on an empty
				// stack the replace alone swaps it.
				if (existingFragment != null && existingFragment.isAdded() && fragmentManager.getBackStackEntryCount() > 0)
				{
					boolean isHomeLike = (existingFragment instanceof HeroImagesFragment) || (existingFragment instanceof FeedFragment);
					if (isHomeLike)
					{
						// Leaving home clears the whole stack inclusively from its first entry.
						fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getName(), 1);
					}
					else
					{
						// Flag 0 pops down to the current fragment's own entry but keeps it,
						// removing only the overlays stacked above it.
						fragmentManager.popBackStack(existingFragment.getClass().getSimpleName(), 0);
					}
				}

				// The simple class name is also the fragment tag, which findFragmentByTag lookups
				// rely on.
				transaction.replace(R.id.fragment_container, baseFragment, newFragmentName);
			}
			else
			{
				transaction.add(R.id.added_fragment_container, baseFragment, newFragmentName);
			}

			// Home screens are never added to the back stack; opening one clears it instead
			boolean isHomeLikeNew = (baseFragment instanceof HeroImagesFragment) || (baseFragment instanceof FeedFragment);
			if (!isHomeLikeNew)
			{
				transaction.addToBackStack(newFragmentName);
			}
			else if (fragmentManager.getBackStackEntryCount() > 0)
			{
				fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getName(), 1);
			}

			// commit is asynchronous; the transaction runs after the queued pops and the caller
			// continues before it is applied.
			transaction.commit();
		}
		catch (IllegalStateException e)
		{
			Log2.logger.warnException(e, "Failed to switch to fragment due to illegal state", new Object[0]);
		}
	}

	/**
	 * Opens the account area: identity service type 2 with a configured external login and no
	 * consumer starts that login; otherwise the ACCOUNT menu entry is selected and the account or
	 * welcome screen opens.
	 */
	public final void showAccountScreen()
	{
		final WhiteLabelApplication application = app;
		final int loginMode = application.appConfiguration().getIdentityServiceType();
		final WhiteLabelMainActivity activity = this.mainActivity;

		// Both conditions must hold; a signed-in consumer, or type 2 without configuration, falls
		// through to the built-in screens.
		boolean azureEnabled = loginMode == 2 && activity.azureHelper.isConfigured();
		final boolean notLoggedIn = application.currentConsumer() == null;
		if (azureEnabled && notLoggedIn)
		{
			activity.azureHelper.startLogin(new AuthStep(application, this));
			return;
		}

		final HeroImageMenu heroImageMenu = activity.getHostOrDefault();
		heroImageMenu.selectScreen(HeroImageScreen.ACCOUNT);
		// Display attributes come from the ACCOUNT hero image when one exists, otherwise from an
		// empty set, and fullScreen then selects overlay or replace.
		final HeroImage menuItem = HeroImageUtils.findByScreen(application.holder, HeroImageScreen.ACCOUNT, null);
		DisplayAttributes displayAttributes;
		if (menuItem != null)
		{
			displayAttributes = DisplayAttributes.forHeroImage(menuItem);
		}
		else
		{
			displayAttributes = DisplayAttributes.createEmpty();
		}
		final Consumer k = application.currentConsumer();
		final boolean fullscreen = displayAttributes.fullScreen;

		// A signed-in consumer gets the registration screen in account mode; a guest gets the
		// welcome screen with the same menu key.
		if (k != null)
		{
			final String menuImageKey = HeroImageUtils.getMenuImageKeyFor(HeroImageScreen.ACCOUNT, "", application);
			this.switchFragment(RegistrationFragment.newRegistrationFragment(true, displayAttributes, menuImageKey), !fullscreen, true, true);
		}
		else
		{
			final String menuImageKey = HeroImageUtils.getMenuImageKeyFor(HeroImageScreen.ACCOUNT, "", application);
			WelcomeFragment welcomeFragment = new WelcomeFragment();

			Bundle args = new Bundle();
			args.putParcelable(WelcomeFragment.KEY_DISPLAY_ATTRIBUTES, displayAttributes);
			args.putString(WelcomeFragment.KEY_MENU_IMAGE, menuImageKey);
			welcomeFragment.setArguments(args);

			this.switchFragment(welcomeFragment, !fullscreen, true, true);
		}
	}

	/**
	 * Opens the profile named by the first URL path segment through its own app package; a missing
	 * app, a non-http URL or an empty path falls back to openWebPage with the original URL and
	 * title s.
	 */
	@Override
	public final void openInstagram(final DisplayAttributes iconBounds, final String s, final String url)
	{
		Intent intent = null;
		try
		{
			if (url.startsWith("https://") || url.startsWith("http://"))
			{
				final List<String> pathSegments = Uri.parse(url).getPathSegments();
				if (!pathSegments.isEmpty())
				{
					// The rebuilt URL keeps only the first path segment, and setPackage restricts
					// the intent to that app so no browser picks it up.
					intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/" + pathSegments.get(0)));
					intent.setPackage("com.instagram.android");
				}
			}
		}
		catch (Exception ex)
		{
			Log2.logger.error(ex, "Was not able to launch in instagram", new Object[0]);
		}
		if (intent != null)
		{
			Log2.logger.debug("Starting activity with instagram url:" + url, new Object[0]);
			try
			{
				mainActivity.startActivity(intent);
			}
			catch (Exception ex)
			{
				Log2.logger.error(ex, "Could not launch instagram url, no app installed?", new Object[0]);
				openWebPage(s, url, true, false, iconBounds);
			}
		}
		else
		{
			openWebPage(s, url, true, false, iconBounds);
		}
	}

	/**
	 * Pops only the top entry, at once; a pop after the state is saved throws
	 * IllegalStateException, which is logged and ignored.
	 */
	public final void popBackStackSafely()
	{
		try
		{
			fragmentManager.popBackStackImmediate();
		}
		catch (IllegalStateException ex)
		{
			Log2.logger.warnException(ex, "Could not pop stack immediate", new Object[0]);
		}
	}

	/**
	 * A null name with the inclusive flag pops every entry, returning to the fragment that sits
	 * under the back stack.
	 */
	public final void popStackImmediate()
	{
		try
		{
			fragmentManager.popBackStackImmediate(null, 1);
		}
		catch (IllegalStateException ex)
		{
			Log2.logger.warnException(ex, "Could not pop stack immediate", new Object[0]);
		}
	}

	/**
	 * Pops back to the home entry: by default the home class picked by homeScreenLayout, but when
	 * a menu image is selected, the first back-stack entry, whatever it is.
	 */
	public final void popToFeed()
	{
		// Only the value activityFeed, compared without case, picks the feed; the 1fullsize
		// default and any other value pick the hero image grid.
		String simpleName = ("activityFeed".equalsIgnoreCase(app.holder.getConfigurationOrDefault().configuration.getString("homeScreenLayout", "1fullsize"))
				? FeedFragment.class : HeroImagesFragment.class).getSimpleName();
		HeroImage homeImage = mainActivity.getHostOrDefault().getSelectedHeroImage();
		FragmentManager fragmentManager = this.fragmentManager;
		// With a menu selection, the bottom entry's name replaces the home class, so the pop below
		// removes the whole stack.
		if (homeImage != null && fragmentManager.getBackStackEntryCount() > 0)
		{
			simpleName = fragmentManager.getBackStackEntryAt(0).getName();
		}
		Log2.logger.debug("Popping to fragment:" + simpleName, new Object[0]);
		int entryCount = fragmentManager.getBackStackEntryCount();
		boolean found = false;
		// Popping only happens when some entry has that exact name; otherwise the stack is left
		// unchanged.
		for (int i = 0; i < entryCount; i++)
		{
			FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);
			Log2.logger.trace("Back stack entry:" + entry + " name:" + entry.getName(), new Object[0]);
			String entryName = entry.getName();
			if (entryName != null && entryName.equals(simpleName))
			{
				found = true;
				break;
			}
		}
		if (found)
		{
			Logger logger = Log2.logger;
			logger.debug("Popping immediately to the:" + simpleName, new Object[0]);
			try
			{
				// Inclusive pop: the named entry and everything above it are removed at once; any
				// throwable is logged and ignored.
				logger.debug("Popped:" + fragmentManager.popBackStackImmediate(simpleName, 1));
			}
			catch (Exception e)
			{
				Log2.logger.error(e, "Caught throwable", new Object[0]);
			}
			Log2.logger.debug("Popped!", new Object[0]);
		}
	}

	/**
	 * Looks only at the main container; overlay fragments in the added container are never
	 * returned.
	 */
	public final BaseFragment getCurrentFragment()
	{
		if (this.fragmentManager != null)
		{
			Fragment fragment = this.fragmentManager.findFragmentById(R.id.fragment_container);
			if (fragment instanceof BaseFragment)
			{
				return (BaseFragment) fragment;
			}
		}

		return null;
	}

	/**
	 * Builds the home screen from homeScreenLayout with default attributes; as a home-like
	 * fragment it clears the back stack rather than joining it.
	 */
	public final void openHomeFeed()
	{
		String layout = app.appConfiguration().configuration.getString("homeScreenLayout", "1fullsize");
		if ("activityFeed".equalsIgnoreCase(layout))
		{
			DisplayAttributes attributes = DisplayAttributes.createDefault();
			FeedFragment feedFragment = new FeedFragment();
			Bundle args = LibUtils.orNew(feedFragment.getArguments());
			args.putParcelable(feedFragment.dispAttributesKey, attributes);
			feedFragment.setArguments(args);
			switchFragment(feedFragment, true, true, true);
		}
		else
		{
			DisplayAttributes attributes = DisplayAttributes.createDefault();
			HeroImagesFragment heroImagesFragment = new HeroImagesFragment();
			Bundle args = LibUtils.orNew(heroImagesFragment.getArguments());
			args.putParcelable(HeroImagesFragment.DISPLAY_ATTRIBUTES_KEY, attributes);
			heroImagesFragment.setArguments(args);
			switchFragment(heroImagesFragment, true, true, true);
		}
	}

	/**
	 * Returns the menu's selected hero image, or else the first hero image after ordering; null
	 * when neither exists.
	 */
	public final HeroImage findHomeImage()
	{
		HeroImage homeImage = this.mainActivity.getHostOrDefault().getSelectedHeroImage();
		if (homeImage == null)
		{
			// The list is copied before sorting, so the holder's own hero image order is left as
			// it is.
			ArrayList<HeroImage> heroImages = new ArrayList<>(this.app.holder.getHeroImages());
			if (!heroImages.isEmpty())
			{
				Collections.sort(heroImages, new HeroImageOrder(8));
				homeImage = heroImages.get(0);
			}
		}

		return homeImage;
	}

	/**
	 * Asks the signed-in consumer to update a required profile via the completion alert; the
	 * fragment is built now and shown only if the alert is confirmed.
	 */
	public final void showEditProfile()
	{
		showProfileCompletion(RegistrationFragment.newUpdateRequiredFragment(app.currentConsumer(), true, null));
	}

	/**
	 * Same alert, but the fragment built asks for a phone update.
	 */
	public final void showCompleteProfile()
	{
		showProfileCompletion(RegistrationFragment.newPhoneUpdateFragment(app.currentConsumer(), true));
	}

	/**
	 * Makes sure the fragment has an arguments bundle, then marks it update-required and in
	 * continuation mode before the prompt is shown.
	 */
	public final void showProfileUpdateRequired()
	{
		final RegistrationFragment registrationFragment = RegistrationFragment.newEditFragment(false, DisplayAttributes.createEmpty(), null, "");
		Bundle args = registrationFragment.getArguments();
		if (args == null)
		{
			args = new Bundle();
			registrationFragment.setArguments(args);
		}
		args.putSerializable(RegistrationFragment.modeKey, EditMode.UPDATE_REQUIRED);
		args.putSerializable(RegistrationFragment.continuationModeKey, Boolean.TRUE);
		showProfileCompletion(registrationFragment);
	}

	/**
	 * The alert clears every other dialog (b2 true) and is tagged ACCOUNT_UPDATE_REQUIRED, so a
	 * second request while it is open is dropped.
	 */
	public final void showProfileCompletion(final RegistrationFragment registrationFragment)
	{
		final WhiteLabelApplication application = app;
		final String m = LibUtils.localizedString(application, R.string.EE_EDIT_ACCOUNT_TITLE_COMPLETE_PROFILE);
		final String d = ThemeResolver.from(application).getString(R.string.EE_MANDATORY_PROFILE_COMPLETION_MESSAGE);
		final String d2 = ThemeResolver.from(application).getString(R.string.EE_MANDATORY_PROFILE_COMPLETION_YES);
		final CompleteProfileAction completeProfileAction = new CompleteProfileAction(13, this, registrationFragment);
		showAlert(completeProfileAction, m, d, d2, false, true, PermissionRationale.ACCOUNT_UPDATE_REQUIRED);
	}

	/**
	 * Optional update: existing dialogs stay, and the action is created with mode 0.
	 */
	public final void showAppUpdateAvailable(final Context context)
	{
		final String title = ThemeResolver.from(context).getString(R.string.EE_APP_UPDATE_AVAILABLE_TITLE);
		final String message = ThemeResolver.from(context).getString(R.string.EE_APP_UPDATE_AVAILABLE_TEXT);
		final String button = ThemeResolver.from(context).getString(R.string.EE_APP_UPDATE_AVAILABLE_BUTTON);
		showAlert(new UpdatePromptAction(this, context, 0), title, message, button, true, false, PermissionRationale.APP_UPDATE_AVAILABLE);
	}

	/**
	 * Required update: every other dialog is removed first, and the action is created with mode 1.
	 */
	public final void showAppUpdateRequired(final Context context)
	{
		final String title = ThemeResolver.from(context).getString(R.string.EE_APP_UPDATE_REQUIRED_TITLE);
		final String message = ThemeResolver.from(context).getString(R.string.EE_APP_UPDATE_REQUIRED_TEXT);
		final String button = ThemeResolver.from(context).getString(R.string.EE_APP_UPDATE_REQUIRED_BUTTON);
		showAlert(new UpdatePromptAction(this, context, 1), title, message, button, false, true, PermissionRationale.APP_UPDATE_REQUIRED);
	}

	/**
	 * Signed-out prompt with an empty title and the given message; the cancel label is passed
	 * before the confirm label, and task receives the choice.
	 */
	public final void showLoginCheckAlert(final AccountActionTask task, final int messageRes)
	{
		final WhiteLabelApplication application = app;
		final String message = LibUtils.localizedString(application, messageRes);
		final String cancel = ThemeResolver.from(application).getString(R.string.EE_SET_PASSWORD_CANCEL_BUTTON);
		final String confirm = ThemeResolver.from(application).getString(R.string.EE_LOGIN_CHECK_BUTTON);
		dialogHelper.showDialogAsync(task, "", message, cancel, confirm, true, null);
	}

	/**
	 * Opens the invite screen with the INVITE menu key; fullScreen makes it an overlay.
	 */
	public final void openInvite(final DisplayAttributes displayAttributes)
	{
		String selectedInviteMenuImage = HeroImageUtils.getMenuImageKey(HeroImageScreen.INVITE, this.app);
		InviteFragment inviteFragment = new InviteFragment();
		Bundle args = LibUtils.orNew(inviteFragment.getArguments());
		args.putParcelable(inviteFragment.displayAttributesKey, displayAttributes);
		args.putString(inviteFragment.menuImageKey, selectedInviteMenuImage);
		inviteFragment.setArguments(args);
		switchFragment(inviteFragment, !displayAttributes.fullScreen, true, true);
	}

	/**
	 * Hands the new hero list to a task posted to the main thread, so this can be called from any
	 * thread.
	 */
	public final void refreshHeroList(ArrayList<HeroImage> heroImages)
	{
		WhiteLabelViewUtils.runOnMainThread(new TaskDispatcher(25, this, heroImages));
	}

	/**
	 * Rechecks requiresDataCapture, so a call for an image that no longer needs it does nothing.
	 * Otherwise the capture form opens with the configured fields and message, and the target
	 * image's attributes go into its configuration.
	 */
	public final void handleDataCapture(HeroImage image, DisplayAttributes displayAttributes)
	{
		if (requiresDataCapture(image))
		{
			DisplayAttributes emptyDisplayAttrs = DisplayAttributes.createEmpty();
			DataCapture captureData = image.getSettings().getDataCapture();
			String imageKey = image.getHeroImageKey();
			WhiteLabelApplication app = this.app;
			String skipButtonText = LibUtils.localizedString(app, R.string.EE_DATA_COLLECTION_SKIP_BUTTON);
			String saveButtonText = ThemeResolver.from(app).getString(R.string.EE_DATA_COLLECTION_SAVE_BUTTON);
			List<String> captureKeys = captureData.getFields();
			String message = captureData.getMessage();
			List emptyList = Collections.emptyList();
			// The form itself uses empty attributes; the hero's own attributes are carried only
			// inside the configuration.
			RegistrationFragment fragment = RegistrationFragment.newEditFragment(
					true,
					emptyDisplayAttrs,
					new RegisterFragmentConfiguration(captureKeys, emptyList, message, true, true, imageKey, displayAttributes, skipButtonText, saveButtonText, true),
					""
			);

			// resumeIfExists is false, so an open registration screen is not popped before the
			// form is added.
			switchFragment(fragment, true, false, true);
		}
	}

	/**
	 * After a social sign-in: clears the stack when a menu exists, then sends a consumer with an
	 * incomplete profile to the continuation form; everyone else goes home.
	 */
	public final void handleFacebookLogin(Consumer consumer, String s)
	{
		final Logger logger = Log2.logger;
		final Object[] array = new Object[0];
		logger.debug("onFacebookLoginSuccess in navigator", array);
		final WhiteLabelApplication whiteLabelApplication = this.app;
		// Without menu images the stack is not cleared, and the next switch lands on top of it.
		if (!whiteLabelApplication.holder.getMenuImages().isEmpty())
		{
			popStackImmediate();
		}
		logger.debug("Switching");
		final boolean shouldShow = RegistrationFragment.isProfileIncomplete(consumer, whiteLabelApplication.holder.getConfigurationOrDefault());
		logger.debug("Should show continuation: %s", shouldShow);
		// The registration flag is set before the form opens; s is passed into the form.
		if (shouldShow)
		{
			whiteLabelApplication.appPreferences.setFacebookRegistration(true);
			final RegistrationFragment continuationFragment = RegistrationFragment.newUpdateRequiredFragment(consumer, false, s);
			this.switchFragment(continuationFragment, true, true, true);
		}
		else
		{
			// The flag is cleared and the user is marked before and after home is shown,
			// respectively; showHome may still be waiting on the search latch when setFacebookUser
			// runs.
			whiteLabelApplication.appPreferences.clearFacebookRegistration();
			showHome();
			whiteLabelApplication.appPreferences.setFacebookUser(true);
		}
	}

	/**
	 * Mirrors handleFacebookLogin for the Google path, but the continuation form asks for a phone
	 * update and the preference is written directly.
	 */
	public final void handleGoogleLogin(Consumer consumer)
	{
		final Logger logger = Log2.logger;
		final Object[] array = new Object[0];
		logger.debug("onLoginGoogleLoginComplete in navigator", array);
		final WhiteLabelApplication whiteLabelApplication = this.app;
		if (!whiteLabelApplication.holder.getMenuImages().isEmpty())
		{
			popStackImmediate();
		}
		logger.debug("Switching");
		final boolean shouldShow = RegistrationFragment.isProfileIncomplete(consumer, whiteLabelApplication.holder.getConfigurationOrDefault());
		logger.debug("Should show continuation: %s", shouldShow);
		if (shouldShow)
		{
			whiteLabelApplication.appPreferences.preferences.edit().putBoolean(AppPreferences.googleRegistration, true).apply();
			final RegistrationFragment continuationFragment = RegistrationFragment.newPhoneUpdateFragment(consumer, false);
			this.switchFragment(continuationFragment, !DisplayAttributes.createEmpty().fullScreen, true, true);
		}
		else
		{
			whiteLabelApplication.appPreferences.clearGoogleRegistration();
			showHome();
			whiteLabelApplication.appPreferences.setGoogleUser(true);
		}
	}

	/**
	 * Tries the full app package, then the lite package, and finally a modal web intent for the
	 * full app; only when no intent can be started does the link open in a custom tab or web view
	 * using its mobile URL.
	 */
	@Override
	public final void openFacebook(DisplayAttributes displayAttributes, String url, String appLinkUrl)
	{
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(appLinkUrl));
		intent.setPackage("com.facebook.katana");
		// Flag 65536 is MATCH_DEFAULT_ONLY; an empty result means no activity of this package can
		// take the link.
		if (this.app.getPackageManager().queryIntentActivities(intent, 65536).isEmpty())
		{
			intent.setPackage("com.facebook.lite");
			if (this.app.getPackageManager().queryIntentActivities(intent, 65536).isEmpty())
			{
				try
				{
					// If the package is not installed this lookup throws; intent then still holds
					// the lite-package intent, and its launch fails into the web fallback below.
					PackageInfo fbApk = this.app.getPackageManager().getPackageInfo("com.facebook.katana", 0);
					ApplicationInfo appInfo = this.app.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
					if (fbApk.versionCode >= 3002850 && appInfo.enabled)
					{
						intent = new Intent("android.intent.action.VIEW", Uri.parse("fb://facewebmodal/f?href=" + appLinkUrl));
						intent.setPackage("com.facebook.katana");
					}
					// The modal intent is used only when the installed version is at least 3002850
					// and the app is enabled; an unresolvable result becomes null.
					intent = this.app.getPackageManager().queryIntentActivities(intent, 65536).isEmpty() ? null : intent;
				}
				catch (Exception ex)
				{
					Log2.logger.error(ex, "Was not able to create valid facebook start intent", new Object[0]);
				}
			}
		}

		// ActivityNotFoundException and a null intent lead to the same web fallback with the
		// mobile URL.
		if (intent != null)
		{
			try
			{
				mainActivity.startActivity(intent);
			}
			catch (ActivityNotFoundException e)
			{
				openCustomTabOrWeb(url, LibUtils.toMobileUrl(appLinkUrl), true, false, displayAttributes, HeroImageScreen.FACEBOOK);
			}
		}
		else
		{
			openCustomTabOrWeb(url, LibUtils.toMobileUrl(appLinkUrl), true, false, displayAttributes, HeroImageScreen.FACEBOOK);
		}
	}

	/**
	 * Runs the gates in order (email verification, SMS verification, external sign-in for the
	 * account tile, data capture when isRefresh is true) and returns true once one takes the tap.
	 * Otherwise it opens or forwards the screen and returns false.
	 */
	public final boolean handleHeroClick(HeroImage image, boolean isRefresh)
	{
		WhiteLabelApplication application = this.app;
		Consumer consumer = application.currentConsumer();

		HeroImage.HeroVerificationMethod verifyMethod = image.getVerificationMethod();
		// A signed-out user counts as unverified, so the email dialog is shown instead of the
		// screen.
		if (HeroImage.HeroVerificationMethod.EMAIL == verifyMethod)
		{
			boolean emailVerified = consumer != null && consumer.getEmailVerified();
			if (!emailVerified)
			{
				WhiteLabelViewUtils.showVerificationDialog(true, this, this.app, this.getCurrentFragment(), application.sdk, this.pendingCallback);
				return true;
			}
		}

		// Checked even when the email gate passed; a tile needs only the one method it names.
		if (image.getVerificationMethod() == HeroImage.HeroVerificationMethod.SMS)
		{
			boolean smsVerified = consumer != null && consumer.getSmsVerified();
			if (!smsVerified)
			{
				WhiteLabelViewUtils.showVerificationDialog(false, this, this.app, this.getCurrentFragment(), application.sdk, this.pendingCallback);
				return true;
			}
		}

		int loginMode = application.holder.getConfigurationOrDefault().getIdentityServiceType();
		WhiteLabelMainActivity activity = this.mainActivity;
		// Only ACCOUNT tiles tapped by a signed-out user start the external login, and only for
		// identity service type 2.
		if (loginMode == 2 && activity.azureHelper.isConfigured() && image.getScreen() == HeroImageScreen.ACCOUNT && consumer == null)
		{
			activity.azureHelper.startLogin(new AuthStep(application, this));
			return true;
		}

		// Data capture runs only for menu taps; openHeroByKey passes false and reaches the switch
		// directly.
		if (isRefresh && requiresDataCapture(image))
		{
			DisplayAttributes displayAttrs = DisplayAttributes.forHeroImage(image);
			handleDataCapture(image, displayAttrs);
			return true;
		}

		// Screens opened here are tracked as menu clicks; forwarded screens and MENUBAR are not.
		switch (image.getScreen())
		{
			case ACCOUNT:
			{
				if (application.currentConsumer() != null)
				{
					DisplayAttributes displayAttrs = DisplayAttributes.createDefault();
					HeroImageScreen accountScreen = HeroImageScreen.ACCOUNT;
					RegistrationFragment registrationFragment = RegistrationFragment.newEditFragment(false, displayAttrs, null, HeroImageUtils.getMenuImageKeyFor(accountScreen, "", application));
					activity.getHostOrDefault().selectScreen(accountScreen);
					this.switchFragment(registrationFragment, true, true, true);
				}
				else
				{
					DisplayAttributes displayAttrs = DisplayAttributes.forHeroImage(image);
					HeroImageScreen accountScreen = HeroImageScreen.ACCOUNT;
					String menuImageKey = HeroImageUtils.getMenuImageKeyFor(accountScreen, "", application);
					WelcomeFragment welcomeFragment = new WelcomeFragment();
					Bundle args = new Bundle();
					args.putParcelable(WelcomeFragment.KEY_DISPLAY_ATTRIBUTES, displayAttrs);
					args.putString(WelcomeFragment.KEY_MENU_IMAGE, menuImageKey);
					welcomeFragment.setArguments(args);
					activity.getHostOrDefault().selectScreen(accountScreen);
					this.switchFragment(welcomeFragment, true, true, true);
				}

				trackMenuClick(image);
				break;
			}
			case HOME:
			{
				openHomeFeed();
				trackMenuClick(image);
				break;
			}
			case MAP:
			{
				this.openMap(DisplayAttributes.forHeroImage(image));
				trackMenuClick(image);
				break;
			}
			case WALLET:
			{
				this.openWallet(DisplayAttributes.forHeroImage(image));
				trackMenuClick(image);
				break;
			}
			// The resource is looked up as a tag key; a missing resource, holder or tag opens the
			// full browse list instead.
			case BROWSE:
			case TAG:
			{
				String resource = image.getResource();
				TaggedHolder taggingApi = application.holder;
				if (resource != null && taggingApi != null)
				{
					Tag tag = taggingApi.findTagByKey(resource);
					if (tag != null)
					{
						this.openTag(tag, DisplayAttributes.forHeroImage(image));
					}
					else
					{
						this.openBrowse(DisplayAttributes.forHeroImage(image));
					}
				}
				else
				{
					this.openBrowse(DisplayAttributes.forHeroImage(image));
				}

				trackMenuClick(image);
				break;
			}
			// These screens are built by heroForwarder with attributes from the image; no menu
			// click is tracked for them.
			case BARCODE:
			case FACEBOOK:
			case TWITTER:
			case WEB:
			case LOCATION:
			case LOYALTY:
			case MEMBERSHIP:
			case OFFER:
			case POINT:
			case PROMOTION:
			case RECHARGE:
			{
				DisplayAttributes displayAttrs = DisplayAttributes.forHeroImage(image);
				Object[] args = {image};
				Log2.logger.debug("Handling hero clicked: %s", args);
				heroForwarder.forwardHeroImage(image, displayAttrs);
				break;
			}
			// Every screen in this group opens the invite screen.
			case EMAIL_VERIFICATION:
			case VERIFICATION:
			case RESET_PASSWORD:
			case HERO:
			case INVITE:
			{
				this.openInvite(DisplayAttributes.forHeroImage(image));
				trackMenuClick(image);
				break;
			}
			// MENUBAR is only logged; nothing opens.
			case MENUBAR:
			{
				Object[] args = new Object[0];
				Log2.logger.debug("$menuItem.screen.name option not supported", args);
				break;
			}
			default:
				break;
		}

		// Reached after any screen change or forward, so a false result means the tap was acted
		// on, not that it failed.
		return false;
	}

	/**
	 * Logs the screen name in lower case, for example ACCOUNT as account; Locale.ENGLISH keeps the
	 * result stable under locales with different casing rules.
	 */
	public final void trackMenuClick(HeroImage image)
	{
		this.app.analyticsTracker.logEventParams(AnalyticsEvent.MENU_CLICKED, image.getScreen().name().toLowerCase(Locale.ENGLISH));
	}

	/**
	 * getRealSize includes the system bars; the result is 40 percent of that height, for example
	 * 2400 pixels gives 960.
	 */
	public final int getHalfScreenHeight()
	{
		Context applicationContext = app.getApplicationContext();
		Display screenDisplay = ((WindowManager) applicationContext.getSystemService("window")).getDefaultDisplay();
		Point screenSize = new Point();
		screenDisplay.getRealSize(screenSize);
		return (int) (screenSize.y * 0.4f);
	}

	/**
	 * True when the image has data-capture settings, except that WEB, TWITTER and FACEBOOK images
	 * skip capture when already selected in the menu or when their resource is cached; a null
	 * screen counts as non-web.
	 */
	public final boolean requiresDataCapture(HeroImage image)
	{
		boolean hasDataCapture = false;
		HeroImageSettings settings = image.getSettings();
		if (settings != null && image.getSettings().getDataCapture() != null)
		{
			hasDataCapture = true;
		}

		if (hasDataCapture)
		{
			// Any other screen with data-capture settings always requires it, whatever the cache
			// or selection state.
			List<HeroImageScreen> requiredScreens = Arrays.asList(HeroImageScreen.WEB, HeroImageScreen.TWITTER, HeroImageScreen.FACEBOOK);
			HeroImageScreen screen = image.getScreen();
			if (!requiredScreens.contains(screen))
			{
				return hasDataCapture;
			}
			// Web-like screens skip data capture when already shown from the menu or cached
			if (this.mainActivity.getHostOrDefault().isHeroImageSelected(image))
			{
				// A web-like image already selected in the menu was captured or shown before, so
				// it opens directly.
				return false;
			}
			// A cached response for the resource also skips the form; the cache is keyed by the
			// image's resource string.
			if (this.app.responseCache.cache.get(image.getResource()) != null)
			{
				return false;
			}
			return hasDataCapture;
		}
		else
		{
			return hasDataCapture;
		}
	}
}
