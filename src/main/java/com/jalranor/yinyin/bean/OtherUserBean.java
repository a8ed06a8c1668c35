/*
 * Holds one String field, userIcoin, with a plain getter and setter and no checks.
 */
package com.jalranor.yinyin.bean;

public class OtherUserBean {

    public String userIcoin;

    public String getUserIcoin() {
        return userIcoin;
    }

    public void setUserIcoin(String userIcoin) {
        this.userIcoin = userIcoin;
    }
}
