/*
 * Binds the five view fields of RechargeAdapter.ViewHolder to views found in the inflated item
 * layout, and clears them again on unbind. The constructor needs the item's root view as source.
 * After unbind, target is null, so a second call throws.
 */
package com.jalranor.yinyin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class RechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RechargeAdapter.ViewHolder target;

    @UiThread
    public RechargeAdapter$ViewHolder_ViewBinding(RechargeAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is absent or its
        // view has the wrong type, so the layout and the fields must stay in step.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.mTvForest = Utils.findRequiredViewAsType(source, R.id.tv_forest, "field 'mTvForest'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    }

    @CallSuper
    @Override
    public void unbind() {
        RechargeAdapter.ViewHolder target = this.target;
        // Guards against double unbinding. target is nulled before the fields are cleared, so the
        // binding keeps no reference to the holder afterward.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.mTvForest = null;
        target.mTvPrice = null;
        target.mTvContent = null;
        target.mVLine = null;
    }
}
