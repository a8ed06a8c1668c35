/*
 * Robolectric tests drive the profile screen against the server held by AppHost, each test first
 * setting the data it needs with blocking ApiClient calls and then working the screen. A profile
 * is opened through profileOf or an Intent, views are clicked or listeners called directly, and
 * AppHost.until polls until the expected text, dialog or next activity appears. The signed-in
 * account and the static CityFragment.tabMode are shared state: signIn sets both, and any test
 * that changes the viewer logs in again and sets tabMode itself before opening a screen. Results
 * are checked on screen and again by reading the data back through the API.
 */
package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.fragment.AlbumPhotoFragment;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.message.chat.activity.ChatMessageActivity;
import com.jalranor.yinyin.widget.AppraiseDialog;
import com.jalranor.yinyin.widget.MoreDialog;
import com.jalranor.yinyin.widget.PayDialog;
import com.umeng.core.pro.ApiClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A profile lists the user's dynamics; "more" → anonymous report with the server's reasons; a new man's
 * profile; unlock texts; appraisal; another user's burn-after-reading photo; paying for one of her red-packet photos. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own AppHost;
     * its server and rechargeSixtyCoins are reached through this field.
     */
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Runs before every test, so each one starts signed in as this account; a later login in a
     * test replaces this session.
     */
    @Before
    public void signIn() {
        // blockingFirst waits for the login reply, so the session exists before any screen is
        // launched.
        ApiClient.getInstance().loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        // A static field, so it is set here rather than left at whatever an earlier test wrote.
        CityFragment.tabMode = 1;
    }

    @Test
    public void aProfileShowsHerDynamicsAndReportsHer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class);
        // The uid goes in as an int extra, the same type profileOf uses.
        intent.putExtra("uid", 10001);
        intent.putExtra("eventCode", 1);
        PersonalDetailsActivity profile = AppHost.launch(intent);
        // The text belongs to one of the profile's dynamics, so waiting for it means the dynamics
        // list has loaded.
        AppHost.until(() -> AppHost.visibleTexts(profile).contains("今天的展很好看，有人一起吗？"));

        AppHost.run(200);
        profile.findViewById(R.id.iv_more).performClick();
        // get() throws when no MoreDialog is showing, which fails the test at this line.
        Dialog more = AppHost.shownDialogs().stream().filter(d -> d instanceof MoreDialog).findFirst().get();
        AppHost.run(200);
        more.findViewById(R.id.anonymous_report).performClick();
        // next returns the activity the report tap started; the instanceof check guards the cast
        // below.
        Activity next = AppHost.next();
        assertTrue(next instanceof PersonalDetailReportActivity);
        PersonalDetailReportActivity report = (PersonalDetailReportActivity) next;
        // This text is one of the reasons the server sends, so the list is filled before a reason
        // is chosen.
        AppHost.until(() -> AppHost.visibleTexts(report).contains("虚假照片"));

        // The reason is picked by index through the activity's own method instead of a tap on its
        // row.
        report.selectReason(2);
        report.mEtInputMessage.setText("照片不是本人");
        AppHost.run(200);
        report.mBtnRight.performClick();
        // The report screen finishes only after submitting, so the toast is checked after this
        // wait.
        AppHost.until(report::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("举报成功"));
    }

    /**
     * Opens a profile by uid, waits until the given text is visible, and then lets pending work
     * run so clicks land on a settled screen. The cast truncates any uid outside the int range;
     * the ids used here fit.
     */
    private static PersonalDetailsActivity profileOf(long uid, String shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class);
        intent.putExtra("uid", (int) uid);
        intent.putExtra("eventCode", 1);
        PersonalDetailsActivity profile = AppHost.launch(intent);
        AppHost.until(() -> AppHost.visibleTexts(profile).contains(shown));
        AppHost.run(200);
        return profile;
    }

    @Test
    public void aManWhoSignedUpInTheAppHasAProfileThatOpens() {
        ApiClient api = ApiClient.getInstance();
        api.sendLoginSmsCode("13812340005").toObservable().blockingFirst();
        // lastCode reads the code the test server issued for this number, so it works only after
        // the SMS request above.
        api.loginBySmsCode("13812340005", host.server.lastCode("13812340005")).toObservable().blockingFirst();
        Map<String, Object> him = new HashMap<>();
        him.put("nickname", "新来的");
        him.put("gender", 0);
        him.put("age", 25);
        him.put("avatar", "avatar/new.png");
        // The uid of the account just completed is kept for opening its profile later.
        long uid = api.completeProfile(him).toObservable().blockingFirst().getUid();
        // Switching to another account makes the new profile be seen by a different viewer.
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        // signIn set tabMode to 1; this viewer needs 0.
        CityFragment.tabMode = 0;
        assertTrue(AppHost.visibleTexts(profileOf(uid, "新来的")).contains("相册（0）")); // his empty album keeps its title
    }

    @Test
    public void unlockDialogsShowThePriceAndTheFreeLooks() {
        ApiClient.getInstance().loginByPassword("13900000006", "123456").toObservable().blockingFirst();
        PersonalDetailsActivity profile = profileOf(10001, "林晓");
        assertEquals(profile.detail.getHomeInfo().getDistance(), profile.distanceText.getText().toString()); // "1067.3km", once
        // Tapping the account row brings up the contact unlock dialog whose texts are checked
        // below.
        profile.findViewById(R.id.ll_account).performClick();
        AppHost.run(200);
        List<String> texts = AppHost.visibleTexts(profile);
        // The whole text list goes in the failure message, so a miss shows what was on screen.
        assertTrue(texts.toString(), texts.contains("查看联系方式需要30Seek币"));
        assertTrue(texts.contains("会员今日还可免费查看10次"));
        assertTrue(texts.contains("查看联系方式（30Seek币）"));

        // 林晓, a verified woman, has used two of her five free unlocks; with three left she is asked.
        ApiClient.getInstance().loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        // Both unlocks are made as the account just signed in and before the profile opens, so its
        // chat dialog reflects them.
        ApiClient.getInstance().unlockWithLookCount(10005, 5).toObservable().blockingFirst();
        ApiClient.getInstance().unlockWithLookCount(10007, 5).toObservable().blockingFirst();
        // Reset because signIn set 1 and the viewer is now a different account.
        CityFragment.tabMode = 0;
        PersonalDetailsActivity his = profileOf(10006, "李航");
        his.findViewById(R.id.ll_chat).performClick();
        AppHost.run(200);
        texts = AppHost.visibleTexts(his);
        assertTrue(texts.toString(), texts.contains("认证女士可免费解锁"));
        // A viewer who may unlock for free is not offered the verify button.
        assertFalse(texts.contains("去认证"));

        // 陈雨 is not verified: she is sent to verify under the chat's unlock word.
        ApiClient.getInstance().loginByPassword("13800000003", "123456").toObservable().blockingFirst();
        // tabMode stays 0 from above; only the signed-in account changes.
        PersonalDetailsActivity toVerify = profileOf(10006, "李航");
        toVerify.findViewById(R.id.ll_chat).performClick();
        AppHost.run(200);
        texts = AppHost.visibleTexts(toVerify);
        assertTrue(texts.toString(), texts.containsAll(List.of("解锁私聊", "完成真人认证即可免费私聊", "去认证")));
    }

    @Test
    public void aVerifiedWomanWithNoFreeUnlocksLeftPaysCoinsToOpenAChat() {
        ApiClient api = ApiClient.getInstance();
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        // Five unlocks leave her no free ones, so the chat dialog offers a paid unlock.
        for (long uid : new long[] {10002, 10003, 10004, 10005, 10007}) {
            api.unlockWithLookCount(uid, 5).toObservable().blockingFirst(); // her five free unlocks of the day
        }
        // Sixty coins cover the 30 charge and leave 60 − 30 = 30, the balance checked at the end.
        host.rechargeSixtyCoins();
        CityFragment.tabMode = 0;
        PersonalDetailsActivity his = profileOf(10006, "李航");
        his.findViewById(R.id.ll_chat).performClick();
        AppHost.run(200);
        assertTrue(AppHost.visibleTexts(his).contains("付费解锁"));
        // The same albumUnlockDialog field holds the chat unlock dialog here.
        his.albumUnlockDialog.findViewById(R.id.confirm).performClick(); // 解锁私聊（30Seek币）
        PayDialog pay = AppHost.payDialogOnCoins(); // her coins cover the 30
        assertEquals("解锁私聊", pay.mTvTitle.getText().toString());
        pay.findViewById(R.id.confirm).performClick();
        // awaitNext waits for the activity started after payment, so a failed payment fails this
        // check.
        assertTrue(AppHost.awaitNext() instanceof ChatMessageActivity);
        // Re-read from the server: 60 recharged minus the 30 paid.
        assertEquals(30, api.getWalletRecord().toObservable().blockingFirst().getAvailable());
    }

    @Test
    public void aUserWithAnUnlockedChatIsAppraised() {
        // The unlock is made as the account from signIn, which then opens the profile and
        // appraises it.
        ApiClient.getInstance().unlockWithLookCount(10001, 5).toObservable().blockingFirst(); // 王哲's free unlock
        PersonalDetailsActivity profile = profileOf(10001, "林晓");
        profile.mTvAppraise.performClick();
        AppraiseDialog appraise = (AppraiseDialog) AppHost.shownDialogs().stream().filter(d -> d instanceof AppraiseDialog)
                .findFirst().get();
        // The appraisal tags arrive asynchronously; the first one is tapped only after at least
        // one exists.
        AppHost.until(() -> appraise.mAvailableTab.getChildCount() > 0);
        appraise.mAvailableTab.getChildAt(0).performClick();
        appraise.findViewById(R.id.btn_appraise).performClick();
        AppHost.until(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The status is read back from the server, so the appraisal must have been stored there
        // and not only shown.
        assertEquals(1, ApiClient.getInstance().getUserDetailByCity(10001, 1).toObservable().blockingFirst()
                .getHomeInfo().getAppraiseStatus()); // now appraised
    }

    @Test
    public void anotherUsersBurnAfterReadingPhotoCountsDownThenBurns() {
        ApiClient api = ApiClient.getInstance();
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        // The first photo in the detail's list is the one made burn-after-reading and later
        // opened.
        long photoId = api.getUserDetailByCity(10001, 1).toObservable().blockingFirst().getPhotoList().get(0).getPhotoId();
        api.setFireStatus(photoId, -1, 1).toObservable().blockingFirst(); // 林晓 makes it burn after reading
        // The photo is then opened by a different account than the one that changed it.
        api.loginByPassword("13900000006", "123456").toObservable().blockingFirst();
        PersonalDetailsActivity profile = profileOf(10001, "林晓");
        // The album listener is called directly with a copy of the photo list and position 0,
        // instead of a tap on the grid.
        profile.albumListener.onItemClick(new ArrayList<>(profile.detail.getPhotoList()), 0);
        AlbumPreviewActivity preview = (AlbumPreviewActivity) AppHost.next();
        AlbumPhotoFragment photo = (AlbumPhotoFragment) preview.fragments.get(0);
        // mTvType stays null until the fragment's view is created, so the null check keeps the
        // poll from throwing.
        AppHost.until(() -> photo.mTvType != null && "阅后即焚照片".equals(photo.mTvType.getText().toString()));

        photo.mPhotoView.performLongClick(); // held: the photo loads and counts down 2 s for him
        AppHost.until(() -> photo.mProgressbar.isShown()); // the countdown ring shows while it runs
        AppHost.until(() -> "照片已焚毁".equals(photo.mTvType.getText().toString()));
        // The countdown ring is hidden once the photo is burned.
        assertFalse(photo.mProgressbar.isShown());
        // isLook is read back from the server, so the view has been recorded there as well as
        // shown.
        assertEquals(1, api.getUserDetailByCity(10001, 1).toObservable().blockingFirst().getPhotoList().get(0).getIsLook());
    }

    @Test
    public void payingForTheSecondRedPhotoUnlocksThatPhoto() {
        ApiClient api = ApiClient.getInstance();
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        List<PhotoInfo> hers = api.getUserDetailByCity(10001, 1).toObservable().blockingFirst().getPhotoList();
        // Photos at positions 1 and 2 are made red-packet photos; position 0 is left as it was.
        for (int i : new int[] {1, 2}) {
            api.updatePhotoType(hers.get(i).getPhotoId(), 1, -1).toObservable().blockingFirst(); // 林晓 makes it a red-packet photo
        }
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        PersonalDetailsActivity profile = profileOf(10001, "林晓");
        // Child 1 of the album grid is taken to be photo 1 of the list read above.
        profile.mRecycler.getChildAt(1).performClick(); // her first red photo
        AlbumPreviewActivity preview = (AlbumPreviewActivity) AppHost.next();
        preview.mViewPager.setCurrentItem(2); // on to the second one
        // The fragment list follows the pager's order, so index 2 is the page just selected.
        AlbumPhotoFragment second = (AlbumPhotoFragment) preview.fragments.get(2);
        // The red-packet layout exists only after the fragment's view is built, hence the null
        // check.
        AppHost.until(() -> second.mLayoutRedEnvelope != null && second.mLayoutRedEnvelope.isShown());
        second.getView().findViewById(R.id.send_red_envelope).performClick(); // 发红包
        PayDialog pay = AppHost.payDialogOnCoins(); // his coins cover the photo's 5
        pay.findViewById(R.id.confirm).performClick();
        // alreadyPaid is polled because the payment result arrives asynchronously.
        AppHost.until(() -> second.alreadyPaid);
        assertEquals(0, preview.photoInfos.get(2).getType()); // the photo paid for is unlocked
        // The page now holds photo 2's own id and URL, the photo that was paid for.
        assertEquals(hers.get(2).getPhotoId(), second.photoInfo.getPhotoId()); // and its page shows it
        assertEquals(hers.get(2).getUrl(), second.photoInfo.getUrl());
        assertEquals(1, preview.photoInfos.get(1).getType()); // the first red photo still is not
    }
}
