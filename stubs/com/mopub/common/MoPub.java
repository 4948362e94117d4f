/*
 * Stand-in for the MoPub SDK (ad service, not served here): initialisation finishes on the main
 * thread.
 */
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MoPub {
    private MoPub() {
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     SdkInitializationListener listener) {
        // Context and configuration go unused.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }
}
