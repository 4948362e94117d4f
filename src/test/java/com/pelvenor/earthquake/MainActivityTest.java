package com.pelvenor.earthquake;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

import standin.LocalHosts;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This is the camera target expected at zoom 1 whenever no device location has moved the
     * camera.
     */
    static final LatLng SEOUL = new LatLng(37.5449546, 126.9647997);
    /**
     * Marker tags are this prefix followed by the event id and .geojson.
     */
    static final String FEED_DETAIL = "https://earthquake.usgs.gov/earthquakes/feed/v1.0/detail/";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serveFixedHosts() throws Exception {
        LocalHosts.start();
    }

    /** Runs the main looper, giving background threads time, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A ten-second wall-clock limit makes a condition that never holds fail with "timed out"
        // instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs what is queued now, and the sleep gives worker threads time to post their
            // results for the next round.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private MainActivity startUntilMapReady() {
        return untilMapReady(Robolectric.buildActivity(MainActivity.class).create());
    }

    /** Brings a created MainActivity to the front and runs the main looper only until its map is ready. */
    private static MainActivity untilMapReady(ActivityController<MainActivity> created) {
        // These are the same steps as setup() but without visible().
        MainActivity activity = created.start().postCreate(null).resume().get();
        while (activity.map == null) {
            // runOneTask rather than idle, so nothing queued after the task that sets map is run
            // here.
            shadowOf(getMainLooper()).runOneTask();
        }
        return activity;
    }

    private static List<String> titles(MainActivity activity) {
        // Sorting makes comparisons independent of the order in which markers were added.
        return activity.map.getMarkers().stream().map(Marker::getTitle).sorted().collect(Collectors.toList());
    }

    private static Marker marker(MainActivity activity, String title) {
        // get() throws NoSuchElementException when no marker has that title, which fails the test.
        return activity.map.getMarkers().stream().filter(m -> title.equals(m.getTitle())).findFirst().get();
    }

    @Test
    public void launcherShowsSplashThenMapOnSeoulWithClusterManager() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> created = Robolectric.buildActivity(MainActivity.class, launch).create();
        // create alone has already started the splash screen over MainActivity, before the map is
        // ready.
        Intent splash = shadowOf(created.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        MainActivity activity = untilMapReady(created);

        CameraPosition camera = activity.map.getCameraPosition();
        assertEquals(SEOUL, camera.target);
        // A delta of 0 means the zoom must match exactly.
        assertEquals(1f, camera.zoom, 0);
        // The cluster manager itself listens for camera idle, so it redraws its items each time
        // the camera stops.
        assertSame(activity.mClusterManager, activity.map.getOnCameraIdleListener());
        assertTrue(activity.mClusterManager.getAlgorithm() instanceof NonHierarchicalViewBasedAlgorithm);

        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        assertFalse(splashActivity.isFinishing());
        // SplashActivity finishes on a 1500 ms delay, so two seconds of looper time passes it,
        // while just after setup it is still open.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splashActivity.isFinishing());
    }

    @Test
    public void grantedLocationMovesCameraAndShowsMyLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.1796);
        here.setLongitude(129.0756);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // GPS is the only provider given a last-known location, so this is the newest location the
        // fused client can return.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MainActivity activity = startUntilMapReady();
        assertTrue(activity.map.isMyLocationEnabled());
        assertTrue(activity.map.getUiSettings().isMyLocationButtonEnabled());
        // The location answer was queued while the map got ready, before any feed response.
        LatLng target = new LatLng(here.getLatitude(), here.getLongitude());
        // At most 20 queued tasks are run, stopping as soon as the camera reaches the location.
        for (int i = 0; i < 20 && !target.equals(activity.map.getCameraPosition().target); i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        assertEquals(target, activity.map.getCameraPosition().target);
    }

    @Test
    public void refusedLocationKeepsSeoulAndMyLocationOff() {
        MainActivity activity = startUntilMapReady();
        // A denial of fine location is passed in directly under request code 1, as a permission
        // result.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(activity.map.isMyLocationEnabled());
        assertFalse(activity.map.getUiSettings().isMyLocationButtonEnabled());
        // With no location read, the camera stays on SEOUL.
        assertEquals(SEOUL, activity.map.getCameraPosition().target);
    }

    @Test
    public void feedFeaturesBecomeColouredQuakeMarkers() throws Exception {
        MainActivity activity = startUntilMapReady();
        // The feed yields three features, so three markers means the whole feed has been drawn.
        idleUntil(() -> activity.map.getMarkers().size() == 3);

        Marker taiwan = marker(activity, "97 km SE of Hualien City, Taiwan");
        assertEquals("red", taiwan.getIcon().toString());
        assertEquals(FEED_DETAIL + "us7000q1a2.geojson", taiwan.getTag());
        assertTrue(taiwan.getSnippet().startsWith("Magnitude: 4.6\nType: earthquake\n"));
        // Missing felt and cdi values are written as "No data".
        assertTrue(taiwan.getSnippet().contains("Felt: No data\n"));
        assertTrue(taiwan.getSnippet().contains("Cdi: No data\n"));
        assertEquals("green", marker(activity, "8 km SW of Volcano, Hawaii").getIcon().toString());
        Marker ridgecrest = marker(activity, "12 km ESE of Ridgecrest, CA");
        assertEquals("green", ridgecrest.getIcon().toString());
        assertTrue(ridgecrest.getSnippet().contains("Felt: 12\n"));

        assertTrue(activity.map.getInfoWindowAdapter() instanceof CustomInfoWindow2);
        // The adapter is called directly, as the map would call it when a marker is tapped.
        View window = activity.map.getInfoWindowAdapter().getInfoWindow(taiwan);
        assertEquals(taiwan.getTitle(), ((TextView) window.findViewById(R.id.textViewTitle)).getText().toString());
    }

    @Test
    public void quakeDetailsPopupListsTheLastGeoserveCities() throws Exception {
        MainActivity activity = startUntilMapReady();
        // The detail URL of the Taiwan quake is passed directly instead of tapping its marker.
        activity.getQuakeDetails(FEED_DETAIL + "us7000q1a2.geojson");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView list = dialog.findViewById(R.id.popupList);
        // Two cities are expected, each as City, Distance and Population lines followed by a blank
        // line.
        assertEquals("City: Hualien City\nDistance: 97\nPopulation: 350468\n\n"
                + "City: Taitung City\nDistance: 112\nPopulation: 106017\n\n", list.getText().toString());
        // The popup's own dismiss button closes the dialog.
        dialog.findViewById(R.id.dismissPopup).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * After the quake markers, runs a station query: its three stations are drawn, in place of the
     * quakes, only once the camera next stops.
     */
    private MainActivity stationsOnMap(ToIntFunction<MainActivity> query) throws Exception {
        MainActivity activity = startUntilMapReady();
        idleUntil(() -> activity.map.getMarkers().size() == 3);
        // The caller picks the query constant, either XML_QUERY or CSV_QUERY, from the activity.
        activity.queryData(query.applyAsInt(activity));
        // The three stations reach the cluster algorithm first. The quake markers are gone by
        // then, but no station is drawn yet.
        idleUntil(() -> activity.mClusterManager.getAlgorithm().getItems().size() == 3);
        assertTrue(activity.map.getMarkers().isEmpty());

        // Any camera move posts one camera-idle, and that idle makes the cluster manager draw its
        // items as markers.
        activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(SEOUL, 1));
        idleUntil(() -> activity.map.getMarkers().size() == 3);
        return activity;
    }

    @Test
    public void apiStationsShowWhenCameraStopsAndDialTheirNumber() throws Exception {
        MainActivity activity = stationsOnMap(created -> created.XML_QUERY);
        assertEquals(List.of("뚝섬유원지역 1번출구 앞", "서울숲 남문 버스정류소 옆", "여의나루역 1번출구 앞"), titles(activity));

        // Earlier starts, such as the splash screen, are cleared so the next started activity
        // comes from the info-window tap.
        shadowOf(activity).clearNextStartedActivities();
        activity.map.clickInfoWindow(marker(activity, "여의나루역 1번출구 앞"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        assertTrue(dial.getData().toString().contains("02-2290-6314"));
        activity.map.clickInfoWindow(marker(activity, "뚝섬유원지역 1번출구 앞"));
        // No activity is started for this station.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void csvStationsInBoundsShowWhenCameraStops() throws Exception {
        MainActivity activity = stationsOnMap(created -> created.CSV_QUERY);
        assertEquals(List.of("대전시청 대여소", "서울역 대여소", "월드컵경기장 대여소"), titles(activity));
    }

    @Test
    public void failedAdmobFallsBackToVungleAndAnOpenedAdStopsAdsForTheDay() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This waits for the log line written once the Vungle fallback has also failed.
        idleUntil(() -> ShadowLog.getLogsForTag("earthquake").stream()
                .anyMatch(log -> log.msg.startsWith("Vungle can't load ad.")));
        AdView adView = activity.findViewById(R.id.admobView);
        // The AdMob banner stays hidden after its failure.
        assertEquals(View.INVISIBLE, adView.getVisibility());

        // The opened callback is fired by hand, as a tap on the ad would fire it.
        adView.getAdListener().onAdOpened();
        // Today's date is formatted as yyyyMMdd in the default locale, which must equal the value
        // the activity stored.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        assertEquals(today, app.getSharedPreferences("preventBadActivity", 0).getString("preventBadActivity", ""));
        assertEquals(View.GONE, activity.findViewById(R.id.frameAd).getVisibility());

        // A second start on the same day reads the stored date, hides the ad frame and sets no ad
        // listener.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, later.findViewById(R.id.frameAd).getVisibility());
        assertNull(((AdView) later.findViewById(R.id.admobView)).getAdListener());
    }

    @Test
    public void shareOffersTheStoreLinkOfThisApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        // null is passed as the tapped view.
        activity.clickShare(null);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.pelvenor.earthquake",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_TITLE));
    }
}
