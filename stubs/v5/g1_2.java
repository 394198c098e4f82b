// Stands in for kotlin-reflect's internals (the R8-merged copy in app.maps.MapRendererUtils; dead for
// the app): the collection helper b = add an element to a collection when it is not null.
package v5;

import java.util.Collection;

public final class g1_2 {

    private g1_2() {
    }

    public static <T> void b(Collection<T> collection, T element) {
        if (element != null) {
            collection.add(element);
        }
    }
}
