// Stands in for the Urban Airship instance (not served) as its config listener reads it: the list
// of its components.
package core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ComponentRegistry {

    public final List components = new CopyOnWriteArrayList();
}
