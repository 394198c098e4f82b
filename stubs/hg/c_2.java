// Stands in for Urban Airship's PermissionStatus (not served), under the obfuscated name
// app.ui2.ActionRunnable uses.
package hg;

public enum c_2 {
    GRANTED,
    DENIED,
    NOT_DETERMINED
}
