/*
 * Finds the photo, mask, video-icon and label views inside an album item's root view and stores
 * them in the matching UserAlbumAdapter.ViewHolder fields, throwing if any required id is absent
 * or has the wrong type. unbind releases those references and may be called only once.
 */
package com.jalranor.yinyin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class UserAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  public UserAlbumAdapter.ViewHolder holder;

  @UiThread
  public UserAlbumAdapter$ViewHolder_ViewBinding(UserAlbumAdapter.ViewHolder holder, View source) {
    this.holder = holder;
    holder.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
    holder.mMask = Utils.findRequiredView(source, R.id.mask, "field 'mMask'");
    holder.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", ImageView.class);
    holder.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAlbumAdapter.ViewHolder holder = this.holder;
    // A second unbind finds the holder already cleared and throws, which makes a repeated release
    // show up at once.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is detached before its fields are nulled, so this binding no longer keeps the
    // holder reachable.
    this.holder = null;
    holder.mPhoto = null;
    holder.mMask = null;
    holder.mVideo = null;
    holder.mLabel = null;
  }
}
