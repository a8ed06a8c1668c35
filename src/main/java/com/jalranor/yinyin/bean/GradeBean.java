/*
 * Holds an int icon and two String fields, content and fraction, with plain getters and setters;
 * fraction is text, so no numeric parsing happens here.
 */
package com.jalranor.yinyin.bean;

public class GradeBean {
    public int icon;
    public String content;
    public String fraction;


    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }
}
