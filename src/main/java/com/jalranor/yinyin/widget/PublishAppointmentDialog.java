/*
 * Dialog with a list and a cancel image bound through ButterKnife; it sets no content view, layout
 * or listeners itself.
 */
package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalranor.yinyin.R;

/**
 * Only its two views are bound.
 */
public class PublishAppointmentDialog extends Dialog {
  @BindView(R.id.rcv_dialog_list) public RecyclerView rcvDialogList;
  @BindView(R.id.iv_dialog_cancel) public ImageView ivDialogCancel;

  /**
   * The protected constructor limits creation to subclasses and this package.
   */
  protected PublishAppointmentDialog(Context context) {
    super(context);
  }
}
