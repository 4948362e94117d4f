/*
 * Stand-in for the MoPub SDK's SdkConfiguration.
 */
package com.mopub.common;

public final class SdkConfiguration {
    private SdkConfiguration() {
    }

    public static final class Builder {
        /**
         * Ignores the ad unit id, unlike MoPub's builder.
         */
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
