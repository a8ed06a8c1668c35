/*
 * Holds a list of per-payment-type entries, each pairing a payType string with an integer switch
 * value, plus one separate integer, ymdApSwitch. The fields have no defaults beyond Java's, so the
 * list is null and ymdApSwitch is 0 until set.
 */
package com.jalranor.yinyin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayWaySwitchBean {

    public List<PayTypeSwitchBean> payTypeSwitch;
    public int ymdApSwitch;


    public List<PayTypeSwitchBean> getPayTypeSwitch() {
        return payTypeSwitch;
    }

    public int getYmdApSwitch() {
        return ymdApSwitch;
    }

    public void setPayTypeSwitch(List<PayTypeSwitchBean> payTypeSwitch) {
        this.payTypeSwitch = payTypeSwitch;
    }

    public void setYmdApSwitch(int ymdApSwitch) {
        this.ymdApSwitch = ymdApSwitch;
    }

    public static class PayTypeSwitchBean {
        public String payType;
        /**
         * Gson reads the JSON key "switch" into switchX, because switch is a Java keyword and
         * cannot be a field name. Without the annotation the key would be ignored and switchX
         * would stay 0.
         */
        @SerializedName("switch")
        public int switchX;

        public String getPayType() {
            return payType;
        }

        public int getSwitchX() {
            return switchX;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setSwitchX(int switchX) {
            this.switchX = switchX;
        }
    }


}
