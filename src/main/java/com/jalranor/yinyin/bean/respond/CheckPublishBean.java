/*
 * Holds a publish status code, two int amounts named coin and fee, and a message string; all four
 * are public and also reachable through getters and setters.
 */
package com.jalranor.yinyin.bean.respond;

public class CheckPublishBean {

    /**
     * These primitive ints default to 0 when their key is missing, so a 0 cannot be told apart
     * from an absent value.
     */
    public int publishStatus;
    public int coin;
    public int fee;
    public String msg;

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
