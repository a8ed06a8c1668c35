/*
 * Connects the album grid's view holder to its cell views and releases them afterwards. The
 * constructor finds each cell view by ID in the inflated source view and assigns it to the
 * matching holder field, failing if a view is missing or has another class. Unbind nulls those
 * fields and may run only once.
 */
package com.jalranor.yinyin.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.R;

public class MyAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MyAlbumAdapter.ViewHolder target;

  @UiThread
  public MyAlbumAdapter$ViewHolder_ViewBinding(MyAlbumAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", RoundedImageView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", ImageView.class);
    target.mFlMask = Utils.findRequiredViewAsType(source, R.id.fl_mask, "field 'mFlMask'", FrameLayout.class);
    target.mMask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMask'", ImageView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mType'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAlbumAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mVideo = null;
    target.mFlMask = null;
    target.mMask = null;
    target.mType = null;
    target.mNumber = null;
  }
}
