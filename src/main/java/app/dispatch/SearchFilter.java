/*
 * Base for search filters that share a list supplied by the caller. The tag group methods trim and
 * validate a group ID, copy the tag set, and append a SearchParams entry carrying the tags as an
 * included or excluded group; notifyChanged later replays the list through accept on the main
 * thread.
 */
package app.dispatch;

import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logs.AirshipLog;

import params.SearchParams;

public abstract class SearchFilter {
  public final List filters;

  public abstract void accept(SearchFilterVisitor visitor);

  /**
   * Hook for subclasses to reject a trimmed group ID; the default accepts every ID.
   */
  public boolean isValid(String tag) {
    return true;
  }

  public final void addTagGroup(String tagGroupId, Set tagSet) {
      String trim = tagGroupId.trim();
      if (trim.isEmpty()) {
          AirshipLog.log("The tag group ID string cannot be null.");
      } else if (!this.isValid(trim)) {
      } else {
          Set tags = new HashSet<>(tagSet);
          // An empty tag set adds nothing; copying the set keeps later changes to the caller's set
          // out of the stored entry.
          if (!(!tags.isEmpty())) {
          } else {
              HashMap map = new HashMap<>();
              map.put(trim, new HashSet<>(tags));
              SearchParams params = new SearchParams(map, null, null);
              this.filters.add(params);
          }
      }
  }

  public SearchFilter(List filters) {
    this.filters = filters;
  }

  public final void addExcludedTagGroup(String tagGroupId, Set tagSet) {
      String trim = tagGroupId.trim();
      if (trim.isEmpty()) {
          AirshipLog.log("The tag group ID string cannot be null.");
      } else if (!this.isValid(trim)) {
      } else {
          Set tags = new HashSet<>(tagSet);
          if (!tags.isEmpty()) {
              HashMap map = new HashMap<>();
              map.put(trim, new HashSet<>(tags));
              SearchParams params = new SearchParams(null, map, null);
              this.filters.add(params);
          }
      }
  }

  public final void notifyChanged() {
      // Iterates over a copy, so the list can change while the main-thread loop runs without
      // ConcurrentModificationException.
      WhiteLabelViewUtils.runOnMainThread(() -> { for (Object visitor : new ArrayList<>(this.filters)) { accept((SearchFilterVisitor) visitor); } });
    }

public SearchFilter() {
    this.filters = new ArrayList();
    }
}
