/*
 * Holds one page of coin bill entries: an int next plus a list of DetailListBean records, each a
 * flat set of public fields with matching getters and setters and no logic. Nothing here validates
 * or converts values. Callers get back exactly what was stored, including null for a list or
 * string never set and 0 for an unset int.
 */
package com.jalranor.yinyin.bean;

import java.util.List;

public class CoinBillBean {

    /**
     * Stays 0 until set; no code here reads it, so any meaning comes from callers.
     */
    public int next;
    /**
     * May be null when never set; getDetailList returns this same reference, so a change made
     * through it is seen by every holder of the bean.
     */
    public List<DetailListBean> detailList;

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * Implements java.io.Serializable, and every field is a String or an int, so default Java
     * serialization writes the whole record with no custom code.
     */
    public static class DetailListBean implements java.io.Serializable {

        /**
         * cash and amount are Strings while totalAmount and receiptAmount below are ints. None is
         * parsed or converted here, so "12.50" stays text and any arithmetic needs parsing by the
         * caller.
         */
        public String cash;
        public String createTime;
        public String title;
        public int type;
        public String amount;
        public String orderId;
        public String cashOutStatus;
        public int sourceType;

        public int totalAmount;
        public int receiptAmount;
        public String avatar;
        public int uid;

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getCashOutStatus() {
            return cashOutStatus;
        }

        public void setCashOutStatus(String cashOutStatus) {
            this.cashOutStatus = cashOutStatus;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getReceiptAmount() {
            return receiptAmount;
        }

        public void setReceiptAmount(int receiptAmount) {
            this.receiptAmount = receiptAmount;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
