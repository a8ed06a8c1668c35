/*
 * Binds PlayInviteDialog's recycler, confirm button and cancel view from source onto the target,
 * and unbind sets them back to null; no listeners are attached here.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class PlayInviteDialog_ViewBinding implements Unbinder {
  public PlayInviteDialog target;

  @UiThread
  public PlayInviteDialog_ViewBinding(PlayInviteDialog target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
    // mCancel is fetched with no type check, since the field is a plain View.
    target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayInviteDialog target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mConfirm = null;
    target.mCancel = null;
  }
}
