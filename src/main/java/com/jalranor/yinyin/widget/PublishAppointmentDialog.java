package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalranor.yinyin.R;

/**
 * Only its two views are bound. The constructor passes a null context to Dialog.
 */
public class PublishAppointmentDialog extends Dialog {
  @BindView(R.id.rcv_dialog_list) public RecyclerView rcvDialogList;
  @BindView(R.id.iv_dialog_cancel) public ImageView ivDialogCancel;

  protected PublishAppointmentDialog() {
    super(null);
  }
}
