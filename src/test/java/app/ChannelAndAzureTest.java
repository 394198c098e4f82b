/*
 * Drives the app under Robolectric through AppDriver to check start-up dialogs, the channel switch
 * and Azure sign-in. Each test gets a fresh driver in setUp and stops it in tearDown, but starts
 * the app itself, so the Azure tests can call useAzureSignIn before start. signInWithAzure sets
 * the account MsalClientFactory hands back, taps Account, then waits in turn for a current
 * consumer and for the external login type to change. The restart test tears down the first
 * activity through the controller before starting again.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import app.ui2.HeroImageStyle;
import app.ui2.HeroImagesFragment;
import app.ui2.WelcomeFragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.azure.MsalClientFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Play services on the device, the app (channel) switch, Azure B2C sign-in at start and after a restart. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAndAzureTest {
    /**
     * A new driver for each test, so no app state carries from one test to the next.
     */
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so the next test starts from a stopped
        // driver.
        driver.stop();
    }

    @Test
    public void startShowsNoPlayServicesDialog() {
        driver.start();
        assertTrue(driver.top() instanceof HeroImagesFragment);
        // Every dialog shown during the run is checked, but a dismissed one passes at once; only a
        // visible dialog whose texts mention Play services fails.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(!dialog.isShowing() || AppDriver.texts(dialog.getWindow().getDecorView()).stream()
                    .noneMatch(text -> text.contains("Google Play services")));
        }
    }

    @Test
    public void appSwitchLoadsTheOtherChannel() {
        driver.start();
        UserSteps.tapMenu(driver, "Account");
        WelcomeFragment welcome = driver.waitFor(WelcomeFragment.class);
        // The switch button's label names the other channel it loads.
        TextView appSwitch = welcome.getView().findViewById(R.id.appswitch_button);
        assertEquals("Riverside Grill", appSwitch.getText().toString());
        appSwitch.performClick();
        // The river channel's configuration arrives: the welcome screen offers the way back.
        AppDriver.waitUntil(() -> driver.app.searchCompleted && driver.top() instanceof WelcomeFragment
                && driver.top().getView() != null && AppDriver.texts(driver.top().getView()).contains("Harbour Kitchen"));
        // Home is rebuilt from the switched channel's configuration, which selects the grid
        // layout.
        UserSteps.tapMenu(driver, "Home");
        HeroImagesFragment home = driver.waitFor(HeroImagesFragment.class);
        assertEquals(HeroImageStyle.HERO_IMAGE_STYLE_GRID, home.heroImageStyle);
    }

    private void signInWithAzure() {
        // Set before the Account tap, because that tap is what starts the sign-in that uses this
        // account.
        MsalClientFactory.signInAs("dave@mail.example", "azure-token-dave");
        UserSteps.tapMenu(driver, "Account");
        // The consumer is set asynchronously, so reading its email before this wait could hit
        // null.
        AppDriver.waitUntil(() -> driver.app.currentConsumer() != null);
        assertEquals("dave@mail.example", driver.app.currentConsumer().getEmail());
        // The login's answer marks the consumer as signed in through Azure.
        AppDriver.waitUntil(() -> driver.app.appPreferences.getExternalLoginType() == 3);
        // A signed-in user no longer sees the welcome screen.
        assertNull(UserSteps.shown(driver, WelcomeFragment.class));
    }

    @Test
    public void azureChannelSignsInFromAFreshInstall() {
        // Must come before start, so the first launch already uses Azure sign-in.
        driver.useAzureSignIn();
        driver.start();
        signInWithAzure();
    }

    @Test
    public void azureChannelSignsInAfterARestart() {
        driver.useAzureSignIn();
        driver.start();
        // Second launch: the Azure configuration is held from the start.
        driver.controller.pause().stop().destroy();
        driver.start();
        signInWithAzure();
    }
}
