/*
 * Starts the app from its launcher under three channel settings. By default, the holder gets the
 * configuration, hero images and sites, and home is on top. With loginAtStartup, the login screen
 * stays on top until someone signs in. With a minimum Android version set, the title of the
 * update-required prompt appears.
 */
package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.ui2.HeroImagesFragment;
import app.ui2.LoginFragment;

import com.mbplc.mabdinewithus.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher starts the app, whose start search fills the data holder from the server;
 * the configuration gates old versions.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // setUp does not start the app, so each test can change the server's configuration before
        // the first start reads it.
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void startFillsTheHolderAndShowsHome() {
        driver.start();
        assertTrue(driver.app.holder.hasConfiguration());
        assertFalse(driver.app.holder.getHeroImages().isEmpty());
        // start waits for the first screen, the search and the menu, but not for the sites, so the
        // test waits for them itself.
        AppDriver.waitUntil(() -> !driver.app.holder.getSites().isEmpty());
        assertTrue(String.valueOf(driver.top()), driver.top() instanceof HeroImagesFragment);
    }

    @Test
    public void loginRequiredShowsLoginUntilSomeoneLogsIn() {
        driver.server.setConfiguration("channel-main", "loginAtStartup", true);
        driver.start();
        // The configuration and the menu have arrived (start waits for both); login stays on top.
        assertFalse(driver.app.holder.getMenuImages().isEmpty());
        driver.waitFor(LoginFragment.class);
        UserSteps.signIn(driver, "alice@mail.example", "Harbour!2024");
        AppDriver.waitUntil(() -> driver.top() instanceof HeroImagesFragment);
    }

    @Test
    public void versionBelowTheMinimumGetsTheRequiredUpdatePrompt() {
        // The minimum is a JSON map from platform to version; here Android must be at least 9.0.0.
        driver.server.setConfiguration("channel-main", "appVersionMinimum", "{\"android\":\"9.0.0\"}");
        driver.start();
        String title = driver.app.getString(R.string.EE_APP_UPDATE_REQUIRED_TITLE);
        View root = driver.activity.getWindow().getDecorView();
        // The title may sit anywhere in the window, so the whole visible view tree is searched.
        AppDriver.waitUntil(() -> AppDriver.texts(root).contains(title));
        List<String> texts = AppDriver.texts(root);
        assertNotNull(texts);
    }
}
