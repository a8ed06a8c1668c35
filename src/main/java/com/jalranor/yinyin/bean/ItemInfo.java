/*
 * Pairs an int position with an untyped Object payload that readers must cast.
 */
package com.jalranor.yinyin.bean;

public class ItemInfo {
    public int position;
    public Object object;
}
