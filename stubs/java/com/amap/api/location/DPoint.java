// Stand-in for the AMap location SDK's com.amap.api.location.DPoint (a latitude/longitude pair).
package com.amap.api.location;

public class DPoint {
    public double latitude, longitude;

    public DPoint() {
    }

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
