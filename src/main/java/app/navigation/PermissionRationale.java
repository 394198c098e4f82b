package app.navigation;

/**
 * Identifies an alert, so the same alert is not shown twice while it is on screen.
 */
public enum PermissionRationale {
    ACCOUNT_LOGIN,
    ACCOUNT_UPDATE_REQUIRED,
    APP_UPDATE_AVAILABLE,
    APP_UPDATE_REQUIRED,
    BACKGROUND_LOCATION_RATIONALE,
    POST_NOTIFICATIONS_RATIONALE
}
