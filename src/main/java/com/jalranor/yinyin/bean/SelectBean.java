/*
 * Both fields have setters, so a list can toggle select in place; a new row starts with select
 * false and content null.
 */
package com.jalranor.yinyin.bean;

/**
 * A report reason row and whether it is chosen.
 */
public class SelectBean {
    public String content;
    public boolean select;

    public String getContent() {
        return content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
