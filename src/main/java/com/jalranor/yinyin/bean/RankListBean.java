/*
 * amount is kept as a string, so sorting or summing rows needs parsing it first.
 */
package com.jalranor.yinyin.bean;

/**
 * A ranking row: the user and the amount.
 */
public class RankListBean {
    public UserInfo userInfo;
    public String amount;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getAmount() {
        return amount;
    }
}
