/*
 * Fills one visitor row of a BaseQuickAdapter list from a VisitorBean, using the adapter's own
 * mContext for images, colors and drawables. Gender steers several parts: which gender icon shows,
 * whether the member badge or the female verification badge is eligible, and whether the city text
 * carries a leading divider. Privacy status, online status and favorite status each pick an image
 * or label variant, and the favorite icon's click is registered for the adapter's child-click
 * listener.
 */
package com.jalranor.yinyin.adapter;

import com.umeng.core.pro.RoundCornerTransform;

import com.umeng.core.pro.ImageLoader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.respond.VisitorBean;
import com.jalranor.yinyin.widget.RoundAngleImageView;

import com.umeng.core.pro.RequestOptionsUtils;

import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.StringHelper;

public class VisitorListAdapter extends BaseQuickAdapter<VisitorBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, final VisitorBean item) {
        RoundAngleImageView imgHead = (RoundAngleImageView) helper.getView(R.id.iv_item_usericon);
        ImageView imageViewCollect = (ImageView) helper.getView(R.id.iv_item_collect); //收藏
        ImageView imgVerify = (ImageView) helper.getView(R.id.iv_item_verify); //认证logo
        ImageView imgWomanverify = (ImageView) helper.getView(R.id.iv_item_woman_verify); //女生认证logo
        ImageView imageViewSex = (ImageView) helper.getView(R.id.iv_gender); //性别
        TextView textViewName = (TextView) helper.getView(R.id.tv_item_username); //用户名字
        TextView textPictures = (TextView) helper.getView(R.id.tv_item_pictures); //相册数
        TextView txtAge = (TextView) helper.getView(R.id.tv_item_info); //年龄+职业
        TextView txtCity = (TextView) helper.getView(R.id.tv_city); //城市
        TextView txtOnline = (TextView) helper.getView(R.id.tv_item_state); //在线情况
        TextView txtPictureTip = (TextView) helper.getView(R.id.tv_item_picture_tip); //相册提示
        TextView txtDistance = (TextView) helper.getView(R.id.tv_item_location); //距离


        // Only the favorite icon is registered, so the rest of the row relies on the adapter's
        // item click listener.
        helper.addOnClickListener(R.id.iv_item_collect);

        //性别
        if (item.getUserInfo().getGender() == 0) {
            imageViewSex.setImageResource(R.mipmap.home_icon_man);
        } else {
            imageViewSex.setImageResource(R.mipmap.home_icon_woman);
        }

        //头像
        ImageLoader.with(mContext).load(item.getUserInfo().getAvatar()).apply(RequestOptionsUtils.placeholder(R.mipmap.icon_jzsb)).apply(RequestOptionsUtils.transform(new RoundCornerTransform(5.0F, true, true, false, false))).into(imgHead);
        //名字
        textViewName.setText(StringHelper.format(item.getUserInfo().getNickname()));
        //相册数
        textPictures.setText(item.getHomeInfo().getPhotoNum());
        //圆角
        imgHead.setTopLeftRadius(DimensionUtils.dp2px(12.0F)).setBottomLeftRadius(DimensionUtils.dp2px(12.0F)).
                setTopRightRadius(DimensionUtils.dp2px(12.0F)).setBottomRightRadius(DimensionUtils.dp2px(12.0F));

        //年龄+职业
        StringBuilder builder = new StringBuilder();
        // An empty or null city becomes "未知" and is shown in its own view below, not in the age
        // text.
        String cityName = TextUtils.isEmpty(item.getHomeInfo().getCityName()) ? "未知" : item.getHomeInfo().getCityName();

        if (item.getUserInfo().getAge() > 0) {
            builder.append("·").append(item.getUserInfo().getAge()).append("岁");
        }

        // The divider is always appended, so age 25 and profession "P" give "·25岁丨·P", and no age
        // with no profession gives "丨未知".
        builder.append("丨");

        //职业
        if (!TextUtils.isEmpty(item.getUserInfo().getProfession())) {
            builder.append("·").append(item.getUserInfo().getProfession());
        } else {
            builder.append("未知");
        }

        txtAge.setText(builder.toString());

        //性别验证部分
        if (item.getUserInfo().getGender() == 0) { //男
            // For men the female badge is always hidden and only the member flag, isVip 1, shows
            // the verify badge.
            imgWomanverify.setVisibility(View.GONE); //女验证不显示
            //会员认证
            if (item.getUserInfo().getIsVip() == 1) {
                imgVerify.setVisibility(View.VISIBLE);
            } else {
                imgVerify.setVisibility(View.GONE);
            }
            // Men's city text gets a leading divider; women's city text below is shown without it.
            txtCity.setText("丨" + cityName);

        } else {  //女
            imgVerify.setVisibility(View.GONE); //会员认证不显示
            //女生认证
            if (item.getUserInfo().getVerifyStatus() == 0)
                imgWomanverify.setVisibility(View.GONE);
            else
                imgWomanverify.setVisibility(View.VISIBLE);
            //城市
            txtCity.setText(cityName);
        }

        //照片部分
        //2|要付费，3|申请后才能看
        if (item.getUserInfo().getPrivacyStatus() == 2) {
            txtPictureTip.setText(R.string.pay_for_pictures);
            txtPictureTip.setTextColor(mContext.getResources().getColor(R.color.red_FF4D4D));
            txtPictureTip.setBackgroundResource(R.drawable.shape_home_album_bg);
            txtPictureTip.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.home_red), null, null, null);
            txtPictureTip.setVisibility(View.VISIBLE);
        } else if (item.getUserInfo().getPrivacyStatus() == 3) {
            txtPictureTip.setText(R.string.apply_to_brawsing);
            txtPictureTip.setTextColor(mContext.getResources().getColor(R.color.green_52D6D0));
            txtPictureTip.setBackgroundResource(R.drawable.shape_home_request_bg);
            txtPictureTip.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.home_icon_lock), null, null, null);
            txtPictureTip.setVisibility(View.VISIBLE);
        } else {
            txtPictureTip.setVisibility(View.GONE);
        }

        //距离部分
        txtDistance.setText(item.getHomeInfo().getDistance());
        // Online status 1 gives the online dot; any other value gives the offline dot.
        if (item.getHomeInfo().getOnlineStatus() == 1) {
            txtOnline.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.shape_on_line_bg),
                    null, null, null);
        } else {
            txtOnline.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.shape_off_line_bg),
                    null, null, null);
        }

        txtOnline.setText(item.getHomeInfo().getOnlineString());

        //收藏部分
        if (item.getHomeInfo().getFavoriteStatus() == 1) {
            // Favorite status 1 shows the filled heart; every other value shows the empty one.
            imageViewCollect.setImageResource(R.mipmap.btn_aixin_pre);
        } else {
            imageViewCollect.setImageResource(R.mipmap.btn_aixin_nor);
        }
    }

    /**
     * The constructor passes 0 as the layout id to BaseQuickAdapter and takes no data.
     */
    protected VisitorListAdapter() {
        super(0);
    }
}
