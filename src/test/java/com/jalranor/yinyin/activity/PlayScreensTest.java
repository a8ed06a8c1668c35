/*
 * Exercises plays end to end: finding one on the square, publishing one with coin and player
 * pickers and an invite list, completing one with a recorded voice or a photo, and the publisher's
 * reward list and a completer's own list. Server state is prepared through the shared ApiClient,
 * switching accounts with loginByPassword between steps, and the screens are then driven through
 * AppHost. square and myPlays reset CityFragment.tabMode, open the play list inside a
 * PiazzaFragment and wait until the first row's view exists; zhaoYisCompleted opens the
 * publisher's completed tab. Many tests query the server again after a UI action to confirm what
 * was stored.
 */
package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.PlayListAdapter;
import com.jalranor.yinyin.bean.PlayListBean;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.fragment.MalePlayFragment;
import com.jalranor.yinyin.fragment.PiazzaFragment;
import com.jalranor.yinyin.fragment.UserFragment;
import com.jalranor.yinyin.widget.AudioPlayerDialog;
import com.jalranor.yinyin.widget.RecordingDialog;
import com.luck.picture.lib.PictureSelectorActivity;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.AudioManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/** A play to complete opens with its details; a new play takes one of the suggested contents; a published
 * play invites the women left ticked; a verified woman completes a play and its publisher rewards it; a voice play's
 * voice is recorded, played back, recorded again and sent; the publisher's 打赏 list holds a row per work sent, each
 * opened and rewarded on its own; her own plays hold those she was invited to and those she sent work to, each with
 * its status. */
@RunWith(RobolectricTestRunner.class)
public class PlayScreensTest {
    @Rule
    public final AppHost host = new AppHost();
    /**
     * One client for the whole class; each loginByPassword on it switches the account that both
     * the API calls and the launched screens act as.
     */
    private final ApiClient api = ApiClient.getInstance();

    /** The main screen's 约会 tab → 点玩, once the square's first play (the seed's voice play) shows. */
    private static PiazzaFragment square() {
        // A fresh start: no "me" tab has cached a user yet.
        CityFragment.tabMode = 0;
        // Clears the static user cache so the launched tab loads the logged-in account afresh.
        UserFragment.userInfo = null;
        MainActivity main = AppHost.launch(MainActivity.class);
        main.mRbAppointment.setChecked(true);
        // The task entry is inflated only once the appointment tab's fragment is in place.
        AppHost.until(() -> main.findViewById(R.id.ll_task) != null);
        AppHost.run(200);
        main.findViewById(R.id.ll_task).performClick();
        PiazzaFragment piazza = (PiazzaFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PiazzaFragment).findFirst().get();
        // Waiting on the row's button view, not just the data, ensures the tap below hits a
        // laid-out view.
        AppHost.until(() -> piazza.playFragment != null && piazza.playFragment.adapter.getData().size() > 0
                && piazza.playFragment.adapter.getViewByPosition(0, R.id.tv_button) != null);
        return piazza;
    }

