/*
 * Carries wallet data as one Serializable object tree that Gson fills from JSON. Gson matches JSON
 * keys to field names, except where @SerializedName gives another key. The outer class holds
 * balances, withdraw settings and several lists, and each nested static class models one
 * sub-object or list element. Every field is public and most have a plain getter and setter, so
 * code can read or write either way with no checks or conversion. A field missing from the JSON
 * keeps its Java default: 0 for numbers, null for strings, objects and lists.
 */
package com.jalranor.yinyin.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Wallet implements Serializable {

    /**
     * Amounts declared int, like this one, take whole numbers only; Gson cannot read a fractional
     * JSON value such as 1.5 into an int field.
     */
    public int available;

    /**
     * Only stored and returned; nothing in this class compares an amount against it.
     */
    public int coinWithdrawLimit;

    /** The wallet tip of each page: cash and coins. */
    public PageDesc pageDesc;

    /**
     * Plain text taken from the JSON; it stays null when the key is absent.
     */
    public String withdrawDesc;

    /**
     * No constants are defined for this int, so its possible values come from the JSON alone.
     */
    public int orderType;

    /**
     * A float cannot hold values such as 0.1 exactly, so round before showing it or using it in
     * money sums.
     */
    public float cashWithdrawCommission;

    /**
     * Income and recharge balances are kept apart, and no method here adds them into a total.
     */
    public int incomeBalance;

    public int rechargeBalance;

    /**
     * Cash amounts here are float, while coin amounts are int.
     */
    public float availableCash;

    /** Totals of the older wallet screen: cash (wallet) and coins (senlin), all and withdrawable. */
    public float totalWalletAmount;
    public float useWalletAmount;
    public int totalSenlinAmount;
    public int useSenlinAmount;

    /** The Alipay account withdrawals go to (older wallet screen). */
    public WithdrawBindBean alipay;

    /**
     * The older-screen totals and alipay have getters but no setters, so they are written only
     * through the public fields or by Gson.
     */
    public float getTotalWalletAmount() {
        return totalWalletAmount;
    }

    public float getUseWalletAmount() {
        return useWalletAmount;
    }

    public int getTotalSenlinAmount() {
        return totalSenlinAmount;
    }

    public int getUseSenlinAmount() {
        return useSenlinAmount;
    }

    public WithdrawBindBean getAlipay() {
        return alipay;
    }

    /** The latest account movements. */
    public List<Detail> detailList;

    /**
     * Returns the stored list itself, so edits made by the caller show up in this wallet; it is
     * null when the JSON has no list.
     */
    public List<Detail> getDetailList() {
        return detailList;
    }

    /** One account movement, shaped like a coin-bill row. */
    public static class Detail extends CoinBillBean.DetailListBean {
    }

    /**
     * Two texts, one for cash and one for coins; either may be null.
     */
    public static class PageDesc implements Serializable {
        public String cash;
        public String coin;

        public String getCash() {
            return cash;
        }

        public String getCoin() {
            return coin;
        }
    }

    /**
     * Held as a whole number, so it cannot express a fractional rate; no method here converts
     * amounts with it.
     */
    public int coinToCashRate;

    /**
     * This int and enableWithdraw are separate fields, and nothing here keeps them consistent with
     * each other.
     */
    public int unableWithdraw;

    /**
     * Each element pairs a payType string with a switch value.
     */
    public List<PayTypeSwitchBean> payTypeSwitch;

    public int enableWithdraw;

    public int totalCoin;

    public ExtendEntranceBean extendEntrance;

    /**
     * This list and incomeDesc share the title-and-content element type but are filled from
     * different JSON keys.
     */
    public List<NewPageDescBean> newPageDesc;

    public List<CoinPriceConfigBean> coinPriceConfig;

    public List<NewPageDescBean> incomeDesc;

    /**
     * Separate from alipay even though both use the same type; changing one does not change the
     * other.
     */
    public WithdrawBindBean withdrawBind;

    /**
     * Separate from available and totalCoin; no method here derives one from another.
     */
    public int availableCoin;

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public int getCoinWithdrawLimit() {
        return coinWithdrawLimit;
    }

    public void setCoinWithdrawLimit(int coinWithdrawLimit) {
        this.coinWithdrawLimit = coinWithdrawLimit;
    }

    public PageDesc getPageDesc() {
        return pageDesc;
    }

    public void setPageDesc(PageDesc pageDesc) {
        this.pageDesc = pageDesc;
    }

    public String getWithdrawDesc() {
        return withdrawDesc;
    }

    public void setWithdrawDesc(String withdrawDesc) {
        this.withdrawDesc = withdrawDesc;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public float getCashWithdrawCommission() {
        return cashWithdrawCommission;
    }

    public void setCashWithdrawCommission(float cashWithdrawCommission) {
        this.cashWithdrawCommission = cashWithdrawCommission;
    }

    public int getIncomeBalance() {
        return incomeBalance;
    }

    public void setIncomeBalance(int incomeBalance) {
        this.incomeBalance = incomeBalance;
    }

    public int getRechargeBalance() {
        return rechargeBalance;
    }

    public void setRechargeBalance(int rechargeBalance) {
        this.rechargeBalance = rechargeBalance;
    }

    public float getAvailableCash() {
        return availableCash;
    }

    public void setAvailableCash(float availableCash) {
        this.availableCash = availableCash;
    }

    public int getCoinToCashRate() {
        return coinToCashRate;
    }

    public void setCoinToCashRate(int coinToCashRate) {
        this.coinToCashRate = coinToCashRate;
    }

    public int getUnableWithdraw() {
        return unableWithdraw;
    }

    public void setUnableWithdraw(int unableWithdraw) {
        this.unableWithdraw = unableWithdraw;
    }

    public List<PayTypeSwitchBean> getPayTypeSwitch() {
        return payTypeSwitch;
    }

    public void setPayTypeSwitch(List<PayTypeSwitchBean> payTypeSwitch) {
        this.payTypeSwitch = payTypeSwitch;
    }

    public int getEnableWithdraw() {
        return enableWithdraw;
    }

    public void setEnableWithdraw(int enableWithdraw) {
        this.enableWithdraw = enableWithdraw;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(int totalCoin) {
        this.totalCoin = totalCoin;
    }

    public ExtendEntranceBean getExtendEntrance() {
        return extendEntrance;
    }

    public void setExtendEntrance(ExtendEntranceBean extendEntrance) {
        this.extendEntrance = extendEntrance;
    }

    public List<NewPageDescBean> getNewPageDesc() {
        return newPageDesc;
    }

    public void setNewPageDesc(List<NewPageDescBean> newPageDesc) {
        this.newPageDesc = newPageDesc;
    }

    public List<CoinPriceConfigBean> getCoinPriceConfig() {
        return coinPriceConfig;
    }

    public void setCoinPriceConfig(List<CoinPriceConfigBean> coinPriceConfig) {
        this.coinPriceConfig = coinPriceConfig;
    }

    public List<NewPageDescBean> getIncomeDesc() {
        return incomeDesc;
    }

    public void setIncomeDesc(List<NewPageDescBean> incomeDesc) {
        this.incomeDesc = incomeDesc;
    }

    public WithdrawBindBean getWithdrawBind() {
        return withdrawBind;
    }

    public void setWithdrawBind(WithdrawBindBean withdrawBind) {
        this.withdrawBind = withdrawBind;
    }

    public int getAvailableCoin() {
        return availableCoin;
    }

    public void setAvailableCoin(int availableCoin) {
        this.availableCoin = availableCoin;
    }

    public static class PayTypeSwitchBean implements Serializable {
        public String payType;
        /**
         * Gson reads the JSON key "switch" into this field, because switch is a Java keyword and
         * cannot be a field name. Renaming the field is harmless, but removing the annotation
         * breaks the mapping.
         */
        @SerializedName("switch")
        public int switchX;

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public int getSwitchX() {
            return switchX;
        }

        public void setSwitchX(int switchX) {
            this.switchX = switchX;
        }
    }

    /**
     * Holds two optional sub-objects; either stays null when its JSON key is absent.
     */
    public static class ExtendEntranceBean implements Serializable {
        public ShareEntranceBean shareEntrance;
        public VipEntranceBean vipEntrance;

        public ShareEntranceBean getShareEntrance() {
            return shareEntrance;
        }

        public void setShareEntrance(ShareEntranceBean shareEntrance) {
            this.shareEntrance = shareEntrance;
        }

        public VipEntranceBean getVipEntrance() {
            return vipEntrance;
        }

        public void setVipEntrance(VipEntranceBean vipEntrance) {
            this.vipEntrance = vipEntrance;
        }

        public static class ShareEntranceBean implements Serializable {
            public String content;
            public String skipUrl;
            /**
             * Same mapping of the "switch" key as in PayTypeSwitchBean.
             */
            @SerializedName("switch")
            public int switchX;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSkipUrl() {
                return skipUrl;
            }

            public void setSkipUrl(String skipUrl) {
                this.skipUrl = skipUrl;
            }

            public int getSwitchX() {
                return switchX;
            }

            public void setSwitchX(int switchX) {
                this.switchX = switchX;
            }
        }

        public static class VipEntranceBean implements Serializable {
            public String content;
            @SerializedName("switch")
            public int switchX;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getSwitchX() {
                return switchX;
            }

            public void setSwitchX(int switchX) {
                this.switchX = switchX;
            }
        }
    }

    public static class NewPageDescBean implements Serializable {


        public String content;
        public String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One list element: int counts and price, a numeric key, plus text fields; nothing here checks
     * their ranges.
     */
    public static class CoinPriceConfigBean implements Serializable {
        public int num;
        public int price;
        public String appleKey;
        public int giftNum;
        public String giftDesc;
        public String icon;
        public int key;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getAppleKey() {
            return appleKey;
        }

        public void setAppleKey(String appleKey) {
            this.appleKey = appleKey;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public String getGiftDesc() {
            return giftDesc;
        }

        public void setGiftDesc(String giftDesc) {
            this.giftDesc = giftDesc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }
    }

    /**
     * Holds an account string and a full name; it is used for both alipay and withdrawBind.
     */
    public static class WithdrawBindBean implements Serializable {
        public String account;
        public String fullName;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }
    }
}
