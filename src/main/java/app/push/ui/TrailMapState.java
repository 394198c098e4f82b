package app.push.ui;

/**
 * Lifecycle state of the loyalty trail map view, as its fragment last drove it. DetailCardAdapter
 * keeps a reused map as it is only in RESUMED (ordinal 2).
 */
public enum TrailMapState {
    UNKNOWN,
    PAUSED,
    RESUMED,
    DESTROYED
}
