/*
 * Binds the three views of a customer-service row into a CustomerServiceAdapter.ViewHolder and
 * releases them again. The constructor looks up each view by id in source and casts it to
 * TextView; ButterKnife's findRequiredViewAsType throws an exception naming the field when a view
 * is missing. unbind clears the holder link first, so a second call throws IllegalStateException.
 */
package com.jalranor.yinyin.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class CustomerServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CustomerServiceAdapter.ViewHolder holder;

  @UiThread
  public CustomerServiceAdapter$ViewHolder_ViewBinding(CustomerServiceAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    holder.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    holder.mBtnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'mBtnCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvTitle = null;
    holder.mTvContact = null;
    holder.mBtnCopy = null;
  }
}
