/*
 * Binds WithdrawCashActivity's views from the layout and routes clicks on the back image, the all
 * button, the confirm text and the change link to its onViewClicked; unbind reverses both. The
 * four clickable views are kept in fields, so unbind can detach their listeners after it clears
 * the activity's fields.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
   /**
    * Null after unbind, and a second unbind then throws.
    */
   public WithdrawCashActivity target;
   public View ivImageView;
   public View btAllView;
   public View confirmView;
   public View tvChangeView;

   @UiThread
   public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target, View source) {
      this.target = target;
      // Views that are both fields and click targets are found once as View and cast to their
      // field type. Each then gets a ButterKnife debounced listener that forwards to
      // onViewClicked, so the activity's switch on the view id decides the action.
      View view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
      target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
      this.ivImageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      // Plain fields use a typed lookup that fails with the quoted field name if the id is missing
      // or the view has another class.
      target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
      target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
      target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
      view = Utils.findRequiredView(source, R.id.bt_all, "field 'mBtAll' and method 'onViewClicked'");
      target.mBtAll = Utils.castView(view, R.id.bt_all, "field 'mBtAll'", Button.class);
      this.btAllView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
      target.mTvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'mTvAlipay'", TextView.class);
      view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
      target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
      this.confirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.tvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'tvWithdrawTip'", TextView.class);
      // tv_change has no field in the activity, so this binding keeps it only for its listener.
      view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
      this.tvChangeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
   }

   /**
    * Each stored view has its listener set to null before it is released, so those views no longer
    * call into the activity through this binding.
    */
   @Override
   @CallSuper
   public void unbind() {
      WithdrawCashActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mIvImage = null;
         target.mTxtTitle = null;
         target.mTvTitle = null;
         target.mTvTotal = null;
         target.mEtMoney = null;
         target.mBtAll = null;
         target.mTvFee = null;
         target.mTvAlipay = null;
         target.mConfirm = null;
         target.tvWithdrawTip = null;
         this.ivImageView.setOnClickListener(null);
         this.ivImageView = null;
         this.btAllView.setOnClickListener(null);
         this.btAllView = null;
         this.confirmView.setOnClickListener(null);
         this.confirmView = null;
         this.tvChangeView.setOnClickListener(null);
         this.tvChangeView = null;
      }
   }
}
