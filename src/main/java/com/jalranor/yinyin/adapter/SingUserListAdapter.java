/*
 * Binds one singer entry per row of a BaseQuickAdapter list, filling avatar, name, quoted
 * introduction, price, voice clip, gender icon and a report button from a SingListBean. The caller
 * must assign activity, currentUserInfo and displayMode after construction, because convert reads
 * all three on every bind. displayMode chooses which of four info views is shown and what text it
 * carries. Clicks on the avatar and the report icon are only registered here; the listener
 * attached to the adapter handles them.
 */
package com.jalranor.yinyin.adapter;

import com.umeng.core.pro.RoundCornerTransform;

import com.umeng.core.pro.ImageLoader;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.SingListBean;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.widget.RoundAngleImageView;
import com.jalranor.yinyin.widget.StarViewMicList;
import com.jalranor.yinyin.widget.VoicePlayViewTwo;

import com.umeng.core.pro.RequestOptionsUtils;

import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.StringHelper;

/**
 * Rows are recycled, so every branch in convert sets each view's visibility and text explicitly
 * rather than relying on the layout defaults.
 */
public class SingUserListAdapter extends BaseQuickAdapter<SingListBean, BaseViewHolder> {

    public int displayMode;//1代表年龄 城市 行业，2代表距离，3代表在线，4代表接通率
    /**
     * Used for image loading, string and color resources, and as the context handed to the voice
     * player; it must be non-null before the first bind.
     */
    public Activity activity;
    /**
     * The signed-in user; compared by uid with each row's owner to decide whether the report icon
     * appears.
     */
    public UserInfo currentUserInfo;

    @Override
    public void convert(BaseViewHolder helper, final SingListBean item) {
        RoundAngleImageView imgHead = (RoundAngleImageView) helper.getView(R.id.iv_item_usericon);
        VoicePlayViewTwo voicePlayView = (VoicePlayViewTwo) helper.getView(R.id.vpv_item_voice);
        TextView textViewAudio = (TextView) helper.getView(R.id.tv_item_username); //用户名字
        ImageView imageViewSex = (ImageView) helper.getView(R.id.iv_item_gender); //性别
        StarViewMicList svStar = (StarViewMicList) helper.getView(R.id.sv_item_star); //星星
        TextView txtAge = (TextView) helper.getView(R.id.tv_item_info); //年龄+城市
        TextView txtDistance = (TextView) helper.getView(R.id.tv_item_location); //距离
        TextView txtRate = (TextView) helper.getView(R.id.tv_item_star); //接听率
        TextView txtDescription = (TextView) helper.getView(R.id.tv_item_introduction);
        TextView txtCost = (TextView) helper.getView(R.id.tv_item_price);
        ImageView imgReport = (ImageView) helper.getView(R.id.iv_item_report); //举报

        //是否为自己，是自己的话就不显示举报按钮
        if (currentUserInfo.getUid() == item.getUserInfo().getUid()) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // for the user's own entry.
            imgReport.setVisibility(View.INVISIBLE);
        } else {
            imgReport.setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.iv_item_usericon);
        helper.addOnClickListener(R.id.iv_item_report);

        //头像
        ImageLoader.with(activity).load(item.getUserInfo().getAvatar()).apply(RequestOptionsUtils.placeholder(R.mipmap.icon_jzsb)).apply(RequestOptionsUtils.transform(new RoundCornerTransform(5.0F, true, true, false, false))).into(imgHead);
        // The view gets 5dp top corners and square bottom corners, set alongside the transform
        // applied to the loaded avatar.
        imgHead.setTopLeftRadius(DimensionUtils.dp2px(5.0F)).setBottomLeftRadius(DimensionUtils.dp2px(0.0F)).
                setTopRightRadius(DimensionUtils.dp2px(5.0F)).setBottomRightRadius(DimensionUtils.dp2px(0.0F));
        //名字
        textViewAudio.setText(StringHelper.format(item.getUserInfo().getNickname()));
        //简介
        txtDescription.setText("“" + item.getMicDetail().getMicIntroduction() + "”");
        //费用 判断是否是免费的
        if (!TextUtils.isEmpty(item.getMicDetail().getMicPrice())) {
            // The price string must parse as an integer, or parseInt throws; for example "30"
            // shows "30" plus the pay suffix, while "0", a negative value, null or an empty string
            // all show the free label.
            if (Integer.parseInt(item.getMicDetail().getMicPrice()) > 0) {
                txtCost.setText(item.getMicDetail().getMicPrice() + activity.getResources().getString(R.string.personal_detail_mic_pay));
            } else {
                txtCost.setText(activity.getResources().getString(R.string.free_of_charge));
            }
        } else {
            txtCost.setText(activity.getResources().getString(R.string.free_of_charge));
        }

