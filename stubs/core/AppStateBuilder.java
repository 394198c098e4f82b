// Stands in for the builder of Firebase Performance's trace metric message (firebase-perf, not
// served) that TaskDispatcher kind 10 builds.
package core;

import com.google.protobuf.s_2;

public final class AppStateBuilder extends s_2 {

    @Override
    public Object g() {
        return new AppState();
    }
}
