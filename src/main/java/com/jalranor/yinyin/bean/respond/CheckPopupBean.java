/*
 * Holds an int popup flag and its text content, each as a public field with a matching getter and
 * setter.
 */
package com.jalranor.yinyin.bean.respond;

public class CheckPopupBean {

    public int isPopup;
    public String content;

    public int getIsPopup() {
        return isPopup;
    }

    public void setIsPopup(int isPopup) {
        this.isPopup = isPopup;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
