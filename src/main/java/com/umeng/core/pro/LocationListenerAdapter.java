/*
 * Adapts AMap location callbacks for an Inner_3dMap_locationListener. Each AMapLocation is
 * converted by LocationConverter and checked by LocationValidator, then stored as
 * LocationConverter.lastLocation only when valid.
 */
package com.umeng.core.pro;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.autonavi.amap.mapcore.Inner_3dMap_location;
import com.autonavi.amap.mapcore.Inner_3dMap_locationListener;

// 定位监听
public final class LocationListenerAdapter implements AMapLocationListener {

    public Inner_3dMap_locationListener listener = null;

    public final void setListener(Inner_3dMap_locationListener listener) {
        this.listener = listener;
    }

    // 定位回调通知转发和验证分发
    @Override
    public final void onLocationChanged(AMapLocation amapLocation) {
        try {
            // 格式化位置
            Inner_3dMap_location location = LocationConverter.convert(amapLocation);

            // 检查验证结果
            boolean isLegal = LocationValidator.validate(location);

            // 更新最新定位信息
            if (isLegal) {
                LocationConverter.lastLocation = location;
            }

            // 转发定位信息
            if (listener != null) {
                // Forwarding does not depend on isLegal, so an invalid location still reaches the
                // listener.
                listener.onLocationChanged(location);
            }
        } catch (Throwable ex) {
            // Any Throwable, including one from the listener, is reported and not rethrown.
            ExceptionReporter.report(ex, "LocationListener", "onLocationChanged");
        }
    }
}
