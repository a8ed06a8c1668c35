/*
 * Wires an AppLockActivity to its inflated layout. The constructor looks up each required view in
 * the source tree, casts it to the field's type and stores it on the activity. It also attaches
 * debounced click handlers to the image and cancel views, and both forward the clicked view to the
 * activity's onViewClicked. unbind reverses this by clearing the activity fields and detaching
 * both listeners; it works once per binding, because a second call finds the target already
 * cleared and throws.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.jalranor.yinyin.widget.LockPatternView;

public class AppLockActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks this binding as released.
     */
    public AppLockActivity target;
    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    public View viewIvImage;
    public View viewBtnCancel;

    @UiThread
    public AppLockActivity_ViewBinding(final AppLockActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView throws if the id is missing from the layout, so a layout without this
        // view fails at bind time rather than on the first click.
        View view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.iv_image, "field 'iv_image' and method 'onViewClicked'");
        target.iv_image = Utils.castView(view, com.jalranor.yinyin.R.id.iv_image, "field 'iv_image'", ImageView.class);
        this.viewIvImage = view;
        // DebouncingOnClickListener drops clicks that arrive right after a previous one, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // The view is passed on so the activity can tell the image from the cancel button
                // by its id, since both share one handler.
                target.onViewClicked(v);
            }
        });
        target.mWarning = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.tv_warning, "field 'mWarning'", TextView.class);
        target.mLockPatternView = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.lock_pattern_view, "field 'mLockPatternView'", LockPatternView.class);
        View view2 = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
        target.mBtnCancel = Utils.castView(view2, com.jalranor.yinyin.R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
        this.viewBtnCancel = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.txt_title, "field 'mTvTitle'", TextView.class);
        target.mLlSuccess = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.ll_success, "field 'mLlSuccess'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        AppLockActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else means a repeated unbind call hits the exception
        // above.
        this.target = null;
        target.toolbar = null;
        target.iv_image = null;
        target.mWarning = null;
        target.mLockPatternView = null;
        target.mBtnCancel = null;
        target.mTvTitle = null;
        target.mLlSuccess = null;
        // The listeners are removed before the references are dropped, so these views no longer
        // hold anonymous handlers that capture the activity.
        this.viewIvImage.setOnClickListener(null);
        this.viewIvImage = null;
        this.viewBtnCancel.setOnClickListener(null);
        this.viewBtnCancel = null;
    }
}
