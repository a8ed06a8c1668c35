package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.fragment.UserFragment;
import com.jalranor.yinyin.fragment.WalletFragment;
import com.jalranor.yinyin.widget.MyAppraiseDialog;
import com.jalranor.yinyin.adapter.GradeAdapter;
import com.jalranor.yinyin.fragment.GradeFragment;
import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.fragment.CityVpFragment;
import com.jalranor.yinyin.message.chat.conversation.ChatConversationFragment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.jalranor.yinyin.message.chat.activity.ChatMessageActivity;
import com.jalranor.yinyin.widget.MainDialog;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ApiClient2;
import com.umeng.core.pro.NimHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.TreeMap;

/** The "me" tab's entries: wallet and its bill and menu, the voice of my profile, the invite page, the users I like, my visitors, the member centre's pay button, customer service. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterScreensTest {
    @Rule
    public final AppHost host = new AppHost();
    private final ApiClient api = ApiClient.getInstance();

    /** The "me" tab of the home screen, signed in as 王哲 (a man with 300 coins). */
    private MainActivity meTab() {
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        MainActivity main = AppHost.launch(MainActivity.class);
        main.mRbUser.setChecked(true);
        AppHost.until(() -> main.findViewById(R.id.layout_wallet) != null);
        return main;
    }

    /** The "me" tab of the home screen, signed in as 林晓 (a verified woman with three photos), once it has loaded. */
    private UserFragment herMeTab() {
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        MainActivity main = AppHost.launch(MainActivity.class);
        main.mRbUser.setChecked(true);
        UserFragment me = (UserFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
        AppHost.until(() -> me.userCenter != null);
        return me;
    }

    private static void click(Activity activity, int id) {
        AppHost.run(200);
        activity.findViewById(id).performClick();
    }

    /** 王哲 publishes a play rewarded with some of his 300 coins. */
    private void spendCoins(int coins) {
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        TreeMap<String, Object> play = new TreeMap<>();
        play.put("type", 1);
        play.put("coin", coins);
        play.put("playerNum", 1);
        play.put("content", "拍一张晚霞");
        play.put("publicStatus", 1);
        play.put("cityName", "北京");
        api.getFavoriteByParams(play).toObservable().blockingFirst();
    }

    @Test
    public void walletShowsTheCoinsAndItsDetailsShowTheBill() {
        spendCoins(20);
        click(meTab(), R.id.layout_wallet);
        MaleWalletActivity wallet = (MaleWalletActivity) AppHost.next();
        AppHost.until(() -> wallet.walletFragment.wallet != null);
        assertEquals("280", ((TextView) wallet.findViewById(R.id.tv_coin)).getText().toString());

        click(wallet, R.id.btn_right);
        Activity details = AppHost.next();
        assertTrue(details instanceof AccountDetailsActivity);
        AppHost.until(() -> AppHost.visibleTexts(details).contains("发布点玩"));
        assertTrue(AppHost.visibleTexts(details).contains("-20Seek币"));
    }

    @Test
    public void aBillPageThatFailedToLoadIsAskedForAgainAndShown() throws Exception {
        for (int coins = 1; coins <= 11; coins++) {
            spendCoins(coins); // eleven rows: the first one, -1, is alone on the second page
        }
        AccountDetailsActivity details = AppHost.launch(AccountDetailsActivity.class);
        AppHost.until(() -> details.adapter.getData().size() == 10);
        String server = ApiClient2.BASE_URL;
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiClient2.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/"; // the network is gone for one pull
        }
        details.mPrlList.loadMore();
        AppHost.until(() -> !details.mPrlList.loadingMore);
        ApiClient2.BASE_URL = server;
        details.mPrlList.loadMore();
        AppHost.until(() -> !details.mPrlList.loadingMore);
        assertEquals(2, details.page);
        assertEquals("-1", details.adapter.getData().get(10).getAmount());
    }

    @Test
    public void rechargingAPickedCoinPackageAsksAlipayAndStaysUnpaid() {
        click(meTab(), R.id.layout_wallet);
        MaleWalletActivity wallet = (MaleWalletActivity) AppHost.next();
        AppHost.until(() -> wallet.walletFragment.wallet != null);
        RecyclerView packages = wallet.findViewById(R.id.rv_coin);
        AppHost.until(() -> packages.getChildCount() == 3);
        packages.getChildAt(1).performClick(); // 300 coins for ¥30
        AppHost.run(200);
        assertTrue(packages.getChildAt(1).findViewById(R.id.ll_item).isSelected());
        click(wallet, R.id.tv_pay);
        AppHost.until(() -> "支付取消！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(300, api.getManWallet().toObservable().blockingFirst().getAvailableCoin());
    }

    @Test
    public void theOlderWalletScreenShowsTheCoinsAndTheBillTheServerGives() {
        spendCoins(20);
        WalletActivity wallet = AppHost.launch(WalletActivity.class); // no control in the app starts it
        click(wallet, R.id.ll_currency);
        AppHost.until(() -> AppHost.visibleTexts(wallet).contains("280"));
        WalletFragment coins = (WalletFragment) wallet.fragments.get(1);
        assertEquals("-20", coins.detailAdapter.getData().get(0).getAmount());
    }

    @Test
    public void shareOpensTheInvitePageTheServerGives() {
        click(meTab(), R.id.layout_share);
        AppHost.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WebActivity web = (WebActivity) AppHost.next();
        assertTrue(shadowOf(web.mWebView).getLastLoadedUrl().startsWith(host.server.baseUrl() + "invite.html?code="));
    }

    @Test
    public void programmeAndMeetingCitiesPickedAndSavedComeBack() {
        MainActivity main = meTab();
        click(main, R.id.tv_edit_info);
        EditInfoActivity edit = (EditInfoActivity) AppHost.next();
        click(edit, R.id.meet_city);
        AppHost.until(() -> AppHost.visibleTexts(edit).contains("北京市")); // the first region of the list
        assertTrue(AppHost.visibleTexts(edit).contains("选择城市（最多4个）"));
        // His 北京 is ticked; he adds 深圳市 from 广东省.
        edit.cityPicker.mRvProvince.getChildAt(2).performClick();
        AppHost.run(200);
        edit.cityPicker.mRvCity.getChildAt(1).performClick();
        edit.cityPicker.getView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("北京 深圳市", edit.mMeetCity.getText());

        // 交友节目: picked scenes fill the row
        click(edit, R.id.meet_condition);
        AppHost.run(100);
        edit.meetConditionDialog.recyclerView.getChildAt(1).performClick(); // 餐厅
        edit.meetConditionDialog.recyclerView.getChildAt(0).performClick();
        edit.meetConditionDialog.findViewById(R.id.btn_ok).performClick();
        String programme = edit.mMeetCondition.getText();
        assertTrue(programme, programme.contains("餐厅"));
        click(edit, R.id.btn_right);
        AppHost.until(edit::isFinishing);

        click(main, R.id.tv_edit_info);
        EditInfoActivity again = (EditInfoActivity) AppHost.next();
        AppHost.run(200);
        assertEquals("北京 深圳", again.mMeetCity.getText());
        assertEquals(programme, again.mMeetCondition.getText());

        // 林晓 reads it on his profile.
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        CityFragment.tabMode = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class);
        intent.putExtra("uid", 10005);
        PersonalDetailsActivity profile = AppHost.launch(intent);
        AppHost.until(() -> AppHost.visibleTexts(profile).contains("交友节目：" + programme));
    }

    @Test
    public void favoritesAndVisitorsListTheirUsers() {
        // 林晓 looks at 王哲's profile; 王哲 likes 苏念.
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        api.getUserDetailByCity(10005, 1).toObservable().blockingFirst();
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        api.addFavorite(10004).toObservable().blockingFirst();

        MainActivity main = meTab();
        AppHost.until(() -> "1".equals(((TextView) main.findViewById(R.id.tv_likeNum)).getText().toString())); // the one he likes
        click(main, R.id.layout_favorite);
        Activity favorites = AppHost.next();
        assertTrue(favorites instanceof FavoriteActivity);
        AppHost.until(() -> AppHost.visibleTexts(favorites).contains("苏念"));

        click(main, R.id.layout_visitor);
        Activity visitors = AppHost.next();
        assertTrue(visitors instanceof VisitorActivity);
        AppHost.until(() -> AppHost.visibleTexts(visitors).contains("林晓"));
        List<String> texts = AppHost.visibleTexts(visitors);
        assertTrue(texts.toString(), !texts.contains("苏念"));
    }

    /** The "me" tab of the home screen, signed in with the given phone. */
    private MainActivity meTabOf(String phone) {
        api.loginByPassword(phone, "123456").toObservable().blockingFirst();
        MainActivity main = AppHost.launch(MainActivity.class);
        main.mRbUser.setChecked(true);
        AppHost.until(() -> main.findViewById(R.id.rl_verify) != null && main.findViewById(R.id.rl_verify).isShown());
        return main;
    }

    @Test
    public void goddessAuthenticationOpensFromTheVerifyCentre() {
        click(meTabOf("13800000002"), R.id.rl_verify); // 周然: verified, her goddess status passed
        VerifyActivity verify = (VerifyActivity) AppHost.next();
        TextView goddess = verify.findViewById(R.id.tv_goddess);
        AppHost.until(() -> "去更新".contentEquals(goddess.getText()));
        click(verify, R.id.tv_goddess);
        verify.resultDialog.mConfirm.performClick();
        GoddessAuthenticationActivity recording = (GoddessAuthenticationActivity) AppHost.next();
        assertTrue(recording.mVideoView.isShown());
        assertTrue(AppHost.visibleTexts(recording).containsAll(List.of("拍摄", "上传")));
    }

    @Test
    public void inviteFriendOpensAndSwitchesItsTabs() {
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        InviteFriendActivity invite = AppHost.launch(InviteFriendActivity.class); // no control in the app starts it
        androidx.viewpager.widget.ViewPager pager = invite.findViewById(R.id.viewPager);
        click(invite, R.id.rb_earnings);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(invite.findViewById(R.id.bt_withdraw).isShown());
        click(invite, R.id.rb_inviteList);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(!invite.findViewById(R.id.bt_withdraw).isShown());
        AppHost.until(() -> AppHost.visibleTexts(invite).contains("还没有邀请到好友"));
    }

    @Test
    public void theMeTabShowsTheServersCountersVipAndVisitorsOnOpening() {
        // 林晓 looks at 王哲's profile; 王哲, a VIP, opens his "me" tab.
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        api.getUserDetailByCity(10005, 1).toObservable().blockingFirst();
        MainActivity main = meTab();
        UserFragment me = (UserFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
        AppHost.until(() -> "1".equals(me.mTvVisitor.getText().toString()));
        assertEquals("+1", me.mTvVisitorUnread.getText().toString());
        assertEquals(View.VISIBLE, me.mIvVip.getVisibility());
        assertTrue(me.mTvVipTime.getText().toString().endsWith("到期"));
        click(main, R.id.layout_appraise);
        assertTrue(AppHost.shownDialogs().stream().anyMatch(d -> d instanceof MyAppraiseDialog));
    }

    @Test
    public void afterADragTheTappedPhotoIsTheOnePreviewedAndDeleted() {
        UserFragment me = herMeTab();
        me.albumAdapter.onItemMove(0, 2); // the first photo dragged to the third cell
        PhotoInfo dragged = me.albumAdapter.photoList.get(2);
        AppHost.run(200);
        me.albumListener.onPhotoClick(me.albumAdapter.photoList, 2); // the third cell's tap, as the adapter hands it on
        AlbumPreviewActivity preview = (AlbumPreviewActivity) AppHost.next();
        assertEquals(dragged.getPhotoId(), preview.photoInfos.get(preview.currentIndex).getPhotoId());

        click(preview, R.id.tv_del);
        AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1).findViewById(R.id.confirm).performClick();
        AppHost.until(() -> preview.photoInfos.size() == 2);
        List<PhotoInfo> left = api.loginByPassword("13800000001", "123456").toObservable().blockingFirst().getPhotoInfos();
        assertEquals(2, left.size());
        assertTrue(left.stream().noneMatch(p -> p.getPhotoId() == dragged.getPhotoId()));
    }

    @Test
    public void aPhotoAddedOnTheMeTabStaysInTheAlbumAfterARedPhotoIsSet() {
        UserFragment me = herMeTab();
        MainActivity main = (MainActivity) me.getActivity();
        // what the upload of her fourth photo hands on
        me.submitAlbumPhotos("[{\"narrowPath\":\"works/new.png\",\"originPath\":\"works/new.png\",\"type\":\"1\",\"fire\":0}]");
        AppHost.until(() -> me.albumAdapter.photoList.size() == 4);

        click(main, R.id.tv_album_red);
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        AlbumSetActivity set = AppHost.launch(opened);
        AppHost.run(200);
        set.mRecycler.getChildAt(0).findViewById(R.id.iv_red).performClick();
        set.findViewById(R.id.btn_right).performClick();
        AppHost.until(set::isFinishing);
        shadowOf(main).receiveResult(opened, shadowOf(set).getResultCode(), null);
        AppHost.run(200);
        assertEquals(4, me.albumAdapter.photoList.size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void restoreBurnedPhotosAsksWithTheCountAndWhatRestoringDoes() {
        // 林晓 makes a photo burn after reading and 王哲 views it.
        long photoId = api.loginByPassword("13800000001", "123456").toObservable().blockingFirst().getPhotoInfos().get(0).getPhotoId();
        api.setFireStatus(photoId, -1, 1).toObservable().blockingFirst();
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        api.getPhotoInfo2(10001, (int) photoId).toObservable().blockingFirst();

        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        MainActivity main = AppHost.launch(MainActivity.class);
        main.mRbUser.setChecked(true);
        TextView burn = main.findViewById(R.id.tv_burn);
        AppHost.until(() -> "已有1人焚毁了你的照片".equals(burn.getText().toString()));
        click(main, R.id.tv_recover);
        MainDialog dialog = (MainDialog) AppHost.shownDialogs().get(AppHost.shownDialogs().size() - 1);
        assertEquals("1人已焚毁你的阅后即焚照片\n恢复后，他们可以再次查看这些照片", dialog.mTvContent.getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        AppHost.until(() -> "已有0人焚毁了你的照片".equals(burn.getText().toString()));
        assertEquals(0, api.getUserCenter().toObservable().blockingFirst().getFirePhotoLookNum());
    }

    @Test
    public void aWomanPicksANewAvatarInTheUploadDialog() throws Exception {
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst(); // 林晓
        api.getGlobalConfig().toObservable().blockingFirst(); // the upload bucket, as the splash loads it
        AppHost.photoOnDevice("me.jpg");
        MainActivity main = AppHost.launch(MainActivity.class);
        main.mRbUser.setChecked(true);
        UserFragment me = (UserFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
        AppHost.until(() -> me.userCenter != null);
        click(main, R.id.head_photo);
        assertEquals("上传照片", me.uploadPhotosDialog.mTvUpload.getText().toString());
        me.uploadPhotosDialog.mTvUpload.performClick();
        AppHost.pickFirstPhoto(main);
        AppHost.until(() -> me.uploadState == -1 && UserFragment.userInfo.getAvatar().contains("avatar/"));
        assertTrue(api.getUserCenter().toObservable().blockingFirst().getUserInfo().getAvatar().contains("avatar/"));
    }

    private static GradeAdapter grade(GradeActivity screen, int tab) {
        return (GradeAdapter) ((GradeFragment) screen.fragments.get(tab)).mRecyclerView.getAdapter();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void gradeScreenOpensOnBothTabs() {
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        // the wealth badge (GradeView) opens the second tab
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GradeActivity.class);
        GradeActivity grade = AppHost.launch(intent.putExtra("type", 1));
        assertEquals("财富5级", grade(grade, 1).getData().get(4).getContent());
        click(grade, R.id.tv_citiy_tab0);
        AppHost.run(500);
        assertEquals(0, grade.vpCityContent.getCurrentItem());
        assertEquals(5, grade(grade, 0).getItemCount());
    }

    /** 任务 from the Me tab, its rows shown: two headers, three novice tasks, three daily ones and the footer. */
    private static TaskListActivity tasks(MainActivity main) {
        main.mRbUser.setChecked(true);
        click(main, R.id.layout_task);
        TaskListActivity tasks = (TaskListActivity) AppHost.next();
        AppHost.until(() -> tasks.adapter.getData().size() == 9);
        return tasks;
    }

    private static TextView button(TaskListActivity tasks, int row) {
        tasks.mRecyclerView.scrollToPosition(row);
        AppHost.run(40);
        return (TextView) tasks.adapter.getViewByPosition(row, R.id.tv_button);
    }

    /** Taps the daily task's 去完成; a task done on a home tab goes back there with the type the Me tab reads. */
    private static void goDo(MainActivity main, int row) {
        TaskListActivity tasks = tasks(main);
        assertEquals("去完成", button(tasks, row).getText().toString());
        AppHost.run(1000);
        button(tasks, row).performClick();
        AppHost.run(200);
        if (tasks.isFinishing()) shadowOf(main).receiveResult(tasks.getIntent(), shadowOf(tasks).getResultCode(), shadowOf(tasks).getResultIntent());
        AppHost.run(200);
    }

    @Test
    public void theTaskListShowsTheTasksAndEachDailyOneIsDoneWhereItsButtonLeads() {
        // 苏念 has written to 王哲.
        api.loginByPassword("13800000004", "123456").toObservable().blockingFirst();
        AppHost.run(100);
        NimHelper.sendMessage(MessageBuilder.createTextMessage("yy10005", SessionTypeEnum.P2P, "在吗"));
        MainActivity main = meTab();
        TaskListActivity tasks = tasks(main);
        assertEquals("完善个人资料", tasks.adapter.getData().get(1).getTitle());
        TextView claim = button(tasks, 1);
        assertEquals("待领取", claim.getText().toString());
        AppHost.run(200);
        claim.performClick();
        AppHost.until(() -> "已领取".equals(claim.getText().toString()));
        assertEquals(310, api.getUserCenter().toObservable().blockingFirst().getUserInfo().getVirtualCurrency());

        // 发布一条动态 opens the publish screen.
        goDo(main, 5);
        PublishDynamicActivity publish = (PublishDynamicActivity) AppHost.awaitNext();
        publish.etPublishInstruction.setText("今天的动态");
        AppHost.run(200);
        publish.btPublilshSure.performClick();
        AppHost.until(publish::isFinishing);
        assertEquals("待领取", button(tasks(main), 5).getText().toString());

        // 查看3位用户的主页 goes to the home tab, whose cards open profiles.
        goDo(main, 6);
        assertTrue(main.mRbCity.isChecked());
        CityFragment city = (CityFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        RecyclerView cards = ((CityVpFragment) city.tabFragments.get(0)).mPrlList.getRecyclerView();
        for (int i = 0; i < 3; i++) {
            cards.findViewHolderForAdapterPosition(i).itemView.performClick();
            PersonalDetailsActivity profile = (PersonalDetailsActivity) AppHost.next();
            AppHost.until(() -> profile.detail != null);
            profile.finish();
        }
        assertEquals("待领取", button(tasks(main), 6).getText().toString());

        // 发送一条私信 goes to the message tab, where he answers her (the newest chat).
        goDo(main, 7);
        assertTrue(main.mRbMessage.isChecked());
        AppHost.until(() -> AppHost.visibleTexts(main).contains("在吗"));
        ChatConversationFragment talks = (ChatConversationFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        talks.rvConversation.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChatMessageActivity chat = (ChatMessageActivity) AppHost.next();
        AppHost.until(() -> !AppHost.dialogsOf(chat).isEmpty());
        AppHost.dialogsOf(chat).get(0).findViewById(R.id.confirm).performClick(); // unlocked with a free look
        AppHost.until(() -> chat.chatTimes != null && chat.chatTimes.isPopup == 0);
        chat.mEtContent.setText("在的");
        chat.findViewById(R.id.btn_send).performClick();
        chat.finish();
        assertEquals("待领取", button(tasks(main), 7).getText().toString());
    }

    /** 赵一 pays 林晓 a chat order of the given type (8 a red packet in yuan, 9 coins). */
    private void zhaoYiSendsLinXiao(int type, float amount) {
        api.loginByPassword("13900000008", "123456").toObservable().blockingFirst();
        RequestOrder order = new RequestOrder();
        order.setType(type);
        order.setBuid(10001);
        order.setAmount(amount);
        api.createVideoOrder(order).toObservable().blockingFirst();
    }

    @Test
    public void aWomanWithdrawsCoinsAndTheBillBooksTheirCash() {
        // 赵一 sends 林晓 200 coins in a chat; she has bound her Alipay account.
        zhaoYiSendsLinXiao(9, 200);
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        api.bindAlipay("linxiao@example.com", "林晓").toObservable().blockingFirst();
        CityFragment.tabMode = 0;
        UserFragment.userInfo = null;
        MainActivity main = AppHost.launch(MainActivity.class);
        main.mRbUser.setChecked(true);
        AppHost.until(() -> main.findViewById(R.id.layout_wallet) != null);
        click(main, R.id.layout_wallet);
        FemaleWalletActivity wallet = (FemaleWalletActivity) AppHost.next();
        AppHost.until(() -> wallet.wallet != null);
        click(wallet, R.id.btn_withdraw);
        WithdrawCashActivity withdraw = (WithdrawCashActivity) AppHost.next();
        AppHost.until(() -> withdraw.enableWithdraw == 200);

        click(withdraw, R.id.bt_all);
        click(withdraw, R.id.confirm);
        // the "me" tab may have shown its goddess invitation, another MainDialog, before
        AppHost.until(() -> AppHost.shownDialogs().stream().anyMatch(d -> d instanceof MainDialog
                && "申请已提交".contentEquals(((MainDialog) d).mTvTitle.getText())));
        assertEquals(0, api.getWithdrawWallet().toObservable().blockingFirst().getEnableWithdraw());
        assertEquals("20.00", api.getCoinBill(1).toObservable().blockingFirst().getDetailList().get(0).getCash());
    }

    @Test
    public void theIncomePagesWithdrawButtonOpensTheWithdrawal() {
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        api.bindAlipay("linxiao@example.com", "林晓").toObservable().blockingFirst();
        IncomeActivity income = AppHost.launch(IncomeActivity.class);
        AppHost.until(() -> income.wallet != null);
        click(income, R.id.tv_withdraw);
        assertTrue(AppHost.next() instanceof WithdrawCashActivity);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theMemberCentresPayButtonAsksForAlipayWhichStaysUnpaid() {
        api.loginByPassword("13900000006", "123456").toObservable().blockingFirst(); // 李航, not a VIP
        MainActivity main = AppHost.launch(MainActivity.class);
        main.mRbUser.setChecked(true);
        AppHost.until(() -> main.findViewById(R.id.fl_vip) != null && main.findViewById(R.id.fl_vip).isShown());
        click(main, R.id.fl_vip);
        MemberCenterActivity centre = (MemberCenterActivity) AppHost.next();
        AppHost.until(() -> AppHost.visibleTexts(centre).contains("¥168领取"));
        click(centre, R.id.tv_pay_now);
        TextView pay = AppHost.shownDialogs().get(0).findViewById(R.id.tv_pay_now);
        assertEquals("立即支付", pay.getText().toString());
        AppHost.run(1000);
        pay.performClick();
        AppHost.until(() -> "支付取消！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(0, api.getUserCenter().toObservable().blockingFirst().getUserInfo().getIsVip());
    }

    @Test
    public void customerServiceOpensTheServiceAccountsChatUnderItsName() {
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        api.getGlobalConfig().toObservable().blockingFirst(); // as the splash fetches it
        click(meTab(), R.id.layout_service);
        ChatMessageActivity chat = (ChatMessageActivity) AppHost.next();
        AppHost.until(() -> AppHost.visibleTexts(chat).contains("客服"));
        // a long first message (under the time) and a short one: both bubbles end before his avatar
        for (String text : new String[]{"你好，我充值了Seek币但是余额一直没有变化，订单已经付款成功了，请帮我查一下是怎么回事", "谢谢"}) {
            chat.mEtContent.setText(text);
            chat.findViewById(R.id.btn_send).performClick();
            AppHost.run(300);
        }
        for (int i = 0; i < 2; i++) {
            View row = chat.rvMessage.getChildAt(i);
            assertTrue(row.findViewById(R.id.ll_body).getRight() < row.findViewById(R.id.iv_end_avatar).getLeft());
        }
    }

    @Test
    public void aWomansWalletMenuReadsAndOpensBothItems() {
        // 赵一 sends 林晓 a 20-yuan red packet: she has 20 yuan to convert.
        zhaoYiSendsLinXiao(8, 20);
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        CityFragment.tabMode = 0;
        FemaleWalletActivity wallet = AppHost.launch(FemaleWalletActivity.class);
        AppHost.until(() -> wallet.wallet != null);
        click(wallet, R.id.btn_right);
        AppHost.run(100);
        assertTrue(wallet.menuPopup.isShowing());
        assertEquals("余额转币", wallet.menuPopup.mTvAccountChange.getText().toString());
        assertEquals("账户明细", wallet.menuPopup.mTvAccountDetail.getText().toString());
        assertTrue(wallet.menuPopup.mTvAccountChange.getWidth() > 0);

        wallet.menuPopup.mTvAccountDetail.performClick();
        assertTrue(AppHost.next() instanceof AccountDetailsActivity);
        AppHost.run(1000);
        click(wallet, R.id.btn_right);
        AppHost.run(100);
        wallet.menuPopup.mTvAccountChange.performClick();
        assertTrue(AppHost.visibleTexts(wallet).contains("余额转币"));
    }

    @Test
    public void aVoiceIsRecordedRecordedAgainAndSaved() throws Exception {
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        api.getGlobalConfig().toObservable().blockingFirst(); // as the splash fetches it: the upload bucket
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SetSoundActivity sound = AppHost.launch(SetSoundActivity.class);
        assertTrue(sound.mIvStatus.isShown() && sound.mIvStatus.getWidth() > 0);
        for (int take = 0; take < 2; take++) {
            click(sound, R.id.iv_status); // starts
            AppHost.run(4200);
            click(sound, R.id.iv_status); // ends after 4 s
            AppHost.until(() -> sound.mLlSave.isShown());
            assertTrue(AppHost.visibleTexts(sound).containsAll(List.of("重录", "保存")));
            if (take == 0) {
                click(sound, R.id.ll_again);
                assertFalse(sound.mLlSave.isShown());
                AppHost.run(1000);
            }
        }
        Files.write(sound.mAudioFile.toPath(), "voice".getBytes()); // what the device's recorder wrote
        click(sound, R.id.ll_save);
        AppHost.until(sound::isFinishing);
        assertTrue(api.getUserCenter().toObservable().blockingFirst().getUserInfo().getVoice().endsWith(".m4a"));
    }
}
