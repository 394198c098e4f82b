/*
 * Fragment that shows a paged list of Displayable items held in items and guarded by lock. Every
 * write goes through setFetchedItems, which passes incoming lists through resolveItems. There,
 * copies already in My Stuff, or in the saved list for the tag, take the place of fetched entries
 * with the same key. onResume registers listener with the application holder and merges in new
 * search or tag displayables, and onPause removes it. Item callbacks forward scroll, rating and
 * hero-image work to the presenter and host activity.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.ImageView;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.ActivityRefTask;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.DeferredTask;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ql.Log2;

public class ItemListFragment extends BasePagingListFragment {
    /**
     * copyItems and setFetchedItems lock on this object, while onOfferReady's posting step locks
     * on the fragment itself.
     */
    public final Object lock = new Object();
    /**
     * Created in onCreate, so any method that reads or writes it needs onCreate to have run first.
     */
    public ArrayList items;
    public ActivityRefTask listener;
    public boolean hasSearchText = false;
    public boolean isTag;
    /**
     * Bundle keys under which callers pass DisplayAttributes and the value read into searchQuery.
     */
    public static final String displayAttributesKey = ItemListFragment.class.getName() + ".key" +
            ".displayAttributes";
    public static final String menuImageKey = ItemListFragment.class.getName() + ".key" +
            ".menuImageKey";
    public String tagName;

    /**
     * Static, so it is shared by all instances; onViewCreated reads it and resets it to false.
     */
    public static boolean isSearchInProgress;

    @Override
    public final void stopRefreshing() {
        super.stopRefreshing();

        Log2.logger.log("onSwipeRefresh called tag:" + tagName);

        // After the base class stops refreshing, a new refresh starts at once.
        startRefresh();
    }

    @Override
    public final void onOfferReady(final Displayable element) {
        synchronized (this) {
            WhiteLabelViewUtils.runOnMainThread(new AdapterUpdateTask(this, element, 0));
        }

        // Items whose key matches element are swapped for it. Example: [A, B, C] with element B'
        // keyed like B gives [A, B', C]. resolveItems may still put back a My Stuff copy that has
        // the same key.
        ArrayList currentItems = copyItems();
        ArrayList updatedItems = new ArrayList<>();

        for (int i = 0, len = currentItems.size(); i < len; i++) {
            Displayable currentItem = (Displayable) currentItems.get(i);
            if (currentItem.hasSameKey(element)) {
                updatedItems.add(element);
            } else {
                updatedItems.add(currentItem);
            }
        }

        setFetchedItems(updatedItems);
    }

    @Override
    public final void onSchemeReady(Displayable offer) {
        // The cast throws ClassCastException if the host activity is not a WhiteLabelMainActivity.
        WhiteLabelViewUtils.requestAppRating(
                (WhiteLabelMainActivity) hostActivity, getWhiteLabelApplication());
    }

    @Override
    public final void onIssueStart(Displayable element) {
        getMainPresenter().onScrollStarted();
    }

    @Override
    public final void onIssuePrepared(Displayable offer) {
        getMainPresenter().onScrollFinished();
    }

    @Override
    public final void showIssueError(Displayable offer) {
        super.showIssueError(offer);
    }

    @Override
    public final void onItemClick(Displayable element, View view) {

        Log2.logger.log("On item clicked: " + element + "offer = " + element.getName());

        ImageView image = (ImageView) view.findViewById(R.id.card_resource_iv);

        // Transitions and the transition name are set only on Lollipop or later, but the presenter
        // is called on every version.
        if (VersionUtils.isLollipopOrLater()) {
            //define the transition
            Log2.logger.log("Setting shared element return and exit transitions");
            Transition elementTransition = TransitionInflater.from(getActivity()).inflateTransition(R.transition.list_expand);
            setSharedElementReturnTransition(elementTransition);
            Transition exitTransition = TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.fade);
            setExitTransition(exitTransition);

            // The name joins the key with recyclerView.getChildAdapterPosition(view), or with 0 when there is no
            // recycler view. For example, key "abc" and value 3 give "abc3".
            image.setTransitionName(element.getKey() + "" + (recyclerView != null ? recyclerView.getChildAdapterPosition(view) : 0));
        }
        getMainPresenter().showHeroImage(element, image, tagName);
    }

    public final void mergeItems(ArrayList resItems) {
        // Keys already present are compared by list lookup. Items from resItems are appended in
        // order when their key is absent. Duplicates within resItems are all added, because
        // existingKeys is not updated. Example: keys [a, b] plus [b, c, c] gives [a, b, c, c].
        ArrayList items = copyItems();

        ArrayList existingKeys = new ArrayList<>();

        for (Displayable item : (ArrayList<Displayable>) items) {
            existingKeys.add(item.getKey());
        }

        for (Displayable item : (ArrayList<Displayable>) resItems) {
            if (!existingKeys.contains(item.getKey())) {
                items.add(item);
            }
        }

        setFetchedItems(items);
    }


    /**
     * Returns a snapshot taken under lock, so callers can iterate and change it without holding
     * the lock.
     */
    public final ArrayList copyItems() {
        ArrayList result = new ArrayList<>();

        synchronized (lock) {
            result.addAll(items);
        }

        return result;
    }

    public final void setFetchedItems(List elements) {
        Log2.logger.log("setFetchedItems, size:" + elements.size() + " tag:" + tagName);

        synchronized (lock) {
            // Resolution runs under the lock, and the list is cleared and refilled in place. The
            // same items instance, which onResume passes to updateItems, therefore stays current.
            ArrayList updatedElements = resolveItems(elements, getWhiteLabelApplication().holder.getMyStuff());
            this.items.clear();
            this.items.addAll(updatedElements);
        }
    }

    public final ArrayList resolveItems(List fetchedElements, List existingElements) {

        // The saved list is loaded only when the application exists and either this is not a tag
        // list or tagName is set; otherwise it stays empty.
        List savedDisplayables = Collections.emptyList();

        WhiteLabelApplication application = getWhiteLabelApplication();

        if (application != null && (!isTag || tagName != null)) {
            savedDisplayables = application.holder.getSavedForTag(tagName);
        }

        HashMap keyToDisplayables = new HashMap<>();

        for (Object element : existingElements) {
            // When two existing elements share a key, the later one wins.
            keyToDisplayables.put(((Displayable) element).getKey(), element);
        }

        ArrayList newItems = new ArrayList<>();

        // Each fetched element becomes its existing copy if the key is in existingElements.
        // Otherwise, if it is saved, it becomes every saved entry with the same key, which may be
        // none, dropping it. Otherwise it stays as fetched. Example: fetched [x, y(saved), z] with
        // existing {x} and no saved y gives [x', z].
        for (Object el : fetchedElements) {
            Displayable offer = (Displayable) el;
            if (keyToDisplayables.containsKey(offer.getKey())) {
                Displayable existingElement = (Displayable) keyToDisplayables.get(offer.getKey());
                newItems.add(existingElement);
            } else if (offer.isSaved()) {
                for (Object savedEl : savedDisplayables) {
                    Displayable savedOffer = (Displayable) savedEl;
                    if (savedOffer.hasSameKey(offer)) {
                        newItems.add(savedOffer);
                    }
                }
            } else {
                newItems.add(offer);
            }
        }

        return newItems;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log2.logger.log("onCreate()");

        // Any last detail key kept from before is cleared whenever this fragment is created.
        getWhiteLabelApplication().appPreferences.setLastDetailKey(null);

        Bundle args = LibUtils.orEmptyBundle(getArguments());
        this.tagName = args.getString("tagName");
        Log2.logger.log("onCreate() " + this.tagName);
        this.items = new ArrayList<>();
        String searchText = this.getArguments() != null ? this.getArguments().getString("searchText") : null;
        this.isTag = LibUtils.orEmptyBundle(getArguments()).getBoolean("isTag");
        this.searchQuery = LibUtils.orEmptyBundle(this.getArguments()).getString(ItemListFragment.menuImageKey);
        // Any searchText argument that is present marks this as a search list, which onPause then
        // empties.
        this.hasSearchText = (searchText != null);
        this.listener = new ActivityRefTask(this);
        DisplayAttributes displayAttrs = LibUtils.orEmptyBundle(this.getArguments()).getParcelable(ItemListFragment.displayAttributesKey);
        DisplayAttributes emptyAttrs = DisplayAttributes.createEmpty();
        // With no DisplayAttributes argument, an empty set from createEmpty is used instead.
        this.appConfig = displayAttrs == null ? emptyAttrs : displayAttrs;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        Log2.logger.log("onDestroy() " + this.tagName);
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log2.logger.log("onPause() " + this.tagName);
        // Removes the listener added in onResume, so holder updates stop while paused.
        this.getWhiteLabelApplication().holder.removeListener(listener);
        Log2.logger.log("hasPossiblyMore:" + false);
        if(hasSearchText){
            setFetchedItems(Collections.<Object>emptyList());

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log2.logger.log("onResume() " + this.tagName);
        // A refresh starts on resume only when the fragment is marked user-visible.
        if(userVisible)
            startRefresh();

        Log2.logger.log("onResume() " + this.tagName);
        if (this.getWhiteLabelApplication() != null) {

            this.getWhiteLabelApplication().holder.addListener(listener);

            // Non-tag lists merge in new entries from the "list.searchdisp." list, and tag lists
            // merge in new saved entries for tagName; both are first filtered by
            // filterNewDisplayables.
            if (!this.isTag) {

             List addedOberable = this.getWhiteLabelApplication().holder.getList("list.searchdisp.");

                List filteredPalpables = LibUtils.filterNewDisplayables(this.getWhiteLabelApplication(), addedOberable);
                mergeItems((ArrayList) filteredPalpables);
            } else {

                List tagSavePalpable = this.getWhiteLabelApplication().holder.getSavedForTag(tagName);
                List filteredPalpables = LibUtils.filterNewDisplayables(this.getWhiteLabelApplication(), tagSavePalpable);
                mergeItems((ArrayList) filteredPalpables);
            }

            updateItems(this.items);
        }


    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Log2.logger.log("onSaveInstanceState()");

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log2.logger.log("onViewCreated() " + this.tagName);
        // Works once per setting of the static flag. The search is started while holding the
        // application's lock, and DeferredTask type 1 is posted 1500 ms later on the calling
        // thread's looper.
        if (isSearchInProgress) {
            isSearchInProgress = false;
            WhiteLabelApplication whiteLabelApplication = getWhiteLabelApplication();
            synchronized (whiteLabelApplication) {
                whiteLabelApplication.sdk.search(whiteLabelApplication.searchResultListener, whiteLabelApplication.buildMainSearch());
            }
            (new Handler()).postDelayed(
                    new DeferredTask(this, 1), 1500L);
        }
        // The adapter is marked inactive each time the view is created.
        this.adapter.active = false;
    }

    @Override
    public final void stopSwipeRefresh() {
        // A swipe-refresh stop also triggers a new refresh, as stopRefreshing does.
        startRefresh();
    }
}
