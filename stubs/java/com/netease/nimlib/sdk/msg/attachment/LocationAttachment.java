// Stand-in for NetEase NIM's LocationAttachment.
package com.netease.nimlib.sdk.msg.attachment;

public class LocationAttachment implements MsgAttachment {
    public double latitude;
    public double longitude;
    public String address;

    public LocationAttachment(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"lat\":" + latitude + ",\"lng\":" + longitude + ",\"title\":" + org.json.JSONObject.quote(address) + "}";
    }
}
