/*
 * Binds play tasks into list rows whose buttons, status labels and countdown depend on listType,
 * which is fixed at construction. convert fills the common fields, falling back to the signed-in
 * user's avatar and nickname when a task carries no userInfo. It then dispatches on listType to
 * one of the state binders. Each path writes a clickType onto the task bean to record what the
 * row's button stands for, and may hide the countdown. The countdown text is computed only if
 * tv_time is still visible afterwards, and taps reach the adapter through item-child click
 * registration.
 */
package com.jalranor.yinyin.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.PlayListBean;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.fragment.CityFragment;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.ConfigStore2;

/**
 * 玩耍列表
 */
public class PlayListAdapter extends BaseQuickAdapter<PlayListBean.ListBean, BaseViewHolder> {
    /**
     * Looked up once in the constructor from the stored uid, which defaults to 0. It is used only
     * as the fallback identity for rows whose bean has no userInfo.
     */
    public UserInfo currentUser;
    /**
     * Selects the binding path in convert: 0, 1, 2 or 3. Any other value binds only the common
     * fields and keeps the countdown visible.
     */
    public int listType;

    public PlayListAdapter(int listType) {
        super(R.layout.item_play_list);
        this.listType = listType;
        currentUser = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PlayListBean.ListBean bean) {
        // 外层数据
        PlayListBean.ListBean.TaskInfoBean taskInfo = bean.taskInfo;
        // A fresh bean is made so the fallback never writes into a shared object. When
        // bean.userInfo exists, it replaces this fresh bean.
        PlayListBean.ListBean.UserInfoBean userInfo = new PlayListBean.ListBean.UserInfoBean();
        if (bean.userInfo != null) {
            userInfo = bean.userInfo;
        } else {
            // 设置当前用户数据
            userInfo.avatar = currentUser.getAvatar();
            userInfo.nickname = currentUser.getNickname();
        }
        // 图片加载
        loadAvatarImage(R.id.iv_item_photo, helper.getView(R.id.iv_item_photo), userInfo.avatar, RequestOptionsUtils.avatarOptions());
        helper.setText(R.id.tv_name, userInfo.nickname);
        ImageLoader.with(mContext).load(taskInfo.backgroundImg)
                .apply(RequestOptionsUtils.errorOf(R.mipmap.my_play_tiem_bg))
                .apply(RequestOptionsUtils.placeholderOf(R.mipmap.my_play_tiem_bg)).into((ImageView) helper.getView(R.id.iv_bg));
        ImageLoader.with(mContext).load(taskInfo.iconImg).into((ImageView) helper.getView(R.id.iv_type));
        helper.setText(R.id.tv_content, taskInfo.content);
        helper.setText(R.id.tv_number, String.valueOf(taskInfo.getCoin()));
        // For example, completedNum 3 and playerNum 10 show 已完成人数 3/10.
        helper.setText(R.id.tv_completedNum, "已完成人数 " + taskInfo.completedNum + "/" + taskInfo.playerNum);
        // 设置可见 默认可见
        helper.setGone(R.id.tv_time, true);
        // 下面是不同状态绑定
        switch (listType) {
            case 0:
                // When CityFragment's static tabMode is 1, the button is shown with clickType 5
                // whatever the expiry.
                if (CityFragment.tabMode == 1) {
                    taskInfo.clickType = 5;
                    helper.setGone(R.id.tv_button, true);
                } else {
                    // expireTime is in seconds, so the clock is divided by 1000. A negative
                    // remainder marks the task expired: clickType 0 and the button hidden.
                    // Otherwise the row gets clickType 1 and the button is shown.
                    long longTime = taskInfo.expireTime - System.currentTimeMillis() / 1000;
                    if (longTime < 0) {
                        taskInfo.clickType = 0;
                        helper.setGone(R.id.tv_button, false);
                    } else {
                        taskInfo.clickType = 1;
                        helper.setGone(R.id.tv_button, true);
                    }
                }
                break;
            case 1:
                // For this list, the raw coin field replaces the getCoin() value written above.
                helper.setText(R.id.tv_number, String.valueOf(taskInfo.coin));
                bindLookState(helper, taskInfo);
                break;
            case 2:
                bindPublishState(helper, taskInfo);
                break;
            case 3:
                helper.setGone(R.id.tv_time, false);
                bindRewardState(helper, taskInfo);
                break;
        }
        // Checked after the state binders, so a branch that hid the countdown skips formatting it.
        if (((TextView) helper.getView(R.id.tv_time)).getVisibility() == View.VISIBLE) {
            helper.setText(R.id.tv_time, formatCountdown(taskInfo.expireTime));
        }
        // Registers the button for item-child clicks; the reward badge is registered separately,
        // in bindRewardState.
        helper.addOnClickListener(R.id.tv_button);
    }

