/*
 * Assigns BlacklistActivity's view fields from views found by id under the given root and wires
 * the back image to onViewClicked; unbind reverses this. The constructor fails if a required view
 * is missing or has the wrong type, and unbind may run only once.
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
import com.jalranor.yinyin.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class BlacklistActivity_ViewBinding implements Unbinder {
    public BlacklistActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's fields are cleared.
     */
    public View ivImageView;

    @UiThread
    public BlacklistActivity_ViewBinding(final BlacklistActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mPlmRecycler = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.plm_recycler, "field 'mPlmRecycler'", PullLoadMoreRecyclerView.class);
        view = Utils.findRequiredView(source, com.jalranor.yinyin.R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
        target.mIvImage = Utils.castView(view, com.jalranor.yinyin.R.id.iv_image, "field 'mIvImage'", ImageView.class);
        ivImageView = view;
        // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.llAppointmentNodatas = Utils.findRequiredViewAsType(source, com.jalranor.yinyin.R.id.ll_appointment_nodatas, "field 'llAppointmentNodatas'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlacklistActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTxtTitle = null;
        target.mPlmRecycler = null;
        target.mIvImage = null;
        target.llAppointmentNodatas = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        ivImageView.setOnClickListener(null);
        ivImageView = null;
    }
}
