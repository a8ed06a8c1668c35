/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.jalranor.yinyin.bean;

public class ApplyListBean {
}
