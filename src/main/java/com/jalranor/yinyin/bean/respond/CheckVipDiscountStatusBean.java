/*
 * Holds one int openStatus flag as a public field with no accessors.
 */
package com.jalranor.yinyin.bean.respond;

public class CheckVipDiscountStatusBean {

    public int openStatus;
}
