/*
 * Connects the fields of InvitationCodeAdapter.ViewHolder to the code and time TextViews of a row,
 * and unbind clears them again. Each lookup carries the field name, so a missing or mistyped view
 * is reported by that name.
 */
package com.jalranor.yinyin.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class InvitationCodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public InvitationCodeAdapter.ViewHolder target;

  @UiThread
  public InvitationCodeAdapter$ViewHolder_ViewBinding(InvitationCodeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the holder.
    this.target = null;

    target.mTvInvitationCode = null;
    target.mTvTime = null;
  }
}
