/*
 * Stands in for the Google Maps renderer of Google Play services: the remote side that the real
 * play-services-maps classes (MapView, GoogleMap, Marker, UiSettings, Projection,
 * CameraUpdateFactory, BitmapDescriptorFactory) reach through their delegate interfaces (ICreator,
 * IMapViewDelegate, IGoogleMapDelegate, the marker delegate, IUiSettingsDelegate,
 * IProjectionDelegate, ICameraUpdateFactoryDelegate, the bitmap descriptor factory delegate). The
 * library's renderer lookup (com.google.android.gms.maps.internal.zzcc, replaced in stubs/) hands out
 * creator().
 *
 * Nothing is drawn. Each map keeps its markers, camera, settings and listeners in memory. A camera
 * update takes effect at once; the camera-idle listener is then called from the main looper, as the
 * map-ready and map-loaded callbacks are. Tests find a map through maps or of(mapView) and click its
 * markers, info windows and the map itself through MapState.
 *
 * Only the delegate members that the app and android-maps-utils reach are answered; any other call
 * throws UnsupportedOperationException naming the member.
 */
package maprenderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzad;
import com.google.android.gms.maps.internal.zzan;
import com.google.android.gms.maps.internal.zzap;
import com.google.android.gms.maps.internal.zzat;
import com.google.android.gms.maps.internal.zzav;
import com.google.android.gms.maps.internal.zzf;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapRenderer {

    /** Every map the renderer has made, oldest first. */
    public static final List<MapState> maps = new CopyOnWriteArrayList<>();

    private static zzf creator;
    private static ICameraUpdateFactoryDelegate cameraUpdates;
    private static zzi descriptors;

    private MapRenderer() {
    }

    /** The creator that the library's renderer lookup returns. */
    public static synchronized zzf creator() {
        if (creator == null) {
            cameraUpdates = proxy(ICameraUpdateFactoryDelegate.class, MapRenderer::cameraUpdate);
            descriptors = proxy(zzi.class, MapRenderer::descriptor);
            creator = proxy(zzf.class, (name, args) -> {
                switch (name) {
                    case "zzd": // renderer type
                        return 1;
                    case "zze": // camera update factory
                        return cameraUpdates;
                    case "zzj": // bitmap descriptor factory
                        return descriptors;
                    case "zzg": // new map view
                        MapState map = new MapState((Context) ObjectWrapper.unwrap((IObjectWrapper) args[0]), (GoogleMapOptions) args[1]);
                        maps.add(map);
                        return map.mapView;
                    case "zzl": // initialisation log
                        return null;
                    default:
                        throw unsupported("creator", name);
                }
            });
        }
        return creator;
    }

    /** The map whose view sits in the given MapView, or null. */
    public static MapState of(View mapView) {
        for (MapState map : maps) {
            if (map.view != null && map.view.getParent() == mapView) {
                return map;
            }
        }
        return null;
    }

    private static Object cameraUpdate(String name, Object[] args) {
        CameraChange change = new CameraChange();
        switch (name) {
            case "newCameraPosition":
                change.position = (CameraPosition) args[0];
                break;
            case "newLatLng":
                change.target = (LatLng) args[0];
                break;
            case "newLatLngZoom":
                change.target = (LatLng) args[0];
                change.zoom = (Float) args[1];
                break;
            case "newLatLngBounds":
                change.bounds = (LatLngBounds) args[0];
                change.padding = (Integer) args[1];
                break;
            default:
                throw unsupported("camera update factory", name);
        }
        return ObjectWrapper.wrap(change);
    }

    private static Object descriptor(String name, Object[] args) {
        switch (name) {
            case "zzd": // default marker
                return ObjectWrapper.wrap(new Icon(null, null));
            case "zze": // default marker with a hue
                return ObjectWrapper.wrap(new Icon((Float) args[0], null));
            case "zzg": // from a bitmap
                return ObjectWrapper.wrap(new Icon(null, (Bitmap) args[0]));
            default:
                throw unsupported("bitmap descriptor factory", name);
        }
    }

    /** What a BitmapDescriptor made here stands for: a default marker (with a hue) or a bitmap. */
    public static final class Icon {
        public final Float hue;
        public final Bitmap bitmap;

        Icon(Float hue, Bitmap bitmap) {
            this.hue = hue;
            this.bitmap = bitmap;
        }
    }

    /** A camera update as CameraUpdateFactory asked for it. */
    static final class CameraChange {
        CameraPosition position;
        LatLng target;
        Float zoom;
        LatLngBounds bounds;
        int padding;
    }

    /** One map: its camera, markers, settings and listeners. */
    public static final class MapState {
        public final Context context;
        public final GoogleMapOptions options;
        public volatile CameraPosition camera;
        public final List<MarkerState> markers = new CopyOnWriteArrayList<>();
        /** Listeners and adapters by the name of the delegate method that set them. */
        public final Map<String, Object> listeners = new ConcurrentHashMap<>();
        /** Map and UI flags by name, e.g. "IndoorEnabled", "MyLocationButtonEnabled". */
        public final Map<String, Boolean> settings = new ConcurrentHashMap<>();
        /** The last lifecycle call the MapView passed on. */
        public volatile String lifecycle;
        /** The info window view of the marker shown last, as the info window adapter made it. */
        public volatile View infoWindow;
        public View view;
        private int markerCount;

        final IMapViewDelegate mapView;
        final IGoogleMapDelegate map;
        final IUiSettingsDelegate uiSettings;
        final IProjectionDelegate projection;

        MapState(Context context, GoogleMapOptions options) {
            this.context = context;
            this.options = options;
            CameraPosition start = options != null ? options.getCamera() : null;
            this.camera = start != null ? start : new CameraPosition(new LatLng(0, 0), 0, 0, 0);
            this.mapView = proxy(IMapViewDelegate.class, this::mapViewCall);
            this.map = proxy(IGoogleMapDelegate.class, this::mapCall);
            this.uiSettings = proxy(IUiSettingsDelegate.class, (name, args) -> flag("ui settings", name, args));
            this.projection = proxy(IProjectionDelegate.class, (name, args) -> {
                if (name.equals("getVisibleRegion")) {
                    return visibleRegion();
                }
                throw unsupported("projection", name);
            });
        }

        private Object mapViewCall(String name, Object[] args) throws Exception {
            switch (name) {
                case "getView":
                    if (view == null) {
                        view = new FrameLayout(context);
                    }
                    return ObjectWrapper.wrap(view);
                case "getMap":
                    return map;
                case "getMapAsync":
                    zzat callback = (zzat) args[0];
                    post(() -> callback.zzb(map));
                    return null;
                case "onCreate":
                case "onStart":
                case "onResume":
                case "onPause":
                case "onStop":
                case "onDestroy":
                case "onLowMemory":
                case "onSaveInstanceState":
                    lifecycle = name;
                    return null;
                default:
                    throw unsupported("map view", name);
            }
        }

        private Object mapCall(String name, Object[] args) throws Exception {
            switch (name) {
                case "addMarker":
                    MarkerState marker = new MarkerState(this, "m" + markerCount++, (MarkerOptions) args[0]);
                    markers.add(marker);
                    return marker.delegate;
                case "clear":
                    for (MarkerState m : markers) {
                        m.removed = true;
                    }
                    markers.clear();
                    return null;
                case "getCameraPosition":
                    return camera;
                case "moveCamera":
                // Google Maps animates the camera over time for animateCamera, but this stub
                // applies it at once exactly like moveCamera, so the new position is readable
                // straight away and the idle listener fires on the next main-looper pass.
                case "animateCamera":
                    moveCamera((CameraChange) ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                    return null;
                case "getUiSettings":
                    return uiSettings;
                case "getProjection":
                    return projection;
                case "setOnMapLoadedCallback":
                    zzap loaded = (zzap) args[0];
                    listeners.put(name, loaded);
                    // The map counts as loaded once the main looper runs again.
                    post(() -> {
                        if (listeners.get(name) == loaded) {
                            loaded.zzb();
                        }
                    });
                    return null;
                default:
                    if (name.startsWith("setOn") || name.equals("setInfoWindowAdapter")) {
                        if (args[0] == null) {
                            listeners.remove(name);
                        } else {
                            listeners.put(name, args[0]);
                        }
                        return null;
                    }
                    return flag("map", name, args);
            }
        }

        /** setX(boolean) stores flag X and reports it applied; isX reads it. */
        private Object flag(String what, String name, Object[] args) {
            if (name.startsWith("set") && args != null && args.length == 1 && args[0] instanceof Boolean) {
                settings.put(name.substring(3), (Boolean) args[0]);
                return Boolean.TRUE;
            }
            if (name.startsWith("is") && (args == null || args.length == 0)) {
                // A flag that was never set reads false in this stub, whereas Google Maps starts
                // most gesture and button flags (zoom, scroll, rotate and tilt gestures, compass,
                // my-location button) enabled.
                return Boolean.TRUE.equals(settings.get(name.substring(2)));
            }
            throw unsupported(what, name);
        }

        void moveCamera(CameraChange change) {
            CameraPosition now = camera;
            if (change.position != null) {
                camera = change.position;
            } else if (change.bounds != null) {
                LatLngBounds b = change.bounds;
                camera = new CameraPosition(b.getCenter(), fitZoom(b, width() - 2 * change.padding, height() - 2 * change.padding), 0, 0);
            } else {
                camera = new CameraPosition(change.target, change.zoom != null ? change.zoom : now.zoom, now.tilt, now.bearing);
            }
            post(this::cameraIdle);
        }

        private void cameraIdle() {
            zzp idle = (zzp) listeners.get("setOnCameraIdleListener");
            if (idle != null) {
                try {
                    idle.zzb();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }

        private int width() {
            // A view that has not been laid out counts as 256 pixels wide and high in this stub,
            // whereas Google Maps throws IllegalStateException when a newLatLngBounds update with
            // padding is applied before the map has a size.
            return view != null && view.getWidth() > 0 ? view.getWidth() : 256;
        }

        private int height() {
            return view != null && view.getHeight() > 0 ? view.getHeight() : 256;
        }

        /** The largest zoom (0 to 21) at which the bounds fit w x h pixels of a 256-pixel world tile. */
        private static float fitZoom(LatLngBounds b, int w, int h) {
            double lonSpan = b.northeast.longitude - b.southwest.longitude;
            if (lonSpan < 0) {
                lonSpan += 360;
            }
            double fx = lonSpan / 360;
            double fy = (mercatorY(b.northeast.latitude) - mercatorY(b.southwest.latitude)) / (2 * Math.PI);
            double zoom = 21;
            if (fx > 0) {
                zoom = Math.min(zoom, log2(Math.max(w, 1) / 256.0 / fx));
            }
            if (fy > 0) {
                zoom = Math.min(zoom, log2(Math.max(h, 1) / 256.0 / fy));
            }
            return (float) Math.max(0, zoom);
        }

        /**
         * The region is built from the target and zoom alone as a north-up rectangle, ignoring
         * tilt and bearing, which in Google Maps turn the visible region into a rotated or
         * trapezoid shape.
         */
        private VisibleRegion visibleRegion() {
            CameraPosition c = camera;
            double world = 256 * Math.pow(2, c.zoom);
            double halfLon = width() / 2.0 / world * 360;
            double y = mercatorY(c.target.latitude);
            double halfY = height() / 2.0 / world * 2 * Math.PI;
            double north = Math.toDegrees(Math.atan(Math.sinh(y + halfY)));
            double south = Math.toDegrees(Math.atan(Math.sinh(y - halfY)));
            double west = halfLon >= 180 ? -180 : c.target.longitude - halfLon;
            double east = halfLon >= 180 ? 179.999999 : c.target.longitude + halfLon;
            LatLng nearLeft = new LatLng(south, west);
            LatLng nearRight = new LatLng(south, east);
            LatLng farLeft = new LatLng(north, west);
            LatLng farRight = new LatLng(north, east);
            return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
        }

        /** Clicks a marker: the marker-click listener first; unless it consumes the click, the info window shows and the camera centres on the marker. */
        public boolean clickMarker(MarkerState marker) throws Exception {
            zzav listener = (zzav) listeners.get("setOnMarkerClickListener");
            boolean consumed = listener != null && listener.zzb(marker.delegate);
            if (!consumed) {
                marker.showInfoWindow();
                CameraChange change = new CameraChange();
                change.target = marker.position;
                moveCamera(change);
            }
            return consumed;
        }

        /** Clicks the shown info window of a marker. */
        public void clickInfoWindow(MarkerState marker) throws Exception {
            zzad listener = (zzad) listeners.get("setOnInfoWindowClickListener");
            if (listener != null) {
                listener.zzb(marker.delegate);
            }
        }

        /** Clicks the map at a point. */
        public void clickMap(LatLng point) throws Exception {
            zzan listener = (zzan) listeners.get("setOnMapClickListener");
            if (listener != null) {
                listener.zzb(point);
            }
        }

        /** The first marker with this title, or null. */
        public MarkerState marker(String title) {
            for (MarkerState m : markers) {
                if (title.equals(m.title)) {
                    return m;
                }
            }
            return null;
        }

        /** The markers shown now (not removed, visible). */
        public List<MarkerState> visibleMarkers() {
            List<MarkerState> shown = new ArrayList<>();
            for (MarkerState m : markers) {
                if (m.visible) {
                    shown.add(m);
                }
            }
            return shown;
        }
    }

    /** One marker, as the marker delegate keeps it. */
    public static final class MarkerState {
        public final MapState map;
        public final String id;
        public volatile LatLng position;
        public volatile String title;
        public volatile String snippet;
        public volatile Icon icon;
        public volatile boolean visible;
        public volatile float zIndex;
        public volatile Object tag;
        public volatile boolean infoWindowShown;
        public volatile boolean removed;
        final zzah delegate;

        MarkerState(MapState map, String id, MarkerOptions options) {
            this.map = map;
            this.id = id;
            this.position = options.getPosition();
            this.title = options.getTitle();
            this.snippet = options.getSnippet();
            BitmapDescriptor descriptor = options.getIcon();
            this.icon = descriptor != null ? (Icon) ObjectWrapper.unwrap(descriptor.zza()) : null;
            this.visible = options.isVisible();
            this.zIndex = options.getZIndex();
            this.delegate = proxy(zzah.class, this::call);
        }

        /** The hue of the marker's default icon; null for a bitmap or no icon. */
        public Float hue() {
            Icon i = icon;
            return i != null ? i.hue : null;
        }

        void showInfoWindow() throws Exception {
            com.google.android.gms.maps.internal.zzi adapter =
                    (com.google.android.gms.maps.internal.zzi) map.listeners.get("setInfoWindowAdapter");
            View window = null;
            if (adapter != null) {
                window = (View) ObjectWrapper.unwrap(adapter.zzb(delegate));
                if (window == null) {
                    window = (View) ObjectWrapper.unwrap(adapter.zzc(delegate));
                }
            }
            map.infoWindow = window;
            // Other markers keep infoWindowShown true in this stub, whereas Google Maps shows only
            // one info window at a time and hides the previous one.
            infoWindowShown = true;
        }

        private Object call(String name, Object[] args) throws Exception {
            switch (name) {
                case "zzj": return position;
                case "zzw": position = (LatLng) args[0]; return null;
                case "zzk": return id;
                case "zzm": return title;
                case "zzA": title = (String) args[0]; return null;
                case "zzl": return snippet;
                case "zzy": snippet = (String) args[0]; return null;
                case "zzt": icon = (Icon) ObjectWrapper.unwrap((IObjectWrapper) args[0]); return null;
                case "zzB": visible = (Boolean) args[0]; return null;
                case "zzI": return visible;
                case "zzC": zIndex = (Float) args[0]; return null;
                case "zzf": return zIndex;
                case "zzz": tag = ObjectWrapper.unwrap((IObjectWrapper) args[0]); return null;
                case "zzi": return ObjectWrapper.wrap(tag);
                case "zzD": showInfoWindow(); return null;
                case "zzn": infoWindowShown = false; return null;
                case "zzH": return infoWindowShown;
                case "zzo":
                    removed = true;
                    map.markers.remove(this);
                    return null;
                case "zzE": return args[0] == delegate;
                case "zzg": return id.hashCode();
                default:
                    throw unsupported("marker", name);
            }
        }
    }

    // --- helpers ---

    interface Calls {
        Object call(String name, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, Calls calls) {
        return (T) Proxy.newProxyInstance(MapRenderer.class.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    if (method.getParameterCount() == 1 && method.getParameterTypes()[0] == Object.class) {
                        return self == args[0];
                    }
                    break;
                case "hashCode":
                    if (method.getParameterCount() == 0 && method.getReturnType() == int.class && method.getDeclaringClass() == Object.class) {
                        return System.identityHashCode(self);
                    }
                    break;
                case "toString":
                    if (method.getParameterCount() == 0) {
                        return "stand-in " + type.getSimpleName();
                    }
                    break;
                case "asBinder":
                    return null;
                default:
                    break;
            }
            try {
                return calls.call(method.getName(), args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    static UnsupportedOperationException unsupported(String what, String name) {
        return new UnsupportedOperationException("map renderer stand-in: " + what + "." + name + " is not modelled");
    }

    static void post(ThrowingRunnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                r.run();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 * Math.log((1 + s) / (1 - s));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
