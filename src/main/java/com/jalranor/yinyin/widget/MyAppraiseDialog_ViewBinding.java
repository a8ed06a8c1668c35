/*
 * Connects MyAppraiseDialog to its inflated view. The constructor looks up the four annotated
 * views by id, stores them in the dialog's fields and routes close-button clicks to onViewClicked;
 * unbind reverses all of it. The binder keeps the target and the close view so that unbind can
 * clear them.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.R;

public class MyAppraiseDialog_ViewBinding implements Unbinder {
    public MyAppraiseDialog target;

    public View viewIvClose;

    @UiThread
    public MyAppraiseDialog_ViewBinding(final MyAppraiseDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view is not of the given
        // type. The quoted text names the field in that error.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.receiveTab = Utils.findRequiredViewAsType(source, R.id.receive_tab, "field 'receiveTab'", FlexboxLayout.class);
        target.llReceiveTab = Utils.findRequiredViewAsType(source, R.id.ll_receive_tab, "field 'llReceiveTab'", LinearLayout.class);
        target.tvEmptyReceiveTab = Utils.findRequiredViewAsType(source, R.id.tv_empty_receive_tab, "field 'tvEmptyReceiveTab'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose = view;
        // The debouncing listener drops rapid repeated clicks, so cancel is not triggered twice by
        // a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAppraiseDialog target = this.target;
        // A second unbind throws. Nulling target first marks the binding as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.receiveTab = null;
        target.llReceiveTab = null;
        target.tvEmptyReceiveTab = null;

        // Removing the listener drops the anonymous listener's reference to the dialog.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
