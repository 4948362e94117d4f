package com.pelvenor.earthquake;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Short splash screen that MainActivity starts over itself; it closes itself after a moment.
 */
public class SplashActivity extends AppCompatActivity {
    private static final long SPLASH_TIME_MS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The activity finishes itself 1500 ms later on the main looper, whether or not it is
        // still in front.
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, SPLASH_TIME_MS);
    }
}
