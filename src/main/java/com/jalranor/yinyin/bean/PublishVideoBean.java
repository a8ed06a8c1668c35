/*
 * Wraps a single ContentBean, which declares no fields and so holds nothing.
 */
package com.jalranor.yinyin.bean;

/**
 * A published video; ContentBean is its content part.
 */
public class PublishVideoBean {
    public ContentBean content;

    public static class ContentBean {
    }
}
