// Stands in for the Facebook SDK's PersistedEvents (facebook-core): events per token pair.
package appevents;

import java.util.HashMap;
import java.util.List;

public final class EventBatch {

    public final HashMap<AppTokenPair, List<AppEvent>> events = new HashMap<>();
}
