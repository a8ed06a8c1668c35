/*
 * Connects RechargeListDialog's balance and recycler fields to the views with those ids in the
 * inflated layout. unbind reverses this and may be called once only.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class RechargeListDialog_ViewBinding implements Unbinder {
    public RechargeListDialog target;

    @UiThread
    public RechargeListDialog_ViewBinding(RechargeListDialog target, View source) {
        this.target = target;

        // The required-view lookup fails with an exception naming the field if the id is missing
        // or the view has a different type, instead of leaving the field null.
        target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeListDialog target = this.target;
        // A second unbind is rejected, because target has already been cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBalance = null;
        target.mRecycler = null;
    }
}
