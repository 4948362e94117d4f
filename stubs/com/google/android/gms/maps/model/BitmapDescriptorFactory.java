/*
 * Stand-in for the Google Maps SDK's BitmapDescriptorFactory: default markers by hue, and bitmaps.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0f;
    public static final float HUE_GREEN = 120.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue == HUE_RED ? "red" : hue == HUE_GREEN ? "green" : "hue " + hue);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
