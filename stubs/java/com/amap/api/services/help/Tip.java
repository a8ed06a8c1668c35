// Stand-in for the AMap search SDK's com.amap.api.services.help.Tip (one input suggestion).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    public String name, district, address;
    public LatLonPoint point;

    public String getName() { return name; }
    public String getDistrict() { return district; }
    public String getAddress() { return address; }
    public LatLonPoint getPoint() { return point; }
}
