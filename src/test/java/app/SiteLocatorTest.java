/*
 * Robolectric test that walks through the site locator from start to end. It opens the map, waits
 * for markers, then searches and picks a result to move the camera. Next it opens a site's detail
 * from a marker and checks that the call button starts a dial intent. MapRenderer.of exposes the
 * state behind the fragment's map view, so camera and markers are read and clicked through it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.SearchResultsFragment;
import app.ui2.SiteDetailFragment;
import app.ui2.SiteLocatorFragment;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;

import maprenderer.MapRenderer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The site locator map, its search, the site detail and calling a site. */
@RunWith(RobolectricTestRunner.class)
public class SiteLocatorTest {
    private AppDriver driver;

    /**
     * The driver is created here but started inside the test.
     */
    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void mapShowsSitesSearchMovesCameraMarkerOpensDetailAndCallDials() throws Exception {
        driver.start();
        driver.activity.presenter.openMap(DisplayAttributes.createEmpty());
        // Each condition guards the next: the cast and MapRenderer.of run only once the screen is
        // the locator with a map view. The wait ends when at least one marker is visible.
        AppDriver.waitUntil(() -> driver.screen() instanceof SiteLocatorFragment
                && ((SiteLocatorFragment) driver.screen()).mapView != null
                && MapRenderer.of(((SiteLocatorFragment) driver.screen()).mapView) != null
                && !MapRenderer.of(((SiteLocatorFragment) driver.screen()).mapView).visibleMarkers().isEmpty());
        SiteLocatorFragment locator = (SiteLocatorFragment) driver.screen();
        MapRenderer.MapState map = MapRenderer.of(locator.mapView);

        // Search for a site: the results panel lists it; choosing it moves the camera there.
        locator.searchView.setQuery("Camden", true);
        // The results panel is a child fragment found by its tag. It must have a view holding the
        // site's name before the list is used.
        AppDriver.waitUntil(() -> {
            SearchResultsFragment results = (SearchResultsFragment) locator.getChildFragmentManager()
                    .findFragmentByTag(SiteLocatorFragment.SEARCH_PANEL_FRAGMENT_TAG);
            return results != null && results.getView() != null
                    && AppDriver.texts(results.getView()).contains("Harbour Kitchen Camden");
        });
        SearchResultsFragment results = (SearchResultsFragment) locator.getChildFragmentManager()
                .findFragmentByTag(SiteLocatorFragment.SEARCH_PANEL_FRAGMENT_TAG);
        RecyclerView list = results.getView().findViewById(R.id.fragment_search_results_recyclerview);
        // RecyclerView creates its rows during layout. An explicit measure with unspecified specs
        // and a 1080 by 1920 layout are needed before getChildAt(0) returns the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // The camera moves asynchronously, so latitude is polled to within 1e-4, and longitude is
        // then checked with the same tolerance.
        AppDriver.waitUntil(() -> Math.abs(map.camera.target.latitude - 51.5362) < 1e-4);
        assertEquals(-0.1403, map.camera.target.longitude, 1e-4);

        // A marker click opens the site's detail with its opening hours; the call button dials.
        MapRenderer.MarkerState strand = map.marker("Harbour Kitchen Strand");
        // Clicking the marker found by its title opens the detail. The wait needs both the
        // fragment and its text naming the site, since the content may arrive after the view.
        map.clickMarker(strand);
        AppDriver.waitUntil(() -> UserSteps.shown(driver, SiteDetailFragment.class) != null
                && AppDriver.texts(UserSteps.shown(driver, SiteDetailFragment.class).getView()).toString().contains("Strand"));
        SiteDetailFragment detail = UserSteps.shown(driver, SiteDetailFragment.class);
        assertEquals("site-strand", detail.site.getSiteKey());
        String shown = AppDriver.texts(detail.getView()).toString();
        // Passing the joined texts as the message prints them all if either the name or the 23:30
        // hour is missing.
        assertTrue(shown, shown.contains("Harbour Kitchen Strand") && shown.contains("23:30"));
        detail.secondaryButton.performClick();
        // The shadow records the call button's intent without starting anything; it must be a dial
        // intent with the site's tel: number.
        Intent dial = shadowOf(driver.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+44 20 7946 0101", dial.getDataString());
    }
}
