/*
 * Binds the photo, select-button and video-icon fields of an AlbumSetAdapter.ViewHolder by id and
 * clears them on unbind. unbind works once; a second call throws because the target is already
 * null.
 */
package com.jalranor.yinyin.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.R;

public class AlbumSetAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AlbumSetAdapter.ViewHolder target;

  @UiThread
  public AlbumSetAdapter$ViewHolder_ViewBinding(AlbumSetAdapter.ViewHolder target, View source) {
    this.target = target;

    // The layout view must be a RoundedImageView, since the lookup checks that class and fails
    // otherwise.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", RoundedImageView.class);
    target.mIvRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'mIvRed'", ImageView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumSetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhoto = null;
    target.mIvRed = null;
    target.mVideo = null;
  }
}
