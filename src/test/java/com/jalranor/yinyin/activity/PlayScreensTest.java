package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.PlayListBean;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.fragment.MalePlayFragment;
import com.jalranor.yinyin.fragment.PiazzaFragment;
import com.jalranor.yinyin.fragment.UserFragment;
import com.luck.picture.lib.PictureSelectorActivity;
import com.umeng.core.pro.ApiClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J25/J26: a play to complete opens with its details; a new play takes one of the suggested contents; a published
 * play invites the women left ticked; a verified woman completes a play and its publisher rewards it; her own plays
 * hold those she was invited to and those she sent work to, each with its status. */
@RunWith(RobolectricTestRunner.class)
public class PlayScreensTest {
    @Rule
    public final AppHost host = new AppHost();
    private final ApiClient api = ApiClient.getInstance();

    @Test
    public void aPlayOnTheSquareOpensWithItsDetails() {
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        // A fresh start: no "me" tab has cached a user yet.
        CityFragment.tabMode = 0;
        UserFragment.userInfo = null;
        MainActivity main = AppHost.launch(MainActivity.class);
        main.mRbAppointment.setChecked(true);
        AppHost.until(() -> main.findViewById(R.id.ll_task) != null);
        AppHost.run(200);
        main.findViewById(R.id.ll_task).performClick();
        PiazzaFragment piazza = (PiazzaFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PiazzaFragment).findFirst().get();
        AppHost.until(() -> piazza.playFragment != null && piazza.playFragment.adapter.getData().size() > 0
                && piazza.playFragment.adapter.getViewByPosition(0, R.id.tv_button) != null);
        PlayListBean.ListBean row = piazza.playFragment.adapter.getData().get(0);

        // She is verified (status 2), so the button opens the play's details from the server.
        piazza.playFragment.adapter.getViewByPosition(0, R.id.tv_button).performClick();
        Activity details = AppHost.awaitNext();
        assertFalse(AppHost.visibleTexts(main).contains("认证你的真实性后，才能去完成点玩哦"));
        AppHost.until(() -> AppHost.visibleTexts(details).contains(row.userInfo.nickname));
        assertTrue(AppHost.visibleTexts(details).contains(row.taskInfo.content));
    }

    @Test
    public void aNewPlayTakesASuggestedContent() {
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        CityFragment.tabMode = 1;
        MyDynamicActivity mine = AppHost.launch(MyDynamicActivity.class);
        AppHost.run(200);
        mine.findViewById(R.id.iv_publish).performClick();
        AppHost.shownDialogs().get(0).findViewById(R.id.fl_play).performClick();
        PublishPlayActivity publish = (PublishPlayActivity) AppHost.awaitNext();
        AppHost.until(() -> publish.publishConfig != null);
        AppHost.run(200);
        publish.findViewById(R.id.tv_content).performClick();

        Activity contents = AppHost.awaitNext();
        assertTrue(contents instanceof PlayContentActivity);
        assertTrue(AppHost.visibleTexts(contents).contains("录一段你的日常"));
    }

