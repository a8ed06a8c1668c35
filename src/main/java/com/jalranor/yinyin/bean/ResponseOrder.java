/*
 * Holds three strings; only tradeNo has a setter, so payStr and appId are set only by filling the
 * public fields.
 */
package com.jalranor.yinyin.bean;

/**
 * An order the server created: its trade number and the pay parameters (Alipay order string or WeChat JSON).
 */
public class ResponseOrder {
    public String tradeNo;
    public String payStr;
    public String appId;

    public String getTradeNo() {
        return tradeNo;
    }

    public String getPayStr() {
        return payStr;
    }

    public String getAppId() {
        return appId;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