    /**
     * Turns an expiry in epoch seconds into remaining hours:minutes:seconds, or 已结束 once it has
     * passed. For 3725 s left: minute 62, hour 1, min 2, sec 5, giving 剩余时间 01:02:05. Hours are
     * not wrapped at 24, so 90000 s gives 25:00:00.
     */
    public String formatCountdown(long expireTimeSeconds) {
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        long diff = expireTimeSeconds - currentTimeSeconds;
        if (diff <= 0) {
            return "已结束";
        }
        long totalSec = diff;
        long minute = totalSec / 60;
        long hour = minute / 60;
        long min = minute % 60;
        long sec = totalSec % 60;
        return "剩余时间 " + pad(hour) + ":" + pad(min) + ":" + pad(sec);
    }

    /**
     * Prefixes a zero only below 10, so larger values such as an hour count of 100 print
     * unchanged.
     */
    public final String pad(long time) {
        return (time < 10 ? "0" : "") + time;
    }

    /**
     * For the look list: hides the completion count, shows the lookTag label, and hides the button
     * before lookStatus decides the rest. Status 0 is live until expireTime passes: a live row
     * gets clickType 1 and a 去完成 button, and an expired one gets clickType 0. Statuses 1 and 3
     * hide the countdown. Status 3 with isGrant 1 shows 感谢他, which is active as clickType 2 only
     * while isThanks is 0 and dimmed otherwise. Any other status leaves clickType as it was.
     */
    public final void bindLookState(BaseViewHolder holder, PlayListBean.ListBean.TaskInfoBean bean) {
        holder.setGone(R.id.tv_completedNum, false);
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_button = holder.getView(R.id.tv_button);
        tv_status.setText(bean.lookTag);
        tv_status.setVisibility(View.VISIBLE);
        tv_button.setVisibility(View.GONE);
        switch (bean.lookStatus) {
            case 0:
                long longTime = bean.expireTime - System.currentTimeMillis() / 1000;
                if (longTime < 0) {
                    bean.clickType = 0;
                    holder.setGone(R.id.tv_button, false);
                } else {
                    holder.setGone(R.id.tv_button, true);
                    bean.clickType = 1;
                    tv_button.setVisibility(View.VISIBLE);
                    tv_button.setText("去完成");
                    tv_button.setBackgroundResource(R.drawable.shape_my_play_bt_bg);
                    tv_status.setBackgroundResource(R.drawable.shape_my_play_start_bg);
                }
                break;
            case 1:
                holder.setGone(R.id.tv_time, false);
                tv_status.setBackgroundResource(R.drawable.shape_my_play_end_bg);
                break;
            case 2:
                tv_status.setBackgroundResource(R.drawable.shape_my_play_wait_bg);
                break;
            case 3:
                holder.setGone(R.id.tv_time, false);
                if (bean.isGrant == 1) {//感谢
                    tv_button.setVisibility(View.VISIBLE);
                    tv_button.setText("感谢他");
                    if (bean.isThanks == 0) {//未感谢
                        bean.clickType = 2;
                        tv_button.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        tv_button.setBackgroundResource(R.drawable.shape_my_play_bt_bg);
                    } else {
                        tv_button.setTextColor(ContextCompat.getColor(mContext, R.color.white_50));
                        tv_button.setBackgroundResource(R.drawable.shape_my_play_bt_normal_bg);
                    }
                } else {
                    tv_button.setVisibility(View.GONE);
                }
                tv_status.setBackgroundResource(R.drawable.shape_my_play_start_bg);
                break;
            case 4:
                tv_status.setBackgroundResource(R.drawable.shape_my_play_end_bg);
                break;
        }
    }

