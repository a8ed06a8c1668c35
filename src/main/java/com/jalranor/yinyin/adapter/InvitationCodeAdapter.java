/*
 * Lists invitation codes, showing each code inside a template supplied by the caller, together
 * with how long ago it was created in minutes, hours or days. All rows share one click listener,
 * and each row's view tag carries its code so the listener can tell which code was tapped.
 * context, itemFormat and clickListener must be set before the first view holder is created.
 */
package com.jalranor.yinyin.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.InvitationCodeBean;
import com.umeng.core.pro.SafeClickListener;

import java.util.List;
import java.util.Locale;

public class InvitationCodeAdapter extends RecyclerView.Adapter<InvitationCodeAdapter.ViewHolder> {
    public List<InvitationCodeBean> codes;
    public Context context;
    /**
     * Attached to each ViewHolder when it is created, so replacing this field later does not reach
     * rows that already exist.
     */
    public SafeClickListener clickListener;
    /**
     * A format string with one slot for the code; if it is null, String.format throws.
     */
    public String itemFormat;//item显示模版

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_invitation_code)
        public TextView mTvInvitationCode;
        @BindView(R.id.tv_time)
        public TextView mTvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(clickListener);
        }

        public void bind(InvitationCodeBean item) {
            String code = item.getCode();
            String content = String.format(itemFormat, code);
            mTvInvitationCode.setText(content);
            //设置code值
            itemView.setTag(code);
            long now = System.currentTimeMillis();
            long time = now - item.getTime();
            content = "";
            // The largest whole unit is used. For example, 90 minutes elapsed gives 0 days, then 1
            // hour, so the row shows 1小时前; 30 hours gives 1天前.
            long unit = time / (DateUtils.DAY_IN_MILLIS);
            if (unit > 0) {
                content = String.format(Locale.CHINESE, "%d天前", unit);
            } else {
                unit = time / (DateUtils.HOUR_IN_MILLIS);
                if (unit > 0) {
                    content = String.format(Locale.CHINESE, "%d小时前", unit);
                } else {
                    unit = time / (DateUtils.MINUTE_IN_MILLIS);
                    // Less than a minute, and times in the future, both show as 1分钟前, never as 0
                    // or a negative number.
                    unit = unit <= 0 ? 1 : unit;
                    content = String.format(Locale.CHINESE, "%d分钟前", unit);
                }
            }
            mTvTime.setText(content);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(codes.get(position));
    }

    @Override
    public int getItemCount() {
        return codes == null ? 0 : codes.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invitation_code, parent, false);
        return new ViewHolder(view);
    }
}
