/*
 * Wires the member price list's view holder to its row views and later releases them. The
 * constructor looks up each row view by ID in the inflated source view and stores it in the
 * matching holder field, and unbind clears the same fields. Unbind must run at most once per
 * binding, because a second call finds the target already gone and throws.
 */
package com.jalranor.yinyin.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class MemberPriceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public MemberPriceAdapter.MyViewHolder target;

  @UiThread
  public MemberPriceAdapter$MyViewHolder_ViewBinding(MemberPriceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the layout or the view has a different class,
    // and the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvMemberPrice'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.mFlItem = Utils.findRequiredViewAsType(source, R.id.fl_item, "field 'mFlItem'", FrameLayout.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPriceAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvOriginalPrice = null;
    target.tvMemberPrice = null;
    target.tvRecommend = null;
    target.llPrice = null;
    target.mFlItem = null;
    target.mTvCoin = null;
  }
}
