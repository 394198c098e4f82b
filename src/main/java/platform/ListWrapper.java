package platform;

import java.util.ArrayList;
import java.util.List;

/**
 * A list to be stored under a key.
 */
public class ListWrapper {

    private final List<Object> items;

    public ListWrapper(List items) {
        this.items = items != null ? new ArrayList<Object>(items) : new ArrayList<>();
    }

    public List<Object> getItems() {
        return items;
    }
}
