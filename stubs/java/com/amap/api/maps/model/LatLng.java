// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.LatLng.
package com.amap.api.maps.model;

public final class LatLng {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
