/*
 * Wraps a single DataBean in payData. DataBean is a flat holder of fourteen String fields with
 * capitalized names and matching accessors, and nothing in the file checks, formats or combines
 * them.
 */
package com.jalranor.yinyin.bean;

public class HCPayBean {

    /**
     * getData and setData read and write this field. A mapper that goes by field name, such as
     * Gson, sees it as payData, while one that goes by accessor sees a property named data.
     */
    public DataBean payData;

    public DataBean getData() {
        return payData;
    }

    public void setData(DataBean payData) {
        this.payData = payData;
    }

    /**
     * Each field name starts with a capital letter, so a field-based mapper expects keys spelled
     * exactly CompanyNo, MerchantNo and so on. The setters take same-named parameters, hence the
     * this. prefix.
     */
    public static class DataBean {
        public String CompanyNo;
        public String MerchantNo;
        public String UserId;
        public String MerchantOrderNo;
        /**
         * Amount is a String and is never parsed here, so a value such as "0.01" is kept character
         * for character; any arithmetic needs parsing by the caller.
         */
        public String Amount;
        public String PayType;
        public String PayWay;
        public String SubAppid;
        public String SubMerchantType;
        public String RandomStr;
        public String AdviceUrl;
        public String Desc;
        public String Subject;
        /**
         * SignInfo is stored and returned unchanged. Nothing here computes or checks it, so
         * changing another field leaves it as it was.
         */
        public String SignInfo;

        public String getCompanyNo() {
            return CompanyNo;
        }

        public void setCompanyNo(String CompanyNo) {
            this.CompanyNo = CompanyNo;
        }

        public String getMerchantNo() {
            return MerchantNo;
        }

        public void setMerchantNo(String MerchantNo) {
            this.MerchantNo = MerchantNo;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getMerchantOrderNo() {
            return MerchantOrderNo;
        }

        public void setMerchantOrderNo(String MerchantOrderNo) {
            this.MerchantOrderNo = MerchantOrderNo;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String PayType) {
            this.PayType = PayType;
        }

        public String getPayWay() {
            return PayWay;
        }

        public void setPayWay(String PayWay) {
            this.PayWay = PayWay;
        }

        public String getSubAppid() {
            return SubAppid;
        }

        public void setSubAppid(String SubAppid) {
            this.SubAppid = SubAppid;
        }

        public String getSubMerchantType() {
            return SubMerchantType;
        }

        public void setSubMerchantType(String SubMerchantType) {
            this.SubMerchantType = SubMerchantType;
        }

        public String getRandomStr() {
            return RandomStr;
        }

        public void setRandomStr(String RandomStr) {
            this.RandomStr = RandomStr;
        }

        public String getAdviceUrl() {
            return AdviceUrl;
        }

        public void setAdviceUrl(String AdviceUrl) {
            this.AdviceUrl = AdviceUrl;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public String getSubject() {
            return Subject;
        }

        public void setSubject(String Subject) {
            this.Subject = Subject;
        }

        public String getSignInfo() {
            return SignInfo;
        }

        public void setSignInfo(String SignInfo) {
            this.SignInfo = SignInfo;
        }
    }
}
