// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.GeocodeSearch (a web service): a
// reverse geocode answers, on the main thread, with the nearest place of com.amap.api.services.core.Places.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    public OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        // Ignores the radius and coordinate type and takes the nearest table row at any distance;
        // the real call queries the web service and can throw AMapException.
        String[] row = Places.nearest(query.point.getLatitude(), query.point.getLongitude());
        RegeocodeAddress address = new RegeocodeAddress();
        address.province = row[1];
        address.city = row[2];
        address.district = row[3];
        address.formatAddress = Places.formatAddress(row);
        return address;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = new RegeocodeResult(query, getFromLocation(query));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
