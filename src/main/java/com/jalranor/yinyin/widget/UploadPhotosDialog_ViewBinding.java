/*
 * Looks up the dialog's upload and cancel TextViews by id in the inflated view and stores them in
 * its fields. unbind nulls those fields and may run only once.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class UploadPhotosDialog_ViewBinding implements Unbinder {
    public UploadPhotosDialog target;

    @UiThread
    public UploadPhotosDialog_ViewBinding(UploadPhotosDialog target, View source) {
        this.target = target;

        // A missing view, or one that is not a TextView, makes this lookup throw with the field
        // named in the message.
        target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadPhotosDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvUpload = null;
        target.mTvCancel = null;
    }
}
