/*
 * Lists coin recharge packages in a RecyclerView and reports the tapped package to an
 * OnItemClickListener2. setData swaps in a new list and redraws every row; until it is called, the
 * adapter shows no items. Each ViewHolder binds its views through ButterKnife and remembers the
 * package it currently shows. When its row is clicked, it passes that package to the listener.
 */
package com.jalranor.yinyin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.Wallet;
import com.umeng.core.pro.ImageLoader;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {
    /**
     * Replaced as a whole by setData; a null list counts as empty, as getItemCount checks.
     */
    public List<Wallet.CoinPriceConfigBean> coinPriceList;
    public Context context;
    public OnItemClickListener2 listener;

    public RechargeAdapter(Context context, OnItemClickListener2 listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recharge_list, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.bind(coinPriceList.get(i), i);
    }


    @Override
    public int getItemCount() {
        return coinPriceList == null ? 0 : coinPriceList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.tv_forest)
        public TextView mTvForest;
        @BindView(R.id.tv_price)
        public TextView mTvPrice;
        @BindView(R.id.tv_content)
        public TextView mTvContent;
        @BindView(R.id.v_line)
        public View mVLine;

        public Wallet.CoinPriceConfigBean priceConfig;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bind(Wallet.CoinPriceConfigBean priceConfig, int i) {
            this.priceConfig = priceConfig;
            // Appending an empty string makes the value a String, so TextView.setText displays it
            // as text.
            mTvForest.setText(priceConfig.getNum() + "");
            mTvPrice.setText("￥" + priceConfig.getPrice());
            mTvContent.setText(priceConfig.getGiftDesc());
            ImageLoader.with(context).load(priceConfig.getIcon()).into(ivIcon);
            // The divider is hidden only for position 0, so it appears only between rows.
            mVLine.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View view) {
            // priceConfig is refreshed on each bind, so a recycled holder reports the package it
            // currently shows.
            listener.onItemClick(priceConfig);
        }
    }

    public void setData(List<Wallet.CoinPriceConfigBean> data) {
        coinPriceList = data;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener2 {
        void onItemClick(Wallet.CoinPriceConfigBean priceConfig);
    }

}
