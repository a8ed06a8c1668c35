// Stand-in for NetEase NIM UIKit's NimUIKitImpl: only the location provider slot (none unless the app sets one).
package com.netease.nim.uikit;

import android.content.Context;

public final class NimUIKitImpl {
    public static LocationProvider locationProvider;

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public interface LocationProvider {
        interface Callback {
            void onSuccess(double longitude, double latitude, String address);
        }

        void requestLocation(Context context, Callback callback);

        void openMap(Context context, double longitude, double latitude, String address);
    }
}
