/*
 * Stand-in for the AdMob SDK's LoadAdError.
 */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's getCode and getMessage.
 */
public final class LoadAdError {
    private final int code;
    private final String message;

    LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + " }";
    }
}
