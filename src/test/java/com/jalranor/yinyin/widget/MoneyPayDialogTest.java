/*
 * Robolectric tests of the payment dialogs. One test logs in, builds a MoneyPayDialog for a coin
 * order and pays with the row of payment type 0. The other builds RechargeListDialog from the
 * user's wallet. Both wait with AppHost.until or AppHost.run for the dialogs' lists to fill, then
 * click rows or buttons. They check the callback code, the last toast and which dialogs are
 * showing.
 */
package com.jalranor.yinyin.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.bean.Wallet;
import com.jalranor.yinyin.bean.respond.LoginBean;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.LoginBroadcast;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** The recharge list shows each coin package whole and a tapped one goes to payment; paying by Alipay: the order is
 * made on the server, Alipay answers unpaid, the dialog says so and closes. */
@RunWith(RobolectricTestRunner.class)
public class MoneyPayDialogTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void alipayPaymentEndsUnpaidAndTheDialogSaysSo() {
        AtomicReference<LoginBean> login = new AtomicReference<>();
        // The login is made asynchronously and the reference is polled until the result arrives.
        ApiClient.getInstance().loginByPassword("13900000006", "123456").subscribe(login::set, new ApiCallback("/e3/oltrm/hvxivg-uivv"));
        AppHost.until(() -> login.get() != null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MoneyPayDialog dialog = new MoneyPayDialog(activity, null, null);
        RequestOrder order = new RequestOrder();
        order.setType(2);
        order.setKey("1");
        order.setAmount(6);
        // MIN_VALUE marks that the pay callback has not run yet; any result code replaces it.
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        dialog.showOrder(order, (type, code, orderId) -> result.set(code));
        dialog.show();
        AppHost.until(() -> dialog.paymentAdapter.getItemCount() > 0);
        // This gives the list time to bind its rows, because findViewHolderForAdapterPosition
        // returns null for a position that is not bound yet.
        AppHost.run(100);
        for (int i = 0; i < dialog.paymentAdapter.getItemCount(); i++) {
            // Every row of payment type 0 is clicked before confirming.
            if (dialog.paymentAdapter.payments.get(i).getType() == 0) {
                dialog.rvPayment.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        dialog.confirm.performClick();
        AppHost.until(() -> result.get() != Integer.MIN_VALUE);

        // The unpaid answer reaches the callback as RESULT_CANCEL, comes with the cancel toast,
        // and the dialog dismisses itself.
        assertEquals(LoginBroadcast.RESULT_CANCEL, result.get());
        assertEquals("支付取消！", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theRechargeListShowsEveryPackageWholeAndATappedOneGoesToPayment() {
        ApiClient.getInstance().loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        Wallet wallet = ApiClient.getInstance().getWalletRecord().toObservable().blockingFirst();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RechargeListDialog dialog = new RechargeListDialog(activity, null, wallet.getOrderType(), wallet, (code, coins) -> { });
        dialog.show();
        AppHost.run(100);
        // All three packages are laid out, and the bottom of the third lies within the list's
        // height, so it is not cut off.
        assertEquals(3, dialog.mRecycler.getChildCount());
        View last = dialog.mRecycler.getChildAt(2);
        assertTrue(last.getBottom() <= dialog.mRecycler.getHeight());
        assertEquals("￥98", ((TextView) last.findViewById(R.id.tv_price)).getText().toString());
        last.performClick();
        // Tapping a package opens a MoneyPayDialog on top of the list.
        assertTrue(AppHost.shownDialogs().stream().anyMatch(d -> d instanceof MoneyPayDialog));
    }
}
