/*
 * Carries a single message count, set at construction and read through the public field.
 */
package com.jalranor.yinyin.bean;

public class ChatMessageNumBean {
    public ChatMessageNumBean(int messageNum) {
        this.messageNum = messageNum;
    }

    public int messageNum;//messageNum int 消息数量
}
