/*
 * Connects an AppointmentFragment to its view: the constructor finds the pull-to-load list by id
 * under source and stores it in the target's field, and unbind nulls that field so the view can be
 * released. unbind works once only; a second call throws IllegalStateException because target has
 * already been cleared.
 */
package com.jalranor.yinyin.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class AppointmentFragment_ViewBinding implements Unbinder {

    public AppointmentFragment target;

    @UiThread
    public AppointmentFragment_ViewBinding(AppointmentFragment target, View source) {
        this.target = target;

        target.mPrlAppointmentList = Utils.findRequiredViewAsType(source, R.id.prl_appointment_list, "field 'mPrlAppointmentList'", PullLoadMoreRecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrlAppointmentList = null;
    }
}
