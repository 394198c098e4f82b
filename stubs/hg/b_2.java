// Stands in for Urban Airship's PermissionRequestResult (not served), under the obfuscated name
// app.ui2.ActionRunnable uses: a status and whether the system settings were opened.
package hg;

public final class b_2 {

    public final c_2 status;

    public final boolean silentlyDenied;

    public b_2(c_2 status, boolean silentlyDenied) {
        this.status = status;
        this.silentlyDenied = silentlyDenied;
    }
}
