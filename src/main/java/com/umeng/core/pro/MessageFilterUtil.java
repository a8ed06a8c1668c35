/*
 * Maps custom system message types to their Chinese list titles and decides which recent contacts
 * the chat list keeps.
 */
package com.umeng.core.pro;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.jalranor.yinyin.message.chat.attachment.CustomAttachmentType;

/**
 * Titles of the system message types, and which recent contacts the chat list shows.
 */
public class MessageFilterUtil {

    /**
     * type is compared against CustomAttachmentType constants; for example, TYPE_APPLY gives 认证消息.
     */
    public static String getTitle(int type) {
        switch (type) {
            case CustomAttachmentType.TYPE_INCOME:
                return "收益消息";
            case CustomAttachmentType.TYPE_APPLY:
                return "认证消息";
            case CustomAttachmentType.TYPE_BROADCAST:
                return "电台消息";
            case CustomAttachmentType.TYPE_MICROPHONE:
                return "连麦消息";
            case CustomAttachmentType.TYPE_APPRAISE:
                return "评价消息";
            case CustomAttachmentType.TYPE_FOREST:
                return "森林消息";
            case CustomAttachmentType.TYPE_ACCOUNT:
                return "账号消息";
            case CustomAttachmentType.TYPE_PRAISE:
            // TYPE_PRAISE and TYPE_LIKE share the title 点赞消息.
            case CustomAttachmentType.TYPE_LIKE:
                return "点赞消息";
            case CustomAttachmentType.TYPE_COMMENT:
                return "评论消息";
            case CustomAttachmentType.TYPE_SIGN_UP:
                return "报名消息";
            case CustomAttachmentType.TYPE_VIDEO:
                return "视频消息";
            default:
                // Any type not listed gets the generic title 系统消息.
                return "系统消息";
        }
    }

    /**
     * A custom message that the parser could not read has no attachment, and its contact is left
     * out of the chat list. A system notice session shows; its row opens SystemMessageActivity.
     */
    public static boolean isVisibleContact(MsgTypeEnum msgType, MsgAttachment attachment) {
        // Only the custom-with-no-attachment case is hidden; any other type shows even with a null
        // attachment, so a text message with no attachment gives true.
        return !(msgType == MsgTypeEnum.custom && attachment == null);
    }
}
