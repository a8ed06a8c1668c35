/*
 * Shows a full-width bottom sheet with an upload button and a cancel button. Upload dismisses the
 * sheet and launches a single-image picker. The picked image is cropped square and compressed, and
 * comes back through onActivityResult with the request code given at construction. The picker is
 * started from the fragment when one was supplied and from the activity otherwise, so that
 * component receives the result. Both show and dismiss are skipped while the owning activity is
 * finishing, and each does nothing when the dialog is already in the target state.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.jalranor.yinyin.R;
import com.umeng.core.pro.GlideImageEngine;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.PictureStyleHolder;

/**
 * 上传照片对话框
 */
public class UploadPhotosDialog extends Dialog {

    public Activity activity;
    public Fragment fragment;
    public View contentView;
    @BindView(R.id.tv_upload)
    public TextView mTvUpload;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;

    public UploadPhotosDialog(@NonNull Activity activity, int requestCode) {
        super(activity, R.style.CommonDialogTheme);
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_upload_photos, null);
        }
        this.activity = activity;
        this.setCanceledOnTouchOutside(true);
        setContentView(contentView);
        // Binding fills mTvUpload and mTvCancel from the inflated layout. It must run before the
        // listeners below are attached, or those fields would still be null.
        ButterKnife.bind(this, contentView);

        Window window = getWindow();
        // Without a window the constructor stops here, so neither button gets a click listener and
        // no size, gravity or animation is applied.
        if (window == null) {
            return;
        }
        // The request code is captured here, but the fragment field is read only when the click
        // happens, so the three-argument constructor's later assignment still takes effect.
        mTvUpload.setOnClickListener(view -> {
            openPictureSelector(requestCode);
            dismiss();
        });

        mTvCancel.setOnClickListener(view -> dismiss());

        // 设置窗口
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_anim_style);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DimensionUtils.getScreenWidth();
        window.setAttributes(layoutParams);
    }

    public UploadPhotosDialog(@NonNull Activity activity, Fragment fragment, int requestCode) {
        this(activity, requestCode);
        // Set after the chained constructor has returned. openPictureSelector reads it at call
        // time, so the picker result then goes to this fragment instead of the activity.
        this.fragment = fragment;
    }

    public final void openPictureSelector(int requestCode) {
        PictureSelector selector;
        if (fragment == null) {
            selector = PictureSelector.create(activity);
        } else {
            selector = PictureSelector.create(fragment);
        }
        selector
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .theme(R.style.picture_WeChat_style)// 主题样式设置 具体参考 values/styles
                .setPictureStyle(PictureStyleHolder.getPictureStyle())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(true)// 是否裁剪
                .withAspectRatio(1, 1)
                .showCropGrid(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .rotateEnabled(false)
                .cutOutQuality(100)// 裁剪输出质量 默认100
                .isCompress(true)// 是否压缩
                .videoMaxSecond(16)
                .recordVideoSecond(15)
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .minimumCompressSize(200)// 小于200k的图片不压缩
                .forResult(requestCode);//结果回调onActivityResult code
    }

    @Override
    public void dismiss() {
        // Dismissing while the activity is finishing, or when the dialog is not showing, is
        // silently ignored.
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }
}
