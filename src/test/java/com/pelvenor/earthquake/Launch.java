package com.pelvenor.earthquake;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.LocalHosts;

/**
 * The app's start in its host, Robolectric: creates the manifest's launcher activity, creates
 * each app activity that it starts as Android would, runs the main looper for ten seconds and prints the
 * app's log. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // Log output goes to standard output so that the app's log is printed.
        ShadowLog.stream = System.out;
        LocalHosts.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = create(intent);
        List<Activity> started = new ArrayList<>();
        // Only activities the launcher starts are followed. An intent with no component names no
        // class to create, so it is skipped.
        for (Intent next; (next = shadowOf(launcher).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                started.add(create(next));
            }
        }
        // 100 turns of 100 ms give ten seconds of looper time. Each turn also sleeps 100 ms so
        // that background threads can post their answers.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        for (Activity activity : started) {
            System.out.println(activity.getLocalClassName() + (activity.isFinishing() ? " closed" : " open"));
        }
    }

    /**
     * The intent must name a component that is an Activity subclass, or this throws.
     */
    private static Activity create(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Creating " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
