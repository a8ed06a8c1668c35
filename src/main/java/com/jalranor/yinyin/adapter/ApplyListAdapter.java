/*
 * Binds each apply entry to a list row showing the applicant's nickname, avatar, creation time and
 * an attached image, and wires three taps on that row. The avatar opens the applicant's personal
 * details, the picture opens a full preview, and a tap on the contact text goes to whatever
 * OnContactClickListener was set through setListener. Rows are recycled, so every per-row setting,
 * including the divider, is written again on each bind.
 */
package com.jalranor.yinyin.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.AlbumPreviewActivity;
import com.jalranor.yinyin.activity.PersonalDetailsActivity;
import com.jalranor.yinyin.bean.ApplyListResponseBean;
import com.jalranor.yinyin.bean.UserInfo;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.SafeClickListener;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.TimeFormatter;
import com.umeng.core.pro.RoundCornerTransform;

import java.util.ArrayList;
import java.util.List;

public class ApplyListAdapter extends BaseQuickAdapter<ApplyListResponseBean, BaseViewHolder> {

    /**
     * Starts as an empty list but is replaced by the constructor argument, which may be null.
     */
    public List<ApplyListResponseBean> applyList = new ArrayList<>();

    public Activity activity;

    /**
     * Optional; while it is null, taps on the contact text do nothing.
     */
    public OnContactClickListener listener;

    public ApplyListAdapter(Activity activity, int layoutResId, @Nullable List<ApplyListResponseBean> data) {
        super(layoutResId, data);
        // applyList shares the list passed to the base adapter; the last-row check reads the
        // adapter's current data instead, so it follows data replaced later.
        this.applyList = data;
        this.activity = activity;
    }
    @Override
    public void convert(BaseViewHolder holder, ApplyListResponseBean item) {
        ImageView ivLogo = holder.getView(R.id.iv_item_logo);
        ImageView ivPic = holder.getView(R.id.iv_item_pic);
        TextView tvName = holder.getView(R.id.tv_item_userName);
        TextView tvContact = holder.getView(R.id.tv_item_contact);
        TextView tvTime = holder.getView(R.id.tv_item_date);

        tvName.setText(item.getUserInfo().getNickname());
        // Gender 0 picks the "contact him" string; any other value picks "contact her".
        tvContact.setText(activity.getResources().getString(item.getUserInfo().getGender() == 0 ? R.string.contact_him : R.string.contact_her));
        tvTime.setText(TimeFormatter.format(item.getCreateTime()));

        ImageLoader.with(activity).load(item.getUserInfo().getAvatar()).apply(RequestOptionsUtils.avatarOptions()).into(ivLogo);
        // Shows a fallback image when loading fails and rounds the corners with a radius of 5.
        ImageLoader.with(activity).load(item.getImg()).apply(RequestOptionsUtils.errorOf(R.mipmap.icon_jzsb)).apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(5))).into(ivPic);

        // 最后一项不显示分割线
        if(holder.getAdapterPosition() == getData().size() - 1){
            holder.getView(R.id.view_item_line).setVisibility(View.GONE);
        }else{
            // Restores the divider because a recycled row may have been the last row before and
            // still have it hidden.
            holder.getView(R.id.view_item_line).setVisibility(View.VISIBLE);
        }

        ivLogo.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                UserInfo userInfo = item.getUserInfo();
                // Skips the launch when the adapter has no activity or the entry carries no user
                // info.
                if(activity == null || userInfo == null) return;
                PersonalDetailsActivity.launch(activity,userInfo.getAvatar(),userInfo.getNickname(),(int)userInfo.getUid(),8);
            }
        });

        tvContact.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if(listener != null){
                    listener.onContactClick(item);
                }
            }
        });

        ivPic.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                AlbumPreviewActivity.startPreviewFile(activity,item.getImg());
            }
        });

    }

    public interface OnContactClickListener{
        void onContactClick(ApplyListResponseBean item);
    }
    /**
     * Returns the adapter so the call can be chained after construction.
     */
    public ApplyListAdapter setListener(OnContactClickListener listener){
        this.listener = listener;
        return this;
    }

}