    @Test
    public void aPlayOnTheSquareOpensWithItsDetails() {
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        PiazzaFragment piazza = square();
        // The first row is kept so its nickname and content can be compared with the details
        // screen.
        PlayListBean.ListBean row = piazza.playFragment.adapter.getData().get(0);

        // She is verified (status 2), so the button opens the play's details from the server.
        piazza.playFragment.adapter.getViewByPosition(0, R.id.tv_button).performClick();
        Activity details = AppHost.awaitNext();
        // The verification prompt toast is not shown, because this account is verified.
        assertFalse(AppHost.visibleTexts(piazza.getActivity()).contains("认证你的真实性后，才能去完成点玩哦"));
        AppHost.until(() -> AppHost.visibleTexts(details).contains(row.userInfo.nickname));
        assertTrue(AppHost.visibleTexts(details).contains(row.taskInfo.content));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aVoiceIsRecordedPlayedBackRecordedAgainAndSent() throws Exception {
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        api.getGlobalConfig().toObservable().blockingFirst(); // as the splash fetches it: the upload bucket
        // Recording needs this permission; without it the dialog could not start recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        square().playFragment.adapter.getViewByPosition(0, R.id.tv_button).performClick();
        PlayDetailsActivity details = (PlayDetailsActivity) AppHost.awaitNext();
        AppHost.until(() -> AppHost.visibleTexts(details).contains("用语音说一句晚安"));
        details.mTvComplete.performClick();
        // The recording dialog is created by the complete tap, so it is null-checked before
        // isShowing is called.
        AppHost.until(() -> details.recordingDialog != null && details.recordingDialog.isShowing());
        RecordingDialog dialog = details.recordingDialog;
        View area = dialog.findViewById(R.id.fl_recording);
        // Two takes: the 12 s one is played back and discarded with the again button, and the 15 s
        // one is kept and sent.
        for (int seconds : new int[]{12, 15}) {
            assertTrue(area.getHeight() > 0 && AppHost.visibleTexts(details).contains("录制"));
            area.performClick(); // starts
            // Advancing the main looper's clock lets the dialog's per-second ticks run; the extra
            // 200 ms covers the last tick.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 200));
            // recordSeconds may lag one tick behind, hence seconds - 1, and the shown label is the
            // count followed by a double quote.
            assertTrue(dialog.recordSeconds >= seconds - 1 && AppHost.visibleTexts(details).contains(dialog.recordSeconds + "\""));
            AppHost.run(1000);
            area.performClick(); // stops
            AppHost.until(() -> dialog.mTvSubmit.isShown());
            assertTrue(AppHost.visibleTexts(details).containsAll(List.of("重录", "提交")) && dialog.mIvPlay.isShown());
            if (seconds == 12) {
                // ShadowMediaPlayer can only prepare a data source that has registered media info,
                // so the recorded file's path is registered as 12000 ms long.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dialog.recordFile.getAbsolutePath()),
                        new ShadowMediaPlayer.MediaInfo(12000, 0)); // what the device's player reads of the clip
                AppHost.run(1000);
                area.performClick(); // plays it back
                AppHost.until(() -> AudioManager.getInstance().isPlaying());
                // NATIVE graphics mode is what makes this screenshot hold real rendered pixels.
                AppHost.savePng(details, new File("target/screens/recording-dialog.png"));
                dialog.mTvAgain.performClick();
                // The again button hides submit and stops playback, returning the dialog to its
                // recording state.
                assertFalse(dialog.mTvSubmit.isShown() || AudioManager.getInstance().isPlaying());
                AppHost.run(1000);
            }
        }
        Files.write(dialog.recordFile.toPath(), "voice".getBytes()); // what the device's recorder wrote
        // The kept take's length is captured before submitting, to be compared with what the
        // server stored.
        int seconds = dialog.recordSeconds;
        AppHost.run(1000);
        dialog.mTvSubmit.performClick();
        AppHost.until(details::isFinishing);
        api.loginByPassword("13900000008", "123456").toObservable().blockingFirst();
        // The publisher's list type 3 returns the new work first, and its duration must equal the
        // length that was sent.
        assertEquals(seconds, api.getPlayList(1, 3).toObservable().blockingFirst().list.get(0).taskInfo.duration);
    }

