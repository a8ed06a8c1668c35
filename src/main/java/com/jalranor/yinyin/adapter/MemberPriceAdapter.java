/*
 * Shows a list of price options and keeps one of them selected, reporting each new selection to a
 * listener. Callers pass the options and a display mode through updateData, which resets the
 * selection and redraws. While rows bind, a row marked as recommended becomes the selection if
 * none exists yet. A tap on a row's frame selects that row and redraws every row so the selected
 * styling moves. The row position travels from binding to the click handler through the frame
 * view's tag.
 */
package com.jalranor.yinyin.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.MemberPrice;

import java.util.List;

public class MemberPriceAdapter extends RecyclerView.Adapter<MemberPriceAdapter.MyViewHolder> {
    /**
     * -1 means nothing is selected, and binding a recommended row then replaces it.
     */
    public int selectedPosition = -1;
    /**
     * Position of the last recommended row bound, read through getRecommendPosition; it starts at
     * 0.
     */
    public int recommendPosition = 0;
    public PriceSelectListener listener;
    public List<MemberPrice.ListBean> beanList;
    /**
     * 1 shows the original price beside a smaller member price, and other values hide it.
     */
    public int priceType = 0;

    public MemberPriceAdapter(Context context, PriceSelectListener listener) {
        this.listener = listener;
    }

    public class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The tag is the position stored on the frame in onBindViewHolder.
            int position = (int) view.getTag();
            if (selectedPosition != position) {
                if (beanList != null) {
                    if (listener != null) {
                        // The listener is called before selectedPosition changes, so the old
                        // selection is still recorded while it runs.
                        listener.onPriceSelected(beanList.get(position));
                    }
                    selectedPosition = position;
                    // A full redraw is needed because both the old and the new selected row must
                    // change styling.
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same bookkeeping as a tap but with no redraw: it is called from onBindViewHolder, and the
     * selected styling of the bound row is set later in that same bind.
     */
    public final void selectPosition(int position) {
        if (selectedPosition != position) {
            if (beanList != null) {
                if (listener != null) {
                    listener.onPriceSelected(beanList.get(position));
                }
                selectedPosition = position;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MemberPrice.ListBean bean = beanList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        float zoomPercent;
        // Example: with type 1 and a cash price of 30, the text becomes "¥30" at size 20 with the
        // "¥" shrunk to 60%; otherwise it is size 28 with the "¥" at 40%.
        if (priceType == 1) {
            holder.tvOriginalPrice.setText("原价" + bean.getOriginCashPrice());
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
            holder.tvMemberPrice.setTextSize(20);
            zoomPercent = 0.6f;

        } else {
            holder.tvOriginalPrice.setVisibility(View.GONE);
            holder.tvMemberPrice.setTextSize(28);
            zoomPercent = 0.4f;
        }
        if (TextUtils.isEmpty(bean.getAverage_day_cash())) {
            holder.mTvCoin.setVisibility(View.GONE);
        } else {
            holder.mTvCoin.setVisibility(View.VISIBLE);
            holder.mTvCoin.setText(bean.getAverage_day_cash() + "元/天");
        }

        // Values 1 and 2 are handled the same way, so the first such row bound after a reset
        // becomes the selection; for example, recommend 2 at position 1 selects position 1.
        if (bean.getRecommend() == 1) {   //推荐 选中
            recommendPosition = position;
            if (selectedPosition == -1) {
                selectPosition(position);
            }
        } else if (bean.getRecommend() == 2) {
            recommendPosition = position;
            if (selectedPosition == -1) {
                selectPosition(position);
            }
        }
        if (TextUtils.isEmpty(bean.getTab())) {
            holder.tvRecommend.setVisibility(View.INVISIBLE);
        } else {
            holder.tvRecommend.setText(bean.getTab());
            holder.tvRecommend.setVisibility(View.VISIBLE);
        }

        // Both branches set every selectable view, since a recycled holder keeps the state of the
        // row it showed before.
        if (selectedPosition == position) {
            holder.mFlItem.setSelected(true);
            holder.tvTitle.setSelected(true);
            holder.tvOriginalPrice.setSelected(true);
            holder.tvMemberPrice.setSelected(true);
        } else {
            holder.mFlItem.setSelected(false);
            holder.tvTitle.setSelected(false);
            holder.tvOriginalPrice.setSelected(false);
            holder.tvMemberPrice.setSelected(false);
        }

        // Removes any background left on a recycled holder.
        holder.llPrice.setBackgroundResource(0);
        String priceStr = "¥" + bean.getCashPrice();
        SpannableString spannableString = new SpannableString(priceStr);
        // The span 0..1 covers only the "¥" sign, and the bold span covers the digits after it.
        spannableString.setSpan(new RelativeSizeSpan(zoomPercent), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvMemberPrice.setText(spannableString);

        holder.mFlItem.setTag(position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(parent.getContext(), R.layout.item_member_price, null));
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    public int getRecommendPosition() {
        return recommendPosition;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_original_price)
        public TextView tvOriginalPrice;
        @BindView(R.id.tv_member_price)
        public TextView tvMemberPrice;
        @BindView(R.id.tv_recommend)
        public TextView tvRecommend;
        @BindView(R.id.ll_price)
        public LinearLayout llPrice;
        @BindView(R.id.fl_item)
        public FrameLayout mFlItem;
        @BindView(R.id.tv_coin)
        public TextView mTvCoin;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mFlItem.setOnClickListener(new ItemClickListener());
            // setFlags replaces the whole flag set, so after the second call only strike-through
            // remains, and setAntiAlias then adds anti-aliasing back.
            tvOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            tvOriginalPrice.getPaint().setAntiAlias(true);//抗锯齿
        }
    }

    public void updateData(List<MemberPrice.ListBean> listBeans, boolean isActivity,int type) {
        // Resetting lets the first recommended row bound afterwards become the selection again.
        selectedPosition = -1;
        this.beanList = listBeans;
        priceType = type;
        notifyDataSetChanged();
    }

    public interface PriceSelectListener {
        void onPriceSelected(MemberPrice.ListBean bean);
    }
}
