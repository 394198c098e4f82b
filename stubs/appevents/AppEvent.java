// Stands in for the Facebook SDK's AppEvent (facebook-core; the real class is final and named
// differently here): one logged event.
package appevents;

import org.json.JSONObject;

public final class AppEvent {

    public final String name;

    public final JSONObject json;

    public AppEvent(String name, JSONObject json) {
        this.name = name;
        this.json = json;
    }
}
