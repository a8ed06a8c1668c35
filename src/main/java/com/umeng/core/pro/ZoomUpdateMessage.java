/*
 * Applies a zoom change relative to the map's current zoom.
 */
package com.umeng.core.pro;

import com.autonavi.amap.api.mapcore.IGLMapState;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;

public class ZoomUpdateMessage extends AbstractCameraUpdateMessage {
    @Override // com.autonavi.amap.mapcore.AbstractCameraUpdateMessage
    public void mergeCameraUpdateDelegate(AbstractCameraUpdateMessage abstractCameraUpdateMessage) {
        // Merging adds this amount onto the other message's zoom, so successive relative zooms add
        // up instead of replacing one another.
        abstractCameraUpdateMessage.zoom += this.amount;
    }

    @Override // com.autonavi.amap.mapcore.AbstractCameraUpdateMessage
    public void runCameraUpdate(IGLMapState iGLMapState) {
        this.zoom = iGLMapState.getMapZoomer() + this.amount;
        // The sum goes through HitTester.clampZoom with mapConfig before normalChange applies it.
        this.zoom = HitTester.clampZoom(this.mapConfig, this.zoom);
        normalChange(iGLMapState);
    }
}
