package com.pelvenor.earthquake;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One bike-rental station as a cluster item: its position, its name as title and its details as
 * snippet.
 */
public class House implements ClusterItem {
    private final LatLng position;
    private final String title;
    private final String snippet;

    /**
     * Latitude and longitude become one LatLng here; the item never changes after construction.
     */
    public House(double lat, double lng, String title, String snippet) {
        position = new LatLng(lat, lng);
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }
}
