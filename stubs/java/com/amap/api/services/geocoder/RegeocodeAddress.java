// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.RegeocodeAddress.
package com.amap.api.services.geocoder;

public final class RegeocodeAddress {
    public String formatAddress, province, city, district;

    public String getFormatAddress() { return formatAddress; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
}
