// Stands in for Urban Airship's PermissionsActivity (not served). app.ui2.ActionRunnable reads its
// static p (and does not use the value).
package com.urbanairship.permission;

import android.app.Activity;

public class PermissionsActivity extends Activity {

    public static int p;
}
