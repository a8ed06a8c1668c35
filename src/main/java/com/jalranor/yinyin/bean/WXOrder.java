/*
 * Six string fields with getters only, so they are filled by assigning the public fields, for
 * example by a JSON parser; timeStamp is a string, not a number, and is passed on unchanged.
 */
package com.jalranor.yinyin.bean;

/**
 * WeChat pay parameters parsed from ResponseOrder.payStr.
 */
public class WXOrder {
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
