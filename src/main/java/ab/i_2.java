package ab;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;

/**
 * The maps-initialized callback WhiteLabelMainActivity hands MapRendererUtils.initializeRenderer
 * (kind 22): it logs the renderer the maps SDK loaded.
 */
public final class i_2 implements OnMapsSdkInitializedCallback {

    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        ql.b_2.a.b("Got map renderer: %s", new Object[]{renderer});
    }
}
