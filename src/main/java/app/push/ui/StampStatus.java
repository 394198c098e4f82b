package app.push.ui;

/**
 * Status of one stamp-collection site on the loyalty trail map; each status has its own marker hue.
 */
public enum StampStatus {
    COLLECTED,
    AVAILABLE,
    NOT_YET_AVAILABLE
}