    /**
     * 我上架的
     **/
    public final void bindPublishState(BaseViewHolder holder, PlayListBean.ListBean.TaskInfoBean bean) {
        // Publish list: the button is hidden and the status label shown by default. publishStatus
        // 1 (待审核) and 3 (未过审) also hide the countdown, and only 3 shows an 编辑 button, with
        // clickType 4. Statuses 2 and 4 keep the countdown, and any other value leaves the label
        // text as it was.
        TextView tv_button = holder.getView(R.id.tv_button);
        tv_button.setVisibility(View.GONE);
        TextView tv_status = holder.getView(R.id.tv_status);
        tv_status.setVisibility(View.VISIBLE);
        switch (bean.publishStatus) {
            case 1:
                // 待审核
                holder.setGone(R.id.tv_time, false);
                tv_status.setText("待审核");
                tv_status.setBackgroundResource(R.drawable.shape_my_play_wait_bg);
                break;
            case 2:
                tv_status.setText("待完成");
                tv_status.setBackgroundResource(R.drawable.shape_my_play_start_bg);
                break;
            case 3:
                bean.clickType = 4;
                tv_button.setText("编辑");
                tv_button.setVisibility(View.VISIBLE);
                tv_status.setText("未过审");
                holder.setGone(R.id.tv_time, false);
                tv_status.setBackgroundResource(R.drawable.shape_my_play_end_bg);
                break;
            case 4:
                tv_status.setText("已结束");
                tv_status.setBackgroundResource(R.drawable.shape_my_play_end_bg);
                break;
        }
    }

    /**
     * 我打赏的
     **/
    public final void bindRewardState(BaseViewHolder holder, PlayListBean.ListBean.TaskInfoBean bean) {
        // Reward list: every row gets a 查看 button with clickType 3 and a reward badge. isGrant 1
        // shows the dimmed 已赏 style, any other value shows the 打赏 style, and the badge is
        // registered for item-child clicks.
        holder.setGone(R.id.tv_completedNum, false);
        TextView tv_button = holder.getView(R.id.tv_button);
        tv_button.setVisibility(View.VISIBLE);
        tv_button.setText("查看");
        bean.clickType = 3;
        TextView tv_reward = holder.getView(R.id.tv_reward);
        tv_reward.setVisibility(View.VISIBLE);
        if (bean.isGrant == 1) {//已赏
            tv_reward.setText("已赏");
            tv_reward.setBackgroundResource(R.drawable.shape_my_play_no_reward_bg);
            tv_reward.setTextColor(ContextCompat.getColor(mContext, R.color.white_59));
        } else {//未赏
            tv_reward.setText("打赏");
            tv_reward.setBackgroundResource(R.drawable.shape_my_play_reward_bg);
            tv_reward.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
        holder.addOnClickListener(R.id.tv_reward);
    }

    /** 加载头像图片 */
    public final void loadAvatarImage(int id, ImageView imageView, String url, RequestOptions requestOptionsUtils) {
        // The URL is stored under the view-id key just before the check, so the guard comes down
        // to having a context whose activity is not destroyed before loading.
        imageView.setTag(id, url);
        if (mContext != null && imageView.getTag(id) != null && url == imageView.getTag(id) && !NimHelper.isActivityDestroyed((Activity) mContext)) {
            ImageLoader.with(mContext).load(url).apply(requestOptionsUtils).into(imageView);
        }
    }

}
