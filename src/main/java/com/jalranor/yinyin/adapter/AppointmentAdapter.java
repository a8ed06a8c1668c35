/*
 * Binds appointment postings to cards showing a theme icon, a cover image, the poster's name,
 * gender and age, an optional description, the meeting time and city, and a sign-up button. The
 * button label depends on whether the poster is the current user, whether the list is the user's
 * own (mode 1), whether the posting has ended and whether the user already applied. Taps are not
 * handled here: the ids of the button, name, description, cover and, in mode 1, the more icon are
 * registered as child clicks for the adapter's item-child listener.
 */
package com.jalranor.yinyin.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.R;
import com.umeng.core.pro.ConfigStore2;
import com.jalranor.yinyin.bean.AppointmentInfo;
import com.jalranor.yinyin.bean.PlazaInfo;
import com.jalranor.yinyin.bean.UserInfo;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.TimeFormatter;

import java.util.List;

public class AppointmentAdapter extends BaseQuickAdapter<AppointmentInfo, BaseViewHolder> {

    /**
     * mode 为 1 时显示发布时间、更多按钮和状态
     */
    public long mode;
    /**
     * Read once from the stored "uid" value when the adapter is built, defaulting to 0, and
     * compared with each poster's uid to find the user's own postings.
     */
    public long currentUserId;
    /**
     * Zero or below leaves the cover at its layout height.
     */
    public int coverHeight;


