/*
 * Shows a list of sites held by the application and falls back to an SDK site search.
 * refreshSearch, called from onViewCreated and again on every onResume, filters the held sites to
 * visible ones; with none left it runs a search with no text, with a query it runs a text search,
 * and otherwise it hands the sites to resultsTracker and redraws the adapter. Search results are
 * delivered to the SearchResultCallback created in onCreate. The list's top margin is adjusted for
 * a display cutout and, in full-screen mode, for the status bar, and pausing re-enters full screen
 * on the host activity.
 */
package app.ui2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.task.TaggedHolder;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AnalyticsEvent;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteListAdapter;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.Search;
import com.vallera.podifi.android.sdk.model.SearchResourceTypes;
import com.vallera.podifi.android.sdk.model.Site;
import logging.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that provides the search results.
 */
public class SearchResultsFragment extends BaseFragment {

    /**
     * Argument flag; when true, onViewCreated moves the list below the status bar and onPause
     * re-enters full screen.
     */
    public static final String IS_FULL_SCREEN_KEY = SearchResultsFragment.class.getName() + ".isFullScreen";
    /**
     * The view that displays the search results.
     */
    public RecyclerView resultsView;
    /**
     * A adapter for the search results.
     */
    public SiteListAdapter adapter;
    /**
     * Receives the sites when they are shown without a new search.
     */
    public TaggedHolder resultsTracker;
    /**
     * The sites to show in the view.
     */
    public List<Site> results;

    /**
     * The callback that receives the search results.
     */
    public SearchResultCallback presenter;

    /**
     * Refresh the adapter with items and position.
     */
    public void resetAdapter() {
        // The adapter is given this same list object, so the adapter and the fragment share its
        // items; scrolling to 0 then shows the start of the new results.
        this.adapter.sites = results;
        this.adapter.notifyDataSetChanged();
        resultsView.scrollToPosition(0);
    }

    /**
     * Issue a search query.
     */
    @SuppressWarnings("ConstantConditions")
    public void searchSites(final String query) {
        Log.logger.log("Executing site filtering search");
        // A blank or null query, as passed when no sites are held, still searches but is not
        // logged as an analytics event.
        if (!LibUtils.isBlank(query)) {
            getWhiteLabelApplication().analyticsTracker.logEventParams(AnalyticsEvent.SEARCH, query);
        }

        final Search.Builder builder = new Search.Builder();
        builder.addType(SearchResourceTypes.siteType());
        builder.setLocation(getWhiteLabelApplication().currentLocation());
        // The search distance is the configuration's search radius.
        builder.setDistance(getWhiteLabelApplication().holder.getConfigurationOrDefault().getSearchRadius());
        builder.setSearchText(query);
        getSdk().search(presenter, builder.build());
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists so that the search started from onViewCreated has a
        // callback to deliver to.
        presenter = new SearchResultCallback(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.logger.log("onDestroy()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.logger.log("onPause()");
        WhiteLabelMainActivity activity = (WhiteLabelMainActivity) hostActivity;
        if(activity!=null){
            // Missing arguments are treated as an empty bundle, whose getBoolean returns false, so
            // full screen is not entered.
            Bundle saveInstance = getArguments()!=null?getArguments():new Bundle();
            if(saveInstance.getBoolean(IS_FULL_SCREEN_KEY)){
                WhiteLabelViewUtils.enterFullscreen(activity);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.logger.log("onResume()");
        // onResume follows onViewCreated, so the first display runs refreshSearch twice.
        this.refreshSearch(null);
    }

    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.logger.log("onViewCreated()");
        setHasOptionsMenu(true);

        resultsView = (RecyclerView) view.findViewById(R.id.fragment_search_results_recyclerview);

        Context context = getContext();

        int statusBarHeight = 0;
        Bundle saveInstance = getArguments()!=null?getArguments():new Bundle();
        if(saveInstance.getBoolean(IS_FULL_SCREEN_KEY) && context!=null) {
            // Looks up the platform status bar height resource by name; a lookup result of 0 means
            // not found, and 24 is used instead.
            int statusBarResourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = statusBarResourceId > 0 ? context.getResources().getDimensionPixelSize(statusBarResourceId) : 24;
        }
        FrameLayout.LayoutParams reclayout = (FrameLayout.LayoutParams) resultsView.getLayoutParams();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout cutout = view.getRootWindowInsets() != null ? view.getRootWindowInsets().getDisplayCutout() : null;
            if(cutout != null){
                int notchPixels = cutout.getSafeInsetTop();
                float scale = getResources().getDisplayMetrics().density;
                // This replaces the layout's own top margin rather than adding to it. Example: a
                // 96 px inset at density 3 gives 96 / 3 + 95 * 3 = 32 + 285 = 317 px.
                reclayout.topMargin = (int) (notchPixels / scale + 95 * scale);
            }
        }

        // Added after the cutout margin, so in full screen with a cutout both apply; for example
        // 317 plus a 72 px status bar gives 389 px.
        reclayout.topMargin += statusBarHeight;
        resultsView.setLayoutParams(reclayout);

        resultsView.setLayoutManager(new LinearLayoutManager(getContext()));

        results = new ArrayList<>();
        new ArrayList<>();

        adapter = new SiteListAdapter(getContext(), results, this);
        resultsView.setAdapter(adapter);

        // load the search results from filters or search
        this.refreshSearch(null);
    }

    public void refreshSearch(final String query) {
        // results is replaced here, so the adapter keeps its old list until resetAdapter assigns
        // this one.
        results = LibUtils.filterVisibleSites(getWhiteLabelApplication().holder.getSites());
        if (results.isEmpty()) {
            this.searchSites(null);
        } else if (!LibUtils.isBlank(query)) {
            this.searchSites(query);
        } else {
            // With visible sites held and no query, the held sites are shown directly without an
            // SDK request.
            resultsTracker.replaceItems(results);
            this.resetAdapter();
        }
    }

    @Nullable
    @Override
    public ActivityUiHelper getActionBarHelper() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_results, container, false);
    }
}
