// Stands in for kotlin-reflect's internals (the R8-merged copy in app.maps.MapRendererUtils; dead for the app):
// t = the empty annotations (no annotation in it, none found).
package bc;

import java.util.Collections;
import java.util.Iterator;

public final class e_2 {

    public static final ki.h_2 t = new ki.h_2() {
        @Override
        public ki.c_2 b(hj.c_2 fqName) {
            return null;
        }

        @Override
        public Iterator<ki.c_2> iterator() {
            return Collections.emptyIterator();
        }
    };

    private e_2() {
    }
}