    @Test
    public void aVerifiedWomanCompletesAPlayAndThePublisherRewardsIt() {
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        PlayListBean.ListBean play = api.getPlayList(1, 0).toObservable().blockingFirst().list.stream()
                .filter(p -> p.userInfo.uid == 10008).findFirst().get();
        assertEquals(30, play.taskInfo.awardCoin); // what she would get, before any grant
        PlayDetailsActivity details = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), PlayDetailsActivity.class)
                .putExtra(PlayDetailsActivity.EXTRA_DATA, play).putExtra(PlayDetailsActivity.EXTRA_COIN, play.taskInfo.getCoin()));
        details.mTvComplete.performClick();
        AppHost.run(500);
        details.commitWork("works/night.png"); // what the upload of her recording hands on
        AppHost.until(details::isFinishing);

        // 赵一 finds it under 已完成 in his plays and rewards it.
        api.loginByPassword("13900000008", "123456").toObservable().blockingFirst();
        CityFragment.tabMode = 1;
        MyPlayActivity mine = AppHost.launch(MyPlayActivity.class);
        AppHost.run(200);
        mine.findViewById(R.id.tv_completed).performClick();
        MalePlayFragment tabs = (MalePlayFragment) mine.getSupportFragmentManager().findFragmentById(R.id.fragment_piazza);
        AppHost.until(() -> tabs.completedFragment != null && tabs.completedFragment.adapter != null
                && tabs.completedFragment.adapter.getData().size() == 1
                && tabs.completedFragment.adapter.getViewByPosition(0, R.id.tv_reward) != null);
        assertTrue(AppHost.visibleTexts(mine).contains("查看"));
        tabs.completedFragment.adapter.getViewByPosition(0, R.id.tv_reward).performClick();
        AppHost.until(() -> AppHost.visibleTexts(mine).contains("已赏"));
        assertEquals(1, api.getPlayList(1, 3).toObservable().blockingFirst().list.get(0).taskInfo.isGrant);
    }

    @Test
    public void aPublishedPlayInvitesTheWomenLeftTicked() {
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst(); // 王哲, 300 coins
        CityFragment.tabMode = 1;
        PublishPlayActivity publish = AppHost.launch(PublishPlayActivity.class);
        AppHost.until(() -> publish.publishConfig != null && publish.wallet != null);
        AppHost.run(200);
        publish.findViewById(R.id.ll_single).performClick();
        AppHost.run(200);
        publish.coinPicker.listView.getChildAt(0).performClick(); // 10 coins
        AppHost.run(200);
        publish.findViewById(R.id.ll_number).performClick();
        AppHost.run(200);
        publish.peoplePicker.listView.getChildAt(0).performClick(); // one player
        AppHost.run(200);
        publish.findViewById(R.id.bt_next).performClick();
        AppHost.run(200);
        publish.payDialog.findViewById(R.id.confirm).performClick();
        AppHost.until(() -> publish.inviteDialog != null && publish.inviteDialog.isShowing());
        AppHost.run(200);

        // All suggested women come ticked; he unticks the first (林晓) and sends.
        assertEquals(10001, publish.inviteDialog.selectedUsers.get(0).uid);
        publish.inviteDialog.mRecycler.getChildAt(0).performClick();
        AppHost.run(200);
        publish.inviteDialog.mConfirm.performClick();
        AppHost.until(() -> !publish.inviteDialog.isShowing());

        assertFalse(invited("13800000001"));
        assertTrue(invited("13800000002"));
    }

    /** Whether the account's system notices hold an invitation to a play. */
    private boolean invited(String phone) {
        api.loginByPassword(phone, "123456").toObservable().blockingFirst();
        return api.getMessageList(106, 1).toObservable().blockingFirst().stream()
                .anyMatch(m -> m.getTitle().contains("邀请你完成点玩"));
    }

    /** A woman's 我的广播 → 点玩, once its first row is shown. */
    private static MyDynamicActivity myPlays() {
        CityFragment.tabMode = 0;
        MyDynamicActivity mine = AppHost.launch(MyDynamicActivity.class);
        AppHost.run(200);
        mine.findViewById(R.id.ll_task).performClick();
        PiazzaFragment piazza = (PiazzaFragment) mine.getSupportFragmentManager().findFragmentById(R.id.fragment_piazza);
        AppHost.until(() -> piazza.playFragment.adapter.getViewByPosition(0, R.id.tv_status) != null);
        return mine;
    }

    @Test
    public void aWomanInvitedToAPlayOpensItFromHerOwnPlays() {
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        int taskId = api.getPlayList(1, 2).toObservable().blockingFirst().list.get(0).taskInfo.id;
        api.invitePlay("10001", taskId).toObservable().blockingFirst();
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        MyDynamicActivity mine = myPlays();
        PiazzaFragment piazza = (PiazzaFragment) mine.getSupportFragmentManager().findFragmentById(R.id.fragment_piazza);
        assertTrue(AppHost.visibleTexts(mine).contains("待完成"));
        AppHost.run(200);
        piazza.playFragment.adapter.getViewByPosition(0, R.id.tv_button).performClick();
        PlayDetailsActivity details = (PlayDetailsActivity) AppHost.awaitNext();
        assertTrue(AppHost.visibleTexts(details).contains("拍一张你喜欢的街景"));
        AppHost.run(200);
        details.mTvComplete.performClick();
        assertTrue(AppHost.awaitNext() instanceof PictureSelectorActivity); // the play's own id lets her take her photo
    }

    @Test
    public void aWomansOwnPlaysShowHerWorkWaitingThenDoneWithThanksAfterTheReward() {
        // 林晓 sends her photo to 王哲's play from the square, then opens 我的广播 → 点玩.
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        String taskId = String.valueOf(api.getPlayList(1, 0).toObservable().blockingFirst().list.stream()
                .filter(p -> p.userInfo.uid == 10005).findFirst().get().taskInfo.id);
        api.commitPlayWorks(taskId, "works/street.png", 0).toObservable().blockingFirst();
        MyDynamicActivity mine = myPlays();
        PiazzaFragment piazza = (PiazzaFragment) mine.getSupportFragmentManager().findFragmentById(R.id.fragment_piazza);
        assertEquals("待打赏", ((TextView) piazza.playFragment.adapter.getViewByPosition(0, R.id.tv_status)).getText().toString());
        assertFalse(AppHost.visibleTexts(mine).contains("感谢他"));

        // 王哲 rewards it; her list, pulled again, shows it done and she thanks him.
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        api.grantPlayTask(taskId).toObservable().blockingFirst();
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        piazza.playFragment.onRefresh();
        AppHost.until(() -> AppHost.visibleTexts(mine).contains("感谢他"));
        assertTrue(AppHost.visibleTexts(mine).contains("已完成"));
        piazza.playFragment.adapter.getViewByPosition(0, R.id.tv_button).performClick();
        AppHost.until(() -> piazza.playFragment.adapter.getData().get(0).taskInfo.isThanks == 1);
    }
}
