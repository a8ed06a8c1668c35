/*
 * Shows a dialog with a user's avatar, name and one of two verification badges, plus a confirm
 * button that closes it. The constructor inflates the layout, binds the views and fixes the window
 * width at 280dp. updateStatus fills those views, and its status argument picks the goddess text
 * or the real-person text. show and dismiss are overridden so they act only while the owning
 * activity is alive and the dialog's showing state fits the call.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.CenteredImageSpan;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.DimensionUtils;

/**
 * 女性认证状态弹窗
 */
public class FemaleStatusDialog extends Dialog {
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.iv_verify)
    public ImageView mIvVerify;
    @BindView(R.id.tv_verify)
    public TextView mTvVerify;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.confirm)
    public TextView mTvConfirm;
    /**
     * Kept so image loading, colour lookups and the show/dismiss guards can use the activity that
     * owns the dialog.
     */
    public  Activity  activity;
    public FemaleStatusDialog(Activity context) {
        super(context, R.style.CommonDialogTheme);
        activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_female_status, null);
        setContentView(view);
        // Must run before the listener is attached, because mTvConfirm stays null until binding
        // fills it.
        ButterKnife.bind(this, view);
        mTvConfirm.setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = DimensionUtils.dp2px(280.0F);
            window.setAttributes(attributes);
        }
    }

    public void updateStatus(String headImg, String name, int status) {
        ImageLoader.with(activity).load(headImg).apply(RequestOptionsUtils.avatarOptions()).into(mIvHead);
        mTvName.setText(name);
        // Only status 1 gives the goddess badge; 0, negative values and any other number fall
        // through to the real-person branch.
        if (status == 1) {
            mIvVerify.setImageResource(R.mipmap.icon_verify_goddess);
            mTvVerify.setText("女神");
            mTvVerify.setTextColor(ContextCompat.getColor(activity, R.color.purple_AC53FF));
            mTvContent.setText("她已通过「真人」+ 官方一对一「女神」认证，优质高颜，约会有保障");
        } else {
            mIvVerify.setImageResource(R.mipmap.icon_verify_face);
            mTvVerify.setText("真人");
            mTvVerify.setTextColor(ContextCompat.getColor(activity, R.color.red_FF5967));
            SpannableString spanString = new SpannableString("她已通过「面容识别+人工审核」验证真实性，相册中   标识的照片为用户本人");
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_self);
            // An ImageSpan sizes and draws its drawable from these bounds, so without them the
            // icon would occupy no space.
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            // the icon takes the place of the middle blank between "相册中" and "标识"
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            // Offsets count UTF-16 units, and each CJK character is one unit, so 25 is the second
            // of the three spaces; any edit to the text before it moves the icon.
            spanString.setSpan(imageSpan, 25, 26,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvContent.setText(spanString);
        }
    }

    @Override
    public void dismiss() {
        // Skips the close when the activity is finishing or destroyed, or when the dialog is not
        // showing, so late calls do nothing.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isShowing()) super.dismiss();
    }

    @Override
    public void show() {
        // Opens only on a live activity and never while already showing, so repeated calls do not
        // stack windows.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !isShowing()) {
            super.show();
        }
    }
}
