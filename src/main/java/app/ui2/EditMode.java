/*
 * Three editing states: creating a new entry, editing an existing one, or an update being
 * required.
 */
package app.ui2;

public enum EditMode {
    NEW,
    EDIT,
    UPDATE_REQUIRED
}
