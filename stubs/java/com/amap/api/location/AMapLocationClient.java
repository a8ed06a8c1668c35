// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient (a device is needed for
// a real fix). startLocation reports one location, on the main thread, taken from the system property
// "amap.location": the name of a place in com.amap.api.services.core.Places (default "北京市"), or
// "error" / "error:<code>" for a failed fix (default code 12, no location permission). Like the SDK on a phone, it
// answers error 12 while the app holds neither ACCESS_FINE_LOCATION nor ACCESS_COARSE_LOCATION.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

public class AMapLocationClient {
    public static final String SETTING = "amap.location";
    /** Like the SDK, the last good fix is kept for the whole process. */
    public static AMapLocation lastKnown;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public AMapLocationListener listener;
    public AMapLocationClientOption option = new AMapLocationClientOption();
    public boolean started;
    public final Context context;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }
    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }
    public void unRegisterLocationListener(AMapLocationListener listener) { this.listener = null; }
    public AMapLocation getLastKnownLocation() { return lastKnown; }
    public boolean isStarted() { return started; }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (!started) return;
            AMapLocation location = locate(context);
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) lastKnown = location;
            if (listener != null) listener.onLocationChanged(location);
        });
    }

    public void stopLocation() { started = false; }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public static AMapLocation locate(Context context) {
        boolean permitted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        String setting = permitted ? System.getProperty(SETTING, "北京市") : "error";
        AMapLocation location = new AMapLocation("lbs");
        String[] row = Places.byName(setting);
        if (row == null) {
            String code = setting.startsWith("error:") ? setting.substring(6) : "";
            location.errorCode = code.isEmpty() ? AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION : Integer.parseInt(code);
            location.errorInfo = "定位失败";
            return location;
        }
        location.setLatitude(Double.parseDouble(row[5]));
        location.setLongitude(Double.parseDouble(row[6]));
        location.province = row[1];
        location.city = row[2];
        location.district = row[3];
        location.address = Places.formatAddress(row);
        return location;
    }
}
