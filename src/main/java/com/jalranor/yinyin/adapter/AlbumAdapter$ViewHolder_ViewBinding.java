/*
 * Binds the six view fields of an AlbumAdapter.ViewHolder to views found by id in the item layout,
 * and clears them again on unbind. The constructor does all the lookups. unbind can run only once,
 * because it nulls the stored target and a second call throws.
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

import com.jalranor.yinyin.R;

public class AlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AlbumAdapter.ViewHolder target;

  @UiThread
  public AlbumAdapter$ViewHolder_ViewBinding(AlbumAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that failure message.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", ImageView.class);
    target.mFlMask = Utils.findRequiredViewAsType(source, R.id.fl_mask, "field 'mFlMask'", FrameLayout.class);
    target.mMask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMask'", ImageView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumAdapter.ViewHolder target = this.target;
    // Copying the target into a local before nulling the field lets the fields below still be
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mVideo = null;
    target.mFlMask = null;
    target.mMask = null;
    target.mLabel = null;
    target.mType = null;
  }
}
