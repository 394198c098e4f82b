/*
 * Single-method callback through which a HeroImage is delivered.
 */
package app.ui2;

import com.vallera.podifi.android.sdk.model.HeroImage;

public interface HeroImageCallback {
    void onHeroImage(HeroImage heroImage);
}
