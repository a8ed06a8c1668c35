/*
 * Serializable list entry that pairs a session type with an int type code. It is built either from
 * given values or from a RecentContact.
 */
package com.umeng.core.pro;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jalranor.yinyin.message.chat.attachment.CustomAttachment;

import java.io.Serializable;

public class RecentSession implements Serializable {
    public int type;
    public SessionTypeEnum sessionType;
    public RecentContact recentContact;

    public RecentSession(int type, SessionTypeEnum sessionType) {
        this.type = type;
        this.sessionType = sessionType;
    }

    /**
     * type stays 0 unless the contact's attachment is a CustomAttachment, in which case that
     * attachment's type is copied. recentContact must not be null.
     */
    public RecentSession(RecentContact recentContact) {
        this.recentContact = recentContact;
        if (recentContact.getAttachment() instanceof CustomAttachment) {
            CustomAttachment attachment = (CustomAttachment) recentContact.getAttachment();
            this.type = attachment.getType();
        }
        sessionType = recentContact.getSessionType();
    }
}
