/*
 * Robolectric tests cover publishing a dynamic, paying a publish fee, adding a picked photo,
 * commenting and reporting, all against the server held by AppHost. Each test signs in through
 * ApiClient and sets CityFragment.tabMode where the screen depends on it. It then launches the
 * screen under test or reaches it through MyDynamicActivity, and waits with AppHost.until. The
 * publish helper takes the activity started by the last click, so the click that opens
 * PublishDynamicActivity must come right before it. Outcomes are checked through the API as well
 * as on screen.
 */
package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.AppointmentInfo;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.fragment.DynamicFragment;
import com.jalranor.yinyin.fragment.PiazzaFragment;
import com.jalranor.yinyin.widget.InputTextMsgDialog;
import com.jalranor.yinyin.widget.PayDialog;
import com.umeng.core.pro.ApiClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Publishing a dynamic from "my dynamics"; a fee the server asks for must be paid; photos come from the picker;
 * a comment under a dynamic and its report. */
@RunWith(RobolectricTestRunner.class)
public class PublishDynamicTest {
    @Rule
    public final AppHost host = new AppHost();
    /**
     * ApiClient is a singleton, so every login made through this field changes the session the
     * screens use.
     */
    private final ApiClient api = ApiClient.getInstance();

    /**
     * Takes the activity started by the previous click, which the cast requires to be
     * PublishDynamicActivity, enters the text and taps publish. It does not wait for the screen to
     * finish, because a fee can keep it open; each caller waits for its own outcome.
     */
    private static PublishDynamicActivity publish(Activity from, String text) {
        PublishDynamicActivity publish = (PublishDynamicActivity) AppHost.awaitNext();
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
        // The dynamics are read back from the server, and the newest one is expected first in the
        // list.
        List<AppointmentInfo> dynamics = api.getAppointments(1, 10001, 2).toObservable().blockingFirst();
        assertEquals("周末去看展", dynamics.get(0).getPlazaInfo().getContent());
    }

    @Test
    public void aManPastHisFreeDynamicIsAskedToPay() {
        api.loginByPassword("13900000006", "123456").toObservable().blockingFirst();
        // The day's first dynamic is published through the API, so the one made on screen is the
        // one that needs a fee.
        api.publishDynamic("今天的第一条", "", 1, 0).toObservable().blockingFirst();
        CityFragment.tabMode = 1;
        MyDynamicActivity mine = AppHost.launch(MyDynamicActivity.class);
        AppHost.run(200);
        mine.findViewById(R.id.iv_publish).performClick();
        // For this viewer the publish button opens a chooser first; get(0) takes the first dialog
        // shown.
        Dialog chooser = AppHost.shownDialogs().get(0);
        chooser.findViewById(R.id.fl_dynamic).performClick();

        PublishDynamicActivity publish = publish(mine, "第二条");
        assertEquals(10, publish.fee); // the fee due, not his 20 coins
        AppHost.until(() -> AppHost.shownDialogs().stream().anyMatch(d -> d instanceof PayDialog));
        // The screen stays open while the payment is pending.
        assertFalse(publish.isFinishing());
        // At least the dynamic published through the API is already on the server.
        assertTrue(api.getAppointments(1, 10006, 2).toObservable().blockingFirst().size() >= 1);

        // Paid from his coins: the server takes the fee, whatever the order says, and the dynamic goes out.
        AppHost.shownDialogs().stream().filter(d -> d instanceof PayDialog).findFirst().get().findViewById(R.id.confirm).performClick();
        AppHost.until(publish::isFinishing);
        // Twenty coins minus the 10 fee leaves 10.
        assertEquals(10, api.getUserCenter().toObservable().blockingFirst().getUserInfo().getVirtualCurrency());
    }

