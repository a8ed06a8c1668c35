/*
 * Shows a list of payment methods with one checkbox checked, and tracks the choice as an index
 * into payments. Each row carries its position as a tag. A row tap moves selectedIndex and rebinds
 * every row, so only that row stays checked. getSelectedType reports the chosen entry's type, and
 * refreshSelection can move the choice back to the first entry.
 */
package com.jalranor.yinyin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.Payment;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentHolder> {
    public Context context;

    public List<Payment> payments;

    /**
     * Position of the checked row; it must stay within payments for binding and getSelectedType.
     */
    public int selectedIndex = 0;
    /**
     * Zero selects the default item_payment layout.
     */
    public int itemLayoutRes;

    public PaymentAdapter(Context context) {
        this(context, 0);
    }

    public PaymentAdapter(Context context, @LayoutRes int itemLayoutRes) {
        this(context, itemLayoutRes, null);
    }

    public PaymentAdapter(Context context, @LayoutRes int itemLayoutRes, List<Payment> payments) {
        this.context = context;

        // Without a list, two defaults are built, with types 0 and 1 in that order.
        if (payments == null) {
            payments = createDefaultPayments();
        }

        this.payments = payments;

        this.itemLayoutRes = itemLayoutRes;

    }

    public int getSelectedType() {
        // Expects a non-empty list whenever payments is not null, since get(selectedIndex) runs
        // then.
        return payments != null ? payments.get(selectedIndex).getType() : 0;
    }

    @NonNull
    @Override
    public PaymentHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View.inflate with no parent leaves the row without RecyclerView layout params, so
        // PaymentHolder sets them.
        return new PaymentHolder(View.inflate(context, itemLayoutRes == 0 ? R.layout.item_payment : itemLayoutRes, null));
    }

    public void refreshSelection(boolean changeWhenAliPayBeUnInstalled) {
        if (payments == null || payments.isEmpty()) {
            return;
        }
        // With the flag false, a selected entry of type 2 gives way to the first entry; the
        // defaults hold no type 2, so this acts only on lists passed in.
        if (!changeWhenAliPayBeUnInstalled) {
            Payment payment = payments.get(selectedIndex);
            if (payment.getType() == 2) {
                selectedIndex = 0;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return payments == null ? 0 : payments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentHolder paymentHolder, int i) {
        Payment payment = payments.get(i);
        paymentHolder.tvName.setText(payment.getName());
        paymentHolder.ivIcon.setImageResource(payment.getIcon());
        paymentHolder.checkBox.setChecked(selectedIndex == i);
        // This tag is the index the row's click listener reads back.
        paymentHolder.itemView.setTag(i);
    }

    public final List<Payment> createDefaultPayments() {
        List<Payment> payments = new ArrayList<>();
        payments.add(new Payment(0, R.mipmap.icon_payment_zhifubao, App.getInstance().getString(R.string.payment_zhifubao)));
        payments.add(new Payment(1, R.mipmap.icon_payment_weixin, App.getInstance().getString(R.string.payment_weixin)));
        return payments;
    }

    public void setData(List<Payment> data) {
        // selectedIndex is kept, so it must still fit the new list.
        this.payments = data;
        notifyDataSetChanged();
    }

    public class PaymentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.checkBox)
        public CheckBox checkBox;

        public PaymentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            itemView.setOnClickListener(v -> {
                int index = ((int) v.getTag());
                if (selectedIndex != index) {
                    // Checking the box shows the change at once; notifyDataSetChanged then rebinds
                    // every row, which unchecks the row selected before.
                    checkBox.setChecked(true);
                    selectedIndex = index;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
