/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.jalranor.yinyin.bean;

public class WindowFocusChangedBean {
}
