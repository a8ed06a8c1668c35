/*
 * Holds the outcome of a publish request: a message, a balance status flag, a pay value, the new
 * plaza id, payment details and a content block typed from PublishVideoBean. Every field is public
 * and has a getter and setter that read or assign it with no checks, so both access paths always
 * agree. Object fields start null and int fields start at 0 until set.
 */
package com.jalranor.yinyin.bean;

public class PublishBean {
    /**
     * Typed as PublishVideoBean.ContentBean; passing the ContentBean nested below to the setter
     * will not compile, since the two are different types.
     */
    public PublishVideoBean.ContentBean content;
    public String msg;
    public int balanceStatus;
    public int pay;
    public PaymentInfoBean paymentInfo;
    /**
     * Defaults to 0 when the response does not set it.
     */
    public int plazaId;

    public PublishVideoBean.ContentBean getContent() {
        return content;
    }

    public void setContent(PublishVideoBean.ContentBean content) {
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getBalanceStatus() {
        return balanceStatus;
    }

    public void setBalanceStatus(int balanceStatus) {
        this.balanceStatus = balanceStatus;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public PaymentInfoBean getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(PaymentInfoBean paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public int getPlazaId() {
        return plazaId;
    }

    public void setPlazaId(int plazaId) {
        this.plazaId = plazaId;
    }


    /**
     * Payment details as three ints: coin amount, fee and type, each 0 when absent.
     */
    public static class PaymentInfoBean {
        public int coin;
        public int fee;
        public int type;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Two button texts, both null until set.
     */
    public static class ContentBean {
        public String buttonDesc;
        public String payButton;

        public String getButtonDesc() {
            return buttonDesc;
        }

        public void setButtonDesc(String buttonDesc) {
            this.buttonDesc = buttonDesc;
        }

        public String getPayButton() {
            return payButton;
        }

        public void setPayButton(String payButton) {
            this.payButton = payButton;
        }
    }
}
