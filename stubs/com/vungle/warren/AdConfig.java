/*
 * Stand-in for the Vungle SDK's AdConfig (ad service, not served here).
 */
package com.vungle.warren;

public class AdConfig {
    public enum AdSize {
        BANNER
    }

    private AdSize adSize;

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }
}
