/*
 * Connects SendRedpacketActivity's eight view fields to views in the given root. Clicks on the
 * send button and the back view go to target.onClick, which picks the action by view id. unbind
 * nulls those fields, removes both listeners and clears the target, and it throws if called a
 * second time.
 */
package com.jalranor.yinyin.message.chat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class SendRedpacketActivity_ViewBinding implements Unbinder {
  public SendRedpacketActivity target;

  /**
   * Both stored views exist so unbind can remove their listeners; only the send button is also an
   * activity field.
   */
  public View btnSendView;

  public View backView;

  @UiThread
  public SendRedpacketActivity_ViewBinding(final SendRedpacketActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing view or one of a different type throws with the quoted
    // field name, so the layout must provide all these ids.
    target.mLlView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'mLlView'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mTvUnits = Utils.findRequiredViewAsType(source, R.id.tv_units, "field 'mTvUnits'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, 2131297582, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    btnSendView = view;
    // Debounced, so a double tap on send does not start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRedpacketActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlView = null;
    target.mTvTitle = null;
    target.mTvType = null;
    target.mEtMoney = null;
    target.mTvUnits = null;
    target.mEtContent = null;
    target.mTvMoney = null;
    target.mBtnSend = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