    /**
     * @param itemWidth the width of a row; the cover is half as tall as the row is wide
     * @param mode      1 for the current user's own list
     */
    public AppointmentAdapter(int itemWidth, int mode) {
        super(R.layout.item_appointment);
        this.mode = mode;
        // Integer halving, so an item width of 720 gives a cover height of 360, and 721 also gives
        // 360.
        this.coverHeight = itemWidth / 2;
        this.currentUserId = ConfigStore2.getLong("uid", 0L);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AppointmentInfo item) {
        PlazaInfo plazaInfo = item.getPlazaInfo();
        UserInfo userInfo = item.getUserInfo();
        if (mode == 1) {
            // With true, setGone makes the top bar visible; outside mode 1 it keeps its layout
            // visibility.
            helper.setGone(R.id.fl_top, true);
            helper.setText(R.id.tv_publishTime, TimeFormatter.format(plazaInfo.getCreateTime()));
            helper.addOnClickListener(R.id.iv_more);
        }

        helper.setImageResource(R.id.iv_theme, getThemeIcon(plazaInfo.getPtype()));
        helper.setText(R.id.tv_theme, plazaInfo.getTypeName());

        RoundedImageView iv_cover = (RoundedImageView) helper.getView(R.id.iv_cover);
        if (coverHeight > 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_cover.getLayoutParams();
            // Edits the existing layout params in place, and the cast requires the cover to sit in
            // a FrameLayout.
            layoutParams.height = coverHeight;
        }
        List<String> imgList = plazaInfo.getImgList();
        if (imgList == null || imgList.isEmpty()) {
            // A posting with no images gets the default image instead of a loaded one.
            iv_cover.setImageResource(R.mipmap.default_avatar);
        } else {
            String uri = imgList.get(0);
            // Stores the URL on the view under the cover id before the load is decided.
            iv_cover.setTag(R.id.iv_cover, uri);
            // mContext is cast to Activity, so the list must live in an activity; loading is
            // skipped once that activity is destroyed.
            if (mContext != null && iv_cover.getTag(R.id.iv_cover) != null && uri == iv_cover.getTag(R.id.iv_cover) && !NimHelper.isActivityDestroyed((Activity) mContext)) {
                ImageLoader.with(mContext).load(uri).into(iv_cover);
            }
        }
        helper.setText(R.id.tv_name, userInfo.getNickname());
        helper.setImageResource(R.id.iv_gender, userInfo.getGender() == 0 ? R.mipmap.icon_man : R.mipmap.icon_woman);
        helper.setText(R.id.tv_age, "" + userInfo.getAge());

        if (!TextUtils.isEmpty(plazaInfo.getContent())) {
            // setGone(true) shows the description only when it has text; an empty one hides the
            // view.
            helper.setGone(R.id.tv_dynamicTag, true);
            helper.setText(R.id.tv_dynamicTag, plazaInfo.getContent());
        } else {
            helper.setGone(R.id.tv_dynamicTag, false);
        }

        // A meet date above zero shows the formatted date followed by the time slot name; zero or
        // less shows the "unlimited time" string.
        helper.setText(R.id.tv_time, plazaInfo.getMeetDate() > 0 ? (TimeFormatter.formatMeetDate(plazaInfo.getMeetDate()) + " " + plazaInfo.getMeetTimeName()) : mContext.getResources().getString(R.string.unlimited_time));
        if (TextUtils.isEmpty(plazaInfo.getMeetCityName())) {
            helper.setGone(R.id.tv_location, false);
        } else {
            helper.setGone(R.id.tv_location, true);
            helper.setText(R.id.tv_location, plazaInfo.getMeetCityName());
        }
        //applyStatus 0已结束
        //isApply 1已报名
        TextView tv_signUp = (TextView) helper.getView(R.id.tv_signUp);
        //自己发布的约会
        if (userInfo.getUid() == currentUserId) {
            // In mode 1 the status badge is shown and the button reads "view enrollment" with the
            // count whatever the status.
            if (mode == 1) {
                TextView tv_status = (TextView) helper.getView(R.id.tv_status);
                tv_status.setVisibility(View.VISIBLE);
                tv_signUp.setText(mContext.getResources().getString(R.string.view_enrollment) + "(" + item.getPlazaInfo().getApplyNum() + ")");
                setSignUpButton(tv_signUp, true);
                if (plazaInfo.getApplyStatus() == 0) {
                    tv_status.setText("已结束");
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                    tv_status.setBackgroundResource(R.drawable.shape_my_appintment_end_bg);
                    tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                } else {
                    tv_status.setText(mContext.getString(R.string.appointment_start));
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tv_status.setBackgroundResource(R.drawable.shape_my_appintment_bg);
                    tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.shape_on_line_bg), null, null, null);
                }
            } else {
                if (plazaInfo.getApplyStatus() == 0) {
                    tv_signUp.setText("已结束");
                    setSignUpButton(tv_signUp, false);
                } else {
                    tv_signUp.setText(mContext.getResources().getString(R.string.view_enrollment) + "(" + item.getPlazaInfo().getApplyNum() + ")");
                    setSignUpButton(tv_signUp, true);
                }
            }
        } else {
            // For other users' postings, an ended one shows the ended label; otherwise the label
            // tells whether the user has already applied.
            if (plazaInfo.getApplyStatus() == 0) {
                tv_signUp.setText("已结束");
                setSignUpButton(tv_signUp, false);
            } else {
                if (plazaInfo.getIsApply() == 1) {
                    tv_signUp.setText("已报名");
                } else {
                    // With no applicants the label is the bare sign-up text; with 3 applicants it
                    // becomes that text followed by "(3)".
                    if (plazaInfo.getApplyNum() == 0) {
                        tv_signUp.setText("报名");
                    } else {
                        tv_signUp.setText("报名(" + plazaInfo.getApplyNum() + ")");
                    }
                }
                setSignUpButton(tv_signUp, true);
            }
        }
        helper.addOnClickListener(R.id.tv_signUp, R.id.tv_name, R.id.tv_dynamicTag, R.id.iv_cover);
    }

    /**
     * true 去报名/查看报名  false 已结束
     */
    public final void setSignUpButton(TextView tv_signUP, boolean isGoSignUp) {
    }

    /**
     * Maps a posting type to its theme icon: types 1 to 7, 9 and 10 each have their own, and any
     * other value, such as 8, falls to the generic icon.
     */
    public final int getThemeIcon(int ptype) {
        int icon;
        switch (ptype) {
            case 1:
                icon = R.mipmap.btn_kdy;
                break;
            case 2:
                icon = R.mipmap.btn_qcg;
                break;
            case 3:
                icon = R.mipmap.btn_cchh;
                break;
            case 4:
                icon = R.mipmap.btn_ly;
                break;
            case 5:
                icon = R.mipmap.btn_ypjh;
                break;
            case 6:
                icon = R.mipmap.btn_wyx;
                break;
            case 7:
                icon = R.mipmap.btn_yd;
                break;
            case 9:
                icon = R.mipmap.btn_ytpd;
                break;
            case 10:
                icon = R.mipmap.btn_df;
                break;
            default:
                icon = R.mipmap.btn_qita;
                break;
        }
        return icon;
    }
}
