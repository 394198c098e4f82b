/*
 * Handles a search result message for a SearchResultsFragment. On SUCCESS it stores the sites as
 * the fragment's results, pushes them to the results tracker and resets the adapter; other result
 * types are ignored. It also seeds the application's site holder with the returned sites when that
 * holder has none and the search had no text.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.sdk.message.SearchResultMessage;
import com.vallera.podifi.android.sdk.model.Site;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultCallback extends LoggingMessageListener {
  public final SearchResultsFragment searchFragment;

  public SearchResultCallback(SearchResultsFragment searchFragment, Fragment fragment) {
    super(fragment, 0);
    this.searchFragment = searchFragment;
  }

  @Override  // com.vallera.podifi.android.client.whitelabel.lib.utils.LoggingMessageListener
  public void process(Object message) {
    SearchResultMessage resultMsg = (SearchResultMessage)message;
    if(resultMsg.getType() == SearchResultMessage.Type.SUCCESS) {
      List<Site> sites = resultMsg.getResult().getSites();
      SearchResultsFragment searchFragment = this.searchFragment;
      if(sites.isEmpty()) {
        // An empty result gets a fresh empty list instead of going through filterVisibleSites.
        // Both branches then replace the tracker's items and reset the adapter in the same way.
        searchFragment.results = new ArrayList();
        searchFragment.resultsTracker.replaceItems(searchFragment.results);
        searchFragment.resetAdapter();
      }
      else {
        searchFragment.results = LibUtils.filterVisibleSites(sites);
        searchFragment.resultsTracker.replaceItems(searchFragment.results);
        searchFragment.resetAdapter();
      }

      // The holder receives the unfiltered sites, not the visible subset. This happens only for a
      // search without text while "list.sites" is empty, so a later text search never seeds the
      // holder.
      if(searchFragment.getWhiteLabelApplication().holder.getList("list.sites")
          .isEmpty() && resultMsg.getSearch().getSearchText() == null) {
        searchFragment.getWhiteLabelApplication().holder.setSites(sites);
      }
    }
  }
}
