/*
 * Shows a modal dialog, 280dp wide, with an avatar, a title, an optional hint bubble with a
 * triangle, an optional tip, up to two confirm buttons and a cancel view. The caller builds it,
 * picks one of the four setup methods to fill in the views and show or hide them, sets a
 * DialogListener and then calls show(). Every button press first dismisses the dialog and then
 * reports to the listener: onConfirm(0) for the first button, onConfirm(1) for the second and
 * cancel() for the cancel view. Styles that one setup method applies (backgrounds, colours, the
 * hidden avatar, the triangle image) are not undone by the others, so they carry over if the same
 * instance is set up twice.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.fragment.CityFragment;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.SafeClickListener;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.DialogListener;

public class PersonalDetailPayDialog extends Dialog {

    /**
     * Used to load the avatar and resolve colours, and checked before every show and dismiss so
     * that neither runs against a finishing or destroyed activity.
     */
    public Activity activity;

    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_hint)
    public TextView mTvHint;
    @BindView(R.id.iv_triangle)
    public ImageView mIvTriangle;
    @BindView(R.id.confirm)
    public TextView mConfirm;
    @BindView(R.id.confirm2)
    public TextView mConfirm2;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.cancel)
    public View mCancel;

    /**
     * May stay null; then a button press only closes the dialog.
     */
    public DialogListener clickListener;

    public PersonalDetailPayDialog(Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_personal_detail_pay, null);
        setContentView(view);
        // Fills the @BindView fields from the inflated view; they are null until this runs, so it
        // must come before the click listeners below are attached.
        ButterKnife.bind(this, view);
        // One listener serves all three buttons and tells them apart by view id.
        SafeClickListener viewClickListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The dialog closes before the callback runs, so a listener that opens another
                // dialog does so with this one already gone.
                dismiss();
                if (clickListener != null) {
                    // Any id other than the two confirm buttons, which here is only the cancel
                    // view, maps to cancel().
                    if (v.getId() == R.id.confirm) {
                        clickListener.onConfirm(0);
                    } else if (v.getId() == R.id.confirm2) {
                        clickListener.onConfirm(1);
                    } else {
                        clickListener.cancel();
                    }
                }
            }
        };
        mCancel.setOnClickListener(viewClickListener);
        mConfirm.setOnClickListener(viewClickListener);
        mConfirm2.setOnClickListener(viewClickListener);
        // Only the buttons close the dialog by touch. The back key still cancels it through
        // Dialog's default handling, and that path never reaches clickListener.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Without a window the width is left as the theme sets it.
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DimensionUtils.dp2px(280.0f);
        window.setAttributes(lp);
    }

    /**
     * Single-button layout. When CityFragment.tabMode is 0 the button gets the coin background
     * with white text and the tip gets one colour; any other mode only changes the tip colour and
     * leaves the button as it was.
     */
    public void setupCoinPay(String avatarUrl, String title, String buttonTitle, String tip) {
        ImageLoader.with(activity).load(avatarUrl).apply(RequestOptionsUtils.avatarOptions()).into(mIvHead);
        mTvTitle.setText(title);
        if (CityFragment.tabMode == 0) {
            mConfirm.setBackgroundResource(R.drawable.shape_personal_detail_pay_coin_bt);
            mConfirm.setTextColor(ContextCompat.getColor(activity, R.color.white));
            mTvTip.setTextColor(ContextCompat.getColor(activity, R.color.color_FF737E));
        } else {
            mTvTip.setTextColor(ContextCompat.getColor(activity, R.color.yellow_DCB17E));
        }
        mConfirm.setText(buttonTitle);
        mConfirm2.setVisibility(View.GONE);
        // A null or empty tip hides the tip row instead of showing a blank line.
        if (!TextUtils.isEmpty(tip)) {
            mTvTip.setText(tip);
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            mTvTip.setVisibility(View.GONE);
        }
        mTvHint.setVisibility(View.GONE);
        mIvTriangle.setVisibility(View.GONE);
    }

    /**
     * Two-button layout. The hint bubble and triangle show even when hint is empty, and button
     * styles are not set here, so an earlier setup's styling stays.
     */
    public void showHintAndTwoButtons(String avatarUrl, String title, String hint, String buttonTitle, String button2Title) {
        ImageLoader.with(activity).load(avatarUrl).apply(RequestOptionsUtils.avatarOptions()).into(mIvHead);
        mTvTitle.setText(title);
        mTvHint.setText(hint);
        mTvHint.setVisibility(View.VISIBLE);
        mIvTriangle.setVisibility(View.VISIBLE);
        mConfirm.setText(buttonTitle);
        mConfirm2.setText(button2Title);
        mConfirm2.setVisibility(View.VISIBLE);
        mTvTip.setVisibility(View.GONE);
    }

    /**
     * Single-button layout whose hint bubble and triangle appear only for a non-empty hint.
     */
    public void showSingleHint(String avatarUrl, String title, String buttonTitle, String hint) {
        ImageLoader.with(activity).load(avatarUrl).apply(RequestOptionsUtils.avatarOptions()).into(mIvHead);
        mTvTitle.setText(title);
        mConfirm.setText(buttonTitle);
        mConfirm2.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(hint)) {
            mTvHint.setText(hint);
            mTvHint.setVisibility(View.VISIBLE);
            mIvTriangle.setVisibility(View.VISIBLE);
        } else {
            mTvHint.setVisibility(View.GONE);
            mIvTriangle.setVisibility(View.GONE);
        }
        mTvTip.setVisibility(View.GONE);
    }

    /**
     * The hint background, the hint text colour and the triangle image set here are not reset by
     * the other setup methods, so they persist on a reused instance.
     */
    public void showFemaleHint(String avatarUrl, String title, String buttonTitle, String hint) {
        ImageLoader.with(activity).load(avatarUrl).apply(RequestOptionsUtils.avatarOptions()).into(mIvHead);
        mTvTitle.setText(title);
        mConfirm.setBackgroundResource(R.drawable.shape_personal_detail_pay_coin_bt);
        mConfirm.setTextColor(ContextCompat.getColor(activity, R.color.white));
        mConfirm.setText(buttonTitle);
        mConfirm2.setVisibility(View.GONE);
        mTvHint.setText(hint);
        mTvHint.setVisibility(View.VISIBLE);
        mTvHint.setBackgroundResource(R.drawable.shape_personal_detail_pay_female_hint);
        mTvHint.setTextColor(ContextCompat.getColor(activity, R.color.red_FF5967));
        mIvTriangle.setImageResource(R.mipmap.icon_pay_female_triangle);
        mIvTriangle.setVisibility(View.VISIBLE);
        mTvTip.setVisibility(View.GONE);
    }

    /**
     * 只展示文字
     */
    public void showTitleOnly(String title, String buttonTitle, String button2Title, String hint) {
        // The avatar is hidden and the title is pushed down 24dp to fill its space. No other setup
        // method shows the avatar again or restores the margin.
        mIvHead.setVisibility(View.GONE);
        ((LinearLayout.LayoutParams) mTvTitle.getLayoutParams()).topMargin = DimensionUtils.dp2px(24.0f);
        mTvTitle.setText(title);
        // An empty button title removes the first button, leaving only the second. mConfirm2's
        // visibility is not set here, so it stays as the layout or an earlier setup left it.
        if (TextUtils.isEmpty(buttonTitle)) {
            mConfirm.setVisibility(View.GONE);
        } else {
            mConfirm.setVisibility(View.VISIBLE);
            mConfirm.setText(buttonTitle);
        }
        mConfirm2.setText(button2Title);
        mConfirm2.setBackgroundResource(R.drawable.shape_personal_detail_pay_coin_bt);
        mConfirm2.setTextColor(ContextCompat.getColor(activity, R.color.white));
        if (TextUtils.isEmpty(hint)) {
            mTvHint.setVisibility(View.GONE);
            mIvTriangle.setVisibility(View.GONE);
        } else {
            mTvHint.setText(hint);
            mTvHint.setVisibility(View.VISIBLE);
            mIvTriangle.setVisibility(View.VISIBLE);
        }
        mTvTip.setVisibility(View.GONE);
    }

    public void setClickListener(DialogListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void dismiss() {
        // Skips the call when the activity is finishing or destroyed, and the isShowing check
        // makes a repeated dismiss a no-op.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }

    @Override
    public void show() {
        // Same guard as dismiss; calling show on an already visible dialog does nothing.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (!isShowing()) {
                super.show();
            }
        }
    }
}
