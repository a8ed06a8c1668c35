// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.RegeocodeResult.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    public final RegeocodeQuery query;
    public final RegeocodeAddress address;

    public RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() { return query; }
    public RegeocodeAddress getRegeocodeAddress() { return address; }
}
