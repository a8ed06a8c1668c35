package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.AppointmentInfo;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.widget.PayDialog;
import com.umeng.core.pro.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J23 and gate G8: publishing a dynamic from "my dynamics"; a fee the server asks for must be paid. */
@RunWith(RobolectricTestRunner.class)
public class PublishDynamicTest {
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

    private static Activity awaitNext() {
        for (int i = 0; i < 100; i++) {
            AppHost.run(100);
            Activity next = AppHost.next();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("no screen was opened");
    }

    private static PublishDynamicActivity publish(Activity from, String text) {
        PublishDynamicActivity publish = (PublishDynamicActivity) awaitNext();
        publish.etPublishInstruction.setText(text);
        AppHost.run(200);
        publish.btPublilshSure.performClick();
        return publish;
    }

    @Test
    public void aWomanPublishesFromHerDynamics() {
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        CityFragment.tabMode = 0;
        MyDynamicActivity mine = AppHost.launch(MyDynamicActivity.class);
        AppHost.run(200);
        mine.findViewById(R.id.iv_publish).performClick();

        PublishDynamicActivity publish = publish(mine, "周末去看展");
        AppHost.until(publish::isFinishing);
        List<AppointmentInfo> dynamics = api.getAppointments(1, 10001, 2).toObservable().blockingFirst();
        assertEquals("周末去看展", dynamics.get(0).getPlazaInfo().getContent());
    }

    @Test
    public void aManPastHisFreeDynamicIsAskedToPay() {
        api.loginByPassword("13900000006", "123456").toObservable().blockingFirst();
        api.publishDynamic("今天的第一条", "", 1, 0).toObservable().blockingFirst();
        CityFragment.tabMode = 1;
        MyDynamicActivity mine = AppHost.launch(MyDynamicActivity.class);
        AppHost.run(200);
        mine.findViewById(R.id.iv_publish).performClick();
        Dialog chooser = AppHost.shownDialogs().get(0);
        chooser.findViewById(R.id.fl_dynamic).performClick();

        PublishDynamicActivity publish = publish(mine, "第二条");
        AppHost.until(() -> AppHost.shownDialogs().stream().anyMatch(d -> d instanceof PayDialog));
        assertFalse(publish.isFinishing());
        assertTrue(api.getAppointments(1, 10006, 2).toObservable().blockingFirst().size() >= 1);
    }
}
