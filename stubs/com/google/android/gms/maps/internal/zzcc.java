/*
 * Stands in for the Google Play services maps renderer lookup of play-services-maps (this class
 * replaces the library's own zzcc, which loads the renderer's creator from the installed Google Play
 * services APK). Here the creator comes from the in-memory renderer stand-in maprenderer.MapRenderer,
 * so the real MapView, GoogleMap, Marker, CameraUpdateFactory and BitmapDescriptorFactory run
 * against it. Callers: MapsInitializer.initialize, MapView's lifecycle helper,
 * app.maps.MapRendererUtils.initializeRenderer.
 */
package com.google.android.gms.maps.internal;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.MapsInitializer;

import maprenderer.MapRenderer;

public final class zzcc {

    public static zzf zza(Context context, MapsInitializer.Renderer renderer)
            throws GooglePlayServicesNotAvailableException {
        return MapRenderer.creator();
    }
}
