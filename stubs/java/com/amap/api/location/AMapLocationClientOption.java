// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClientOption: the options are
// kept but change nothing, since the AMapLocationClient stand-in answers from a setting.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    public boolean onceLocation, needAddress = true;
    public long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { locationMode = mode; return this; }
    public AMapLocationClientOption setOnceLocation(boolean once) { onceLocation = once; return this; }
    public AMapLocationClientOption setNeedAddress(boolean need) { needAddress = need; return this; }
    public AMapLocationClientOption setInterval(long ms) { interval = ms; return this; }
}
