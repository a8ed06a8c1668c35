package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.PlayListBean;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.fragment.PiazzaFragment;
import com.jalranor.yinyin.fragment.UserFragment;
import com.umeng.core.pro.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** J25/J26: a play to complete opens with its details; a new play takes one of the suggested contents. */
@RunWith(RobolectricTestRunner.class)
public class PlayScreensTest {
    private AppHost host;
    private final ApiClient api = ApiClient.getInstance();

    @Before
    public void startServer() {
        host = new AppHost();
    }

    @After
    public void stopServer() {
        host.stop();
    }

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

        // Gate: a woman whose verification is not complete (status 2) is asked to verify first.
        piazza.playFragment.adapter.getViewByPosition(0, R.id.tv_button).performClick();
        AppHost.run(200);
        assertTrue(AppHost.visibleTexts(main).contains("认证你的真实性后，才能去完成点玩哦"));
        assertNull(AppHost.next());

        // What the button opens once she may: the play's details from the server.
        PlayDetailsActivity.start2(main, row, row.taskInfo.getCoin());
        Activity details = AppHost.awaitNext();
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
}
