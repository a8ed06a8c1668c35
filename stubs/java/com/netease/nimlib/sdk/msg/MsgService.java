// Stand-in for NetEase NIM's MsgService, and the in-process IM "server": every account's messages and recent
// contacts are kept here. A send stores one copy with the sender and one with the receiver (custom attachments
// go through the app's parser: toJson on send, parse on receipt); the receiver's unread count rises unless it is
// in that chat. Events reach the observers when their account is the current one; a receiver that is not logged
// in gets its messages when it logs in; a backend's messages (NimServerApi) arrive the same way. Nothing is answered
// that no send produced.
package com.netease.nimlib.sdk.msg;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimServerApi;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = null;

    final Map<String, List<IMMessage>> messages = new HashMap<>();
    final Map<String, Map<String, RecentContact>> recents = new HashMap<>();
    final Map<String, List<IMMessage>> offline = new HashMap<>();
    MsgAttachmentParser parser;
    String chatting;

    static MsgServiceObserve observers() {
        return NIMClient.getService(MsgServiceObserve.class);
    }

    List<IMMessage> list(String owner) {
        List<IMMessage> list = messages.get(owner);
        if (list == null) messages.put(owner, list = new ArrayList<>());
        return list;
    }

    Map<String, RecentContact> recents(String owner) {
        Map<String, RecentContact> map = recents.get(owner);
        if (map == null) recents.put(owner, map = new HashMap<>());
        return map;
    }

    IMMessage find(String owner, String uuid) {
        for (IMMessage m : list(owner)) if (m.uuid.equals(uuid)) return m;
        return null;
    }

    RecentContact store(String owner, IMMessage msg, boolean unread) {
        List<IMMessage> list = list(owner);
        list.remove(find(owner, msg.uuid));
        list.add(msg);
        RecentContact rc = recents(owner).get(msg.sessionId);
        if (rc == null) recents(owner).put(msg.sessionId, rc = new RecentContact(msg.sessionId, msg.sessionType));
        rc.last = msg;
        if (unread) rc.unreadCount++;
        return rc;
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /**
     * The resend flag is ignored in this stub, and the message goes straight to success with a
     * single status event, where the SDK first reports it as sending.
     */
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        String from = NIMClient.account;
        if (from == null) {
            msg.status = MsgStatusEnum.fail;
            MsgServiceObserve.notify(observers().status, msg);
            return new InvocationFuture<>(1000, null);
        }
        msg.fromAccount = from;
        msg.direct = MsgDirectionEnum.Out;
        msg.status = MsgStatusEnum.success;
        msg.attachStatus = AttachStatusEnum.transferred;
        RecentContact mine = store(from, msg, false);

        String to = msg.sessionId;
        IMMessage in = msg.copy();
        in.sessionId = from;
        in.direct = MsgDirectionEnum.In;
        in.status = MsgStatusEnum.unread;
        in.localExtension = null;
        if (msg.msgType == MsgTypeEnum.custom && msg.attachment != null && parser != null) {
            in.attachment = parser.parse(msg.attachment.toJson(true));
        }
        in.attachStatus = in.attachment instanceof FileAttachment ? AttachStatusEnum.def : AttachStatusEnum.transferred;
        deliver(from, to, in);
        NimServerApi.copied(from, to);
        MsgServiceObserve.notify(observers().status, msg);
        MsgServiceObserve.notify(observers().recent, Collections.singletonList(mine));
        return new InvocationFuture<>(200, null);
    }

    /** The receiver's copy reaches its store, and its app at once when it is the current account. */
    void deliver(String from, String to, IMMessage in) {
        boolean online = to.equals(NIMClient.account);
        RecentContact theirs = store(to, in, !(online && from.equals(chatting)));
        if (online) {
            MsgServiceObserve.notify(observers().receive, Collections.singletonList(in));
            MsgServiceObserve.notify(observers().recent, Collections.singletonList(theirs));
        } else {
            List<IMMessage> queue = offline.get(to);
            if (queue == null) offline.put(to, queue = new ArrayList<>());
            queue.add(in);
        }
    }

    /** Stand-in plumbing for NimServerApi.sendCustomMessage: a custom message whose body the receiver's parser reads. */
    public void deliverFromServer(String from, String to, String body) {
        IMMessage in = new IMMessage(from, SessionTypeEnum.P2P, MsgTypeEnum.custom);
        in.fromAccount = from;
        in.direct = MsgDirectionEnum.In;
        in.status = MsgStatusEnum.unread;
        in.attachStatus = AttachStatusEnum.transferred;
        in.attachment = parser == null ? null : parser.parse(body);
        deliver(from, to, in);
    }

    /** Stand-in plumbing for AuthService.login: hands the account what arrived while it was logged out. */
    public void deliverOffline(String account) {
        chatting = null;
        List<IMMessage> queue = offline.remove(account);
        if (queue == null) return;
        LinkedHashSet<RecentContact> contacts = new LinkedHashSet<>();
        for (IMMessage m : queue) contacts.add(recents(account).get(m.sessionId));
        contacts.remove(null);
        MsgServiceObserve.notify(observers().receive, queue);
        MsgServiceObserve.notify(observers().recent, new ArrayList<>(contacts));
    }

    /** Opening a chat clears its unread count; NONE (null) leaves every chat. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        // The session type is ignored in this stub, which matches the chat by account alone,
        // unlike the SDK, which also uses the session type.
        chatting = account;
        RecentContact rc = account == null ? null : recents(NIMClient.account).get(account);
        if (rc != null && rc.unreadCount > 0) {
            rc.unreadCount = 0;
            MsgServiceObserve.notify(observers().recent, Collections.singletonList(rc));
        }
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (RecentContact rc : recents(NIMClient.account).values()) total += rc.unreadCount;
        return total;
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>(recents(NIMClient.account).values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return new InvocationFuture<>(200, list);
    }

    /** History of the anchor's session, up to limit messages before (QUERY_OLD) or after it; time 0 = newest end. */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                               int limit, boolean asc) {
        List<IMMessage> session = new ArrayList<>();
        int at = -1;
        for (IMMessage m : list(NIMClient.account)) {
            if (m.isTheSame(anchor)) at = session.size();
            else if (m.sessionType == anchor.sessionType && m.sessionId.equals(anchor.sessionId)) session.add(m);
        }
        if (at < 0) {
            at = 0;
            while (at < session.size() && (anchor.time == 0 || session.get(at).time < anchor.time)) at++;
        }
        List<IMMessage> result = direction == QueryDirectionEnum.QUERY_OLD
                ? new ArrayList<>(session.subList(Math.max(0, at - limit), at))
                : new ArrayList<>(session.subList(at, Math.min(session.size(), at + limit)));
        if (!asc) Collections.reverse(result);
        return new InvocationFuture<>(200, result);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        for (IMMessage m : list(NIMClient.account)) if (uuids.contains(m.uuid)) result.add(m);
        return result;
    }

    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        // The session type is ignored in this stub, which removes the contact keyed by account
        // alone, unlike the SDK, which also matches the session type.
        RecentContact rc = recents(NIMClient.account).remove(account);
        if (rc != null) MsgServiceObserve.notify(observers().recentDeleted, rc);
    }

    /** Removes one message from the current account's copy of its session. */
    public void deleteChattingHistory(IMMessage msg) {
        list(NIMClient.account).remove(find(NIMClient.account, msg.uuid));
    }

    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        List<IMMessage> list = list(NIMClient.account);
        for (IMMessage m : new ArrayList<>(list)) {
            if (m.sessionType == sessionType && account.equals(m.sessionId)) list.remove(m);
        }
    }

    /** Messages may come back from an Intent as copies: the stored one takes their state. */
    public void updateIMMessage(IMMessage msg) {
        IMMessage stored = find(NIMClient.account, msg.uuid);
        if (stored == null || stored == msg) return;
        stored.status = msg.status;
        stored.attachStatus = msg.attachStatus;
        stored.attachment = msg.attachment;
        stored.localExtension = msg.localExtension;
    }

    public void updateIMMessageStatus(IMMessage msg) {
        updateIMMessage(msg);
    }

    /** The file comes from the sender's copy in this process (the stand-in's file server). */
    public InvocationFuture<Void> downloadAttachment(IMMessage msg, boolean thumb) {
        // The thumb flag is ignored in this stub, which always resolves the full file, where the
        // SDK fetches only the thumbnail for true.
        if (!(msg.attachment instanceof FileAttachment)) return new InvocationFuture<>(414, null);
        FileAttachment file = (FileAttachment) msg.attachment;
        for (List<IMMessage> list : messages.values()) {
            for (IMMessage m : list) {
                if (TextUtils.isEmpty(file.path) && m.isTheSame(msg) && m.attachment instanceof FileAttachment) {
                    file.path = ((FileAttachment) m.attachment).path;
                }
            }
        }
        msg.attachStatus = TextUtils.isEmpty(file.path) ? AttachStatusEnum.fail : AttachStatusEnum.transferred;
        updateIMMessage(msg);
        MsgServiceObserve.notify(observers().status, msg);
        return new InvocationFuture<>(msg.attachStatus == AttachStatusEnum.fail ? 404 : 200, null);
    }

    /** No local anti-spam lexicon is configured, so every text passes (operator 0). */
    public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
        return new LocalAntiSpamResult(0, content);
    }

    public static class LocalAntiSpamResult {
        public final int operator;
        public final String content;

        public LocalAntiSpamResult(int operator, String content) {
            this.operator = operator;
            this.content = content;
        }

        public int getOperator() {
            return operator;
        }
    }
}