    /** 赵一 (the seed's publisher) opens 已完成 in his plays, once it shows the given number of rows or more. */
    private MalePlayFragment zhaoYisCompleted(int rows) {
        // The publisher's account; his plays screen is launched with tabMode set to 1.
        api.loginByPassword("13900000008", "123456").toObservable().blockingFirst();
        CityFragment.tabMode = 1;
        MyPlayActivity mine = AppHost.launch(MyPlayActivity.class);
        AppHost.until(() -> AppHost.visibleTexts(mine).contains("待完成")); // his open play, public since published
        mine.findViewById(R.id.tv_completed).performClick();
        MalePlayFragment tabs = (MalePlayFragment) mine.getSupportFragmentManager().findFragmentById(R.id.fragment_piazza);
        // Waits until the last expected row has its reward view, so the callers can tap any of the
        // rows.
        AppHost.until(() -> tabs.completedFragment != null && tabs.completedFragment.adapter != null
                && tabs.completedFragment.adapter.getData().size() >= rows
                && tabs.completedFragment.adapter.getViewByPosition(rows - 1, R.id.tv_reward) != null);
        return tabs;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void thePublishersRewardListHasARowPerWorkEachOpenedAndRewardedAlone() throws Exception {
        // 赵一 publishes a photo play; 周然 sends a photo to it, 林晓 a 12 s voice and 苏念 a 20 s one to his voice play.
        api.loginByPassword("13900000008", "123456").toObservable().blockingFirst();
        // The first play in his list type 2 is the voice play that the works below are sent to.
        String voicePlay = String.valueOf(api.getPlayList(1, 2).toObservable().blockingFirst().list.get(0).taskInfo.id);
        // Creates a photo play (type 1) worth 10 coins for 2 players; the TreeMap passes the
        // parameters in key order, and the taskId of the new play is kept.
        String photoPlay = String.valueOf(api.getFavoriteByParams(new TreeMap<>(Map.of("type", 1, "coin", 10,
                "content", "拍一张你的晚餐", "playerNum", 2))).toObservable().blockingFirst().taskId);
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        // Three accounts each send one work: two voices of 12 s and 20 s to the voice play, and
        // one photo to the photo play.
        api.commitPlayWorks(voicePlay, "works/night.m4a", 12).toObservable().blockingFirst(); // what her upload handed on
        api.loginByPassword("13800000002", "123456").toObservable().blockingFirst();
        api.commitPlayWorks(photoPlay, "seed/u10002a.png", 0).toObservable().blockingFirst();
        api.loginByPassword("13800000004", "123456").toObservable().blockingFirst();
        api.commitPlayWorks(voicePlay, "works/hello.m4a", 20).toObservable().blockingFirst();

        MalePlayFragment tabs = zhaoYisCompleted(2);
        Activity mine = tabs.getActivity();
        PlayListAdapter rows = tabs.completedFragment.adapter;
        // The photo's sender is expected in row 0 and the 12 s voice's sender in row 1, which the
        // taps below rely on.
        assertEquals(List.of("周然", "林晓"), List.of(rows.getData().get(0).userInfo.nickname, rows.getData().get(1).userInfo.nickname));
        assertTrue(AppHost.visibleTexts(mine).containsAll(List.of("周然", "林晓")));
        AppHost.savePng(mine, new File("target/screens/reward-list.png"));

        rows.getViewByPosition(1, R.id.tv_button).performClick(); // 林晓's voice
        AudioPlayerDialog voice = tabs.completedFragment.audioDialog;
        // The dialog gets a full http URL that ends with the uploaded path.
        assertTrue(voice.isShowing() && voice.audioUrl.startsWith("http") && voice.audioUrl.endsWith("works/night.m4a"));
        // The duration label shows the 12 s the work was sent with.
        assertTrue(AppHost.visibleTexts(mine).contains("12s”"));
        voice.dismiss();
        AppHost.run(1000);
        rows.getViewByPosition(0, R.id.tv_button).performClick(); // 周然's photo
        // The photo row opens an AlbumPreviewActivity, not a dialog.
        AlbumPreviewActivity preview = (AlbumPreviewActivity) AppHost.next();
        assertTrue(preview.photoInfos.get(0).getUrl().startsWith("http"));
        AppHost.savePng(preview, new File("target/screens/reward-list-photo.png"));

        // 打赏 on 林晓's row rewards her; 周然 and 苏念, on the same voice play, still wait.
        rows.getViewByPosition(1, R.id.tv_reward).performClick();
        // Only the tapped row turns to its rewarded label; row 0 keeps the reward wording.
        AppHost.until(() -> "已赏".equals(((TextView) rows.getViewByPosition(1, R.id.tv_reward)).getText().toString()));
        assertEquals("打赏", ((TextView) rows.getViewByPosition(0, R.id.tv_reward)).getText().toString());
        // The server's list holds one isGrant flag per work, and only the middle one is granted,
        // so each reward applies to a single work.
        assertEquals(List.of(0, 1, 0), api.getPlayList(1, 3).toObservable().blockingFirst().list.stream()
                .map(row -> row.taskInfo.isGrant).collect(Collectors.toList()));
        api.loginByPassword("13800000004", "123456").toObservable().blockingFirst();
        // The 20 s sender's own list still shows her work as awaiting a reward.
        assertEquals("待打赏", api.getPlayList(1, 1).toObservable().blockingFirst().list.get(0).taskInfo.lookTag);
    }

    @Test
    public void aNewPlayTakesASuggestedContent() {
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        CityFragment.tabMode = 1;
        MyDynamicActivity mine = AppHost.launch(MyDynamicActivity.class);
        AppHost.run(200);
        mine.findViewById(R.id.iv_publish).performClick();
        // The first shown dialog is the publish chooser, and fl_play picks a play.
        AppHost.shownDialogs().get(0).findViewById(R.id.fl_play).performClick();
        PublishPlayActivity publish = (PublishPlayActivity) AppHost.awaitNext();
        // The content picker needs publishConfig loaded before it can be opened.
        AppHost.until(() -> publish.publishConfig != null);
        AppHost.run(200);
        publish.findViewById(R.id.tv_content).performClick();

        Activity contents = AppHost.awaitNext();
        assertTrue(contents instanceof PlayContentActivity);
        // The suggested contents list includes the expected sample text.
        assertTrue(AppHost.visibleTexts(contents).contains("录一段你的日常"));
    }

    @Test
    public void aVerifiedWomanCompletesAPlayAndThePublisherRewardsIt() {
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        // Picks, from list type 0, the play published by uid 10008.
        PlayListBean.ListBean play = api.getPlayList(1, 0).toObservable().blockingFirst().list.stream()
                .filter(p -> p.userInfo.uid == 10008).findFirst().get();
        // awardCoin reads 30 before any grant.
        assertEquals(30, play.taskInfo.awardCoin); // what she would get, before any grant
        // The details screen is launched directly with the play and its coin as extras, without
        // going through the square.
        PlayDetailsActivity details = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), PlayDetailsActivity.class)
                .putExtra(PlayDetailsActivity.EXTRA_DATA, play).putExtra(PlayDetailsActivity.EXTRA_COIN, play.taskInfo.getCoin()));
        details.mTvComplete.performClick();
        AppHost.run(500);
        // commitWork is called directly with an already uploaded path, skipping the picker and
        // upload.
        details.commitWork("works/night.png"); // what the upload of her recording hands on
        AppHost.until(details::isFinishing);

        // 赵一 finds it under 已完成 in his plays and rewards it.
        MalePlayFragment tabs = zhaoYisCompleted(1);
        Activity mine = tabs.getActivity();
        assertTrue(AppHost.visibleTexts(mine).contains("查看"));
        tabs.completedFragment.adapter.getViewByPosition(0, R.id.tv_reward).performClick();
        AppHost.until(() -> AppHost.visibleTexts(mine).contains("已赏"));
        // The server marks the play's work granted after the tap.
        assertEquals(1, api.getPlayList(1, 3).toObservable().blockingFirst().list.get(0).taskInfo.isGrant);
    }

    @Test
    public void aPublishedPlayInvitesTheWomenLeftTicked() {
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst(); // 王哲, 300 coins
        CityFragment.tabMode = 1;
        PublishPlayActivity publish = AppHost.launch(PublishPlayActivity.class);
        // Both the config and the wallet must be loaded before the pickers and the pay dialog can
        // work.
        AppHost.until(() -> publish.publishConfig != null && publish.wallet != null);
        AppHost.run(200);
        publish.findViewById(R.id.ll_single).performClick();
        AppHost.run(200);
        // The first entry in each picker is taken: 10 coins, then one player.
        publish.coinPicker.listView.getChildAt(0).performClick(); // 10 coins
        AppHost.run(200);
        publish.findViewById(R.id.ll_number).performClick();
        AppHost.run(200);
        publish.peoplePicker.listView.getChildAt(0).performClick(); // one player
        AppHost.run(200);
        publish.findViewById(R.id.bt_next).performClick();
        AppHost.run(200);
        // Confirming payment publishes the play, and only then does the invite dialog appear.
        publish.payDialog.findViewById(R.id.confirm).performClick();
        AppHost.until(() -> publish.inviteDialog != null && publish.inviteDialog.isShowing());
        AppHost.run(200);

        // All suggested women come ticked; he unticks the first (林晓) and sends.
        assertEquals(10001, publish.inviteDialog.selectedUsers.get(0).uid);
        // Tapping the first row toggles its selection off before sending.
        publish.inviteDialog.mRecycler.getChildAt(0).performClick();
        AppHost.run(200);
        publish.inviteDialog.mConfirm.performClick();
        AppHost.until(() -> !publish.inviteDialog.isShowing());

        // The unticked account received no invitation, and a ticked one did.
        assertFalse(invited("13800000001"));
        assertTrue(invited("13800000002"));
    }

    /** Whether the account's system notices hold an invitation to a play. */
    private boolean invited(String phone) {
        api.loginByPassword(phone, "123456").toObservable().blockingFirst();
        // Reads the first page of message type 106 and looks for a title containing the invitation
        // wording.
        return api.getMessageList(106, 1).toObservable().blockingFirst().stream()
                .anyMatch(m -> m.getTitle().contains("邀请你完成点玩"));
    }

    /** A woman's 我的广播 → 点玩, once its first row is shown. */
    private static MyDynamicActivity myPlays() {
        // tabMode 0 is set before the screen is launched, as in square.
        CityFragment.tabMode = 0;
        MyDynamicActivity mine = AppHost.launch(MyDynamicActivity.class);
        AppHost.run(200);
        mine.findViewById(R.id.ll_task).performClick();
        PiazzaFragment piazza = (PiazzaFragment) mine.getSupportFragmentManager().findFragmentById(R.id.fragment_piazza);
        // Waits until the first row's status view exists, so callers can read it and tap it.
        AppHost.until(() -> piazza.playFragment.adapter.getViewByPosition(0, R.id.tv_status) != null);
        return mine;
    }

    @Test
    public void aWomanInvitedToAPlayOpensItFromHerOwnPlays() {
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        int taskId = api.getPlayList(1, 2).toObservable().blockingFirst().list.get(0).taskInfo.id;
        // The publisher invites uid 10001 to his first play before she logs in.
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
        // Her completion opens PictureSelectorActivity, so she can add her photo for the play she
        // was invited to.
        assertTrue(AppHost.awaitNext() instanceof PictureSelectorActivity); // the play's own id lets her take her photo
    }

    @Test
    public void aWomansOwnPlaysShowHerWorkWaitingThenDoneWithThanksAfterTheReward() {
        // 林晓 sends her photo to 王哲's play from the square, then opens 我的广播 → 点玩.
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        // Picks the play by uid 10005 from list type 0 and keeps its id as a string for the later
        // calls.
        String taskId = String.valueOf(api.getPlayList(1, 0).toObservable().blockingFirst().list.stream()
                .filter(p -> p.userInfo.uid == 10005).findFirst().get().taskInfo.id);
        api.commitPlayWorks(taskId, "works/street.png", 0).toObservable().blockingFirst();
        MyDynamicActivity mine = myPlays();
        PiazzaFragment piazza = (PiazzaFragment) mine.getSupportFragmentManager().findFragmentById(R.id.fragment_piazza);
        // Before the reward, the first row's status reads the awaiting-reward wording and no
        // thanks button is shown.
        assertEquals("待打赏", ((TextView) piazza.playFragment.adapter.getViewByPosition(0, R.id.tv_status)).getText().toString());
        assertFalse(AppHost.visibleTexts(mine).contains("感谢他"));

        // 王哲 rewards it; her list, pulled again, shows it done and she thanks him.
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        // The publisher grants the work through the API, not through the UI.
        api.grantPlayTask(taskId).toObservable().blockingFirst();
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        // onRefresh reloads the list, so the granted state replaces the cached rows.
        piazza.playFragment.onRefresh();
        AppHost.until(() -> AppHost.visibleTexts(mine).contains("感谢他"));
        assertTrue(AppHost.visibleTexts(mine).contains("已完成"));
        piazza.playFragment.adapter.getViewByPosition(0, R.id.tv_button).performClick();
        // Tapping the row's button after the reward sets isThanks to 1 on the row's data.
        AppHost.until(() -> piazza.playFragment.adapter.getData().get(0).taskInfo.isThanks == 1);
    }
}
