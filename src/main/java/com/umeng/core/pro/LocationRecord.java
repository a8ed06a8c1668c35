/*
 * Persistable location entry: the user id, device id and timestamp are mapped to table columns
 * through the annotations. The AMapLocation field carries no column annotation, so it lives only
 * in memory alongside the stored fields.
 */
package com.umeng.core.pro;

import com.amap.api.location.AMapLocation;

@DbTable(name = "c")
public class LocationRecord {
    @DbColumn(name = "a4", type = 6)
    public String userId;
    @DbColumn(name = "a2", type = 6)
    public String deviceId;
    @DbColumn(name = "a3", type = 5)
    public long timestamp;
    public AMapLocation location;

    public final void setLocation(AMapLocation locationInfo) {
        location = locationInfo;
    }

    public final AMapLocation getLocation() {
        return location;
    }

    public final void setTimestamp(long timeMillis) {
        timestamp = timeMillis;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String id) {
        userId = id;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final void setDeviceId(String id) {
        deviceId = id;
    }
}
