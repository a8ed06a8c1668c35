/*
 * Binds GoddessAuthenticationActivity's views. The constructor looks up every field by id, failing
 * if one is absent, and attaches debounced click listeners to five clickable views. Each listener
 * passes the clicked view to onViewClicked so the activity can switch on its id. Those five views
 * are also kept in fields so that unbind can detach their listeners after nulling every target
 * field, and unbind works only once.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.luck.picture.lib.R;

public class GoddessAuthenticationActivity_ViewBinding implements Unbinder {
    public GoddessAuthenticationActivity target;

    public View viewIvImage;

    public View viewTvRefresh;

    public View viewVTake;

    public View viewIvAgain;

    public View viewIvUpload;

    @UiThread
    public GoddessAuthenticationActivity_ViewBinding(final GoddessAuthenticationActivity target, View source) {
        this.target = target;

        View view;
        // R here is the picture library's resource class, so the toolbar id comes from it, while
        // every other id is qualified with the app's own R.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        // Clickable views are fetched as a plain View first, so one reference serves both the cast
        // into the field and the listener detach in unbind.
        view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
        target.mIvImage = Utils.castView(view, com.jalranor.yinyin.R.id.iv_image, "field 'mIvImage'", ImageView.class);
        viewIvImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is forwarded so the activity's switch can tell the five sources
                // apart.
                target.onViewClicked(p0);
            }
        });
        target.mVideoView = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.video_view, "field 'mVideoView'", VideoView.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mBtnRight = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.btn_right, "field 'mBtnRight'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.tv_refresh, "field 'mTvRefresh' and method 'onViewClicked'");
        target.mTvRefresh = Utils.castView(view, com.jalranor.yinyin.R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
        viewTvRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvIntroduction = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
        target.mFlIntroduction = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.fl_introduction, "field 'mFlIntroduction'", FrameLayout.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.tv_time, "field 'mTvTime'", TextView.class);
        view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.v_take, "field 'mVTake' and method 'onViewClicked'");
        // mVTake is declared as a plain View, so no cast is needed.
        target.mVTake = view;
        viewVTake = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.iv_again, "field 'mIvAgain' and method 'onViewClicked'");
        target.mIvAgain = Utils.castView(view, com.jalranor.yinyin.R.id.iv_again, "field 'mIvAgain'", ImageView.class);
        viewIvAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvAgain = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.tv_again, "field 'mTvAgain'", TextView.class);
        view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.iv_upload, "field 'mIvUpload' and method 'onViewClicked'");
        target.mIvUpload = Utils.castView(view, com.jalranor.yinyin.R.id.iv_upload, "field 'mIvUpload'", ImageView.class);
        viewIvUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvUpload = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoddessAuthenticationActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeated unbind fails at the check above.
        this.target = null;

        target.toolbar = null;
        target.mTxtTitle = null;
        target.mIvImage = null;
        target.mVideoView = null;
        target.mIvCover = null;
        target.mBtnRight = null;
        target.mTvTitle = null;
        target.mTvRefresh = null;
        target.mTvIntroduction = null;
        target.mFlIntroduction = null;
        target.mTvTime = null;
        target.mVTake = null;
        target.mIvAgain = null;
        target.mTvAgain = null;
        target.mIvUpload = null;
        target.mTvUpload = null;

        // Detaching the listeners drops the views' references to the activity, which each
        // anonymous listener captures through target.
        viewIvImage.setOnClickListener(null);
        viewIvImage = null;
        viewTvRefresh.setOnClickListener(null);
        viewTvRefresh = null;
        viewVTake.setOnClickListener(null);
        viewVTake = null;
        viewIvAgain.setOnClickListener(null);
        viewIvAgain = null;
        viewIvUpload.setOnClickListener(null);
        viewIvUpload = null;
    }
}
