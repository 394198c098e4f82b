package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.mbplc.mabdinewithus.R;

import java.util.Arrays;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/** After sign-in the app asks for location, then notifications, then Bluetooth scan, each in turn. */
@RunWith(RobolectricTestRunner.class)
public class PermissionChainTest {
    private AppDriver driver;
    private ShadowActivity.PermissionsRequest answered;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Waits for the system prompt asking for these permissions, and answers it as the user does. */
    private void answer(boolean grant, String... permissions) {
        Supplier<ShadowActivity.PermissionsRequest> last = () -> shadowOf(driver.activity).getLastRequestedPermission();
        AppDriver.waitUntil(() -> last.get() != null && last.get() != answered && Arrays.asList(last.get().requestedPermissions).containsAll(Arrays.asList(permissions)));
        ShadowActivity.PermissionsRequest request = last.get();
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(driver.app).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        answered = request;
        // The system's dispatch of the answer, which ends the request in flight.
        ReflectionHelpers.setField(driver.activity, "mHasCurrentPermissionsRequest", false);
        driver.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void chainAsksLocationThenNotificationsThenBluetooth() {
        driver.start();
        UserSteps.signIn(driver, "alice@mail.example", "Harbour!2024");
        driver.controller.pause().resume(); // the signed-in user comes back to the app
        answer(true, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        answer(true, Manifest.permission.POST_NOTIFICATIONS);
        answer(true, Manifest.permission.BLUETOOTH_SCAN);
        assertTrue(driver.app.uiHelper.hasLocationPermission());
        assertTrue(driver.app.beaconBound);
    }

    @Test
    public void deniedNotificationsStillLeadToTheBluetoothStep() {
        driver.start();
        UserSteps.signIn(driver, "alice@mail.example", "Harbour!2024");
        driver.controller.pause().resume(); // the signed-in user comes back to the app
        answer(true, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        answer(false, Manifest.permission.POST_NOTIFICATIONS);
        answer(false, Manifest.permission.BLUETOOTH_SCAN);
        assertEquals(PackageManager.PERMISSION_DENIED, driver.app.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS));
    }

    /** Waits for the in-app notice with this title and taps its button. */
    private void tapNotice(String title) {
        AppDriver.waitUntil(() -> !UserSteps.notices(driver, title).isEmpty());
        UserSteps.notices(driver, title).get(0).getView().findViewById(R.id.notification_card_lower_single_button).performClick();
    }

    @Test
    public void rationalesDueAreShownAndTheirAnswersLeadToTheRequests() {
        ShadowPackageManager packageManager = shadowOf(driver.app.getPackageManager());
        for (String permission : new String[] {Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.BLUETOOTH_SCAN}) {
            packageManager.setShouldShowRequestPermissionRationale(permission, true);
        }
        driver.start();
        UserSteps.signIn(driver, "alice@mail.example", "Harbour!2024");
        driver.controller.pause().resume(); // the signed-in user comes back to the app
        answer(true, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The notifications rationale shows over the background location one; each answer asks for its permission.
        tapNotice("Notifications");
        answer(true, Manifest.permission.POST_NOTIFICATIONS);
        tapNotice("Location access");
        answer(true, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        assertTrue(driver.app.uiHelper.hasBackgroundLocationPermission());
    }
}
