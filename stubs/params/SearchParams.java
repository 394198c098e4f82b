// Stands in for Urban Airship's tag group mutation (not served), under the name the app's merged
// SearchFilter creates: the tags to add, to remove and to set, per tag group, kept as given.
package params;

import java.util.Map;

public final class SearchParams {

    public final Map addTags;
    public final Map removeTags;
    public final Map setTags;

    public SearchParams(Map addTags, Map removeTags, Map setTags) {
        this.addTags = addTags;
        this.removeTags = removeTags;
        this.setTags = setTags;
    }
}
