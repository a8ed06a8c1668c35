/*
 * Binds MapDialog's four view fields and routes taps on the cancel and OK views to its onClick,
 * then undoes both on unbind. Every lookup is required, so a layout missing one of these ids
 * throws an exception naming the field or method.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.jalranor.yinyin.R;

public class MapDialog_ViewBinding implements Unbinder {
  public MapDialog target;

  /**
   * Kept, together with viewOk, so unbind can detach the click listeners it installed.
   */
  public View viewCancel;

  public View viewOk;

  @UiThread
  public MapDialog_ViewBinding(MapDialog target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    // The debouncing listener suppresses a rapid repeat tap, so one quick double press on OK does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapDialog target = this.target;
    // A second unbind is rejected with an exception. The reference is cleared first so that this
    // check holds afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTvAddress = null;
    target.mEtSearch = null;
    target.mRvContent = null;

    // Removing the listeners stops the views from keeping a reference back to the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
