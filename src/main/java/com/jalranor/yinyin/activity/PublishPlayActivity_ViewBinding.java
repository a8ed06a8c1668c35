/*
 * Binds the views of the play-publishing screen into the activity and routes nine of them to its
 * single onClick handler. The constructor resolves each required id under the source view, casting
 * wherever a typed field is expected. It records each clickable view in its own field so unbind
 * can later detach that view's listener. unbind nulls the 21 activity fields the constructor
 * filled and removes all nine listeners; it throws if called a second time.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.SwitchView;

public class PublishPlayActivity_ViewBinding implements Unbinder {
  public PublishPlayActivity target;

  /**
   * Each of these nine fields holds one view given a listener below, and is kept only so unbind
   * can remove that listener.
   */
  public View viewBtnRight;

  public View viewLlPhoto;

  public View viewLlVoice;

  public View viewLlNumber;

  public View viewLlSingle;

  public View viewLlVideo;

  public View viewTvContent;

  public View viewBtNext;

  public View viewIvImage;

  @UiThread
  public PublishPlayActivity_ViewBinding(final PublishPlayActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The right toolbar button is bound as a TextView, so the view with this id must be a TextView
    // or a subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.btn_right, "field 'mTvRight'", TextView.class);
    viewBtnRight = view;
    // Every listener passes the clicked view to the same onClick, so the activity has to branch on
    // its id, and an id added here needs a matching case there. DebouncingOnClickListener ignores
    // repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "field 'mLlPhoto' and method 'onClick'");
    target.mLlPhoto = Utils.castView(view, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
    viewLlPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fields without a listener use findRequiredViewAsType, which looks up and casts in one call.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'mTvPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'mLlVoice' and method 'onClick'");
    target.mLlVoice = Utils.castView(view, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
    viewLlVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
    target.mTvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'mTvVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'mLlVideo' and method 'onClick'");
    target.mLlVideo = Utils.castView(view, R.id.ll_video, "field 'mLlVideo'", LinearLayout.class);
    viewLlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvContent' and method 'onClick'");
    target.mTvContent = Utils.castView(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
    viewTvContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onClick'");
    target.mBtNext = Utils.castView(view, R.id.bt_next, "field 'mBtNext'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSpecifyContent = Utils.findRequiredViewAsType(source, R.id.tv_specify_content, "field 'mTvSpecifyContent'", TextView.class);
    target.mTvSingle = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'mTvSingle'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mSvPrivate = Utils.findRequiredViewAsType(source, R.id.sv_private, "field 'mSvPrivate'", SwitchView.class);
    target.mSvCity = Utils.findRequiredViewAsType(source, R.id.sv_city, "field 'mSvCity'", SwitchView.class);
    // Stored as a plain View without castView, so no type check is made for this row; mLlNumber
    // below is handled the same way.
    view = Utils.findRequiredView(source, R.id.ll_single, "field 'mLlSingle' and method 'onClick'");
    target.mLlSingle = view;
    viewLlSingle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_number, "field 'mLlNumber' and method 'onClick'");
    target.mLlNumber = view;
    viewLlNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view gets only a click listener and no activity field, which is why unbind clears
    // viewIvImage but nulls no target field for it.
    view = Utils.findRequiredView(source, R.id.iv_image, "method 'onClick'");
    viewIvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPlayActivity target = this.target;
    // Clearing target first means a repeated call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the 21 fields assigned in the constructor; a field added there must also be
    // nulled here, or the activity keeps holding that view after unbinding.
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mLlPhoto = null;
    target.mIvPhoto = null;
    target.mTvPhoto = null;
    target.mLlVoice = null;
    target.mIvVoice = null;
    target.mTvVoice = null;
    target.mLlVideo = null;
    target.mIvVideo = null;
    target.mTvVideo = null;
    target.mTvContent = null;
    target.mBtNext = null;
    target.mTvSpecifyContent = null;
    target.mTvSingle = null;
    target.mTvNumber = null;
    target.mTvCoin = null;
    target.mSvPrivate = null;
    target.mSvCity = null;
    target.mLlSingle = null;
    target.mLlNumber = null;

    // Each anonymous listener captured the activity directly, so without this removal a click
    // arriving after unbind would still call onClick. Removal runs in a different order from
    // binding, which has no effect on the result.
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewLlPhoto.setOnClickListener(null);
    viewLlPhoto = null;
    viewLlVoice.setOnClickListener(null);
    viewLlVoice = null;
    viewLlVideo.setOnClickListener(null);
    viewLlVideo = null;
    viewTvContent.setOnClickListener(null);
    viewTvContent = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
    viewLlSingle.setOnClickListener(null);
    viewLlSingle = null;
    viewLlNumber.setOnClickListener(null);
    viewLlNumber = null;
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
  }
}
