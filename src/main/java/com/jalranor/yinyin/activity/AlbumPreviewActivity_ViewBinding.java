/*
 * Wires the album preview screen's title, checkbox, album layout and pager views into the
 * activity's fields, and sends clicks on the back and delete views to the activity's
 * onViewClicked. unbind undoes this by nulling those fields and detaching both listeners.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.PreviewViewPager;

public class AlbumPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, which nulls it and treats a null value as proof that bindings were
   * already cleared.
   */
  public AlbumPreviewActivity target;

  public View viewLeftBack;

  public View viewDel;

  @UiThread
  public AlbumPreviewActivity_ViewBinding(final AlbumPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mPictureTitle = Utils.findRequiredViewAsType(source, R.id.picture_title, "field 'mPictureTitle'", TextView.class);
    target.mCbFire = Utils.findRequiredViewAsType(source, R.id.cb_fire, "field 'mCbFire'", CheckBox.class);
    target.mLayoutMyAlbum = Utils.findRequiredViewAsType(source, R.id.layout_my_album, "field 'mLayoutMyAlbum'", FrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.viewPager, "field 'mViewPager'", PreviewViewPager.class);
    // Both click views share one handler, so onViewClicked must tell them apart by view id. Each
    // view is also kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onViewClicked'");
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumPreviewActivity target = this.target;
    // A second unbind throws instead of silently running again over cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureTitle = null;
    target.mCbFire = null;
    target.mLayoutMyAlbum = null;
    target.mViewPager = null;

    // Listeners are removed because each anonymous listener captures the activity.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
  }
}
