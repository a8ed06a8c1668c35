// Stand-in for the AMap 3D map SDK's com.amap.api.maps.CameraUpdate: the camera position to move to.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    public final CameraPosition position;

    public CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
