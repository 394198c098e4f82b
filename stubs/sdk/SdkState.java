// Stands in for the Facebook SDK's FacebookSdk.getApplicationContext (facebook-core, served).
package sdk;

import android.content.Context;

import com.facebook.FacebookSdk;

public final class SdkState {

    private SdkState() {
    }

    public static Context context() {
        return FacebookSdk.getApplicationContext();
    }
}