    @Test
    public void aPhotoPickedOnTheDeviceJoinsTheDynamic() throws Exception {
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        api.getGlobalConfig().toObservable().blockingFirst(); // the upload bucket, as the main screen loads it
        File photo = AppHost.photoOnDevice("trip.jpg");

        PublishDynamicActivity publish = AppHost.launch(PublishDynamicActivity.class);
        AppHost.run(200);
        // Item 0 is the slot that opens the photo picker.
        publish.rcvPublishPhotos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_itme_picture).performClick();
        Activity picker = AppHost.pickFirstPhoto(publish);
        assertTrue(picker.isFinishing());
        // The upload runs asynchronously; one stored key means the picked photo has been uploaded.
        AppHost.until(() -> publish.uploadedKeys.size() == 1);
        // The adapter holds one item more than the single picked photo.
        assertEquals(2, publish.photoAdapter.getItemCount());
        // The photo keeps its local file path as its URL.
        assertEquals(photo.getPath(), publish.photos.get(0).getUrl());
    }

    @Test
    public void aCommentShowsUnderADynamic() {
        api.loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        int plazaId = api.getAppointments(1, 10005, 2).toObservable().blockingFirst().get(0).getPlazaInfo().getPlazaId();
        // The dynamic is opened by its plazaId, read through the API above.
        DynamicDetailActivity detail = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra("plazaId", plazaId));
        AppHost.until(() -> AppHost.visibleTexts(detail).contains("周末香山徒步，求同行"));
        detail.findViewById(R.id.rl_itemThree_discuss).performClick();
        InputTextMsgDialog input = (InputTextMsgDialog) AppHost.shownDialogs().stream()
                .filter(d -> d instanceof InputTextMsgDialog).findFirst().get();
        input.inputEditText.setText("周六早上八点出发");
        input.confirmButton.performClick();
        // commentAdapter is null until the comments load, so the poll checks it before counting.
        AppHost.until(() -> detail.commentAdapter != null && detail.commentAdapter.getItemCount() == 1);
        // The row as the list binds it: a comment to the dynamic itself names only its writer.
        BaseViewHolder row = detail.commentAdapter.onCreateViewHolder(detail.reCommentList, 0);
        // The row is bound by calling convert directly, the same way the list binds it.
        detail.commentAdapter.convert(row, detail.commentAdapter.getData().get(0));
        assertEquals("王哲: 周六早上八点出发", ((TextView) row.getView(R.id.item_appointment_discuss_text)).getText().toString());
    }

    @Test
    public void anotherMansDynamicIsReportedWithAReasonFromTheList() {
        api.loginByPassword("13900000006", "123456").toObservable().blockingFirst();
        int plazaId = api.getAppointments(1, 10005, 2).toObservable().blockingFirst().get(0).getPlazaInfo().getPlazaId();
        DynamicDetailActivity detail = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra("plazaId", plazaId));
        AppHost.until(() -> AppHost.visibleTexts(detail).contains("周末香山徒步，求同行"));
        detail.findViewById(R.id.iv_itemone_tip).performClick();
        detail.popupMainText.performClick();
        ReportActivity report = (ReportActivity) AppHost.next();
        // Six items means the server's reasons have loaded.
        AppHost.until(() -> report.adapter.getItemCount() == 6);
        report.selectedIndex = 4; // 广告营销, as a tap on it picks
        report.btnRight.performClick();
        AppHost.until(report::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("举报成功"));
    }

    @Test
    public void aDynamicPublishedFromMyDynamicsShowsInTheListOnReturn() {
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        CityFragment.tabMode = 0;
        MyDynamicActivity mine = AppHost.launch(MyDynamicActivity.class);
        AppHost.run(200);
        mine.findViewById(R.id.iv_publish).performClick();
        PublishDynamicActivity publish = publish(mine, "雨后的公园");
        AppHost.until(publish::isFinishing);

        // Robolectric does not deliver activity results on its own, so the publish screen's result
        // code is handed to mine by hand, which makes it reload its list.
        shadowOf(mine).receiveResult(shadowOf(mine).getNextStartedActivityForResult().intent, shadowOf(publish).getResultCode(), null);
        // The list is the dynamics fragment inside the piazza fragment hosted by mine.
        DynamicFragment list = ((PiazzaFragment) mine.getSupportFragmentManager().findFragmentById(R.id.fragment_piazza)).dynamicFragment;
        AppHost.until(() -> list.adapter.getData().stream()
                .anyMatch(a -> a.getPlazaInfo() != null && "雨后的公园".equals(a.getPlazaInfo().getContent())));
    }

    @Test
    public void aPaidDynamicCostsItsFeeInCoins() {
        api.loginByPassword("13900000006", "123456").toObservable().blockingFirst(); // 李航, 20 coins
        api.publishDynamic("今天的第一条", "", 1, 0).toObservable().blockingFirst();
        CityFragment.tabMode = 1;
        MyDynamicActivity mine = AppHost.launch(MyDynamicActivity.class);
        AppHost.run(200);
        mine.findViewById(R.id.iv_publish).performClick();
        AppHost.shownDialogs().get(0).findViewById(R.id.fl_dynamic).performClick();
        PublishDynamicActivity publish = publish(mine, "第二条");
        PayDialog pay = AppHost.payDialogOnCoins();
        pay.findViewById(R.id.confirm).performClick();
        AppHost.until(publish::isFinishing);
        // Signing in again returns fresh user info: 20 coins minus the 10 fee gives 10, compared
        // as a floating-point value with zero tolerance.
        assertEquals(10, api.loginByPassword("13900000006", "123456").toObservable().blockingFirst().getUserInfo().getVirtualCurrency(), 0);
    }
}
