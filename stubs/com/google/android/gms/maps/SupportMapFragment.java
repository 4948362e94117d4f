/*
 * Stand-in for the Google Maps SDK's SupportMapFragment: a plain view in place of the rendered map,
 * and one GoogleMap stand-in, handed to getMapAsync's callback on the main thread.
 */
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(0xFFAAD3DF);
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            // Sized to the whole screen, not to this fragment's view as the real map is.
            map = new GoogleMap(metrics.widthPixels, metrics.heightPixels);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
