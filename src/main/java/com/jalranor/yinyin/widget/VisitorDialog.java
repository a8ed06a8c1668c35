/*
 * Shows a modal visitor prompt in an Activity, with a head image, a title, a confirm button and a
 * cancel view. The constructor inflates the layout and binds the four views through
 * VisitorDialog_ViewBinding. It wires cancel to dismiss and, for type 1, swaps in another title,
 * button text, background and a white text color. Callers attach the confirm action with
 * setConfirmListener and may load a head image. show and dismiss do nothing when the Activity is
 * finishing or destroyed, or when the dialog is already in the requested state.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.DimensionUtils;

public class VisitorDialog extends Dialog {

    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.confirm)
    public Button mConfirm;
    @BindView(R.id.cancel)
    public View mCancel;
    /**
     * Owning Activity: show and dismiss check it, and it is the context for loading the head
     * image.
     */
    public Activity activity;

    public VisitorDialog(Activity activity, int type) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_visitor, null);
        setContentView(contentView);
        // Binding must follow inflation; the bound fields stay null until this runs, and the
        // cancel listener below needs them.
        ButterKnife.bind(this, contentView);

        mCancel.setOnClickListener(v -> dismiss());

        // Any type other than 1 keeps the texts, background and colors from the layout file.
        if (1 == type) {
            mTvTitle.setText(R.string.visitor_empty_female_dialog_title);
            mConfirm.setText(R.string.visitor_empty_female_dialog_bt);
            mConfirm.setBackgroundResource(R.drawable.shape_personal_detail_pay_coin_bt);
            mConfirm.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width is changed, to the pixel value DimensionUtils.dp2px gives for 280; the
        // height stays as the theme and layout set it.
        params.width = DimensionUtils.dp2px(280.0F);
        window.setAttributes(params);


    }

    public void setConfirmListener(View.OnClickListener listener) {
        mConfirm.setOnClickListener(listener);
    }

    public void loadHeadImage(String url) {
        ImageLoader.with(activity)
                .load(url)
                .apply(RequestOptionsUtils.privacyAvatarOptions())
                .into(mIvHead);
    }

    @Override
    public void dismiss() {
        // onClick handlers such as cancel can call this at any time, because a dismiss on a gone
        // Activity or a hidden dialog returns early.
        if (activity == null ||
                activity.isFinishing() ||
                activity.isDestroyed() ||
                !isShowing()) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void show() {
        if (activity == null ||
                activity.isFinishing() ||
                activity.isDestroyed() ||
                isShowing()) {
            return;
        }
        super.show();
    }
}
