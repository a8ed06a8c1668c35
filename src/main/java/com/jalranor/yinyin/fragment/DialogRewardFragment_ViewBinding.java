/*
 * Binds the reward dialog fragment's list view from an inflated layout and clears it again on
 * unbind. The constructor looks up the required RecyclerView by id, and unbind may run only once
 * per binding.
 */
package com.jalranor.yinyin.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class DialogRewardFragment_ViewBinding implements Unbinder {
  public DialogRewardFragment fragment;

  @UiThread
  public DialogRewardFragment_ViewBinding(DialogRewardFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType fails during binding if the id is missing or the view is not a
    // RecyclerView; the quoted field name appears in that error.
    fragment.rcvDialogRewardList = Utils.findRequiredViewAsType(source, R.id.rcv_dialog_reward_list, "field 'rcvDialogRewardList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogRewardFragment target = this.fragment;
    // A second unbind throws, because the first call already nulled the fragment reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.rcvDialogRewardList = null;
  }
}
