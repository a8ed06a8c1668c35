package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.widget.MoreDialog;
import com.umeng.core.pro.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J11/J16: a profile lists the user's dynamics; "more" → anonymous report with the server's reasons. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    private AppHost host;

    @Before
    public void startServer() {
        host = new AppHost();
        ApiClient.getInstance().loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        CityFragment.tabMode = 1;
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void aProfileShowsHerDynamicsAndReportsHer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class);
        intent.putExtra("uid", 10001);
        intent.putExtra("eventCode", 1);
        PersonalDetailsActivity profile = AppHost.launch(intent);
        AppHost.until(() -> AppHost.visibleTexts(profile).contains("今天的展很好看，有人一起吗？"));

        AppHost.run(200);
        profile.findViewById(R.id.iv_more).performClick();
        Dialog more = AppHost.shownDialogs().stream().filter(d -> d instanceof MoreDialog).findFirst().get();
        AppHost.run(200);
        more.findViewById(R.id.anonymous_report).performClick();
        Activity next = AppHost.next();
        assertTrue(next instanceof PersonalDetailReportActivity);
        PersonalDetailReportActivity report = (PersonalDetailReportActivity) next;
        AppHost.until(() -> AppHost.visibleTexts(report).contains("虚假照片"));

        report.selectReason(2);
        report.mEtInputMessage.setText("照片不是本人");
        AppHost.run(200);
        report.mBtnRight.performClick();
        AppHost.until(report::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("举报成功"));
    }
}
