/*
 * Stand-in for the Google Maps SDK's GoogleMap, a renderer that is not served here. It holds what
 * the app does to the map (markers with their options and tags, the camera, listeners, the info
 * window adapter, the my-location layer and UI settings), logs each marker and camera move, and
 * tells its camera-idle listener when a camera move ends. getMarkers, getInfoWindowAdapter,
 * getOnCameraIdleListener and clickInfoWindow stand for what a person sees on the map and taps.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final String TAG = "GoogleMap";
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable cameraIdle = this::onCameraIdle;
    private final UiSettings uiSettings = new UiSettings();
    private final int widthPx;
    private final int heightPx;
    private volatile CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    private volatile boolean myLocationEnabled;
    private volatile OnCameraIdleListener onCameraIdleListener;
    private volatile OnMarkerClickListener onMarkerClickListener;
    private volatile OnInfoWindowClickListener onInfoWindowClickListener;
    private volatile OnInfoWindowLongClickListener onInfoWindowLongClickListener;
    private volatile OnMarkerDragListener onMarkerDragListener;
    private volatile InfoWindowAdapter infoWindowAdapter;

    GoogleMap(int widthPx, int heightPx) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        LatLng p = options.getPosition();
        Log.d(TAG, "marker \"" + options.getTitle() + "\" at " + p.latitude + ", " + p.longitude
                + " " + options.getIcon());
        return marker;
    }

    /** Called by Marker.remove. */
    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    public void clear() {
        // Only markers are removed here; the SDK's clear also removes shapes and overlays.
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
        Log.d(TAG, "camera on " + update.position.target.latitude + ", " + update.position.target.longitude
                + " at zoom " + update.position.zoom);
        // A camera move ends on a later turn of the main looper; moves in a row end once.
        mainHandler.removeCallbacks(cameraIdle);
        mainHandler.post(cameraIdle);
    }

    public void animateCamera(CameraUpdate update) {
        // The camera jumps at once here, unlike the SDK, which animates the move over time before
        // the camera goes idle.
        moveCamera(update);
    }

    private void onCameraIdle() {
        OnCameraIdleListener listener = onCameraIdleListener;
        if (listener != null) {
            listener.onCameraIdle();
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The visible area of a Web Mercator map of this size around the camera's target. */
    public Projection getProjection() {
        CameraPosition camera = cameraPosition;
        // Example: at zoom 4 the world is 4096 px wide, so a 1024 px wide map shows 45 degrees on
        // each side of the target.
        double worldPx = 256 * Math.pow(2, camera.zoom);
        double halfLng = Math.min(180, 180 * widthPx / worldPx);
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(camera.target.latitude) / 2));
        double halfY = Math.PI * heightPx / worldPx;
        LatLng southwest = new LatLng(mercatorLat(y - halfY), camera.target.longitude - halfLng);
        LatLng northeast = new LatLng(mercatorLat(y + halfY), camera.target.longitude + halfLng);
        return new Projection(new VisibleRegion(new LatLngBounds(southwest, northeast)));
    }

    private static double mercatorLat(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp(y)) - Math.PI / 2);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        onInfoWindowLongClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The markers drawn on the map now. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public OnCameraIdleListener getOnCameraIdleListener() {
        return onCameraIdleListener;
    }

    /** A tap on the marker's info window. */
    public void clickInfoWindow(Marker marker) {
        OnInfoWindowClickListener listener = onInfoWindowClickListener;
        if (listener != null) {
            listener.onInfoWindowClick(marker);
        }
    }
}
