/*
 * Shows recent earthquakes from a public GeoJSON feed as markers on a Google map, and can also
 * load bike rental stations from an XML web service or a bundled CSV resource into a marker
 * clusterer. onCreate starts the splash screen, inflates the layout, asks for the map
 * asynchronously and starts an AdMob banner unless an ad was already opened today. onMapReady then
 * builds the cluster manager, handles location permission and the camera, and starts the
 * earthquake query. The map, cluster manager and Volley request queue are shared fields set up
 * around onMapReady, so the query and marker methods expect it to have run. Work from the worker
 * thread reaches the map through runOnUiThread, Volley delivers its responses on the main thread,
 * and a failed AdMob load falls back to a Vungle banner.
 */
package com.pelvenor.earthquake;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubView;
import com.opencsv.CSVReader;
import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MainActivity extends AppCompatActivity implements OnMapReadyCallback {
    private static final String TAG = "earthquake";
    private static final boolean DBG = false;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only accepts a grant
     * whose code matches it.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    private static final double SEOUL_latitude = 37.5449546;
    private static final double SEOUL_longitude = 126.9647997;
    /**
     * Starting camera target in onMapReady; defaultLocation below holds the same point and is used
     * when the device location lookup fails.
     */
    private static final LatLng Seoul = new LatLng(SEOUL_latitude, SEOUL_longitude);     //한양 중심
    private static final String KEY_CAMERA_POSITION = "camera_position";
    private static final String KEY_LOCATION = "location";
    final LatLng defaultLocation = new LatLng(SEOUL_latitude, SEOUL_longitude);
    /**
     * queryData tests only XML_QUERY, CSV_QUERY and JSON_QUERY; a value equal to none of 0, 1 or 2
     * starts a thread that does nothing.
     */
    int XML_QUERY = 0;
    int CSV_QUERY = 1;
    int JSON_QUERY = 2;
    int XML_FILE_QUERY = 2;
    int GEOJSON_QUERY = 3;
    int GEOJSON_FILE_QUERY = 4;
    /**
     * Created in onMapReady and null before then; getXmlData and getCsvDataMap add House items to
     * it from the UI thread.
     */
    ClusterManager<House> mClusterManager;
    GoogleMap map;
    /**
     * Used for the first camera move, the device-location move and every earthquake marker, so the
     * view stays zoomed out; only the debug path in getXmlData zooms to 12.
     */
    float zoomLevel = 1.0f; //지도 초기 줌 설정, 지진 지도는 멀리서
    /**
     * While false, the numbered tags "11" to "18" in getXmlData are matched but their text is
     * never read.
     */
    boolean longVersionXML = false; //XML이 간략해서 길이가 짧은지, 긴지.
    boolean splashExecuted = false;
    SupportMapFragment mapFragment;
    /**
     * Assigned only when DBG is true in getXmlData; when set, the marker loop there animates the
     * camera to its position.
     */
    MarkerOptions myLocationMarker;
    /**
     * Created in onCreate and used by getDeviceLocation to ask for the last known location.
     */
    private FusedLocationProviderClient fusedLocationProviderClient;
    //위치 정보 받아오기 위한 변수
    private Location lastKnownLocation;
    private CameraPosition cameraPosition;
    /**
     * Written by getLocationPermission and onRequestPermissionsResult, read by getDeviceLocation
     * and updateLocationUI to decide whether location calls are made.
     */
    private boolean locationPermissionGranted;
    /**
     * Kept as fields so the dismiss buttons built in getMoreDetails can reach the dialog that is
     * created after their listeners are attached.
     */
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    /**
     * Created lazily by createRequestQueue; getEarthQuakes, getQuakeDetails and getMoreDetails all
     * add their requests to this one queue.
     */
    private RequestQueue requestQueue;
    private MoPubView moPubView;
    boolean bAdvertiseTest = false;     //광고 테스트 중인지 여부 (실제 앱에 추가할 때는 false로 바꿀 것.)
    /**
     * Serves as both the preferences file name and the key; the value is the yyyyMMdd string of
     * the day an ad was last opened.
     */
    final String SPBadActivity = "preventBadActivity";
    /**
     * True selects AdMob in onCreate and makes initMoPub return early; the AdMob failure callback
     * sets it false before switching to Vungle.
     */
    boolean bAdmob = true;     //어드벤처 무한클릭 유도 방지를 위해 admob 광고 테스트용 변수 bAdvertiseTest와 구별함.
    boolean bMopub = false;
    boolean bAdfit = false;
    boolean bVungle = false;
    /**
     * Filled in initVungle before Vungle.init is called, so the load callback can check the
     * placement when it fires.
     */
    String vunglePlacementId;       //초기화 할 때 정의해 둠.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash activity is launched before super.onCreate and is placed on top of this one,
        // while this activity keeps building its map underneath.
        if (!splashExecuted) {
            startActivity(new Intent(this, SplashActivity.class));
            splashExecuted = true;
        }
        super.onCreate(savedInstanceState);
        // Restores the values written by onSaveInstanceState; getParcelable returns null for a key
        // that was not saved.
        if (savedInstanceState != null) {
            lastKnownLocation = savedInstanceState.getParcelable(KEY_LOCATION);
            cameraPosition = savedInstanceState.getParcelable(KEY_CAMERA_POSITION);
        }

        setContentView(R.layout.activity_main);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync returns at once; onMapReady is called later with the map, and everything
        // that needs the map waits for that call.
        mapFragment.getMapAsync(this);
        // getAdvertiseEnabled also hides the ad frame when it returns false, so it must run after
        // setContentView has created that view.
        if (getAdvertiseEnabled()) {
            if (bAdmob)
                initAdmobView();
            else
                Log.d(TAG, "There's no AD.");
        } else
            Log.d(TAG, "The AD is not ready.");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both values are saved only once the map exists; before that the bundle carries neither
        // key and the restore in onCreate leaves the fields null.
        if (map != null) {
            outState.putParcelable(KEY_CAMERA_POSITION, map.getCameraPosition());
            outState.putParcelable(KEY_LOCATION, lastKnownLocation);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d(TAG, "on map ready");
        map = googleMap;
        // Seoul is shown first; getDeviceLocation may move the camera later, and each earthquake
        // marker animates it again.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(Seoul, zoomLevel));

        // Initialize the manager with the context and the map.
        mClusterManager = new ClusterManager<>(getApplicationContext(), map);

        //아래는 screen resolution 구해서 algorithm에 전달하려고 씀.
        DisplayMetrics metrics = new DisplayMetrics();
        // The screen size in pixels is passed to the view-based algorithm so it can work out how
        // much of the map the screen covers when grouping items.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        NonHierarchicalViewBasedAlgorithm<House> algo = new
                NonHierarchicalViewBasedAlgorithm<>(metrics.widthPixels, metrics.heightPixels);
        mClusterManager.setAlgorithm(algo);

        // The cluster manager is the camera-idle listener, so clusters are recomputed each time
        // the camera stops moving.
        map.setOnCameraIdleListener(mClusterManager);

        // Set a custom info window adapter for the collection.
        mClusterManager.getMarkerCollection()
                .setInfoWindowAdapter(new MyCustomAdapterForItems());

        // Show the selection and dial the phone number when the info window is clicked.
        mClusterManager.getMarkerCollection()
                .setOnInfoWindowClickListener(marker -> {
                    // This click listener is on the cluster manager's marker collection, so it
                    // applies to House markers and not to the earthquake markers added straight to
                    // the map.
                    String title = marker.getTitle();
                    Toast.makeText(this, title + " 선택됨.", Toast.LENGTH_SHORT).show();
                    String snippet = marker.getSnippet();    //전화번호 글자열 따기
                    String phoneNumber = null;
                    if (snippet != null && !snippet.equals("")) {
                        // The snippet is split into lines and the line holding the phone label
                        // keeps its value. For getXmlData's text the line is " 전화번호 : 02-123-4567
                        // ", which becomes " 02-123-4567 " after the prefix is removed. If several
                        // lines hold the label, the last one wins.
                        String[] partedString = snippet.split("\n");
                        for (String s : partedString) {
                            if (s.contains("전화번호")) {
                                phoneNumber = s.replace("전화번호 : ", "");
                            }
                        }
                        // The length test drops placeholders: " 미제공 " is 5 characters and opens
                        // nothing, while " 02-123-4567 " is 13 and opens the dialer with that
                        // number.
                        if ((phoneNumber != null) && phoneNumber.length() > 6) {
                            Intent intentTel = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNumber));
                            startActivity(intentTel);
                        }
                    }
                });

        //내 위치 받아옴
        getLocationPermission();
        updateLocationUI();
        getDeviceLocation();
        // Only starts a worker thread; markers arrive later through the Volley response on the
        // main thread.
        queryData(JSON_QUERY);      //earthquake json query
        // queryData's thread may get here first; whichever side comes first creates the one queue.
        createRequestQueue();
    }

    /**
     * Synchronized on the activity, so queryData's worker and the main thread can't both find the
     * field null and build two queues.
     */
    private synchronized void createRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);        //지진 마커에 따른 추가 정보
        }
    }

    private void getDeviceLocation() {
        /*
         * Get the best and most recent location of the device, which may be null in rare
         * cases when a location is not available.
         */
        try {
            if (locationPermissionGranted) {
                // getLastLocation may succeed with a null location; that case only logs and leaves
                // the camera where onMapReady put it.
                Task<Location> locationResult = fusedLocationProviderClient.getLastLocation();
                locationResult.addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        Log.d(TAG, "addOnSuccessListener: ");
                        if (location != null) {
                            // moveCamera jumps straight to the device position without animating,
                            // keeping the zoomed-out zoomLevel.
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), zoomLevel));
                            Log.d(TAG, "location = " + location.getLatitude() + location.getLongitude());
                        } else {
                            Log.e(TAG, "addOnSuccessListener but location is null.");
                        }
                    }
                });

                locationResult.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "addOnFailureListener: ");
                        Log.d(TAG, "Current location is null. Using defaults.");
                        // On failure the camera falls back to defaultLocation and the my-location
                        // button is hidden.
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, zoomLevel));
                        map.getUiSettings().setMyLocationButtonEnabled(false);
                    }
                });

            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage(), e);
        }
    }

    private void getLocationPermission() {
        /*
         * Request location permission, so that we can get the location of the
         * device. The result of the permission request is handled by a callback,
         * onRequestPermissionsResult.
         */
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Already granted, so no prompt is shown and the later location calls run straight
            // away.
            locationPermissionGranted = true;
        } else {
            // The prompt is asynchronous; locationPermissionGranted keeps its current value until
            // onRequestPermissionsResult runs.
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Enables or disables the my-location layer depending on the location permission.
     */
    private void updateLocationUI() {
        // Returns before onMapReady has stored the map, since every branch below calls methods on
        // it.
        if (map == null) {
            return;
        }
        try {
            if (locationPermissionGranted) {
                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(true);
            } else {
                // Without permission the location layer is turned off, the last location is
                // dropped and permission is asked for again.
                map.setMyLocationEnabled(false);
                map.getUiSettings().setMyLocationButtonEnabled(false);
                lastKnownLocation = null;
                getLocationPermission();
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }


    /**
     * Takes an event detail URL, like the one stored as each quake marker's tag, reads the nested
     * geoserve product URL from it and hands that URL to getMoreDetails, chaining two requests.
     */
    public void getQuakeDetails(String url) {
        JsonObjectRequest quakeRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject properties = response.getJSONObject("properties");
                    JSONObject products = properties.getJSONObject("products");
                    JSONArray geoserve = products.getJSONArray("geoserve");
                    String url = "";
                    // The loop keeps the URL of the last geoserve entry only; with an empty array
                    // the initial empty string is passed on unchanged.
                    for (int i = 0; i < geoserve.length(); i++) {
                        url = geoserve.getJSONObject(i).getJSONObject("contents").getJSONObject("geoserve.json").getString("url");
                    }
                    getMoreDetails(url);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MainActivity.this, "상세 정보를 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
            }
        });

        // requestQueue must already exist, which holds once onMapReady has run createRequestQueue.
        requestQueue.add(quakeRequest);
    }

    /**
     * Reads the cities array from the geoserve response, joins one block of text per city and
     * shows it in a popup dialog with two dismiss buttons.
     */
    public void getMoreDetails(String url) {
        JsonObjectRequest detailsRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A new builder and popup view are made for each response, and the builder is
                // stored in the shared field.
                dialogBuilder = new AlertDialog.Builder(MainActivity.this);
                final View popUpView = getLayoutInflater().inflate(R.layout.popup, null);

                Button dismissBtn = popUpView.findViewById(R.id.dismissPopup);
                Button dismissTopBtn = popUpView.findViewById(R.id.dismissPopupTop);
                TextView popUpList = popUpView.findViewById(R.id.popupList);
                StringBuilder stringBuilder = new StringBuilder();

                try {
                    JSONArray citiesList = response.getJSONArray("cities");

                    for (int i = 0; i < citiesList.length(); i++) {
                        JSONObject cityObject = citiesList.getJSONObject(i);
                        // Each city adds three lines and a blank line; a city named X at distance
                        // 12 with population 5000 adds "City: X\nDistance: 12\nPopulation:
                        // 5000\n\n".
                        stringBuilder.append("City: " + cityObject.getString("name") + "\n" +
                                "Distance: " + cityObject.getString("distance") + "\n" +
                                "Population: " + cityObject.getString("population"));
                        stringBuilder.append("\n\n");

                    }

                    popUpList.setText(stringBuilder);

                    // The listener reads the dialog field when clicked; the field is assigned
                    // below before the popup is shown, so it refers to this popup unless a later
                    // response has replaced it.
                    dismissBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dismissTopBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // setView, create and show run only if every city parsed; a JSONException on
                    // any city means no dialog appears.
                    dialogBuilder.setView(popUpView);
                    dialog = dialogBuilder.create();
                    dialog.show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MainActivity.this, "상세 정보를 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(detailsRequest);
    }

    /**
     * Each call starts a new thread, so the chosen loader runs off the main thread and can do
     * blocking I/O.
     */
    public void queryData(int queryType) {
        new Thread(() -> {
            if (queryType == XML_QUERY) {
                // getXmlData opens a network stream directly, which Android does not allow on the
                // main thread.
                getXmlData();
            }
            if (queryType == CSV_QUERY)
                try {
                    // The IOException from reading the raw resource is caught and printed here on
                    // the worker thread.
                    getCsvDataMap(R.raw.test);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (queryType == JSON_QUERY) {
                // This guards the case where queryData runs before onMapReady has built the queue.
                createRequestQueue();
                // getEarthQuakes only queues a Volley request, so this worker thread ends quickly
                // and the response comes back on the main thread.
                getEarthQuakes();
            }
        }).start();
    }


    public void clickAboutMe(View view) {
        // Opens PlayStoreActivity on top of the map screen.
        Intent intent = new Intent(this, PlayStoreActivity.class);
        startActivity(intent);
    }

    /**
     * Requests the summary feed of magnitude 2.5 and above events from the past week and turns
     * features into map markers coloured by magnitude.
     */
    public void getEarthQuakes() {
        // A single EarthQuake object is reused for every feature; its fields are overwritten on
        // each pass and read back straight into that pass's marker.
        final EarthQuake earthQuake = new EarthQuake();
        JsonObjectRequest quakeRequest = new JsonObjectRequest(Request.Method.GET, "https://earthquake.usgs.gov/earthquakes/feed/v1.0/summary/2.5_week.geojson", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    final JSONArray features = response.getJSONArray("features");
                    // Reads the first 35 features; if the feed holds fewer, getJSONObject throws
                    // JSONException and the markers already added stay on the map.
                    for (int i = 0; i < 35; i++) {

                        JSONObject properties = features.getJSONObject(i).getJSONObject("properties");
                        JSONArray geometry = features.getJSONObject(i).getJSONObject("geometry").getJSONArray("coordinates");

                        // GeoJSON lists coordinates as longitude, then latitude, so index 0 is the
                        // longitude.
                        double lon = geometry.getDouble(0);
                        double lat = geometry.getDouble(1);

                        earthQuake.setPlace(properties.getString("place"));
                        earthQuake.setType(properties.getString("type"));
                        // The time fields are epoch milliseconds, which is what the Date
                        // constructor below expects.
                        earthQuake.setTime(properties.getLong("time"));
                        earthQuake.setMagnitude(properties.getDouble("mag"));
                        earthQuake.setDetailLink(properties.getString("detail"));

                        //To get the correct formatting for our dates.
                        // We can use JAVA util Data and Text libraries...
                        DateFormat dateFormat = DateFormat.getDateInstance();
                        String formattedDate = dateFormat.format(new Date(properties.getLong("time")));
                        String formattedUpdatedDate = dateFormat.format(new Date(properties.getLong("updated")));


                        final MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                        markerOptions.title(earthQuake.getPlace());
                        markerOptions.position(new LatLng(lat, lon));
                        // getString turns a JSON null into the text "null", which the final
                        // replace turns into "No data"; for example "Felt: null" becomes "Felt: No
                        // data".
                        markerOptions.snippet(("Magnitude: " + earthQuake.getMagnitude() + "\n" +
                                "Type: " + properties.getString("type") + "\n" +
                                "Sources: " + properties.getString("sources") + "\n" +
                                "Tsunami: " + properties.getString("tsunami") + "\n" +
                                "Significant: " + properties.getString("sig") + "\n" +
                                "Felt: " + properties.getString("felt") + "\n" +
                                "Horizontal distance from the epicenter: " + properties.getString("dmin") + "\n" +
                                "Largest azimuthal gap: " + properties.getString("gap") + "\n" +
                                "Method to calculate the magnitude: " + properties.getString("magType") + "\n" +
                                "Cdi: " + properties.getString("cdi") + "\n" +
                                "Updated: " + formattedUpdatedDate + "\n" +
                                "Date: " + formattedDate).replace("null", "No data"));

                        Double magNum = properties.getDouble("mag");
                        // Only magnitudes above 3.0 turn red; a quake of exactly 3.0 stays green
                        // and one of 3.1 turns red.
                        if (magNum > 3.0) {
                            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));

                        }
                        //To change the custom info window
                        map.setInfoWindowAdapter(new CustomInfoWindow2(getApplicationContext()));
                        // End the Info-window feature
                        map.addMarker(markerOptions).setTag(earthQuake.getDetailLink());
                        // The camera animates to each quake in turn, so it ends on the last
                        // feature processed.
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoomLevel));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MainActivity.this, "지진 정보를 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
            }
        });
        // Goes into the shared queue, which createRequestQueue must have built first.
        requestQueue.add(quakeRequest);
    }

    /**
     * Handles the result of the request for location permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        Log.d(TAG, "onrequest " + requestCode);
        // The flag is cleared first, so any other request code or a denial leaves location
        // features off.
        locationPermissionGranted = false;
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // An empty grantResults array means the prompt was cancelled, which the length
                // test treats as a denial.
                locationPermissionGranted = true;
                Log.d(TAG, "onrequest granted");
                // Location is fetched only after a grant; updateLocationUI then enables the
                // my-location layer.
                getDeviceLocation();
            }
        }
        if (locationPermissionGranted) {
            updateLocationUI();
        }
    }

    /**
     * Runs on queryData's worker thread: downloads the public bike rental station XML, gathers one
     * record per item element, then posts the markers to the UI thread.
     */
    void getXmlData() {
        // 공공 자전거 대여소 open api (XML) 파싱
        List<String> names = new ArrayList<>();
        // The four lists run in parallel; index i of each describes the same station, and the
        // marker loop walks them with one counter.
        List<String> lat = new ArrayList<>();
        List<String> longitude = new ArrayList<>();
        List<String> details = new ArrayList<>();
        InputStream is = null;

        try {
            StringBuilder urlBuilder = new StringBuilder("http://api.data.go.kr/openapi/tn_pubr_public_bcycl_lend_api"); /*URL*/
            urlBuilder.append("?" + URLEncoder.encode("serviceKey", "UTF-8") + "=" + "YOUR_SERVICE_KEY");
            /*Service Key*/
            urlBuilder.append("&" + URLEncoder.encode("numOfRows", "UTF-8") + "=" + URLEncoder.encode("99999", "UTF-8")); /*한 페이지 결과 수*/
            urlBuilder.append("&" + URLEncoder.encode("pageNo", "UTF-8") + "=" + URLEncoder.encode("0", "UTF-8")); /*요청 페이지 번호*/
            // openStream blocks until the server answers, which is why this method must run off
            // the main thread.
            URL url = new URL(urlBuilder.toString());

            is = url.openStream();

            XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
            // The stream is decoded as UTF-8 before parsing.
            xpp.setInput(new InputStreamReader(is, StandardCharsets.UTF_8)); // 인터넷에서 가져온 XML 문서의 인코딩이 UTF-8일 경우

            String tag_name = ""; //tag가 name인 경우 데이터를 저장하기 위해 사용
            String tag_latitude = "";
            String tag_longitude = "";
            String fullText = "";
            String tag_lend_type = "";
            String tag_air_injector = "";
            String tag_repair_stand = "";
            String tag_holiday = "";
            String tag_charge_type = "";
            String tag_use_charge = "";
            String tag_bicycle_count = "";
            String tag_open_time = "";
            String tag_close_time = "";
            String tag_institution_name = "";
            String tag_phone_number = "";
            String tag_data_standard_date = "";
            String tag_road_address = "";
            String tag_site_address = "";
            // The first next() moves past the start of the document, so the loop starts on the
            // first real event.
            xpp.next();
            int eventType = xpp.getEventType();
            // For each recognised start tag the parser steps once more to the text event and reads
            // it; getText returns null when that event is not text, such as an empty element, so
            // most fields swap null for a placeholder.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    switch (xpp.getName()) {
                        // Name, latitude and longitude have no placeholder; a null coordinate is
                        // skipped later by the marker loop.
                        case "bcyclLendNm": //자전거대여소명
                            xpp.next();
                            tag_name = xpp.getText(); //마커에 display될 이름
                            break;
                        case "latitude": //위도
                            xpp.next();
                            tag_latitude = xpp.getText();
                            break;
                        case "longitude": //경도
                            xpp.next();
                            tag_longitude = xpp.getText();
                            break;
                        case "bcyclLendSe": //자전거거대여소구분
                            xpp.next();
                            tag_lend_type = xpp.getText();
                            if (tag_lend_type == null) tag_lend_type = "정보없음";
                            break;
                        case "airInjectorYn": //공기주입기여부
                            xpp.next();
                            tag_air_injector = xpp.getText();
                            if (tag_air_injector == null) tag_air_injector = "정보없음";
                            break;
                        case "repairStandYn": //수리대설치여부
                            xpp.next();
                            tag_repair_stand = xpp.getText();
                            if (tag_repair_stand == null) tag_repair_stand = "정보없음";
                            break;
                        case "rstde": //휴무일
                            xpp.next();
                            tag_holiday = xpp.getText();
                            if (tag_holiday == null) tag_holiday = "정보없음";
                            break;
                        case "chrgeSe": //요금구분
                            xpp.next();
                            tag_charge_type = xpp.getText();
                            if (tag_charge_type == null) tag_charge_type = "정보없음";
                            break;
                        case "bcyclUseCharge": //자전거이용요금
                            xpp.next();
                            tag_use_charge = xpp.getText();
                            if (tag_use_charge == null) tag_use_charge = "정보없음";
                            break;
                        case "bcyclHoldCharge": //자전거보유대수
                            xpp.next();
                            tag_bicycle_count = xpp.getText();
                            if (tag_bicycle_count == null) tag_bicycle_count = "정보없음";
                            break;
                        case "operOpenHm": //운영시작시각
                            xpp.next();
                            tag_open_time = xpp.getText();
                            if (tag_open_time == null) tag_open_time = "정보없음";
                            break;
                        case "operCloseHm": //운영종료시각
                            xpp.next();
                            tag_close_time = xpp.getText();
                            if (tag_close_time == null) tag_close_time = "정보없음";
                            break;
                        case "institutionNm": //관리기관명
                            xpp.next();
                            tag_institution_name = xpp.getText();
                            if (tag_institution_name == null) tag_institution_name = "정보없음";
                            break;
                        // These numbered tags are only read when longVersionXML is true, and even
                        // then the text is discarded.
                        case "11": //관리기관전화번호
                            if (longVersionXML) {
                                xpp.next();
                                xpp.getText();
                            }
                            break;
                        case "12": //기준일자(데이터가 등록되거나 갱신된 일자)
                            if (longVersionXML) {
                                xpp.next();
                                xpp.getText();
                            }
                            break;
                        case "13": //부스번호(부스가 없는 경우 공백)
                            if (longVersionXML) {
                                xpp.next();
                                xpp.getText();
                            }
                            break;
                        case "14": //대여대수(거치대 수)
                            if (longVersionXML) {
                                xpp.next();
                                xpp.getText();
                            }
                            break;
                        case "15": //주차가능대수
                            if (longVersionXML) {
                                xpp.next();
                                xpp.getText();
                            }
                            break;
                        case "16": //보관함수
                            if (longVersionXML) {
                                xpp.next();
                                xpp.getText();
                            }
                            break;
                        case "17": //대여대비반납비율(0 ? 보관함 없음, 기타 ? 비율)
                            if (longVersionXML) {
                                xpp.next();
                                xpp.getText();
                            }
                            break;
                        case "18": //근접교통(다중 시 공백문자 구분자)
                            if (longVersionXML) {
                                xpp.next();
                                xpp.getText();
                            }
                            break;
                        case "phoneNumber": //전화번호
                            xpp.next();
                            tag_phone_number = xpp.getText();
                            if (tag_phone_number == null) tag_phone_number = "미제공";
                            break;
                        // The reference date has no null fallback, so a null prints as "null" in
                        // the joined text.
                        case "referenceDate": //데이터기준일자
                            xpp.next();
                            tag_data_standard_date = xpp.getText();
                            break;
                        case "rdnmadr": //도로주소
                            xpp.next();
                            tag_road_address = xpp.getText();
                            if (tag_road_address == null) tag_road_address = "미제공";
                            break;
                        case "lnmadr": //지번주소
                            xpp.next();
                            tag_site_address = xpp.getText();
                            if (tag_site_address == null) tag_site_address = "미제공";
                            break;
                    }
                }
                // item 종료 태그에서 한 대여소 정보를 저장
                if (eventType == XmlPullParser.END_TAG && xpp.getName().equals("item")) {
                    fullText = " 자전거대여소구분 : " + tag_lend_type + " \n 공기주입기여부 : " + tag_air_injector + " \n 수리대설치여부 : " + tag_repair_stand +
                            " \n 휴무일 : " + tag_holiday + " \n 요금구분 : " + tag_charge_type + " \n 자전거이용요금 : " + tag_use_charge +
                            " \n 자전거보유대수 : " + tag_bicycle_count + " \n 운영시작시각 : " + tag_open_time + " \n 운영종료시각 : " + tag_close_time + " \n 관리기관명 : " + tag_institution_name +
                            " \n 도로주소 : " + tag_road_address + " \n 지번주소 : " + tag_site_address + " \n 전화번호 : " + tag_phone_number +
                            " \n 데이터기준일자 : " + tag_data_standard_date;
                    names.add(tag_name);
                    lat.add(tag_latitude);
                    longitude.add(tag_longitude);
                    details.add(fullText);
                }

                // Advancing at the bottom means every event, including the text events already
                // read, passes through the checks once.
                eventType = xpp.next(); // 다음 Tag로 넘어감.

            }
            Log.d(TAG, "final count = " + details.size());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // The stream is closed on both the success and failure paths, and an error while
            // closing is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Map and cluster manager calls must run on the main thread, so the marker work is posted
        // there.
        runOnUiThread(() -> {
            // clear removes every marker on the map, including any earthquake markers added
            // earlier.
            map.clear();
            //Add ClusterManager class to map.
            //The ClusterItems in the same position are all drawn as one marker.
            int count = 0;
            // Add the places to the ClusterManager.
            for (String s : details) {
                // count is advanced for every entry, skipped or not, so it keeps pointing at the
                // same index in all four lists.
                if (lat.get(count) != null && longitude.get(count) != null) {
                    try {
                        MarkerOptions markerOptions = new MarkerOptions();
                        // A coordinate that is not a number throws NumberFormatException, caught
                        // below, so that station is skipped.
                        markerOptions.position(new LatLng(Double.parseDouble(lat.get(count)), Double.parseDouble(longitude.get(count)))).title(names.get(count));
                        //add cluster item
                        if (DBG) {
                            // Only in debug builds of the flag is the station at index 16 kept as
                            // myLocationMarker for the camera move below.
                            if (count == 16) {  //special count
                                myLocationMarker = markerOptions;
                                Log.d(TAG, "marker option title = " + markerOptions.getTitle());
                            }
                        }
                        // Each House gets the parsed coordinates, the station name as title and
                        // the joined details text as snippet.
                        mClusterManager.addItem(new House(Double.parseDouble(lat.get(count)), Double.parseDouble(longitude.get(count)), names.get(count), s));
                    } catch (NumberFormatException ignored) {
                    }
                }
                count++;
            }
            if (DBG) Log.d(TAG, "map = " + map);
            // Without the debug marker the camera stays where the location and earthquake code
            // left it.
            if (map != null && myLocationMarker != null) {
                LatLng markerPosition = myLocationMarker.getPosition();
                map.animateCamera(CameraUpdateFactory
                        .newLatLngZoom(markerPosition, 12));
            }
        });
    }

    /**
     * Builds the whole info window for cluster markers from custom_info_window, showing the title
     * or "Cluster Item" and the snippet text.
     */
    private class MyCustomAdapterForItems implements GoogleMap.InfoWindowAdapter {

        @Override
        public View getInfoWindow(Marker marker) {
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_info_window,
                    null);

            TextView textViewTitle = view.findViewById(R.id.textViewTitle);
            TextView textViewName = view.findViewById(R.id.textViewName);

            textViewTitle.setText(marker.getTitle() != null ? marker.getTitle() : "Cluster Item");
            textViewName.setText(marker.getSnippet());

            return view;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Because getInfoWindow always returns a view, the map never falls back to this
            // method's content.
            return null;
        }
    }

    /**
     * Reads a CSV raw resource on the worker thread, skips the header row, takes fields by column
     * index, then posts House items to the cluster manager just as getXmlData does.
     */
    void getCsvDataMap(int resourceRawCsvFile) throws IOException {
        Log.d(TAG, "getCsvDataMap +");
        InputStreamReader is = new InputStreamReader(this.getResources()
                .openRawResource(resourceRawCsvFile));
        BufferedReader reader = new BufferedReader(is);
        // CSVReader splits each line into fields, handling quoted values that contain commas.
        CSVReader csvReader = new CSVReader(reader);
        String[] nextLine;

        List<String> names = new ArrayList<>();
        List<String> lat = new ArrayList<>();
        List<String> longitude = new ArrayList<>();
        List<String> details = new ArrayList<>();

        boolean firstRowData = true;
        String tag_name = ""; //tag가 name인 경우 데이터를 저장하기 위해 사용
        String tag_latitude = "";
        String tag_longitude = "";
        String tag_lend_type = "";
        String tag_air_injector = "";
        String tag_repair_stand = "";
        String tag_holiday = "";
        String tag_charge_type = "";
        String tag_use_charge = "";
        String tag_bicycle_count = "";
        String tag_open_time = "";
        String tag_close_time = "";
        String tag_institution_name = "";
        String tag_phone_number = "";
        String tag_data_standard_date = "";
        String tag_road_address = "";
        String tag_site_address = "";
        // readNext returns null at the end of the file, which ends the loop.
        while ((nextLine = csvReader.readNext()) != null) {
            if (firstRowData == true) {  //csv 파일의 가장 첫줄은 버림
                firstRowData = false;
            } else {
                String fullText = "";
                // Fields are picked by column index. Columns 0, 8–11 and 19 onward are
                // ignored, and a column that appears twice (1 and 4, 2 and 5) keeps the later
                // value.
                int countItems = 0;
                // Every field is reset per row, so a column missing from a short row shows as
                // empty instead of the previous row's value.
                tag_name = ""; //tag가 name인 경우 데이터를 저장하기 위해 사용
                tag_latitude = "";
                tag_longitude = "";
                tag_lend_type = "";
                tag_air_injector = "";
                tag_repair_stand = "";
                tag_holiday = "";
                tag_charge_type = "";
                tag_use_charge = "";
                tag_bicycle_count = "";
                tag_open_time = "";
                tag_close_time = "";
                tag_institution_name = "";
                tag_phone_number = "";
                tag_data_standard_date = "";
                tag_road_address = "";
                tag_site_address = "";
                // countItems is the column index; a row with only 17 columns never reaches columns
                // 17 and 18, so those two fields stay empty.
                for (String items : nextLine) {
                    switch (countItems) {
                        case 1: //도로주소
                            tag_road_address = items;
                            break;
                        case 2: //지번주소
                            tag_site_address = items;
                            break;
                        case 3: //대여소명
                            tag_name = items;
                            break;
                        case 4: //도로주소가 없는 경우 신규주소 채움 lndlAdres
                            tag_road_address = items;
                            // Empty cells in these columns become a placeholder; the name, the
                            // coordinates and columns 1 and 2 have none.
                            if (tag_road_address.equals("")) {
                                tag_road_address = "정보 없음";
                            }
                            break;
                        case 5: //지번주소
                            tag_site_address = items;
                            if (tag_site_address.equals("")) {
                                tag_site_address = "정보 없음";
                            }
                            break;
                        case 6: //요금종류
                            tag_use_charge = items;
                            if (tag_use_charge.equals("")) {
                                tag_use_charge = "정보 없음";
                            }
                            break;
                        case 7: //경도
                            tag_bicycle_count = items;
                            if (tag_bicycle_count.equals("")) {
                                tag_bicycle_count = "정보 없음";
                            }
                            break;
                        case 12: //rental day  lubRentDe
                            tag_holiday = items;
                            if (tag_holiday.equals("")) {
                                tag_holiday = "정보 없음";
                            }
                            break;
                        case 13: //발행구분
                            tag_charge_type = items;
                            if (tag_charge_type.equals("")) {
                                tag_charge_type = "정보 없음";
                            }
                            break;
                        case 14: //이용가능시간
                            tag_repair_stand = items;
                            if (tag_repair_stand.equals("")) {
                                tag_repair_stand = "정보 없음";
                            }
                            break;
                        case 15: //위도
                            tag_latitude = items;
                            break;
                        case 16: //경도
                            tag_longitude = items;
                            break;
                        case 17: //보행자우선도로
                            tag_air_injector = items;
                            if (tag_air_injector.equals("")) {
                                tag_air_injector = "정보 없음";
                            }
                            break;
                        case 18: //운영시작시각
                            tag_open_time = items;
                            if (tag_open_time.equals("")) {
                                tag_open_time = "정보 없음";
                            }
                            break;
                    }
                    countItems++;
                }
                fullText = " 자전거대여소구분 : " + tag_lend_type + " \n 공기주입기여부 : " + tag_air_injector + " \n 수리대설치여부 : " + tag_repair_stand +
                        " \n 휴무일 : " + tag_holiday + " \n 요금구분 : " + tag_charge_type + " \n 자전거이용요금 : " + tag_use_charge +
                        " \n 자전거보유대수 : " + tag_bicycle_count + " \n 운영시작시각 : " + tag_open_time + " \n 운영종료시각 : " + tag_close_time + " \n 관리기관명 : " + tag_institution_name +
                        " \n 도로주소 : " + tag_road_address + " \n 지번주소 : " + tag_site_address + " \n 전화번호 : " + tag_phone_number +
                        " \n 데이터기준일자 : " + tag_data_standard_date;
                names.add(tag_name);
                lat.add(tag_latitude);
                longitude.add(tag_longitude);
                details.add(fullText);
                Log.d(TAG, "getCsvDataMap -");
            }
        }
        // An IOException from reading propagates to queryData's catch on the worker thread, where
        // it is printed and no markers are posted.
        csvReader.close();


        runOnUiThread(() -> {
            // Runs on the UI thread and replaces everything on the map with the CSV stations.
            map.clear();
            //Add ClusterManager class to map.
            //The ClusterItems in the same position are all drawn as one marker.
            int count = 0;
            // Add the places to the ClusterManager.
            Double parsedLat = 0.0;
            Double lon = 0.0;
            for (String s : details) {
                if (lat.get(count) != null && longitude.get(count) != null) {

                    MarkerOptions markerOptions = new MarkerOptions();
                    try {
                        // An empty coordinate cell makes parseDouble throw NumberFormatException,
                        // which is logged with the row counter and skipped.
                        parsedLat = Double.parseDouble(lat.get(count));
                        lon = Double.parseDouble(longitude.get(count));
                        markerOptions.position(new LatLng(parsedLat, lon)).title(names.get(count));

                        // A latitude below 33 or a longitude above 131 skips the row; count is
                        // advanced before continue so the lists stay aligned.
                        if (parsedLat < 33) {   //mapping data is wrong... temporal handling code.
                            Log.d(TAG, "Wrong longitude data found. " + lat.get(count));
                            count++;
                            continue;
                        }
                        if (lon > 131) {
                            Log.d(TAG, "Wrong longitude data found. " + longitude.get(count));
                            count++;
                            continue;
                        }

                        // Only rows that parse and pass both range checks reach the cluster
                        // manager.
                        mClusterManager.addItem(new House(parsedLat, lon, names.get(count), s));
                    } catch (NumberFormatException ignored) {
                        Log.d(TAG, "NumberFormatException occured" + count);
                    }
                }
                count++;
            }
        });
    }

    /**
     * Waits for the MoPub SDK to finish starting before bannerAd loads the banner.
     */
    private SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                bannerAd();
            }
        };
    }

    /**
     * Returns early while AdMob is the chosen network; otherwise starts the MoPub SDK with the
     * banner id, and the listener loads the banner once ready.
     */
    void initMoPub() {
        if (bAdmob) {
            Log.d(TAG, "initMoPub return because of bAdMob true.");
            return;
        }
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.mopubBannerId))
                .build();
        MoPub.initializeSdk(this, sdkConfiguration, initSdkListener());
        Log.d(TAG, "initMoPub loadAd ");
    }

    /**
     * Compares today's yyyyMMdd string with the one stored by onAdOpened; when they match, an ad
     * was opened earlier today, so the frame is hidden and false is returned.
     */
    private boolean getAdvertiseEnabled() {
        // 오늘 이미 광고를 클릭했으면 광고를 표시하지 않음.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String formattedDate = df.format(new Date());
        SharedPreferences pref = getSharedPreferences(SPBadActivity, Activity.MODE_PRIVATE);
        // With nothing stored the default empty string never equals a formatted date, so ads stay
        // enabled.
        String savedDate = pref.getString(SPBadActivity, "");
        if (savedDate.equals(formattedDate)) {
            Log.d(TAG, "Already clicked advertisement today. Do not display AD.");
            // findViewById only finds the frame after setContentView, which is why onCreate calls
            // this method after inflating the layout.
            FrameLayout frameLayout = findViewById(R.id.frameAd);
            frameLayout.setVisibility(View.GONE);   // GONE 세팅을 해야 화면에 남은 broken image 표시가 붙지 않음.
            return false;
        }
        return true;
    }
    /**
     * Expects the adMoPubView view in the current layout and loads a MoPub banner into it.
     */
    void bannerAd() {
        moPubView = findViewById(R.id.adMoPubView);
        moPubView.setAdUnitId(getString(R.string.mopubBannerId)); // Enter your Ad Unit ID from www.mopub.com
        moPubView.loadAd();
    }

    void initAdmobView(){
        // The initialization callback is empty; the banner request below is made without waiting
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdView admobView = findViewById(R.id.admobView);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobView.loadAd(adRequest);
        admobView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                Log.d(TAG, "onAdFailedToLoad" + adError.toString());
                // Clearing bAdmob records that AdMob failed, and the view is paused and hidden
                // before Vungle fills the slot.
                bAdmob = false;
                if(admobView != null){
                    admobView.pause();
                    // INVISIBLE keeps the view's space in the layout, unlike the GONE used when an
                    // ad is opened.
                    admobView.setVisibility(View.INVISIBLE);
                }
                Log.d(TAG, "Pause adview and init second.");
                initVungle();      //ad 제대로 로드 되지 않았을 때 다른 ad 채움.

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.d(TAG, "onAdOpened");
                // Opening an ad saves today's date, so getAdvertiseEnabled suppresses ads for the
                // rest of the day the next time onCreate runs.
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                String formattedDate = df.format(new Date());
                SharedPreferences pref = getSharedPreferences(SPBadActivity,
                        Activity.MODE_PRIVATE);
                String savedDate = pref.getString(SPBadActivity, "");
                // The date is written only if it differs from the stored one; apply saves in the
                // background.
                if (!savedDate.equals(formattedDate)) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString(SPBadActivity, formattedDate); //prefKey=preventBadActivity
                    editor.apply();
                    Log.d(TAG, "saveDate value = " + formattedDate + "");
                }

                if(admobView != null){
                    // The banner is destroyed and both it and its frame are removed from the
                    // layout for this session.
                    admobView.destroy();
                    admobView.setVisibility(View.GONE);
                    FrameLayout frameLayout = findViewById(R.id.frameAd);
                    frameLayout.setVisibility(View.GONE);   // GONE 세팅을 해야 화면에 남은 broken image 표시가 붙지 않음.
                }
                Log.d(TAG, "Pause adview and save today.");
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.d(TAG, "onAdClosed");

            }
        });
    }

    public void clickShare(View view) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        // The shared text is a store link built from this app's package name.
        send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplication().getPackageName());

        send.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
        send.setType("text/plain");

        // createChooser lets the user pick the target app each time instead of using a default.
        Intent chooser = Intent.createChooser(send, "Choose application.");
        startActivity(chooser);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads the app and placement ids, starts the Vungle SDK and, on success, requests a banner
     * whose result arrives in vungleLoadAdCallback.
     */
    private void initVungle() {
        final String appId = getString(R.string.vungleAppId);
        vunglePlacementId = getString(R.string.vungleBannerId);

        Vungle.init(appId, getApplicationContext(), new InitCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "init Vungle success");
                // bannerAdConfig is a field initialised when the activity is built, so it already
                // exists when this callback runs even though it is declared further down.
                bannerAdConfig.setAdSize(AdConfig.AdSize.BANNER);  //This is how you set a banner ad with the SDK
                Banners.loadBanner(vunglePlacementId, bannerAdConfig, vungleLoadAdCallback);
            }

            @Override
            public void onError(VungleException exception) {
                Log.d(TAG, "Vungle SDK Init Error : " + exception.getLocalizedMessage());
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {
            }
        });
    }

    /**
     * Shared by loadBanner and getBanner so both use the same BANNER size set during init.
     */
    final BannerAdConfig bannerAdConfig = new BannerAdConfig();
    private final LoadAdCallback vungleLoadAdCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            // The banner is shown only if the SDK reports it playable for this placement and size;
            // otherwise the frame stays empty.
            if (Banners.canPlayAd(vunglePlacementId, AdConfig.AdSize.BANNER)) {     //Play Ads 를 vunglePlacementId로 설정해 놔야 에러 안남.
                VungleBanner bannerAdView = Banners.getBanner(getString(R.string.vungleBannerId), bannerAdConfig, vunglePlayAdCallback);
                FrameLayout bannerFrameLayout = findViewById(R.id.frameAd);
                // The banner view is added as a child of the frameAd container in the layout.
                bannerFrameLayout.addView(bannerAdView);
            } else {
                Log.d(TAG, "Vungle can't play ad");
            }
        }

        @Override
        public void onError(String id, VungleException cause) {
            //An ad has failed to load. The ID of the effected placement is passed in an a VungleException is thrown.
            Log.d(TAG, "Vungle can't load ad." + cause.getLocalizedMessage());
        }
    };
    /**
     * Every callback here only logs the event with its placement id; none changes any state of the
     * activity.
     */
    private final PlayAdCallback vunglePlayAdCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(final String placementReferenceID) {
            Log.d(TAG, "Vungle PlayAdCallback - onAdStart" + "\n" + "\tPlacement Reference ID = " + placementReferenceID);
        }

        @Override
        public void onAdViewed(String placementReferenceID) {
            Log.d(TAG, "Vungle PlayAdCallback - onAdViewed" + "\n" + "\tPlacement Reference ID = " + placementReferenceID);
        }

        @Deprecated
        @Override
        public void onAdEnd(final String placementReferenceID, final boolean wasSuccessfulView, final boolean wasCallToActionClicked) {
            Log.d(TAG, "Vungle PlayAdCallback - onAdEnd" + "\n" + "\tPlacement Reference ID = " + placementReferenceID + "\n" + "\tView Completed = " + wasSuccessfulView + "\n" + "\tDownload Clicked = " + wasCallToActionClicked);
        }

        @Override
        public void onAdEnd(String placementReferenceID) {
            Log.d(TAG, "Vungle PlayAdCallback - onAdEnd" + "\n" + "\tPlacement Reference ID = " + placementReferenceID);
        }

        @Override
        public void onAdClick(String placementReferenceID) {
            Log.d(TAG, "Vungle PlayAdCallback - onAdClick" + "\n" + "\tPlacement Reference ID = " + placementReferenceID);
        }

        //Life-Cycle Callback
        @Override
        public void onAdRewarded(String placementReferenceID) {
            Log.d(TAG, "Vungle PlayAdCallback - onAdRewarded" + "\n" + "\tPlacement Reference ID = " + placementReferenceID);
        }

        @Override
        public void onAdLeftApplication(String placementReferenceID) {
            Log.d(TAG, "Vungle PlayAdCallback - onAdLeftApplication" + "\n" + "\tPlacement Reference ID = " + placementReferenceID);
        }

        @Override
        public void creativeId(String creativeId) {
            Log.d(TAG, "Vungle PlayAdCallback - creativeId" + "\n" + "\tCreative ID = " + creativeId);
        }

        @Override
        public void onError(final String placementReferenceID, VungleException cause) {
            Log.d(TAG, "Vungle PlayAdCallback - onError" + "\n" + "\tPlacement Reference ID = " + placementReferenceID + "\n" + "\tError = " + cause.getLocalizedMessage());
        }
    };
}