        //声音时长
        int voiceTime = Integer.parseInt(item.getMicDetail().getVoiceDuration());
        if (voiceTime > 0 && !TextUtils.isEmpty(item.getMicDetail().getVoicePath())) {  //非空
            voicePlayView.setVisibility(View.VISIBLE);
            voicePlayView.setTime(voiceTime);
            // The playable URL is the host and the relative path joined with no separator added.
            voicePlayView.setVoiceUrl(activity, item.getMicDetail().getHost() + item.getMicDetail().getVoicePath());
        } else {
            voicePlayView.setVisibility(View.INVISIBLE);
        }

        //性别
        if (item.getUserInfo().getGender() == 0) {
            // Gender 0 gets the male icon; every other value falls through to the female icon.
            imageViewSex.setImageResource(R.mipmap.icon_man);
        } else {
            imageViewSex.setImageResource(R.mipmap.icon_woman);
        }

        // Case 0 changes nothing, so a recycled row keeps whatever visibility and text it had
        // before. For mode 1 with city "C", age 25 and profession "P", the text is "C·25岁·P"; an
        // empty city becomes "未知" at the front.
        switch (displayMode) {
            //1代表年龄 城市 行业，2代表距离，3代表在线，4代表接通率
            case 0:
                break;
            case 1:
                txtRate.setVisibility(View.INVISIBLE);
                txtAge.setVisibility(View.VISIBLE);
                svStar.setVisibility(View.GONE);
                txtDistance.setVisibility(View.GONE);
                StringBuilder builder = new StringBuilder();
                if (TextUtils.isEmpty(item.getHomeInfo().getCityName())) {
                    builder.append("未知");
                } else {
                    builder.append(item.getHomeInfo().getCityName());
                }
                if (item.getUserInfo().getAge() > 0) {
                    builder.append("·").append(item.getUserInfo().getAge()).append("岁");
                }
                if (!TextUtils.isEmpty(item.getUserInfo().getProfession())) {
                    builder.append("·").append(item.getUserInfo().getProfession());
                } else {
                    builder.append("未知");
                }
                txtAge.setTextColor(activity.getResources().getColor(R.color.text_66));
                txtAge.setText(builder.toString());
                break;
            case 2:
                txtRate.setVisibility(View.INVISIBLE);
                txtAge.setVisibility(View.INVISIBLE);
                svStar.setVisibility(View.GONE);
                txtDistance.setVisibility(View.VISIBLE);
                txtDistance.setText(item.getHomeInfo().getDistance());
                break;
            case 3:
                txtRate.setVisibility(View.INVISIBLE);
                txtAge.setVisibility(View.VISIBLE);
                svStar.setVisibility(View.GONE);
                txtDistance.setVisibility(View.GONE);
                txtAge.setTextColor(activity.getResources().getColor(R.color.green_text_state));
                txtAge.setText(item.getHomeInfo().getOnlineString());
                break;
            case 4:
                txtRate.setVisibility(View.VISIBLE);
                txtAge.setVisibility(View.INVISIBLE);
                svStar.setVisibility(View.VISIBLE);
                txtDistance.setVisibility(View.GONE);
                // The average score is parsed as a float and cast to int, which truncates, so
                // "4.7" gives 4 stars.
                svStar.setRate((int) Float.parseFloat(item.getMicDetail().getAvgScore()));
                txtRate.setTextColor(activity.getResources().getColor(R.color.text_66));
                // A rate of 85 renders as "接通率 85%" with only the number and percent sign in
                // orange.
                txtRate.setText(Html.fromHtml("接通率<font color='#FF811C'> " + item.getMicDetail().getConnectionRate() + "%</font>"));
                break;
        }
    }

    /**
     * The constructor takes no data, so the three public fields have to be filled in by the
     * creator before items are bound.
     */
    protected SingUserListAdapter() {
        super(0);
    }
}
