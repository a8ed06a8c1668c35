/*
 * Tests how PayDialog chooses between coins and other ways of paying, against a BackendServer that
 * each test starts and points ApiClient2.BASE_URL at. openFor logs in and opens the dialog for an
 * order of the given amount. It then waits until every request the dialog handed to its owner is
 * disposed, so the wallet and pay ways are loaded before any assertion. await polls a condition
 * while running the main looper's queued work, so results posted from other threads get delivered.
 */
package com.jalranor.yinyin.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.bean.respond.LoginBean;
import com.jalranor.yinyin.server.BackendServer;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ApiClient2;
import com.umeng.core.pro.LoginBroadcast;
import com.umeng.core.pro.RequestHandle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        ApiClient2.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // This gives up after 500 tries of 20 ms, about ten seconds, and returns without failing.
        // The assertion that follows then fails if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // This runs the tasks queued on the main looper, which would not run on their own
            // while the test thread sleeps.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private PayDialog openFor(String phone, float amount, LoginBroadcast.PayCallback callback) throws InterruptedException {
        AtomicReference<LoginBean> login = new AtomicReference<>();
        ApiClient.getInstance().loginByPassword(phone, "123456").subscribe(login::set, new ApiCallback("/e3/oltrm/hvxivg-uivv"));
        await(() -> login.get() != null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog hands its requests (wallet, pay ways) to its owner, as to a screen's holder.
        List<RequestHandle> requests = new ArrayList<>();
        PayDialog dialog = new PayDialog(activity, requests::add);
        RequestOrder order = new RequestOrder();
        order.setType(3);
        order.setBuid(10001);
        order.setAmount(amount);
        dialog.pay(order, callback);
        dialog.show();
        // An empty list matches at once, so this wait only covers requests the dialog has already
        // handed over.
        await(() -> requests.stream().allMatch(RequestHandle::isDisposed));
        return dialog;
    }

    /** Coins pay only when they cover the price; then the unlock is paid from them. */
    @Test
    public void coinsPayWhenTheyCoverThePrice() throws Exception {
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        PayDialog dialog = openFor("13900000008", 67, (type, resultCode, orderId) -> result.set(resultCode));
        // With coins enough for 67, type 2 is preselected, and confirming pays and reports
        // RESULT_SUCCESS.
        assertEquals(2, dialog.paymentAdapter.getSelectedType());
        dialog.findViewById(com.jalranor.yinyin.R.id.confirm).performClick();
        await(() -> result.get() != Integer.MIN_VALUE);
        assertEquals(LoginBroadcast.RESULT_SUCCESS, result.get());
    }

    @Test
    public void shortCoinsLeaveTheBalanceForAnotherWay() throws Exception {
        // The callback is null here because nothing is confirmed; only the preselected way is
        // checked.
        PayDialog dialog = openFor("13900000006", 67, null);
        assertNotEquals(2, dialog.paymentAdapter.getSelectedType());
    }
}
