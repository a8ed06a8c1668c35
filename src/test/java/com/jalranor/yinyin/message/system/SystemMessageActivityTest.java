package com.jalranor.yinyin.message.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.MainActivity;
import com.netease.nimlib.sdk.NimServerApi;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.NimHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The server's notices reach the message tab through IM; a request is answered on SystemMessageActivity. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @After
    public void signOut() {
        NimHelper.logout();
    }

    /** Signs in through the app's login, which also signs in to IM, and opens the message tab. */
    private static MainActivity messageTab(String phone) {
        ApiClient.getInstance().loginByPassword(phone, "123456").toObservable().blockingFirst();
        MainActivity main = AppHost.launch(MainActivity.class);
        main.findViewById(R.id.rb_message).performClick();
        return main;
    }

    /** The first view in the tree showing this text. */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The row of the message tab's list that shows this text. */
    private static View row(MainActivity main, String text) {
        View row = find(main.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void anAlbumRequestIsAnsweredOnTheNoticesScreenAndTheAnswerReachesHim() throws Exception {
        // 王哲 asks to see 林晓's album, with a photo of his.
        ApiClient.getInstance().loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        ApiClient.getInstance().updatePhoto(10001, "seed/u10005a.png").toObservable().blockingFirst();

        MainActivity hers = messageTab("13800000001");
        String request = "王哲 申请查看你的相册";
        AppHost.until(() -> AppHost.visibleTexts(hers).contains(request));
        row(hers, request).performClick();
        SystemMessageActivity notices = (SystemMessageActivity) AppHost.awaitNext();
        AppHost.until(() -> AppHost.visibleTexts(notices).contains(request));

        // She allows it with a photo from her device.
        ApiClient.getInstance().getGlobalConfig().toObservable().blockingFirst(); // the upload bucket, as the splash loads it
        File photo = AppHost.photoOnDevice("me.jpg");
        notices.rvMessage.getChildAt(0).findViewById(R.id.tv_action).performClick();
        AppHost.pickFirstPhoto(notices);
        AppHost.until(() -> AppHost.visibleTexts(notices).contains("已同意"));

        MainActivity his = messageTab("13900000005");
        AppHost.until(() -> AppHost.visibleTexts(his).contains("林晓 同意了你查看相册的申请"));
    }

    @Test
    public void aPlayNoticeRowReadsTheNameOfItsList() {
        // 林晓 finishes 王哲's play: he gets a notice of list 106.
        ApiClient api = ApiClient.getInstance();
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        int taskId = api.getPlayList(1, 0).toObservable().blockingFirst().list.stream()
                .filter(p -> p.taskInfo.uid == 10005).findFirst().get().taskInfo.id;
        api.commitPlayWorks(String.valueOf(taskId), "seed/u10001a.png", 0).toObservable().blockingFirst();

        MainActivity his = messageTab("13900000005");
        AppHost.until(() -> AppHost.visibleTexts(his).contains("林晓 完成了你的点玩"));
        View row = row(his, "林晓 完成了你的点玩");
        assertTrue(find(row, "森林消息") != null);
        row.performClick();
        SystemMessageActivity notices = (SystemMessageActivity) AppHost.awaitNext();
        assertEquals("森林消息", notices.txtTitle.getText().toString());
    }

    /** A notice of the given list to 李航 from the 森林消息 system account, as the IM service's server API sends it. */
    private static void notice(String title, int list) {
        NimServerApi.sendCustomMessage("yy_sys106", "yy10006", "{\"type\":106,\"data\":{\"type\":" + list + ",\"title\":\"" + title + "\"}}");
    }

    @Test
    public void olderNoticesBeyondTwentyOfAnotherListStillLoad() {
        ApiClient.getInstance().loginByPassword("13900000006", "123456").toObservable().blockingFirst(); // 李航, whom no other test here uses
        notice("最早的森林消息", 106);
        for (int i = 0; i < 20; i++) notice("评论" + i, 110);
        notice("最新的森林消息", 106);
        AppHost.run(100); // delivered before the screen opens
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class);
        intent.putExtra("sessionId", "yy_sys106");
        intent.putExtra("type", 106);
        intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
        SystemMessageActivity notices = AppHost.launch(intent);
        AppHost.until(() -> AppHost.visibleTexts(notices).contains("最新的森林消息"));
        for (int i = 0; i < 3; i++) { // as the end of the list comes into view
            notices.loadHistory();
            AppHost.run(200);
        }
        assertTrue(AppHost.visibleTexts(notices).contains("最早的森林消息"));
    }
}
