/*
 * Base for detail screens that show an item's sections in a list above a backdrop image, with a
 * bar of bottom buttons. onAttach captures the default display, and onCreateView inflates the
 * layout either as a bottom sheet or directly. onViewCreated then binds and themes the views,
 * builds the list from the decorations and adapter that subclasses supply, loads the backdrop,
 * sizes the app bar and ends by pushing the sections. Subclasses provide the sections, adapter,
 * decorations, transition name and backdrop URL, and updateBottomButtons sets up the button bar
 * from a Displayable. onDestroyView releases every view reference, and onPause ends any animator
 * that is still running.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ConfigurableScrollRecyclerView;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ThemedCloseImageButton;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ScreenRoute;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.Site;

import app.callbacks.InsetsCallback;
import app.helpers.AppHelper;
import app.helpers.ThemeResolver;
import app.layout.GlobalLayoutCallback;
import app.logging.Log2;
import app.hb.TaskDispatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base detail fragment showing an item's sections in a list, with a backdrop image
 * and a bottom button bar.
 */
public abstract class BaseDetailFragment<DATA> extends IssueBaseFragment {

	public static final int INITIAL_STATE = 0;

	/**
	 * Raw list that onPause reads as WeakReference<ValueAnimator>, so every element must be such a
	 * reference or the cast fails. It is created in onCreate and is null before that.
	 */
	public ArrayList animators;

	/**
	 * Set by createAdapter in onViewCreated and null before it. onDestroyView detaches it from the
	 * list but keeps this reference.
	 */
	public BaseItemAdapter adapter;

	public ViewGroup mainContent;

	public ImageView backdropImage;

	public ThemedCloseImageButton closeButton;

	public RelativeLayout bottomButtonContainer;

	public Button primaryButton;

	public Button secondaryButton;

	public ImageButton shareButton;

	public ImageButton dummyButton;

	/**
	 * Set from the window manager in onAttach and cleared in onDetach; it stays null if no window
	 * manager was returned. onViewCreated uses it to size the app bar.
	 */
	public Display display;

