/*
 * Mutable value object. Each field keeps Java's default (null strings, zero time and magnitude)
 * until its setter runs, and only place, magnitude and detail link can be read back.
 */
package com.pelvenor.earthquake;

/**
 * Fields of one feature of the USGS earthquake feed.
 */
public class EarthQuake {
    private String place;
    private String type;
    private long time;
    private double magnitude;
    /**
     * The link is stored as given, with no format check.
     */
    private String detailLink;

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getMagnitude() {
        return magnitude;
    }

    public void setMagnitude(double magnitude) {
        this.magnitude = magnitude;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }
}
