package com.jalranor.yinyin.message.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.MainActivity;
import com.jalranor.yinyin.activity.PersonalDetailsActivity;
import com.jalranor.yinyin.bean.Wallet;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.message.chat.attachment.CardAttachment;
import com.jalranor.yinyin.message.chat.attachment.RedPacketAttachment;
import com.jalranor.yinyin.message.chat.attachment.CustomAttachmentType;
import com.jalranor.yinyin.message.chat.attachment.PlayAttachment;
import com.jalranor.yinyin.message.chat.attachment.StickerAttachment;
import com.jalranor.yinyin.widget.CardDialog;
import com.jalranor.yinyin.widget.PayDialog;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ApiClient2;
import com.umeng.core.pro.NimHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Chat from a profile and its 表情 panel (emoji, sticker), the chat lock, a red packet sent in chat, a play
 * red packet arriving in chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @After
    public void signOut() {
        NimHelper.logout();
        CityFragment.tabMode = 0;
    }

    /** Signs in through the app's login, which also signs in to IM. */
    private static void signIn(String phone) {
        ApiClient.getInstance().loginByPassword(phone, "123456").toObservable().blockingFirst();
        AppHost.run(100);
    }

    private static ChatMessageActivity openChat(String sessionId, long uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMessageActivity.class);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("uid", uid);
        intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
        return AppHost.launch(intent);
    }

    /** Opens the chat and unlocks it in the 解锁私聊 popup it opens with. */
    private static ChatMessageActivity unlockedChat(String sessionId, long uid) {
        ChatMessageActivity chat = openChat(sessionId, uid);
        AppHost.until(() -> !AppHost.shownDialogs().isEmpty());
        AppHost.shownDialogs().get(0).findViewById(R.id.confirm).performClick();
        AppHost.until(() -> chat.chatTimes.isPopup == 0);
        return chat;
    }

    private static void send(ChatMessageActivity chat, String text) {
        chat.mEtContent.setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        AppHost.run(200);
    }

    @Test
    public void chatOpenedFromAProfileSendsATextThatReachesTheOthersConversationList() {
        // 王哲, a VIP man browsing women, opens the chat on 林晓's profile and unlocks it with one
        // of his free looks.
        signIn("13900000005");
        CityFragment.tabMode = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class);
        intent.putExtra("uid", 10001);
        intent.putExtra("eventCode", 1);
        PersonalDetailsActivity profile = AppHost.launch(intent);
        AppHost.until(() -> profile.detail != null);
        AppHost.run(200);
        profile.findViewById(R.id.ll_chat).performClick();
        AppHost.until(() -> !AppHost.shownDialogs().isEmpty());
        AppHost.shownDialogs().get(0).findViewById(R.id.confirm).performClick();
        AppHost.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ChatMessageActivity chat = (ChatMessageActivity) AppHost.next();
        AppHost.until(() -> chat.chatTimes != null && chat.chatTimes.isPopup == 0);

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
    public void aWithdrawLinkCarriesTheSignInTokenOnlyToTheAppsOwnServer() {
        signIn("13900000005");
        ChatMessageActivity chat = unlockedChat("yy10004", 10004L); // 苏念, whom no other chat here uses
        String own = ApiClient2.BASE_URL.replaceAll("/$", "") + "/h5/alipay-withdraw";
        String elsewhere = "http://elsewhere.example/alipay-withdraw";
        send(chat, own);
        send(chat, elsewhere);
        List<String> texts = AppHost.visibleTexts(chat);
        assertTrue(texts.toString(), texts.contains(elsewhere));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith(own + "?token=")));
    }

    @Test
    public void aCardClosedUnclaimedIsClaimedLaterAndCarriesTheSignInTokenOnlyToTheAppsOwnServer() {
        // 张弛 sends 苏念 two cards: one on the app's own server, one elsewhere.
        String own = ApiClient2.BASE_URL.replaceAll("/$", "") + "/h5/card?id=1";
        String elsewhere = "http://elsewhere.example/card?id=2";
        signIn("13900000007");
        for (String url : new String[]{own, elsewhere}) {
            CardAttachment card = new CardAttachment();
            card.url = url;
            card.card = 2;
            NimHelper.sendMessage(MessageBuilder.createCustomMessage("yy10004", SessionTypeEnum.P2P, "", card));
        }
        signIn("13800000004");
        ChatMessageActivity chat = openChat("yy10007", 10007L);
        AppHost.until(() -> chat.adapter.getItemCount() == 2);
        AppHost.run(100);
        String[] opened = new String[2];
        for (int row = 0; row < 2; row++) {
            View card = ((ViewGroup) chat.rvMessage.findViewHolderForAdapterPosition(row).itemView
                    .findViewById(R.id.fl_content)).getChildAt(0);
            card.performClick();
            AppHost.shownDialogs().stream().filter(d -> d instanceof CardDialog).findFirst().get().cancel();
            card.performClick(); // closed without claiming, so it can still be claimed
            AppHost.shownDialogs().stream().filter(d -> d instanceof CardDialog).findFirst().get()
                    .findViewById(R.id.tv_receive).performClick();
            opened[row] = shadowOf(chat).getNextStartedActivity().getStringExtra("url");
            card.performClick();
            assertEquals("您领取过了", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(opened[0], opened[0].startsWith(own + "&token="));
        assertEquals(elsewhere, opened[1]);
    }

    /** Sends from the chat's red packet (action 2, yuan) or coin (action 3) screen. */
    private static void sendRed(ChatMessageActivity chat, int action, String amount) {
        ((ChatMessageActivity.RedPacketAction) chat.actions.get(action)).onClick();
        Intent started = shadowOf(chat).getNextStartedActivityForResult().intent;
        SendRedpacketActivity red = AppHost.launch(started);
        red.mEtMoney.setText(amount);
        red.mBtnSend.performClick();
        AppHost.until(red::isFinishing);
        shadowOf(chat).receiveResult(started, shadowOf(red).getResultCode(), shadowOf(red).getResultIntent());
        AppHost.run(1000);
    }

    @Test
    public void redPacketSentThroughItsScreenArrivesAsARedPacketAttachment() {
        // 王哲 (300 coins, VIP) unlocks the chat with 周然, sends her 50 coins and red packets of ¥0.04 and ¥5
        // (1 and 50 coins at 10 a yuan, rounded up); "." and no amount are refused.
        signIn("13900000005");
        ChatMessageActivity chat = unlockedChat("yy10002", 10002L);
        ((ChatMessageActivity.RedPacketAction) chat.actions.get(2)).onClick();
        SendRedpacketActivity refused = AppHost.launch(shadowOf(chat).getNextStartedActivityForResult().intent);
        for (String amount : new String[]{".", ""}) {
            refused.mEtMoney.setText(amount);
            refused.mBtnSend.performClick();
            AppHost.run(100);
            assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        }
        sendRed(chat, 3, "50");
        sendRed(chat, 2, "0.04");
        sendRed(chat, 2, "5");
        assertEquals(199, ApiClient.getInstance().getWalletRecord().toObservable().blockingFirst().getAvailable());

        signIn("13800000002");
        ChatMessageActivity hers = openChat("yy10005", 10005L);
        AppHost.until(() -> hers.adapter.getItemCount() == 3);
        RedPacketAttachment got = (RedPacketAttachment) hers.adapter.getData().get(0).getAttachment();
        assertEquals(1, got.redType);
        assertEquals("50", got.amount);
        assertEquals("5", ((RedPacketAttachment) hers.adapter.getData().get(2).getAttachment()).amount);
        AppHost.run(100);
        assertTrue(AppHost.visibleTexts(hers).contains("赠送Seek币"));
        Wallet wallet = ApiClient.getInstance().getWalletRecord().toObservable().blockingFirst();
        assertEquals(50, wallet.getAvailable());
        assertEquals(5.04f, wallet.getAvailableCash(), 0.001f);
    }

    @Test
    public void lockedChatSendsNothingUntilHisCoinsPayItsUnlockInThePayDialog() {
        // 李航 is no VIP and has no free looks; he recharges 60 coins (the test pays the order) to his 20.
        signIn("13900000006");
        host.rechargeSixtyCoins();
        ChatMessageActivity chat = openChat("yy10003", 10003L);
        AppHost.until(() -> !AppHost.shownDialogs().isEmpty());
        Dialog popup = AppHost.shownDialogs().get(0);
        popup.dismiss();
        // The verify hint speaks to unverified women; 陈雨 is one, he is a man.
        assertEquals(View.GONE, chat.tv_verifyHint.getVisibility());

        send(chat, "在吗");
        assertEquals(0, chat.adapter.getItemCount());
        assertTrue(popup.isShowing());
        assertTrue(AppHost.visibleTexts(chat).contains("解锁私聊"));
        popup.findViewById(R.id.confirm).performClick();
        PayDialog pay = AppHost.payDialogOnCoins(); // his coins cover the 30
        pay.findViewById(R.id.confirm).performClick();
        AppHost.until(() -> chat.chatTimes.isPopup == 0);
        send(chat, "在吗");
        assertEquals(1, chat.adapter.getItemCount());
        assertEquals(50, ApiClient.getInstance().getWalletRecord().toObservable().blockingFirst().getAvailable());

        // 陈雨 is the reader it speaks to.
        signIn("13800000003");
        ChatMessageActivity hers = openChat("yy10006", 10006L);
        AppHost.until(() -> hers.tv_verifyHint.getVisibility() == View.VISIBLE);
        assertEquals("完成真人认证即可免费私聊", hers.tv_verifyHint.getText().toString());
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

    @Test
    public void aPlayRewardGrantedByItsPublisherArrivesAsThePlayRedPacketAndIsClaimedOnce() {
        // 林晓 finishes 王哲's play (20 coins), and he rewards it.
        ApiClient api = ApiClient.getInstance();
        signIn("13800000001");
        int taskId = api.getPlayList(1, 0).toObservable().blockingFirst().list.stream()
                .filter(p -> p.taskInfo.uid == 10005).findFirst().get().taskInfo.id;
        api.commitPlayWorks(String.valueOf(taskId), "seed/u10001a.png", 0).toObservable().blockingFirst();
        signIn("13900000005");
        api.grantPlayTask(String.valueOf(taskId)).toObservable().blockingFirst();

        signIn("13800000001");
        int coins = api.getUserCenter().toObservable().blockingFirst().getUserInfo().getVirtualCurrency();
        ChatMessageActivity chat = openChat("yy10005", 10005L);
        AppHost.until(() -> chat.adapter.getData().stream().anyMatch(m -> m.getAttachment() instanceof PlayAttachment));
        AppHost.run(100);
        int row = chat.adapter.getData().indexOf(chat.adapter.getData().stream()
                .filter(m -> m.getAttachment() instanceof PlayAttachment).findFirst().get());
        ViewGroup content = chat.rvMessage.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.fl_content);
        content.getChildAt(0).performClick();
        Intent opened = shadowOf(chat).getNextStartedActivityForResult().intent;
        ChatRedActivity claim = AppHost.launch(opened);
        claim.findViewById(R.id.bt_complete).performClick();
        AppHost.until(() -> AppHost.visibleTexts(claim).contains("点玩奖赏"));
        assertEquals(coins + 20, api.getUserCenter().toObservable().blockingFirst().getUserInfo().getVirtualCurrency());

        ChatRedActivity again = AppHost.launch(opened);
        again.findViewById(R.id.bt_complete).performClick();
        AppHost.until(again::isFinishing);
        assertEquals("已经领取过了", ShadowToast.getTextOfLatestToast());
        assertEquals(coins + 20, api.getUserCenter().toObservable().blockingFirst().getUserInfo().getVirtualCurrency());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void burnAfterReadingPhotoOpensCountsDownAndBurns() throws Exception {
        // 王哲 unlocks the chat with 周然 and sends her a burn-after-reading photo.
        signIn("13900000005");
        ChatMessageActivity chat = unlockedChat("yy10002", 10002L);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "snap.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((ChatMessageActivity.SnapChatAction) chat.actions.get(1)).onFileSelected(photo);
        AppHost.run(200);

        signIn("13800000002");
        ChatMessageActivity hers = openChat("yy10005", 10005L);
        AppHost.until(() -> hers.adapter.getItemCount() == 1);
        AppHost.run(100);
        hers.rvMessage.getChildAt(0).findViewById(R.id.image_view).performClick();
        WatchSnapChatActivity watch = (WatchSnapChatActivity) AppHost.next();
        AppHost.until(() -> watch.sourceBitmap != null);
        assertEquals(90, watch.sourceBitmap.getWidth());
        assertTrue(AppHost.visibleTexts(watch).contains(watch.getString(R.string.snapchat_image)));
        watch.photoView.performLongClick();
        AppHost.run(500);
        assertTrue(watch.mProgressbar.isShown());
        assertTrue(watch.mProgressbar.progress < watch.mProgressbar.max);
        assertEquals(MsgStatusEnum.unread, watch.message.getStatus());
        AppHost.until(() -> watch.message.getStatus() == MsgStatusEnum.read);
        assertTrue(AppHost.visibleTexts(watch).contains(watch.getString(R.string.snapchat_fired)));
    }

    private static int pixelAtTop(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 10);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void emojiPutIntoTheTextAndAStickerFromThePanelReachBothChatsAndConversationLists() {
        // 林晓 types, puts two emoji in from 表情 and sends; then she picks a sticker, which goes at once.
        signIn("13800000001");
        ChatMessageActivity chat = openChat("yy10005", 10005L);
        AppHost.until(() -> !AppHost.shownDialogs().isEmpty());
        // Her free unlocks are a verified woman's, not a member's.
        assertTrue(AppHost.visibleTexts(chat).contains("认证女士可免费解锁"));
        AppHost.shownDialogs().get(0).findViewById(R.id.confirm).performClick();
        AppHost.until(() -> chat.chatTimes.isPopup == 0);
        AppHost.until(() -> chat.detail != null);
        assertEquals(View.GONE, chat.tv_verifyHint.getVisibility()); // she is verified
        for (int i = 1; i <= 12; i++) {
            send(chat, "第" + i + "条");
        }
        chat.findViewById(R.id.iv_emoji).performClick();
        AppHost.run(200);
        ViewGroup picker = chat.findViewById(R.id.emoticon_picker_view);
        assertTrue(picker.isShown());
        // The list grows shorter over the panel; the newest message stays in view.
        assertEquals(chat.adapter.getItemCount() - 1, chat.layoutManager.findLastCompletelyVisibleItemPosition());
        chat.mEtContent.setText("晚上好");
        chat.mEtContent.setSelection(2);
        ViewGroup emoji = (ViewGroup) picker.getChildAt(0);
        emoji.getChildAt(0).performClick();
        emoji.getChildAt(5).performClick();
        String text = "晚上" + ((TextView) emoji.getChildAt(0)).getText() + ((TextView) emoji.getChildAt(5)).getText() + "好";
        assertEquals(text, chat.mEtContent.getText().toString());
        chat.findViewById(R.id.btn_send).performClick();
        AppHost.run(200);
        MainActivity main = AppHost.launch(MainActivity.class);
        main.findViewById(R.id.rb_message).performClick();
        AppHost.until(() -> AppHost.visibleTexts(main).contains(text));
        ((ViewGroup) picker.getChildAt(1)).getChildAt(0).performClick();
        AppHost.until(() -> AppHost.visibleTexts(main).contains("[贴图]"));
        // The row names him (the IM profile the backend registered; he hasn't signed in here).
        assertTrue(AppHost.visibleTexts(main).contains("王哲"));

        signIn("13900000005");
        ChatMessageActivity his = openChat("yy10001", 10001L);
        AppHost.until(() -> his.adapter.getItemCount() >= 2);
        AppHost.run(200);
        int last = his.adapter.getItemCount() - 1;
        assertEquals(text, his.adapter.getData().get(last - 1).getContent());
        StickerAttachment sticker = (StickerAttachment) his.adapter.getData().get(last).getAttachment();
        assertEquals("basic", sticker.getCatalog());
        assertTrue(AppHost.visibleTexts(his).contains(text));
        ImageView shown = his.rvMessage.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.iv_sticker);
        // The sticker's orange (the failed-load image is a green disc).
        AppHost.until(() -> shown.getDrawable() instanceof BitmapDrawable
                && pixelAtTop(((BitmapDrawable) shown.getDrawable()).getBitmap()) == 0xFFF57C00);
        MainActivity hisMain = AppHost.launch(MainActivity.class);
        hisMain.findViewById(R.id.rb_message).performClick();
        AppHost.until(() -> AppHost.visibleTexts(hisMain).contains("[贴图]"));
    }
}