	// Empty view below the list; its height is adjusted to fill the remaining screen space.
	public View footer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		animators = new ArrayList<>();
	}

	/**
	 * Each screen is reported twice under a route derived from the simple class name: once with
	 * the fragment arguments and once with the activity. Failures are logged and not thrown, so
	 * the adapter reload below still runs.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		try {
			getWhiteLabelApplication().analyticsTracker.logScreen(ScreenRoute.fromClassName(getClass().getSimpleName()), getArguments());
			getWhiteLabelApplication().analyticsTracker.logScreenView(getActivity(), ScreenRoute.fromClassName(getClass().getSimpleName()));
		} catch (Exception e) {
			Log2.logger.error(e, "failed to report firebase screen");
		}

		try {
			if (adapter != null) {
				adapter.reload();
			}
		} catch (Exception ignored) {
			Log2.logger.error(ignored, "Failed to refresh barcode on readjustment");
		}
	}

	/**
	 * The list is cast to RecyclerView.ItemDecoration elements in onViewCreated.
	 */
	public abstract List createItemDecorations();

	public abstract BaseItemAdapter createAdapter();

	/**
	 * notifyDatasetChanged calls size() on the result, so this must not return null.
	 */
	public abstract ArrayList getSections();

	@Override
	public void onDestroyOptionsMenu() {
		super.onDestroyOptionsMenu();
		try {
			if (adapter != null) {
				adapter.getClass();
			}
		} catch (Exception ignored) {
			Log2.logger.warn("Failed to refresh barcode on readjustment");
		}
	}

	/**
	 * appConfig is dereferenced directly here, so it must be set before the view is created.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {

		final DisplayAttributes appConfig = this.appConfig;
		if (appConfig.useBottomSheetBehavior) {
			return AppHelper.createBottomSheet(inflater, container, R.layout.fragment_detail, appConfig);
		}

		return inflater
			.inflate(R.layout.fragment_detail, container, false);
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			display = wm.getDefaultDisplay();
		}
	}

	/**
	 * The offset listener is removed while appBar is still reachable, before super. All view
	 * fields are then nulled, and the list's adapter is cleared so that the fragment does not keep
	 * views that have been destroyed.
	 */
	@Override
	public final void onDestroyView() {
		if (appBar != null) {
			if (sheetCallback != null) {
				appBar.removeOnOffsetChangedListener(sheetCallback);
			}
		}
		super.onDestroyView();

		sheetCallback = null;

		mainContent = null;

		backdropImage = null;

		closeButton = null;

		footer = null;

		bottomButtonContainer = null;
		primaryButton = null;
		secondaryButton = null;
		shareButton = null;
		dummyButton = null;

		if (recyclerView != null) {
			recyclerView.setAdapter(null);
			recyclerView = null;
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();

		display = null;
	}

	@Override
	public void onPause() {
		super.onPause();

		Log2.logger.debug("OnPause()");

		// End any animations that are still running.
		for (WeakReference<ValueAnimator> weakReference : (ArrayList<WeakReference<ValueAnimator>>) animators) {
			ValueAnimator animator = weakReference.get();
			if (animator != null && animator.isRunning()) {
				animator.end();
			}
		}
	}

	/**
	 * Bound in onViewCreated and released, with its adapter cleared, in onDestroyView.
	 */
	public ConfigurableScrollRecyclerView recyclerView;

	/**
	 * Order matters here: the adapter is created before the closing notifyDatasetChanged call,
	 * because that call posts nothing while the adapter is null.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		backdropImage = view.findViewById(R.id.backdrop);

		bottomButtonContainer = view.findViewById(R.id.save_button_container);

		bottomButtonContainer.setBackgroundColor(
			ThemeResolver.from(bottomButtonContainer.getContext())
				.getColor(ThemeColor.button));

		primaryButton = bottomButtonContainer
			.findViewById(R.id.bottom_button_1);

		primaryButton.setTextColor(
			ThemeResolver.from(primaryButton.getContext())
				.getColor(ThemeColor.buttonText));

		dummyButton = bottomButtonContainer
			.findViewById(R.id.dummy_button1);

		secondaryButton = bottomButtonContainer
			.findViewById(R.id.bottom_button_2);

		secondaryButton.setTextColor(ThemeResolver.from(secondaryButton.getContext())
			.getColor(ThemeColor.buttonText));

		shareButton = bottomButtonContainer
			.findViewById(R.id.share_bottom_button);

		final String sharedElementName = getTransitionName();
		// setTransitionName exists only from Lollipop on, so older devices get no shared element
		// name.
		if (VersionUtils.isLollipopOrLater()) {
			Log2.logger.debug("AppUtils has lollipop, checking if we can find backdrop!");
			if (backdropImage != null) {
				backdropImage.setTransitionName(sharedElementName);
			}
		}

		closeButton = view.findViewById(R.id.close_btn);
		// Keeps the close button drawn above the list and backdrop that share its parent.
		closeButton.bringToFront();

		{
			View contentContainer = view.findViewById(R.id.content_container);
			contentContainer.setBackgroundColor(ThemeResolver.from(contentContainer.getContext())
				.getColor(ThemeColor.cardBase));
		}
		recyclerView = view
			.findViewById(R.id.main_listview);

		footer = view.findViewById(R.id.footer);

		WhiteLabelMainActivity activity = (WhiteLabelMainActivity) hostActivity;
		LinearLayoutManager llm = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);

		recyclerView.setLayoutManager(llm);
		// Decorations are added in the order returned. Every element of createItemDecorations must
		// be a RecyclerView.ItemDecoration, or the cast here fails.
		for (RecyclerView.ItemDecoration decor : (List<RecyclerView.ItemDecoration>) createItemDecorations()) {
			recyclerView.addItemDecoration(decor);
		}

		// Adapter has to be created by sub-classes.
		adapter = createAdapter();
		recyclerView.setAdapter(adapter);

		// Only a non-null, non-empty backdrop image url loads an image into the backdrop.
		if (getBackdropImageUrl() != null && !"".equals(getBackdropImageUrl())) {
			LibUtils.loadImage(this, LibUtils.buildUserAgent(getWhiteLabelApplication().getUserAgentString(), LibUtils.withFullWidth(getBackdropImageUrl())), backdropImage);
		}

		mainContent = view
			.findViewById(R.id.main_content);

		if (appBar != null) {
			// The height comes from the screen width and the configured aspect ratio, using the
			// display captured in onAttach.
			appBar.getLayoutParams().height = (int) WhiteLabelViewUtils.getScreenWidthFraction(getWhiteLabelApplication().appConfiguration().getAspectRatio(), display);

			// Removed again in onDestroyView so that the app bar does not keep this fragment after
			// its view is gone.
			sheetCallback = new q9.m_2(this);
			appBar.addOnOffsetChangedListener(sheetCallback);
		}

		ViewCompat.setOnApplyWindowInsetsListener(mainContent, new InsetsCallback(23));

		recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutCallback(this, 4));

		// The close button is hidden only when a config exists and turns it off; with no config it
		// stays visible.
		if (appConfig != null && !appConfig.hasCloseButton) {
			closeButton.setVisibility(View.GONE);
		}

		notifyDatasetChanged();
	}

	public q9.m_2 sheetCallback;

	/**
	 * The sections are read on the calling thread, and the adapter update is handed to the main
	 * thread. Without an adapter the sections are still fetched and logged but not shown.
	 */
	public final void notifyDatasetChanged() {
		List sections = getSections();
		Log2.logger.debug("NUmber of populated sections:%s", sections.size());

		if (adapter != null) {
			Log2.logger.debug("Notifying dataset changed!");
			WhiteLabelViewUtils.runOnMainThread(new TaskDispatcher(16, this, sections));
		}
	}

	/**
	 * Stretches the footer so that a short list still fills the screen. For example, a screen 1920
	 * px high and a scroll range of 1500 give a footer of 420; a range of 2000 gives 0 through
	 * Math.max. If the activity or list is missing, or the list is at least as high as the screen,
	 * the footer is set to 0.
	 */
	public final void adjustFooterHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		WhiteLabelMainActivity activity = (WhiteLabelMainActivity) hostActivity;
		if (activity != null) {
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		}

		if (footer != null) {
			if (activity != null && recyclerView != null && recyclerView.getHeight() < dm.heightPixels) {
				// Subtract the RecyclerView scroll range from the total height of the screen.
				int footerHeight = Math.max(0, dm.heightPixels - recyclerView.computeVerticalScrollRange());
				ViewGroup.LayoutParams params = footer.getLayoutParams();
				// Set only on a change: a new layout would call this again (GlobalLayoutCallback).
				if (params.height != footerHeight) {
				params.height = footerHeight;
				footer.setLayoutParams(params);
				}
			} else {
				ViewGroup.LayoutParams params = footer.getLayoutParams();
				// As above, the params are set only when the height changes, so the layout does
				// not loop.
				if (params.height != 0) {
				params.height = 0;
				footer.setLayoutParams(params);
				}
			}
		}
	}

	public abstract String getTransitionName();

	public abstract String getBackdropImageUrl();

	/**
	 * Both ready callbacks restart the refresh and then push the sections again, so the list shows
	 * the newly loaded item.
	 */
	@Override
	public void onOfferReady(Displayable offerDisplyable) {
		startRefresh();
		notifyDatasetChanged();
	}

	@Override
	public void onSchemeReady(Displayable loyaltyDisplayable) {
		startRefresh();
		notifyDatasetChanged();
	}

	@Override
	public final Integer getStatusBarColor2() {
		return ThemeResolver.from(requireContext()).getColor(ThemeColor.statusBarColor);
	}

	/**
	 * Needs the bottom views bound in onViewCreated. Primary text: an unsaved offer gets the
	 * get-offer label; a points scheme gets add-card, or show-card once saved; any other scheme
	 * gets the stamp-card label if unsaved and empty text if saved; a site gets navigate; anything
	 * else gets empty text. Adverts hide the primary button but keep its space.
	 */
	public final void updateBottomButtons(Displayable displayable) {
		bottomButtonContainer.setVisibility(View.VISIBLE);
		bottomButtonContainer.bringToFront();

		// Decide what the primary button should say.
		if (!displayable.isAdvert()) {
			if (displayable.isOffer() && !displayable.isSaved()) {
				primaryButton.setText(LibUtils.getStringResource(getContext(),
					R.string.EE_GET_OFFER));
			} else if (displayable.isLoyaltyScheme()) {
				LoyaltyScheme scheme = (LoyaltyScheme) displayable.item;
				if (scheme.getType() == LoyaltyScheme.Type.POINT) {
					String pointsMessage = LibUtils.getStringResource(
						getContext(),
						R.string.EE_POINTS_CARD_ADD_CARD);

					if (displayable.isSaved()) {
						pointsMessage = LibUtils
							.getStringResource(
								getContext(),
								R.string.EE_POINTS_CARD_SHOW_CARD);
					}

					primaryButton.setText(pointsMessage);
				} else if (!displayable.isSaved()) {
					primaryButton.setText(LibUtils.getStringResource(
						getContext(),
						R.string.EE_GET_STAMPCARD));
				} else {
					primaryButton.setText("");
				}
			} else if (displayable.isSite()) {
				primaryButton.setText(LibUtils.getStringResource(
					getContext(),
					R.string.EE_ACTION_TITLE_NAVIGATE));
			} else {
				primaryButton.setText("");
			}
		} else {
			primaryButton.setVisibility(View.INVISIBLE);
		}

		// INVISIBLE keeps the space of the dummy button in the row, while the site case below
		// removes it with GONE.
		dummyButton.setVisibility(View.INVISIBLE);

		shareButton.setVisibility(View.VISIBLE);

		// Sites show the primary button even for adverts, remove the share and dummy buttons, and
		// show the secondary button only when a contact phone is present. This method never hides
		// the secondary button.
		if (displayable.isSite()) {
			Site site = (Site) displayable.item;
			// site call, secondary button visibility
			primaryButton.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.GONE);
			dummyButton.setVisibility(View.GONE);

			String phone = site.getContactPhone();
			if (!LibUtils.isBlank(phone)) {
				secondaryButton.setVisibility(View.VISIBLE);
			}
		}

		// The cast needs the primary button to sit in a LinearLayout, or it throws.
		if (secondaryButton.getVisibility() == View.GONE) {
			// Change the weight of the primary button so that it takes up the full
			// width of the container.
			((LinearLayout.LayoutParams) primaryButton.getLayoutParams()).weight = 100f;
		}
	}
}
