/*
 * A single float field with no getter; read available directly.
 */
package com.jalranor.yinyin.bean;

/**
 * The spendable balance.
 */
public class UserBalanceBean {
    public float available;
}
