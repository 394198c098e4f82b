/*
 * Shows a vertical card list in a RecyclerView with an empty-state text view. It keeps the scroll
 * position across state saves and can jump to the item last opened in a detail screen.
 * onViewCreated builds the adapter, layout manager, spacing decoration, scroll hook and attach
 * listener, and onDestroyView releases them and nulls the fields, so later calls must check for
 * null. Scroll state is written in onSaveInstanceState, read back in onViewStateRestored and
 * applied in onResume. New items arrive through updateItems, which copies the list and passes it
 * to a TaskDispatcher run on the main thread.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ThemedCloseImageButton;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;

import app.hb.TaskDispatcher;
import listcallbacks.ListCallback;
import listhooks.ListHook;
import logging.Log2;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagingListFragment extends IssueBaseFragment {
	
	/**
	 * Mirrors the last value given to setUserVisibleHint.
	 */
	public boolean userVisible;
	/**
	 * Layout manager state, filled either when state is saved or when it is restored, and applied
	 * in onResume.
	 */
	public Parcelable savedListState;
	/**
	 * Built from BasePagingListFragment.class, so every subclass uses the same key,
	 * "BasePagingListFragment.listState".
	 */
	public static final String LIST_STATE_KEY = BasePagingListFragment.class.getSimpleName() + ".listState";
	public RecyclerView recyclerView;
	public LinearLayoutManager layoutManager;
	public TextView emptyView;
	
	public BasePagingAdapter adapter;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself.
		return inflater.inflate(R.layout.fragment_base_paging_list, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A new adapter is made each time the view is created, replacing any earlier one.
		adapter = new BasePagingAdapter(this);
		recyclerView = (RecyclerView) view.findViewById(R.id.fragment_base_paging_list_listview);
		recyclerView.setAdapter(adapter);
		
		((ThemedCloseImageButton)view.findViewById(R.id.close_btn)).setVisibility(View.VISIBLE);
		final WhiteLabelMainActivity activity = (WhiteLabelMainActivity) hostActivity;
		
		layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new GridSpacingDecoration(this,
				getResources().getInteger(R.integer.card_margin_left),
				getResources().getInteger(R.integer.card_margin_right),
				getResources().getInteger(R.integer.card_margin_top),
				getResources().getInteger(R.integer.card_margin_bottom), 0));
		
		// This scroll listener is removed again by clearOnScrollListeners in onDestroyView.
		recyclerView.addOnScrollListener(new ListHook(this, 3));
		
		 // Empty text view
        emptyView = (TextView) view.findViewById(R.id.fragment_base_paging_list_empty_tv);
        emptyView.setVisibility(View.GONE);
        
        final ListCallback listCallback = new ListCallback(this, 1);
        // The callback is told whenever a row view is attached to or detached from the list.
        recyclerView.addOnChildAttachStateChangeListener(listCallback);
		
		// The close button was made visible above, so the config setting decides its final state.
		if (!appConfig.hasCloseButton) {
			view.findViewById(R.id.close_btn).setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public final void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// When the key is missing, any state already held is kept rather than cleared.
		if (savedInstanceState != null && savedInstanceState.containsKey(LIST_STATE_KEY)) {
			savedListState = savedInstanceState.getParcelable(LIST_STATE_KEY);
		}
	}
	
	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		userVisible = isVisibleToUser;
		// A scroll happens only when a key is stored in preferences and the list has items. The key
		// is then cleared so the next visibility change does not scroll to the same item again.
		if (isVisibleToUser) {
			final WhiteLabelApplication app = getWhiteLabelApplication();
			if (app != null) {
				final AppPreferences preferences = app.appPreferences;
				final String key = preferences.preferences.getString(AppPreferences.lastDetailKey, null);
				final Logger logger = Log2.logger;
				logger.info("Selected detail view: %s", key);
				// The null checks cover visibility changes that arrive before onViewCreated or
				// after onDestroyView, when adapter and layout manager are unset.
				if (key != null && adapter != null && layoutManager != null && !adapter.items.isEmpty()) {
					logger.info("Scrolling to selected detail view");
					scrollToKey(key);
					app.appPreferences.setLastDetailKey(null);
				}
			}
		}
		
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		emptyView = null;
		if (recyclerView != null) {
			// Detaching the adapter lets the old view tree drop its link to the adapter, and
			// through it to this fragment.
			recyclerView.setAdapter(null);
			recyclerView.clearOnScrollListeners();
			recyclerView = null;
		}
		adapter = null;
		layoutManager = null;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Skipped when there is no view yet; the field is kept, so a later resume applies the same
		// state again.
		if (savedListState != null && layoutManager != null) {
			layoutManager.onRestoreInstanceState(savedListState);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		final LinearLayoutManager lm = layoutManager;
		// With no view there is no layout manager, and the bundle gets no list state.
		if (lm != null) {
			savedListState = lm.onSaveInstanceState();
			outState.putParcelable(LIST_STATE_KEY, savedListState);
		}
	}
	
	/**
	 * Hands a copy of the items to the main thread so the adapter is updated there.
	 */
	public final synchronized void updateItems(List<Displayable> items) {
		// The copy keeps later changes to the caller's list away from the adapter; synchronized
		// makes concurrent callers take their copies one at a time.
		final ArrayList<Displayable> viewItems = new ArrayList<Displayable>(items);
		WhiteLabelViewUtils.runOnMainThread(new TaskDispatcher(15, this, viewItems));
	}
	
	/**
	 * Shows the list and hides the empty view.
	 */
	public final void updateEmptyState() {
		final RecyclerView list = recyclerView;
		// Both views are null after onDestroyView, and visibility is compared first so no
		// redundant change is made.
		if (list != null && list.getVisibility() != View.VISIBLE) {
			list.setVisibility(View.VISIBLE);
		}
		final TextView empty = emptyView;
		if (empty != null && empty.getVisibility() != View.GONE) {
			empty.setVisibility(View.GONE);
		}
	}
	
	public final void scrollToKey(String itemKey) {
		Log2.logger.info("Scrolling to item with key: %s", itemKey);
		if (adapter == null) {
			return;
		}
		
		int pos = 0;
		boolean found = false;
		// Scans a copy so that changes to the adapter's list cannot disturb the loop; itemKey must
		// not be null because equals is called on it.
		ArrayList<Displayable> items = new ArrayList<Displayable>(adapter.items);
		for (Displayable item : items) {
			if (itemKey.equals(item.getKey())) {
				found = true;
				break;
			}
			pos++;
		}
		// Unknown keys scroll to the first item
		if (!found) {
			// For items keyed a, b, c, key "c" gives 2, while "z" leaves the count at 3 and is
			// reset to 0 here.
			pos = 0;
		}
		
		Log2.logger.info("Scrolling to pos: " + pos + " for key: " + itemKey);
		
		// Place the item a third of the screen height below the top
		final int heightPixels = ((WhiteLabelMainActivity) hostActivity).displayMetrics.heightPixels;
		final LinearLayoutManager manager = layoutManager;
		// The layout manager is used without a check, so callers must make sure it is set, as
		// setUserVisibleHint does. For a screen 1920 pixels tall, the item's top lands 640 pixels
		// below the list top.
		manager.scrollToPositionWithOffset(pos, heightPixels / 3);
	}
	
	/**
	 * @param item
	 *            Clicked item.
	 */
	public abstract void onItemClick(Displayable item, View view);
}
