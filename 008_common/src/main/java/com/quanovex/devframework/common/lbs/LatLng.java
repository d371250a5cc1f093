/*
 * Mutable latitude and longitude pair whose setters return this so calls chain; the no-argument
 * constructor leaves both at 0.0.
 */
package com.quanovex.devframework.common.lbs;

/**
 * 经纬度坐标
 */
public class LatLng {
    private double lat;
    private double lon;

    public LatLng() {
    }

    public LatLng(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public LatLng setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public double getLon() {
        return lon;
    }

    public LatLng setLon(double lon) {
        this.lon = lon;
        return this;
    }
}
