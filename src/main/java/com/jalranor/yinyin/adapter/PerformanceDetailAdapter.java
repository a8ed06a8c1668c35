/*
 * Lists performance detail records, one row each showing source, add time and grade. There is no
 * constructor, so the caller must set context before any row is created and set details before
 * rows are bound.
 */
package com.jalranor.yinyin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.PerformanceDetail;

import java.util.List;

public class PerformanceDetailAdapter extends RecyclerView.Adapter<PerformanceDetailAdapter.ViewHolder> {

    public Context context;
    public List<PerformanceDetail> details;



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout params declared in the
        // row's XML.
        View view = LayoutInflater.from(context).inflate(R.layout.item_performance_details, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position always falls within details, since getItemCount is taken from its size.
        PerformanceDetail detail = details.get(position);

        holder.bindDetail(detail);

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return details == null ? 0 : details.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_time)
        public TextView mTvTime;
        @BindView(R.id.tv_fraction)
        public TextView mTvFraction;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindDetail(PerformanceDetail detail) {
            mTvTitle.setText(detail.getSource());
            mTvTime.setText(detail.getAddTime());
            mTvFraction.setText(detail.getGrade());
        }
    }

}
