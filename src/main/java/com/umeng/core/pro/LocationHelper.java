/*
 * Configures an AMap client for one address-resolved fix per start, and copies each successful fix
 * into ApiClient's static fields before passing it on. Call setListener before startLocation so
 * the fix has somewhere to go, and call destroy when done.
 */
package com.umeng.core.pro;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalranor.yinyin.App;

/**
 * One AMap location client on the application context, asking for a single fix per
 * startLocation().
 */
public class LocationHelper {
    public final AMapLocationClient client;

    public LocationHelper() {
        client = new AMapLocationClient(App.getInstance());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // In once mode the client stops after one fix, so every refresh needs another
        // startLocation().
        option.setOnceLocation(true);
        // The address lookup fills getCity(), which becomes the login city.
        option.setNeedAddress(true);
        client.setLocationOption(option);
    }

    /** A good fix becomes ApiClient's position and login city before the listener hears of it. */
    public void setListener(AMapLocationListener listener) {
        client.setLocationListener(location -> {
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                ApiClient.latitude = String.valueOf(location.getLatitude());
                ApiClient.longitude = String.valueOf(location.getLongitude());
                ApiClient.loginCity = location.getCity();
            }
            // Runs for failed fixes too, so the listener must check the error code itself.
            listener.onLocationChanged(location);
        });
    }

    public void startLocation() {
        client.startLocation();
    }

    /**
     * The last fix the SDK kept, or null when there is none.
     */
    public AMapLocation getLastLocation() {
        return client.getLastKnownLocation();
    }

    public void destroy() {
        client.stopLocation();
        client.onDestroy();
    }
}
