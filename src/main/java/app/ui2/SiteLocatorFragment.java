/*
 * Shows sites on a Google map with marker clustering, a search view and a search results panel
 * that slides in from below. Lifecycle calls drive the map: onCreateView creates the MapView and
 * asks for the map, onMapReady installs the cluster manager, the renderer and the listeners, and
 * handleMapLoaded moves the camera to fit a circle around a start location. Selecting a site runs
 * through showSite, showSiteOnMap and highlightMarker. The chosen site key is stored in app
 * preferences as the last map site; onResume, restoreSavedState and allowMarkerUnselect read it,
 * and onStop and allowMarkerUnselect clear it. onDestroyView releases the map objects and
 * listeners that the view set up.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.ClusterManager;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.model.SiteClusterItem;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.Site;

import app.dispatch2.PasswordStrengthChecker;
import app.dispatch.UpdateTask;
import app.handlers.ActivityHandler;
import app.helpers.AppHelper;
import app.helpers.ThemeResolver;
import app.logging.Log2;
import app.task.TaggedHolder;
import app.hb.TaskDispatcher;
import crash.report.CrashReportHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public class SiteLocatorFragment extends BaseFragment {
    /**
     * Argument keys carry the class name as a prefix so they stay apart from other argument keys.
     * onCreate reads DISPLAY_ATTRIBUTES_KEY and MENU_IMAGE_KEY, showSiteDetail writes
     * USE_SAVED_LOCATION_KEY and SAVED_MARKER_SITE_KEY, and onResume reads USE_SAVED_LOCATION_KEY
     * back. SEARCH_PANEL_FRAGMENT_TAG tags the results fragment in the child fragment manager.
     */
    public static final String DISPLAY_ATTRIBUTES_KEY = SiteLocatorFragment.class.getName() + ".displayAttributes";
    public static final String MENU_IMAGE_KEY = SiteLocatorFragment.class.getName() + ".menuImageKey";
    public static final String SAVED_MARKER_SITE_KEY = SiteLocatorFragment.class.getName() + ".savedMarkerSiteKey";
    public static final String SEARCH_PANEL_FRAGMENT_TAG = SiteLocatorFragment.class.getName() + ".searchPanelFragmentTag";
    public static final String USE_SAVED_LOCATION_KEY = SiteLocatorFragment.class.getName() + ".useSavedLocation";
    /**
     * clusterManager and mapPresenter are set in onMapReady and nulled in onDestroyView.
     * highlightMarker and the add branch of showSiteOnMap use them without a null check, so they
     * must only run between those two calls.
     */
    public ClusterManager<SiteClusterItem> clusterManager;
    public MapView mapView;
    /**
     * Set true by showSearchPanel and reset to false for each new view in onCreateView.
     * searchSites and allowMarkerUnselect branch on it.
     */
    public boolean searchPanelShown;
    public SiteClusterRenderer mapPresenter;
    public int statusBarHeight;
    public View closeButton;
    public ActivityHandler handler;
    public View searchViewContainer;
    public FloatingActionButton fab;
    public FrameLayout searchPanel;
    public SearchView searchView;
    /**
     * Set by showSite even when the site is null. onResume shows it again when preferences hold no
     * last map site.
     */
    public Site selectedSite;
    /**
     * Read from the arguments on each onResume, false when absent. handleMapLoaded uses it to
     * prefer the stored map coordinates over the device's last known location.
     */
    public boolean useLastSavedLocation;
    public final Object lock = new Object();
    public final UpdateTask mapCameraListener = new UpdateTask(this, 7);
    /**
     * Raw set of SiteClusterItem. findSiteItemByKey scans it linearly, and showSiteOnMap adds
     * sites that a search found but the set lacked.
     */
    public final HashSet siteItems = new HashSet<>();
    public final PasswordStrengthChecker searchQueryListener = new PasswordStrengthChecker(this, 9);
    /**
     * Emptied in onDestroyView so that entries from one view do not carry over into the next.
     */
    public final ArrayList pendingCallbacks = new ArrayList<>();
    public final MarkerUnselectTask fragmentManagerListener = new MarkerUnselectTask(this);
    public GoogleMap googleMap;

    @Override
    public final void onRefresh() {
        // Pull-to-refresh has no effect on this screen; the call is only logged.
        Log2.logger.debug("Refresh not supported or handled in site view!", new Object[0]);
    }

    /**
     * Returns the first item whose site key equals the given key, or null when none matches. The
     * key must not be null because equals is called on it; items whose site key is null simply
     * never match.
     */
    public final SiteClusterItem findSiteItemByKey(String str) {
        Iterator it = this.siteItems.iterator();
        while (it.hasNext()) {
            SiteClusterItem siteClusterItem = (SiteClusterItem) it.next();
            if (str.equals(siteClusterItem.site.getSiteKey())) {
                return siteClusterItem;
            }
        }
        return null;
    }

    /**
     * Picks a centre location, derives a distance in metres, builds a square of bounds around the
     * centre and moves the camera to it. Nothing happens if the map, the activity or the
     * application is missing.
     */
    public final void handleMapLoaded(GoogleMap googleMap) {
        WhiteLabelApplication application = getWhiteLabelApplication();
        WhiteLabelMainActivity hostActivity = (WhiteLabelMainActivity) this.hostActivity;
        if (googleMap == null || application == null || hostActivity == null) {
            Log2.logger.warning("Not handling map loaded as map, activity or app is null", new Object[0]);
            return;
        }
        Log2.logger.debug("handleMapLoaded(GoogleMap map) using last saved loc:%s", Boolean.valueOf(this.useLastSavedLocation));
        AppPreferences appPreferences = application.appPreferences;
        float f = appPreferences.preferences.getFloat(AppPreferences.mapLastLat, 0.0f);
        float f2 = appPreferences.preferences.getFloat(AppPreferences.mapLastLon, 0.0f);
        // The stored point counts as absent when either coordinate is zero; BigDecimal compareTo
        // treats 0.0 and -0.0 alike. For example, a stored lat 51.5 with lon 0.0 gives null here,
        // so a point exactly on the prime meridian or the equator is never used.
        Location location = (BigDecimal.valueOf((double) f).compareTo(BigDecimal.ZERO) == 0 || BigDecimal.valueOf((double) f2).compareTo(BigDecimal.ZERO) == 0) ? null : new Location(AppPreferences.class.getSimpleName());
        if (location != null) {
            location.setLatitude(f);
            location.setLongitude(f2);
        }
        // Fallback order: stored map point (only when useLastSavedLocation is true), then the last
        // known location from preferences, then the build-time coordinates from dimen resources,
        // which default to 0 when missing.
        if (location == null || !this.useLastSavedLocation) {
            location = application.appPreferences.getLastKnownLocation();
            if (location == null) {
                Log2.logger.debug("Cannot get user location, using build time values");
                location = new Location(SiteLocatorFragment.class.getSimpleName());
                location.setLatitude(LibUtils.getFloatResource(hostActivity, R.dimen.fragment_sitelocator_map_startstate_targetlat, 0.0f));
                location.setLongitude(LibUtils.getFloatResource(hostActivity, R.dimen.fragment_sitelocator_map_startstate_targetlon, 0.0f));
            }
        }
        // The configured radius is in kilometres and becomes metres: 5 gives 5000. It is kept only
        // when the chosen site has no location.
        double radius = application.holder.getConfigurationOrDefault().getSearchRadius();
        Log2.logger.debug("Radius is:%s", Double.valueOf(radius));
        double d = radius * 1000.0d;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
        ArrayList sites = application.holder.getSites();
        // With no sites loaded the method returns before any camera move, so the map keeps its
        // current view.
        if (sites.isEmpty()) {
            return;
        }
        // Zoom so that the fifth nearest site (or the last one, if fewer) is in view.
        Site site = (Site) sites.get(sites.size() >= 5 ? 4 : sites.size() - 1);
        if (site.getLocation() != null) {
            Location location2 = site.getLocation();
            Log2.logger.debug("Site:" + site.getName() + " location is:" + location2);
            Log2.logger.debug("Distance from:" + location + " to:" + location2);
            // distanceTo returns metres, so a site 2400 m away replaces the radius and the view
            // extends 2400 m in each direction.
            d = (double) location.distanceTo(location2);
            Log2.logger.debug("Distance in metres to 5th site:%s", Double.valueOf(d));
        }
        // Offsets at bearings 0, 90, 180 and 270 give the north, east, south and west points of a
        // circle of radius d, and the bounds enclose it. With d = 5000 the box is about 10 km
        // across.
        latLngBoundsBuilder.include(SphericalUtil.computeOffset(latLng, d, 0.0d));
        latLngBoundsBuilder.include(SphericalUtil.computeOffset(latLng, d, 90.0d));
        latLngBoundsBuilder.include(SphericalUtil.computeOffset(latLng, d, 180.0d));
        latLngBoundsBuilder.include(SphericalUtil.computeOffset(latLng, d, 270.0d));
        latLngBoundsBuilder.build();
        MapView mapView = this.mapView;
        if (mapView != null) {
            Log2.logger.debug("MapWidth:%s", Integer.valueOf(mapView.getWidth()));
            Log2.logger.debug("MapHeight:%s", Integer.valueOf(this.mapView.getHeight()));
        }
        // The camera is moved only when preferences hold no last map site; otherwise the map keeps
        // its current camera.
        if (application.appPreferences.getLastMapSite() == null) {
            try {
                // newLatLngBounds with padding 0 makes moveCamera throw if the map has not been
                // laid out yet. The catch logs the error and leaves the camera unchanged.
                CameraUpdate newLatLngBounds = CameraUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build(), 0);
                Log2.logger.debug("Camera update >>>");
                googleMap.moveCamera(newLatLngBounds);
            } catch (Exception e) {
                Log2.logger.error(e, "Exception caught while trying to animate camera", new Object[0]);
            }
        }
    }

    /**
     * Slides the panel down to the usable display height and gives it FabAnimationListener with
     * argument 0. It reverses the top-inset shift or shows the close button again, then removes
     * the results fragment. searchPanelShown is not changed here.
     */
    public final void hideSearchPanel() {
        Log2.logger.debug("Hiding search results panel", new Object[0]);
        View view = this.searchPanel;
        if (view != null) {
            Context context = this.searchPanel.getContext();
            // getDefaultDisplay().getSize gives the usable display size without the navigation
            // bar, so the panel's y moves to just below the visible area.
            Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            view.animate().y(point.y).setDuration(300L).setListener(new FabAnimationListener(this, 0));
            if (!this.appConfig.fullScreen) {
                // Moves the container up by the same safe top inset that showSearchPanel moved it
                // down by. Show and hide must alternate, or the container drifts by one inset for
                // each unmatched call.
                this.searchViewContainer.animate().yBy(-WhiteLabelViewUtils.getSafeTopInset(this.searchViewContainer)).setDuration(300L);
            }
            if (this.appConfig.fullScreen) {
                View view2 = this.closeButton;
                if (view2 != null) {
                    view2.setVisibility(0);
                }
            }
        }
        // The removal uses commit, which runs later, unlike the commitNow in showSearchPanel. Any
        // exception, such as a commit after state has been saved, is logged and the fragment
        // stays.
        try {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            SearchResultsFragment searchResultsFragment = (SearchResultsFragment) getChildFragmentManager().findFragmentByTag(SEARCH_PANEL_FRAGMENT_TAG);
            if (searchResultsFragment != null) {
                transaction.remove(searchResultsFragment);
                transaction.commit();
            }
        } catch (Exception e) {
            Log2.logger.warn(e, "Exception caught while removing search fragment from fragment manager", new Object[0]);
        }
    }

    /**
     * The reverse of hideSearchPanel: the panel slides up from below the usable screen height over
     * 300 ms with a new results fragment in it, and the FAB goes. The fragment is added at once, so
     * that a search can follow straight away.
     */
    public final void showSearchPanel() {
        Log2.logger.debug("Showing search results panel", new Object[0]);
        FrameLayout view = this.searchPanel;
        if (view == null) {
            return;
        }
        // The flag is set before the animation starts so that a searchSites call during the slide
        // does not open the panel a second time.
        this.searchPanelShown = true;
        Display defaultDisplay = ((WindowManager) view.getContext().getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // The panel is first placed at the bottom edge and then animated to y = 0.
        // setListener(null) drops the hide listener that hideSearchPanel may have left on this
        // view's animator, so that listener does not fire when the panel is shown.
        view.setY(point.y);
        view.setVisibility(0);
        view.animate().y(0.0f).setDuration(300L).setListener(null);
        if (this.fab != null) {
            // The FAB animator only sets a duration and a listener; what happens to the FAB is up
            // to FabAnimationListener with argument 1.
            this.fab.animate().setDuration(300L).setListener(new FabAnimationListener(this, 1));
        }
        if (!this.appConfig.fullScreen) {
            // Outside full-screen mode the search container moves down by the safe top inset. In
            // full-screen mode the close button is hidden while the panel is open instead.
            this.searchViewContainer.animate().yBy(WhiteLabelViewUtils.getSafeTopInset(this.searchViewContainer)).setDuration(300L);
        } else if (this.closeButton != null) {
            this.closeButton.setVisibility(8);
        }
        SearchResultsFragment searchResultsFragment = new SearchResultsFragment();
        Bundle arguments = new Bundle();
        // The results fragment learns full-screen mode from its arguments, so its layout can match
        // the host's.
        arguments.putBoolean(SearchResultsFragment.IS_FULL_SCREEN_KEY, this.appConfig.fullScreen);
        searchResultsFragment.setArguments(arguments);
        // The shown results are kept in pendingCallbacks.
        searchResultsFragment.resultsTracker = new TaggedHolder(this, 27);
        // replace removes any earlier results fragment in the panel container before adding this
        // one under the shared tag.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_sitelocator_search_panel, searchResultsFragment, SEARCH_PANEL_FRAGMENT_TAG)
                .commitNow();
    }

    /**
     * Searches the sites shown in the results panel, opening the panel first when it is closed.
     */
    public final void searchSites(String query) {
        // The panel is opened first so that the lookup below finds the fragment added by
        // commitNow.
        if (!this.searchPanelShown) {
            showSearchPanel();
        }
        SearchResultsFragment searchResultsFragment = (SearchResultsFragment) getChildFragmentManager().findFragmentByTag(SEARCH_PANEL_FRAGMENT_TAG);
        // The query is passed on only if the fragment has a view; otherwise it is dropped without
        // a message.
        if (searchResultsFragment != null && searchResultsFragment.getView() != null) {
            searchResultsFragment.refreshSearch(query);
        }
    }

    /**
     * Called with the ready map and the listener objects built in onCreateView. It stores the map,
     * builds the cluster manager and SiteClusterRenderer, and wires the click, info-window, layout
     * and camera listeners. It returns early and sets nothing if the activity is gone.
     */
    public final void onMapReady(GoogleMap googleMap, MapFragmentHolder mapFragmentHolder, PasswordStrengthChecker passwordStrengthChecker, GoogleMap.OnCameraIdleListener mapEventListener) {
        WhiteLabelMainActivity hostActivity = (WhiteLabelMainActivity) this.hostActivity;
        if (hostActivity == null) {
            Log2.logger.warning("Not handling map ready as activity missing", new Object[0]);
            return;
        }
        this.googleMap = googleMap;
        this.clusterManager = new ClusterManager<>(hostActivity, googleMap);
        SiteClusterRenderer siteClusterRenderer = new SiteClusterRenderer(this, hostActivity, googleMap, this.clusterManager);
        this.mapPresenter = siteClusterRenderer;
        ClusterManager<SiteClusterItem> clusterManager = this.clusterManager;
        // The default renderer is detached (its listeners cleared, both marker collections
        // emptied) before the site renderer is installed, and the manager clusters once with it.
        clusterManager.setRenderer(siteClusterRenderer);
        ClusterManager<SiteClusterItem> clusterManager3 = this.clusterManager;
        // The holder passed in is the item info-window listener of the manager and its renderer.
        clusterManager3.setOnClusterItemInfoWindowClickListener(mapFragmentHolder);
        // One RetryAction instance is the item-click listener of the manager and its renderer. The
        // map-loaded listener below gets a separate instance.
        clusterManager3.setOnClusterItemClickListener(new RetryAction(this, googleMap));
        // Info windows for item markers come from the adapter built in onCreateView with the
        // activity's layout inflater, and clicks on them go to the cluster manager.
        clusterManager3.getMarkerCollection().setInfoWindowAdapter(passwordStrengthChecker);
        clusterManager3.getMarkerCollection().setOnInfoWindowClickListener(clusterManager3);
        // Indoor maps are off and 3D buildings are on; the my-location layer depends on
        // permission, and its button stays hidden.
        googleMap.setIndoorEnabled(false);
        googleMap.setOnMapLoadedCallback(new RetryAction(this, googleMap));
        View view = this.mapView;
        // addOnGlobalLayoutListener throws on an observer that is no longer alive, so the check
        // comes first.
        if (view != null && view.getViewTreeObserver().isAlive()) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, googleMap, 0));
        }
        // The map holds a single camera-idle listener, so the cluster manager, which reclusters
        // when the camera stops, and the listener passed in are combined in one list. addIfAbsent
        // keeps the same object from being added twice.
        ListenerList listenerList = new ListenerList();
        listenerList.listeners.addIfAbsent(this.clusterManager);
        listenerList.listeners.addIfAbsent(mapEventListener);
        googleMap.setOnCameraIdleListener(listenerList);
        // setMyLocationEnabled needs location permission and throws a SecurityException without
        // it, so the permission is checked first.
        if (getWhiteLabelApplication().uiHelper.hasLocationPermission()) {
            googleMap.setMyLocationEnabled(true);
        }
        googleMap.setBuildingsEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        // A fresh MapFragmentHolder is the map-click listener rather than reusing the one passed in.
        MapFragmentHolder mapFragmentHolder2 = new MapFragmentHolder(this);
        googleMap.setOnMapClickListener(mapFragmentHolder2);
    }

    public final void highlightMarker(SiteClusterItem siteClusterItem) {
        // Looks up the rendered marker for the item; if the renderer has none, no icon changes.
        Marker clusterItemMarker = this.mapPresenter.getMarker(siteClusterItem);
        if (clusterItemMarker != null) {
            // Every marker in the item collection is reset, and the one whose id matches gets hue
            // 120. With markers A, B and C and item B, B gets the hue and A and C get the default
            // icon. Cluster markers are not in this collection and keep their look.
            Iterator it2 = this.clusterManager.getMarkerCollection().getMarkers().iterator();
            while (it2.hasNext()) {
                Marker clusterItemMarker2 = (Marker) it2.next();
                if (clusterItemMarker2 != null) {
                    boolean sameItem = clusterItemMarker2.getId().equals(clusterItemMarker.getId());
                    Marker marker = clusterItemMarker2;
                    if (sameItem) {
                        // Selected marker gets a coloured default icon. Both branches throw before
                        // any icon is set if the descriptor factory was never initialised.
                        marker.setIcon(BitmapDescriptorFactory.defaultMarker(120.0f));
                    } else {
                        marker.setIcon(BitmapDescriptorFactory.defaultMarker());
                    }
                }
            }
        }
    }

    public final void showSite(Site site) {
        // A non-null site has its key stored as the last map site, which lasts until onStop or
        // allowMarkerUnselect clears it, and then opens the detail view.
        this.selectedSite = site;
        if (site != null) {
            getWhiteLabelApplication().appPreferences.setLastMapSite(site.getSiteKey());
            showSiteDetail(site);
        }
    }

    public final void showSiteDetail(Site site) {
        Log2.logger.debug("Showing site detail now!", new Object[0]);
        // Both flags go into the arguments so that the next onResume reads USE_SAVED_LOCATION_KEY
        // as true and handleMapLoaded prefers the stored map point.
        LibUtils.orEmptyBundle(getArguments()).putBoolean(USE_SAVED_LOCATION_KEY, true);
        LibUtils.orEmptyBundle(getArguments()).putString(SAVED_MARKER_SITE_KEY, site.getSiteKey());
        CrashReportHelper.closeTopSheet((WhiteLabelMainActivity) this.hostActivity);
        getMainPresenter().onSiteSelected2(site);
    }

    public final void showSiteOnMap(Site site) {
        Log2.logger.debug("Showing site on map:%s", site);
        // A site without a location or key cannot be placed or matched, so the method only logs
        // and returns.
        if (site == null || site.getLocation() == null || site.getSiteKey() == null) {
            Log2.logger.info("Cannot show site on map as site is null or location is null or site key is null!");
            return;
        }
        Location location = site.getLocation();
        String siteKey = site.getSiteKey();
        // The zoom comes from a dimen resource, 14 when it is missing; tilt and bearing are 0,
        // giving a flat, north-up view centred on the site.
        float f = LibUtils.getFloatResource((WhiteLabelMainActivity) this.hostActivity, R.dimen.fragment_sitelocator_map_search_zoom, 14.0f);
        CameraUpdate newCameraPosition = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), f, 0.0f, 0.0f));
        Log2.logger.debug("Camera update >>>");
        // getMapAsync hands the camera position to MapReadyAction when the map is available, so
        // the move also works when this runs before the map is ready. mapView must be set at this
        // point.
        this.mapView.getMapAsync(new MapReadyAction(newCameraPosition, 0));
        SiteClusterItem findSiteItemByKey = findSiteItemByKey(siteKey);
        // A site missing from siteItems is added to both the set and the cluster manager, and
        // cluster() is asked to render it. The cluster manager must exist, that is, onMapReady
        // must have run.
        if (findSiteItemByKey == null) {
            Log2.logger.debug("Search found a site that does not exist in our clusters site list!!! Adding it in...");
            SiteClusterItem siteClusterItem = site.getLocation() != null ? new SiteClusterItem(site) : null;
            if (siteClusterItem != null) {
                this.siteItems.add(siteClusterItem);
                this.clusterManager.addItem(siteClusterItem);
                this.clusterManager.cluster();
            }
            findSiteItemByKey = siteClusterItem;
        }
        // The highlight runs straight after cluster(). If the renderer has no marker for the new
        // item yet, highlightMarker leaves the icons as they are.
        if (findSiteItemByKey != null) {
            highlightMarker(findSiteItemByKey);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Log2.logger.debug("OnCreate()", new Object[0]);
        super.onCreate(bundle);
        // Sets up the options menu and the handler, reads the display attributes and reads
        // searchQuery from MENU_IMAGE_KEY, which is null when absent.
        setHasOptionsMenu(true);
        this.handler = new ActivityHandler(this);
        DisplayAttributes displayAttributes = (DisplayAttributes) LibUtils.orEmptyBundle(getArguments()).getParcelable(DISPLAY_ATTRIBUTES_KEY);
        DisplayAttributes emptyAttributes = DisplayAttributes.createEmpty();
        // appConfig is never null after onCreate, so later reads of appConfig.fullScreen need no
        // null check.
        this.appConfig = displayAttributes == null ? emptyAttributes : displayAttributes;
        this.searchQuery = LibUtils.orEmptyBundle(getArguments()).getString(MENU_IMAGE_KEY);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log2.logger.debug("OnCreateView()", new Object[0]);
        // attachToRoot is false; the fragment manager attaches the returned view to its container.
        View inflate = layoutInflater.inflate(R.layout.fragment_sitelocator, viewGroup, false);
        this.mapView = (MapView) inflate.findViewById(R.id.fragment_sitelocator_mapview);
        // searchPanelShown is reset for every new view.
        this.searchPanelShown = false;
        // These listener objects are handed to DelayedResultHandler for use once the map is
        // available.
        MapFragmentHolder mapFragmentHolder = new MapFragmentHolder(this);
        PasswordStrengthChecker passwordStrengthChecker = new PasswordStrengthChecker(((WhiteLabelMainActivity) this.hostActivity).getLayoutInflater(), 11);
        LocationSaver locationSaver = new LocationSaver(this);
        Log2.logger.debug("map view:%s", this.mapView);
        MapView mapView = this.mapView;
        if (mapView != null) {
            // MapView needs the host's lifecycle calls passed on. This is onCreate; onResume,
            // onPause, onSaveInstanceState, onLowMemory and onDestroy are passed on in the
            // matching methods.
            mapView.onCreate(bundle);
            this.mapView.setClickable(false);
            this.mapView.getMapAsync(new DelayedResultHandler(this, mapFragmentHolder, passwordStrengthChecker, locationSaver));
        }
        // A site search with a null query starts for each new view; onResume starts another one if
        // the site list is still empty.
        getWhiteLabelApplication().searchSites(null);
        inflate.getViewTreeObserver().addOnWindowFocusChangeListener(new MapWindowFocusListener(this));
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Teardown runs in this order: drop callbacks, clear cluster items, remove the MapView's
        // children and call its onDestroy, null the map references, detach the search listeners,
        // then remove the back-stack listener.
        this.pendingCallbacks.clear();
        ClusterManager clusterManager = this.clusterManager;
        if (clusterManager != null) {
            clusterManager.clearItems();
            this.clusterManager = null;
        }
        this.mapPresenter = null;
        MapView mapView = this.mapView;
        if (mapView != null) {
            mapView.removeAllViews();
            this.mapView.onDestroy();
            this.mapView = null;
        }
        this.googleMap = null;
        this.fab = null;
        SearchView searchView = this.searchView;
        if (searchView != null) {
            // Clearing both search listeners keeps the old SearchView from holding listener
            // objects that point to this fragment.
            searchView.setOnQueryTextFocusChangeListener(null);
            this.searchView.setOnQueryTextListener(null);
            this.searchView = null;
        }
        this.searchPanel = null;
        WhiteLabelMainActivity hostActivity = (WhiteLabelMainActivity) this.hostActivity;
        if (hostActivity != null) {
            // Removes the same object that onViewCreated added.
            hostActivity.getSupportFragmentManager().removeOnBackStackChangedListener(this.fragmentManagerListener);
        }
    }

    @Override
    public final void onLowMemory() {
        Log2.logger.debug("OnLowMemory()", new Object[0]);
        super.onLowMemory();
        if (this.mapView != null) {
            Log2.logger.debug("mapView onLowMemory()");
            // A missing map delegate skips the call.
            this.mapView.onLowMemory();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log2.logger.debug("OnPause()", new Object[0]);
        // The camera listener is removed from the holder on every pause and added again in
        // onResume, so it is registered only while the fragment is resumed.
        getWhiteLabelApplication().holder.removeListener(this.mapCameraListener);
        if (this.mapView != null) {
            Log2.logger.debug("mapView onPause()");
            this.mapView.onPause();
        }
        // The soft keyboard is closed so it does not stay open over the next screen.
        hideKeyboard();
    }

    /**
     * Marks again the site stored by showSite when the screen comes back after a pause (before
     * onMapReady there is no map and no item, and nothing happens).
     */
    public final void restoreSavedState() {
        String lastMapSite = getWhiteLabelApplication().appPreferences.getLastMapSite();
        // mapPresenter is checked because highlightMarker uses it. Before onMapReady, or after
        // onDestroyView, the item lookup is skipped.
        SiteClusterItem item = lastMapSite != null && this.mapPresenter != null ? findSiteItemByKey(lastMapSite) : null;
        if (item != null) {
            highlightMarker(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log2.logger.debug("onResume()", new Object[0]);
        // The saved marker is restored before the holder listener is added and before
        // mapView.onResume runs.
        restoreSavedState();
        // Navigation bar size is the difference between the real and the usable display size.
        WhiteLabelMainActivity hostActivity = (WhiteLabelMainActivity) this.hostActivity;
        // The size is only logged. For a usable 1080x2220 against a real 1080x2340, the second
        // branch gives Point(1080, 120).
        Display defaultDisplay = ((WindowManager) hostActivity.getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        Display realDisplay = ((WindowManager) hostActivity.getSystemService("window")).getDefaultDisplay();
        Point realPoint = new Point();
        realDisplay.getRealSize(realPoint);
        Log2.logger.debug("Nav bar size:%s",
                point.x < realPoint.x ? new Point(realPoint.x - point.x, point.y)
                : point.y < realPoint.y ? new Point(point.x, realPoint.y - point.y) : new Point());
        getWhiteLabelApplication().holder.addListener(this.mapCameraListener);
        this.useLastSavedLocation = LibUtils.orEmptyBundle(getArguments()).getBoolean(USE_SAVED_LOCATION_KEY, false);
        Log2.logger.debug("useLastSavedLocation:%s", Boolean.valueOf(this.useLastSavedLocation));
        Log2.logger.debug("OnResume()");
        if (this.mapView != null) {
            Log2.logger.debug("mapView onResume()");
            this.mapView.onResume();
        }
        ArrayList sites = getWhiteLabelApplication().holder.getSites();
        // An empty site list starts a search. Otherwise message 1 is posted to the handler after
        // 1000 ms.
        if (sites.isEmpty()) {
            getWhiteLabelApplication().searchSites(null);
        } else {
            this.handler.sendEmptyMessageDelayed(1, 1000L);
        }
        // When a last map site is stored, the matching site is found by key and TaskDispatcher 24
        // is posted on the main thread after one second. Every site in the list must have a
        // non-null key here, because equals is called on it.
        String lastMapSite = getWhiteLabelApplication().appPreferences.getLastMapSite();
        if (lastMapSite != null) {
            Iterator it = sites.iterator();
            Site site = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Site site2 = (Site) it.next();
                if (site2.getSiteKey().equals(lastMapSite)) {
                    site = site2;
                    break;
                }
            }
            if (site != null) {
                new Handler(Looper.getMainLooper()).postDelayed(new TaskDispatcher(24, this, site), 1000L);
            }
        } else {
            // With no stored key, the current selection is shown again through showSite when the
            // activity is missing or AppHelper finds no top fragment. showSite then stores the key
            // again.
            Site site3 = this.selectedSite;
            if (site3 != null) {
                WhiteLabelMainActivity currentActivity = (WhiteLabelMainActivity) this.hostActivity;
                if (currentActivity == null || AppHelper.findTopFragment(currentActivity) == null) {
                    Log2.logger.debug("Current sliding panel site is not null, showing site on map");
                    showSite(site3);
                }
            }
        }
        // The menu and toolbar toggle are set up again and the menu is invalidated. clearFocus
        // needs the SearchView that onViewCreated set.
        setHasOptionsMenu(true);
        ((WhiteLabelMainActivity) this.hostActivity).navigationHelper.setupToolbarToggle(this.toolbar, false);
        ((WhiteLabelMainActivity) this.hostActivity).supportInvalidateOptionsMenu();
        this.searchView.clearFocus();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Log2.logger.debug("OnSaveInstanceState()", new Object[0]);
        super.onSaveInstanceState(bundle);
        if (this.mapView != null) {
            Log2.logger.debug("mapView onSaveInstanceState()");
            // The MapView saves its own state into the same bundle as the fragment.
            this.mapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The last map site lasts only until the fragment stops, so after a stop the next resume
        // takes the selectedSite branch.
        getWhiteLabelApplication().appPreferences.setLastMapSite(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Log2.logger.debug("onViewCreated()", new Object[0]);
        setRefreshing(false);
        this.searchViewContainer = view.findViewById(R.id.search_view_container);
        SearchView searchView = (SearchView) view.findViewById(R.id.search_view);
        this.searchView = searchView;
        // The hint uses the same string resource that getTitle returns.
        searchView.setQueryHint(ThemeResolver.from(searchView.getContext()).getString(R.string.EE_EDIT_ACCOUNT_SEARCH_PLACEHOLDER));
        this.searchView.setOnQueryTextListener(this.searchQueryListener);
        this.searchView.setOnQueryTextFocusChangeListener(new androidx.appcompat.widget.c3_2(this, 1));
        FloatingActionButton floatingActionButton = (FloatingActionButton) view.findViewById(R.id.fab);
        this.fab = floatingActionButton;
        // The FAB and the close button share NavigationClickListener, with arguments 0 and 1.
        floatingActionButton.setOnClickListener(new NavigationClickListener(this, 0));
        Toolbar toolbar = this.toolbar;
        if (toolbar != null && this.actionBarHelper != null) {
            this.actionBarHelper.setupToolbarToggle(toolbar, false);
        } else {
            Log2.logger.warning("Cannot set action bar toggle state as toolbar null or action bar helper null");
        }
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fragment_sitelocator_search_panel);
        this.searchPanel = frameLayout;
        // The panel starts hidden at (0, 0) and fills its RelativeLayout parent (-1 is
        // MATCH_PARENT). showSearchPanel later moves it below the screen before sliding it in.
        frameLayout.setVisibility(8);
        this.searchPanel.setX(0.0f);
        this.searchPanel.setY(0.0f);
        this.searchPanel.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        if (this.appConfig.fullScreen) {
            Context context = getContext();
            if (context != null) {
                // The system dimen gives the status bar height. If it is missing, 24 is used as
                // raw pixels, and if the context is null the previous value is kept, which is 0
                // the first time.
                int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                this.statusBarHeight = identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 24;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.searchViewContainer.getLayoutParams();
            // The layout params belong to the freshly inflated container, so the status bar height
            // is added to the top margin only once per view. For example, a 24 px bar on a 16 px
            // margin gives 40 px.
            layoutParams.topMargin += this.statusBarHeight;
            this.searchViewContainer.setLayoutParams(layoutParams);
            View findViewById = view.findViewById(R.id.close_btn);
            this.closeButton = findViewById;
            // The close button is set up only in full-screen mode; the panel methods hide and show
            // it there.
            findViewById.setVisibility(0);
            this.closeButton.setOnClickListener(new NavigationClickListener(this, 1));
        }
        FragmentManager supportFragmentManager = ((WhiteLabelMainActivity) this.hostActivity).getSupportFragmentManager();
        // fragmentManagerListener is added once per view and removed again in onDestroyView.
        supportFragmentManager.addOnBackStackChangedListener(this.fragmentManagerListener);
    }

    /**
     * Returns true, meaning handled, when CrashReportHelper.closeTopSheet returns true or a
     * last map site is stored. Otherwise the superclass decides while the search panel is hidden.
     * While it is shown, the search panel is hidden, focus is cleared and true is returned.
     */
    @Override
    public final boolean allowMarkerUnselect() {
        if (CrashReportHelper.closeTopSheet(getActivity()) || getWhiteLabelApplication().appPreferences.getLastMapSite() != null) {
            // Clearing the stored key here means the next call falls through to the search-panel
            // check.
            getWhiteLabelApplication().appPreferences.setLastMapSite(null);
            return true;
        }
        if (!this.searchPanelShown) {
            return super.allowMarkerUnselect();
        }
        hideSearchPanel();
        this.searchView.clearFocus();
        return true;
    }

    @Override
    public final Integer getStatusBarColor() {
        // The colour is resolved from the MapView's context, so this needs the view to exist.
        return ThemeResolver.from(this.mapView.getContext()).getColor(ThemeColor.statusBarColor);
    }

    @Override
    public final boolean hasActionBar() {
        return false;
    }

    @Override
    public final String getTitle() {
        // The title reuses the search hint string.
        return getLocalizedString(R.string.EE_EDIT_ACCOUNT_SEARCH_PLACEHOLDER);
    }
}
