/*
 * Binds the video screen's views for ButterKnife. The constructor looks up each view by id in the
 * source view, casts it and stores it in the activity's field. It also gives the video surface,
 * play button and back button click listeners that forward to onViewClicked. unbind reverses all
 * of this: it nulls the fields and detaches the listeners, and it throws if the bindings were
 * already cleared.
 */
package com.jalranor.yinyin.message.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class WatchVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public WatchVideoActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  public View videoViewClickView;
  public View playButtonView;
  public View backButtonView;

  @UiThread
  public WatchVideoActivity_ViewBinding(final WatchVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.video_view, "field 'videoView' and method 'onViewClicked'");
    target.videoView = Utils.castView(view, R.id.video_view, "field 'videoView'", VideoView.class);
    videoViewClickView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The thumbnail and the progress bar are only looked up and cast; they get no click listener.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchVideoActivity target = this.target;
    // A second unbind fails here instead of running into null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivPlay = null;
    target.ivBack = null;
    target.ivVideo = null;
    target.progress = null;

    videoViewClickView.setOnClickListener(null);
    videoViewClickView = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
