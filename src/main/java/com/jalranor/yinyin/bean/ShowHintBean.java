/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.jalranor.yinyin.bean;

public class ShowHintBean {
}
