/*
 * Builds the whole info window for a tapped marker: it inflates custom_info_window and copies the
 * marker's title and snippet into its two text views. getInfoWindow always returns this view, so
 * the Maps library never needs getInfoContents.
 */
package com.pelvenor.earthquake;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Info window of the earthquake markers: the place as title and the quake's details below it.
 */
public class CustomInfoWindow2 implements GoogleMap.InfoWindowAdapter {
    private final Context context;

    public CustomInfoWindow2(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated on every call without a parent. The second view, textViewName,
        // receives the snippet.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null);
        TextView title = view.findViewById(R.id.textViewTitle);
        TextView details = view.findViewById(R.id.textViewName);
        title.setText(marker.getTitle());
        details.setText(marker.getSnippet());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
