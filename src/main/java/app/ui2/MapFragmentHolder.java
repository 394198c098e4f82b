package app.ui2;

/**
 * Wraps SiteLocatorFragment.
 */
public final class MapFragmentHolder {
    /**
     * Set once in the constructor; the holder only carries this reference.
     */
    public final SiteLocatorFragment mapFragment;

    public MapFragmentHolder(SiteLocatorFragment mapFragment) {
        this.mapFragment = mapFragment;
    }
}
