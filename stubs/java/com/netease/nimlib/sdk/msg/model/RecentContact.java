// Stand-in for NetEase NIM's RecentContact: one session in an account's conversation list; the last message's
// fields are read from that message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public class RecentContact implements Serializable {
    public final String contactId;
    public final SessionTypeEnum sessionType;
    public IMMessage last;
    public int unreadCount;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public MsgAttachment getAttachment() {
        return last.getAttachment();
    }

    public String getContent() {
        return last.getContent();
    }

    public MsgStatusEnum getMsgStatus() {
        return last.getStatus();
    }

    public MsgTypeEnum getMsgType() {
        return last.getMsgType();
    }

    public String getRecentMessageId() {
        return last.getUuid();
    }

    public long getTime() {
        return last.getTime();
    }
}
