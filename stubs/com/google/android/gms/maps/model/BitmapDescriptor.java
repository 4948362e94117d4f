/*
 * Stand-in for the Google Maps SDK's BitmapDescriptor: says what the marker's icon is.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final String description;

    BitmapDescriptor(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
