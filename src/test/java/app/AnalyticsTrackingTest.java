/*
 * Checks that showing home at start is logged to Firebase Analytics twice: as an ee_screen event
 * whose value is home, and as the standard screen-view event whose parameters mention home.
 */
package app;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens reach AnalyticsTracker and go on to its trackers. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackingTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // setUp leaves the start to the test, so the event log can be cleared first.
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void homeScreenIsLoggedAsAScreenView() {
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(driver.app);
        // Clearing drops events logged before this start, so only the start's own events are
        // checked.
        firebase.loggedEvents.clear();
        driver.start();
        boolean screen = false;
        boolean screenView = false;
        for (Pair<String, Bundle> event : firebase.loggedEvents) {
            screen |= "ee_screen".equals(event.first) && "home".equals(event.second.getString("value"));
            screenView |= FirebaseAnalytics.Event.SCREEN_VIEW.equals(event.first) && event.second.toString().contains("home");
        }
        // On failure, the message lists every logged event.
        assertTrue(String.valueOf(firebase.loggedEvents), screen && screenView);
    }
}
