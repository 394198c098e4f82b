package app.push;

/**
 * Registration state of an installation. Stored by ordinal, so the order must not change.
 */
public enum InstallationStatus {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}
