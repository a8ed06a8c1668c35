/*
 * Two int switches, menuStatus and search_show, each exposed by a getter with no range checks.
 */
package com.jalranor.yinyin.bean;

/**
 * Which home menu and search entries show (-1: leave as is).
 */
public class SearchStatusBean {
    public int menuStatus;
    public int search_show;

    public int getMenuStatus() {
        return menuStatus;
    }

    public int getSearch_show() {
        return search_show;
    }
}
