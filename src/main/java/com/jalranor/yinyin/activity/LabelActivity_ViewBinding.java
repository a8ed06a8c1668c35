/*
 * Binds a LabelActivity to its layout for ButterKnife. The constructor fills the activity's seven
 * annotated view fields and routes debounced clicks on btn_right and iv_back to onViewClicked,
 * whose switch on the view id tells them apart. unbind clears those fields, detaches both
 * listeners, and may run only once.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.LabelView;

public class LabelActivity_ViewBinding implements Unbinder {
    public LabelActivity target;

    /**
     * Kept only so unbind can detach the listeners set on these two views.
     */
    public View viewRight;

    public View viewBack;

    @UiThread
    public LabelActivity_ViewBinding(final LabelActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        // btn_right is both the mTvRight field and a click source, so one lookup serves both, and
        // castView checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.btn_right, "field 'mTvRight'", TextView.class);
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tv_selectedNum, "field 'mTvSelectedNum'", TextView.class);
        target.mTvDaily = Utils.findRequiredViewAsType(source, R.id.tv_daily, "field 'mTvDaily'", TextView.class);
        target.mLvDaily = Utils.findRequiredViewAsType(source, R.id.lv_daily, "field 'mLvDaily'", LabelView.class);
        // v_line is bound as a plain View, so no type check is made.
        target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
        target.mLvShape = Utils.findRequiredViewAsType(source, R.id.lv_shape, "field 'mLvShape'", LabelView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LabelActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mTvRight = null;
        target.mTvSelectedNum = null;
        target.mTvDaily = null;
        target.mLvDaily = null;
        target.mVLine = null;
        target.mLvShape = null;

        // Detaching the listeners drops the anonymous callbacks that capture the activity.
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
