/*
 * Builds a dialog that shows a user's avatar and, in a flexbox, one row per received comment tab
 * with its count; all of this is filled once in the constructor. The constructor sets the layout,
 * binds the annotated views through ButterKnife, sizes the window, starts the avatar load and
 * inflates the tab rows. The overridden show and dismiss act only while the owning activity is not
 * finishing and the dialog's showing state allows the call. The close button cancels the dialog.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.UserCenter;
import com.jalranor.yinyin.bean.UserInfo;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.RoundCornerTransform;

import java.util.List;

public class MyAppraiseDialog extends Dialog {

    @BindView(R.id.iv_avatar)
    public RoundedImageView ivAvatar;
    @BindView(R.id.receive_tab)
    public FlexboxLayout receiveTab;
    @BindView(R.id.ll_receive_tab)
    public LinearLayout llReceiveTab;
    @BindView(R.id.tv_empty_receive_tab)
    public TextView tvEmptyReceiveTab;

    /**
     * Kept so that show and dismiss can check whether the host activity is finishing.
     */
    public Activity activity;

    public MyAppraiseDialog(@NonNull Activity activity, List<UserCenter.CommentTabBean> mean_receive_tab, UserInfo userInfo) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        // The layout must be set before binding, because binding looks up the annotated views in
        // the dialog's content.
        setContentView(R.layout.dialog_my_appraise);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // The width is the screen width minus twice dp2px(40). For example, on a 1080-wide
            // screen where dp2px(40) returns 120, the width is 1080 - 240 = 840.
            window.getAttributes().width = DimensionUtils.getScreenWidth() - DimensionUtils.dp2px(40.0F) * 2;
        }
        ImageLoader.with(activity).load(userInfo.getAvatar()).apply(RequestOptionsUtils.avatarOptions()).apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(5.0F, true, true, false, false))).into(ivAvatar);

        // A null list throws here. An empty list leaves the tab container and the empty-text view
        // as the layout defines them.
        if (!mean_receive_tab.isEmpty()) {
            llReceiveTab.setVisibility(View.VISIBLE);
            tvEmptyReceiveTab.setVisibility(View.INVISIBLE);
            for (UserCenter.CommentTabBean commentTabBean : mean_receive_tab) {
                View view = View.inflate(activity, R.layout.appraise_dialog_add_item, null);
                TextView tv_appraise = view.findViewById(R.id.tv_appraise);
                TextView tv_number = view.findViewById(R.id.tv_number);
                tv_appraise.setText(commentTabBean.getTab());
                // If getNum returns an int, appending it to a string passes setText text instead
                // of a number, which the int overload would treat as a resource id.
                tv_number.setText(commentTabBean.getNum()+"");
                receiveTab.addView(view);
            }
        }


    }


    @Override
    public void dismiss() {
        // Skips the dismiss when the host is finishing or the dialog is already hidden.
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }


    @Override
    public void show() {
        // Showing a dialog over a finishing activity can fail with a bad window token. The
        // isShowing check also stops a second show.
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // cancel runs any cancel listener and then calls the guarded dismiss above.
                cancel();
                break;
        }
    }
}
