package com.jalranor.yinyin.message.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.MainActivity;
import com.jalranor.yinyin.bean.respond.LoginBean;
import com.jalranor.yinyin.message.chat.attachment.CustomAttachmentType;
import com.jalranor.yinyin.message.chat.attachment.PlayAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.NimHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J27 chat from a profile, G4 the chat lock, J29 a play red packet arriving in chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageActivityTest {
    private AppHost host;

    @Before
    public void startServer() {
        host = new AppHost();
    }

    @After
    public void stopServer() {
        NimHelper.logout();
        host.stop();
    }

    /** Signs in to the server and to IM, as the app's login does. */
    private static LoginBean signIn(String phone) {
        NimHelper.logout();
        LoginBean login = ApiClient.getInstance().loginByPassword(phone, "123456").toObservable().blockingFirst();
        NimHelper.login(login.getYunInfo());
        AppHost.run(100);
        return login;
    }

    private static ChatMessageActivity openChat(String sessionId, long uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMessageActivity.class);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("uid", uid);
        intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
        return AppHost.launch(intent);
    }

    private static void send(ChatMessageActivity chat, String text) {
        chat.mEtContent.setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        AppHost.run(200);
    }

    @Test
    public void chatOpenedFromAProfileSendsATextThatReachesTheOthersConversationList() {
        // 王哲, a VIP man, opens the chat with 林晓 as her profile does, and unlocks it with one of
        // his free looks.
        signIn("13900000005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMessageActivity.class);
        intent.putExtra("sessionId", "yy10001");
        intent.putExtra("name", "林晓");
        intent.putExtra("uid", 10001L);
        intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
        ChatMessageActivity chat = AppHost.launch(intent);
        AppHost.until(() -> !AppHost.shownDialogs().isEmpty());
        AppHost.shownDialogs().get(0).findViewById(R.id.confirm).performClick();
        AppHost.until(() -> chat.chatTimes.isPopup == 0);

        send(chat, "你好，林晓");
        assertEquals("你好，林晓", chat.adapter.getData().get(0).getContent());
        assertTrue(AppHost.visibleTexts(chat).contains("你好，林晓"));

        signIn("13800000001");
        MainActivity main = AppHost.launch(MainActivity.class);
        main.findViewById(R.id.rb_message).performClick();
        AppHost.until(() -> AppHost.visibleTexts(main).contains("你好，林晓"));
        assertTrue(AppHost.visibleTexts(main).contains("1"));
    }

    @Test
    public void lockedChatSendsNothingAndShowsTheUnlockPopup() {
        // 李航 is no VIP and has no free looks: the chat with 陈雨 stays locked.
        signIn("13900000006");
        ChatMessageActivity chat = openChat("yy10003", 10003L);
        AppHost.until(() -> !AppHost.shownDialogs().isEmpty());
        Dialog popup = AppHost.shownDialogs().get(0);
        popup.dismiss();

        send(chat, "在吗");
        assertEquals(0, chat.adapter.getItemCount());
        assertTrue(popup.isShowing());
        assertTrue(AppHost.visibleTexts(chat).contains("解锁私聊"));
    }

    @Test
    public void playRedPacketArrivesAsItsAttachmentAndOpensTheClaimScreen() {
        PlayAttachment red = new PlayAttachment();
        red.actionType = CustomAttachmentType.VIEW_TYPE_PLAY_RED;
        red.taskId = "7";
        red.title = "奖励红包";
        red.coin = 20;
        signIn("13900000008");
        NimHelper.sendMessage(MessageBuilder.createCustomMessage("yy10002", SessionTypeEnum.P2P, "", red));

        signIn("13800000002");
        ChatMessageActivity chat = openChat("yy10008", 10008L);
        AppHost.until(() -> chat.adapter.getItemCount() == 1);
        assertTrue(chat.adapter.getData().get(0).getAttachment() instanceof PlayAttachment);
        AppHost.run(100);
        ViewGroup content = chat.rvMessage.getChildAt(0).findViewById(R.id.fl_content);
        content.getChildAt(0).performClick();
        ChatRedActivity claim = (ChatRedActivity) AppHost.next();
        assertEquals("20", ((TextView) claim.findViewById(R.id.tv_coin)).getText().toString());
        assertEquals("7", claim.taskId);
    }
}
