package com.jalranor.yinyin.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.Payment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentAdapterTest {

    /**
     * G12: the pay sheets (MoneyPayDialog, MemberCenterPayDialog, PayDialog) refresh the choice
     * with "balance >= amount"; a short balance moves a chosen balance payment (type 2) back to
     * the first way, an enough balance keeps it.
     */
    @Test
    public void shortBalanceMovesChoiceOffTheBalancePayment() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Payment> payments = new ArrayList<>();
        payments.add(new Payment(0, R.mipmap.icon_payment_zhifubao, "支付宝支付"));
        payments.add(new Payment(1, R.mipmap.icon_payment_weixin, "微信支付"));
        payments.add(new Payment(2, R.mipmap.icon_payment_wallet, "余额支付"));
        PaymentAdapter adapter = new PaymentAdapter(activity, R.layout.item_pay_currency, payments);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);

        // The user taps the balance row.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        layout(list);
        assertEquals(2, adapter.getSelectedType());

        adapter.refreshSelection(true);
        layout(list);
        assertEquals(2, adapter.getSelectedType());

        adapter.refreshSelection(false);
        layout(list);
        assertEquals(0, adapter.getSelectedType());
        assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox)).isChecked());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
