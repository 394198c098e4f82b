package app.heroimage;

import com.vallera.podifi.android.sdk.model.HeroImage;

/**
 * Receives bottom menu clicks. The menu asks its listeners newest first, and the first one that
 * returns true consumes the click.
 */
public interface ActionHost {
    boolean onMenuClick(HeroImage hero);
}
