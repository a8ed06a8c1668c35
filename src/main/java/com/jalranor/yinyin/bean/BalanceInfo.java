/*
 * Holds two amounts. useSenlinAmount is a whole-number int, while useWalletAmount is a double, so
 * only the wallet amount can carry a fractional part.
 */
package com.jalranor.yinyin.bean;

public class BalanceInfo {
    public int useSenlinAmount;
    public double useWalletAmount;

    public int getUseSenlinAmount() {
        return useSenlinAmount;
    }

    public double getUseWalletAmount() {
        return useWalletAmount;
    }

    public void setUseSenlinAmount(int useSenlinAmount) {
        this.useSenlinAmount = useSenlinAmount;
    }

    public void setUseWalletAmount(double useWalletAmount) {
        this.useWalletAmount = useWalletAmount;
    }
}
