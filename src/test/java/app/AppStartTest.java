package app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.ui2.HeroImagesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher starts the app, which loads the channel's configuration and shows home. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void startShowsHomeWithTheServersConfiguration() {
        driver.start();
        assertTrue(driver.app.holder.hasConfiguration());
        assertNotNull(driver.app.sdk);
        assertTrue(String.valueOf(driver.screen()), driver.screen() instanceof HeroImagesFragment);
    }
}
