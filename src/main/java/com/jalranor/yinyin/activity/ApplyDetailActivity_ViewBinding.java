/*
 * Binds ApplyDetailActivity's annotated fields to views found in the inflated source layout. It
 * hooks a debounced click on the image view to the activity's no-argument onViewClicked, which
 * finishes the activity. unbind may be called once: it nulls the activity fields and removes that
 * listener, and a second call throws because the target is already cleared.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class ApplyDetailActivity_ViewBinding implements Unbinder {
    public ApplyDetailActivity target;
    /**
     * Only the image view gets a listener, so it is the one view kept here for unbind to detach.
     */
    public View viewIvImage;

    @UiThread
    public ApplyDetailActivity_ViewBinding(final ApplyDetailActivity target, View source) {
        this.target = target;
        target.llAppointmentNodatas = Utils.findRequiredViewAsType(source, R.id.ll_appointment_nodatas, "field 'llAppointmentNodatas'", LinearLayout.class);
        target.prlApplyList = Utils.findRequiredViewAsType(source, R.id.prl_apply_list, "field 'prlApplyList'", RecyclerView.class);
        target.llAppointmentList = Utils.findRequiredViewAsType(source, R.id.ll_appointment_list, "field 'llAppointmentList'", LinearLayout.class);
        // A single lookup serves both the field and the click handler; findRequiredView throws if
        // iv_image is absent from the layout.
        View view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        this.viewIvImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // The clicked view is ignored because the activity's handler takes no argument.
                target.onViewClicked();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.ic_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ApplyDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields marks this binding as released, so a repeated unbind
        // hits the exception above.
        this.target = null;
        target.llAppointmentNodatas = null;
        target.prlApplyList = null;
        target.llAppointmentList = null;
        target.ivImage = null;
        target.txtTitle = null;
        target.toolbar = null;
        // Detaching the listener removes the view's link to the anonymous handler that captures
        // the activity.
        this.viewIvImage.setOnClickListener(null);
        this.viewIvImage = null;
    }
}
