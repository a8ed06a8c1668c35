/*
 * Binds PublishAppointmentDialog's recycler and cancel image from source onto the target and
 * clears both on unbind; it attaches no listeners.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class PublishAppointmentDialog_ViewBinding implements Unbinder {
  public PublishAppointmentDialog target;

  @UiThread
  public PublishAppointmentDialog_ViewBinding(PublishAppointmentDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has a different type.
    target.rcvDialogList = Utils.findRequiredViewAsType(source, R.id.rcv_dialog_list, "field 'rcvDialogList'", RecyclerView.class);
    target.ivDialogCancel = Utils.findRequiredViewAsType(source, R.id.iv_dialog_cancel, "field 'ivDialogCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishAppointmentDialog target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvDialogList = null;
    target.ivDialogCancel = null;
  }
}
