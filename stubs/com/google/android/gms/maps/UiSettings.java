/*
 * Stand-in for the Google Maps SDK's UiSettings: holds the my-location button setting.
 */
package com.google.android.gms.maps;

public class UiSettings {
    private volatile boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
