/*
 * Binds each published play entry into a list row: avatar, nickname, time, background and type
 * images, content and coin count, then a status tag, its background and an optional action button.
 * The static CityFragment.tabMode picks the row layout once in the constructor. On every bind it
 * also decides whether the task's self-look fields or its look fields drive the tag, background
 * and button.
 */
package com.jalranor.yinyin.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.PublishPlayListBean;
import com.jalranor.yinyin.fragment.CityFragment;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.ImageLoader;

public class MyPlayAdapter extends BaseQuickAdapter<PublishPlayListBean.ListBean, BaseViewHolder> {

    public MyPlayAdapter() {
        // The layout is fixed here, while convert reads tabMode again on each bind.
        super(CityFragment.tabMode == 1 ? R.layout.item_my_male_play : R.layout.item_my_play);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PublishPlayListBean.ListBean item) {
        String tag;
        int status;
        final PublishPlayListBean.ListBean.TaskInfoBean taskInfo = item.getTaskInfo();
        final PublishPlayListBean.ListBean.UserInfoBean userInfo = item.getUserInfo();
        loadAvatar(R.id.civ_icon, helper.getView(R.id.civ_icon), userInfo.getAvatar(), RequestOptionsUtils.avatarOptions());
        helper.setText(R.id.tv_name, userInfo.getNickname());
        helper.setText(R.id.tv_time, taskInfo.getCreateTime());
        ImageLoader.with(mContext)
                .load(taskInfo.getBackgroundImg())
                .apply(RequestOptionsUtils.errorOf(R.mipmap.my_play_tiem_bg))
                .apply(RequestOptionsUtils.placeholderOf(R.mipmap.my_play_tiem_bg))
                .into((ImageView) helper.getView(R.id.iv_bg));
        ImageLoader.with(mContext)
                .load(taskInfo.getIconImg())
                .into((ImageView) helper.getView(R.id.iv_type));
        helper.setText(R.id.tv_title, taskInfo.getContent());
        helper.setText(R.id.tv_number, String.valueOf(taskInfo.getCoin()));
        if (CityFragment.tabMode == 1) {
            tag = taskInfo.getSelfLookTag();
            status = taskInfo.getSelfLookStatus();
            // Self-look status 1 shows the button as "立即查看" and 3 shows it as "立即修改"; any other
            // value hides it, since setGone with true makes the view visible.
            switch (status) {
                case 1:
                    helper.setText(R.id.tv_button, "立即查看");
                    helper.setGone(R.id.tv_button, true);
                    break;
                case 3:
                    helper.setText(R.id.tv_button, "立即修改");
                    helper.setGone(R.id.tv_button, true);
                    break;
                default:
                    helper.setGone(R.id.tv_button, false);
                    break;
            }
            // Statuses 0, 1 and 5 get the start background, and every other value gets the end
            // one; status 3, for example, shows the edit button over the end background.
            if (status == 0 || status == 1 || status == 5) {
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_my_play_start_bg);
            } else {
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_my_play_end_bg);
            }
        } else {
            tag = taskInfo.getLookTag();
            status = taskInfo.getLookStatus();
            // Only look status 0 shows the button, labelled "立即完成".
            switch (status) {
                case 0:
                    helper.setText(R.id.tv_button, "立即完成");
                    helper.setGone(R.id.tv_button, true);
                    break;
                default:
                    helper.setGone(R.id.tv_button, false);
                    break;
            }
            // In this mode the start background goes with 0, 2 and 3, so status 1 gets the end
            // one.
            if (status == 0 || status == 2 || status == 3) {
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_my_play_start_bg);
            } else {
                helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_my_play_end_bg);
            }
        }
        helper.setText(R.id.tv_status, tag);
        // The listener is registered on every bind, even while the button is hidden, so
        // child-click listeners on the adapter receive its taps.
        helper.addOnClickListener(R.id.tv_button);
    }

    /**
     * Records the URL as the view's tag under resTagKey, then loads it only when a context exists,
     * the URL is not null and NimHelper reports the Activity as not destroyed. mContext is cast to
     * Activity, so it must be one.
     */
    public final void loadAvatar(int resTagKey, ImageView imageView, String avatar, RequestOptions options) {
        imageView.setTag(resTagKey, avatar);
        if (mContext != null) {
            // The identity check holds for any non-null avatar, because the tag was set to that
            // same object just above.
            if (imageView.getTag(resTagKey) != null && (avatar == imageView.getTag(resTagKey))//当前ImageView加载的图片是url时
                    && !NimHelper.isActivityDestroyed(((Activity) mContext)))
                ImageLoader.with(mContext)
                        .load(avatar)
                        .apply(options)
                        .into(imageView);
        }
    }
}
