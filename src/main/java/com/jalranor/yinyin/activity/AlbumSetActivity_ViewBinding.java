/*
 * Wires the album set screen's seven views into the activity's fields. iv_image and btn_right also
 * get click listeners that call onViewClicked. unbind nulls every field and detaches both
 * listeners.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class AlbumSetActivity_ViewBinding implements Unbinder {
  public AlbumSetActivity target;

  /**
   * Kept apart from the typed field so unbind can still reach the view to remove its listener.
   */
  public View viewIvImage;

  public View viewBtnRight;

  @UiThread
  public AlbumSetActivity_ViewBinding(final AlbumSetActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used twice, as a typed field through castView and as a click
    // source. The description string names both uses for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    viewIvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are fields only and get no listener.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", TextView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_emptyContent, "field 'mTvEmptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumSetActivity target = this.target;
    // A second unbind throws instead of silently running again over cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTxtTitle = null;
    target.mBtnRight = null;
    target.mTvHint = null;
    target.mRecycler = null;
    target.mLlEmptyView = null;
    target.mTvEmptyContent = null;

    // The two stored views are what let the listeners, which capture the activity, be removed.
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
