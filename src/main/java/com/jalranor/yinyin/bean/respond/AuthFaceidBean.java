/*
 * Holds nine public string values, from user and app ids through an order number, face id, sign
 * and nonce, with no accessors.
 */
package com.jalranor.yinyin.bean.respond;

public class AuthFaceidBean {

    public String userId;
    public String appId;
    public String appVersion;
    public String licence;
    public String orderNo;
    public String faceId;
    public String faceType;
    public String sign;
    public String nonce;

}
