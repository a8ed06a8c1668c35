// Stand-in for the AMap 3D map SDK's com.amap.api.maps.UiSettings: keeps what callers set.
package com.amap.api.maps;

public final class UiSettings {
    public boolean zoomControlsEnabled = true, rotateGesturesEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }
    public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }
}
