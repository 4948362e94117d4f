/*
 * Stand-in for the Google Maps SDK's LatLngBounds; the longitude span may cross the 180th meridian.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // The real class throws if southwest lies north of northeast.
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        if (point.latitude < southwest.latitude || point.latitude > northeast.latitude) {
            return false;
        }
        double span = northeast.longitude - southwest.longitude;
        return span >= 360 || ((point.longitude - southwest.longitude) % 360 + 360) % 360 <= span;
    }
}
