/*
 * Sends a text from one NIM account and checks that the other account sees it. NimHelper logs in
 * as acc-a, sends, and logs out. A receive observer is registered, then acc-b logs in and queries
 * its recent contacts and its history with acc-a. Results and observer calls come on the main
 * looper, so it is idled once before the unread count, the contact entry, the incoming direction
 * and the received content are compared.
 */
package com.umeng.core.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalranor.yinyin.bean.YunInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NimHelperTest {

    @Test
    public void textFromOneAccountReachesTheOthersSessionAndRecentContacts() {
        NimHelper.login(new YunInfo("acc-a", 1, "A", "token-a"));
        NimHelper.sendText("acc-b", "你好");
        // The sender logs out before the receiver logs in, so the two sessions never overlap.
        NimHelper.logout();

        List<IMMessage> received = new ArrayList<>();
        // Registered before acc-b logs in, so any message handed over during that login is caught.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(received::addAll, true);
        NimHelper.login(new YunInfo("acc-b", 2, "B", "token-b"));
        MsgService msgService = NIMClient.getService(MsgService.class);
        List<RecentContact> contacts = new ArrayList<>();
        msgService.queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                contacts.addAll(result);
            }
        });
        List<IMMessage> history = new ArrayList<>();
        // The query covers the P2P session with acc-a, with at most 20 messages taken in the
        // QUERY_OLD direction. An empty message stands in as the anchor.
        msgService.queryMessageListEx(MessageBuilder.createEmptyMessage("acc-a", SessionTypeEnum.P2P, 0),
                QueryDirectionEnum.QUERY_OLD, 20, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                history.addAll(result);
            }
        });
        // Both query callbacks fill their lists only when this runs, so the assertions must come
        // after it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, NimHelper.getUnreadCount());
        assertEquals("acc-a", contacts.get(0).getContactId());
        assertEquals(1, contacts.get(0).getUnreadCount());
        assertEquals("你好", contacts.get(0).getContent());
        assertEquals(1, history.size());
        assertEquals(MsgDirectionEnum.In, history.get(0).getDirect());
        assertEquals("你好", received.get(0).getContent());
    }
}
