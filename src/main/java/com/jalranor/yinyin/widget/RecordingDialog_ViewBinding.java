/*
 * Connects RecordingDialog's four view fields to the views in its layout and routes clicks on the
 * retry, submit, recording-area and cancel views to the dialog's onClick. unbind clears the fields
 * and removes those click listeners.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class RecordingDialog_ViewBinding implements Unbinder {
    public RecordingDialog target;

    /**
     * Kept so unbind can remove the click listeners; fl_recording and cancel have no field on the
     * dialog, so they are reachable only through these references.
     */
    public View viewTvAgain, viewCancel, viewFlRecording, viewTvSubmit;

    @UiThread
    public RecordingDialog_ViewBinding(final RecordingDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_again, "field 'mTvAgain' and method 'onClick'");
        target.mTvAgain = Utils.castView(view, R.id.tv_again, "field 'mTvAgain'", TextView.class);
        viewTvAgain = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvRecording = Utils.findRequiredViewAsType(source, R.id.tv_recording, "field 'mTvRecording'", TextView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The recording area and cancel views are needed only for clicks, so they are found but
        // not cast to a field.
        view = Utils.findRequiredView(source, R.id.fl_recording, "method 'onClick'");
        viewFlRecording = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordingDialog target = this.target;
        // A second unbind is rejected, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvAgain = null;
        target.mTvRecording = null;
        target.mIvPlay = null;
        target.mTvSubmit = null;

        // Removing the listeners means the views no longer keep the dialog reachable through their
        // click handlers.
        viewTvAgain.setOnClickListener(null);
        viewTvAgain = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
        viewFlRecording.setOnClickListener(null);
        viewFlRecording = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
