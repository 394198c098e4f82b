package crash.report;

import androidx.fragment.app.FragmentActivity;

import app.helpers.AppHelper;

/**
 * Back handling of the site locator.
 */
public final class CrashReportHelper {

    private CrashReportHelper() {
    }

    /**
     * Closes the screen shown as a bottom sheet over the activity (the top back stack entry, see
     * AppHelper.findTopFragment), if there is one.
     *
     * @return true when a sheet was closed
     */
    public static boolean closeTopSheet(FragmentActivity activity) {
        if (activity == null || AppHelper.findTopFragment(activity) == null) {
            return false;
        }
        activity.getSupportFragmentManager().popBackStack();
        return true;
    }
}
