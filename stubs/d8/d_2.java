// Stands for com.google.android.gms.common.Feature (play-services-basement, served) under the
// obfuscated name app.maps.MapRendererUtils uses; it hands the name and version on to the library.
package d8;

import com.google.android.gms.common.Feature;

public class d_2 extends Feature {

    public d_2(String name, long version) {
        super(name, version);
    }
}
