/*
 * Connects an EditInfoActivity to its layout. The constructor looks up each required view under
 * the given source view and stores it in the activity's fields. It also routes clicks on thirteen
 * views to the activity's single onViewClicked handler through debouncing listeners. unbind()
 * undoes this: it clears the activity's view fields, detaches every listener and drops the views
 * kept here, after which the binding cannot be used again. Construct it on the UI thread before
 * the activity reads any bound field, and call unbind() exactly once, after the last view access.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.LabelView;
import com.jalranor.yinyin.widget.SelectItemView;

public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind(); null means the bindings are
   * already cleared, so a second unbind() throws.
   */
  public EditInfoActivity target;

  /**
   * Each view with a click listener is also kept in its own field so unbind() can detach the
   * listener even after the target's fields are cleared. Two clickable views, ll_back and
   * rl_avatar, are kept only here and not on the target.
   */
  public View viewBtnRight;

  public View viewProfession;

  public View viewMeetCity;

  public View viewAge;

  public View viewHeight;

  public View viewWeight;

  public View viewMeetCondition;

  public View viewMeetShape;

  public View viewMeetIntroduction;

  public View viewMeetLabel;

  public View viewMeetCharacter;

  public View viewBackArea;

  public View viewRlAvatar;

  /**
   * Each ButterKnife Utils.findRequired... call throws if the id is not found under source. Its
   * description string only names the field or method for that error message. A missing view stops
   * binding at that step, so views bound before it already have listeners attached.
   */
  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // A clickable view is found once as a plain View, then castView type-checks it for the field,
    // so the same reference serves the field, the kept copy and the listener.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", TextView.class);
    viewBtnRight = view;
    // ButterKnife's debouncing listener ignores a click that arrives before it re-enables itself
    // on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this one handler, so onViewClicked has to tell them apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and type-checked in one call; no copy is kept
    // here, because unbind() only has to null the target's field.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RoundedImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.profession, "field 'mProfession' and method 'onViewClicked'");
    target.mProfession = Utils.castView(view, R.id.profession, "field 'mProfession'", SelectItemView.class);
    viewProfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meet_city, "field 'mMeetCity' and method 'onViewClicked'");
    target.mMeetCity = Utils.castView(view, R.id.meet_city, "field 'mMeetCity'", SelectItemView.class);
    viewMeetCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.age, "field 'mAge' and method 'onViewClicked'");
    target.mAge = Utils.castView(view, R.id.age, "field 'mAge'", SelectItemView.class);
    viewAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.height, "field 'mHeight' and method 'onViewClicked'");
    target.mHeight = Utils.castView(view, R.id.height, "field 'mHeight'", SelectItemView.class);
    viewHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight, "field 'mWeight' and method 'onViewClicked'");
    target.mWeight = Utils.castView(view, R.id.weight, "field 'mWeight'", SelectItemView.class);
    viewWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meet_condition, "field 'mMeetCondition' and method 'onViewClicked'");
    target.mMeetCondition = Utils.castView(view, R.id.meet_condition, "field 'mMeetCondition'", SelectItemView.class);
    viewMeetCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meet_shape, "field 'mMeetShape' and method 'onViewClicked'");
    target.mMeetShape = Utils.castView(view, R.id.meet_shape, "field 'mMeetShape'", SelectItemView.class);
    viewMeetShape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The WeChat and QQ rows and their edit fields are bound as plain fields with no listener, so
    // clicks on them never reach onViewClicked.
    target.mLlWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    target.mEtWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mEtWechat'", EditText.class);
    target.mLlQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'mLlQq'", LinearLayout.class);
    target.mEtQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEtQq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.meet_introduction, "field 'mMeetIntroduction' and method 'onViewClicked'");
    target.mMeetIntroduction = Utils.castView(view, R.id.meet_introduction, "field 'mMeetIntroduction'", SelectItemView.class);
    viewMeetIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meet_label, "field 'mMeetLabel' and method 'onViewClicked'");
    target.mMeetLabel = Utils.castView(view, R.id.meet_label, "field 'mMeetLabel'", SelectItemView.class);
    viewMeetLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLvLable = Utils.findRequiredViewAsType(source, R.id.lv_lable, "field 'mLvLable'", LabelView.class);
    view = Utils.findRequiredView(source, R.id.meet_character, "field 'mMeetCharacter' and method 'onViewClicked'");
    target.mMeetCharacter = Utils.castView(view, R.id.meet_character, "field 'mMeetCharacter'", SelectItemView.class);
    viewMeetCharacter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLvCharacter = Utils.findRequiredViewAsType(source, R.id.lv_character, "field 'mLvCharacter'", LabelView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type under v_line is accepted.
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    // Only a click handler is bound here; the target has no field for ll_back, so it is not
    // cleared in unbind().
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBackArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Tapping rl_avatar goes to the same onViewClicked as every other clickable view; the mAvatar
    // image inside the layout has no listener of its own here.
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onViewClicked'");
    viewRlAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views, so the activity no longer holds the view tree
    // through these fields after unbinding.
    target.mTxtTitle = null;
    target.mBtnRight = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mProfession = null;
    target.mMeetCity = null;
    target.mAge = null;
    target.mHeight = null;
    target.mWeight = null;
    target.mMeetCondition = null;
    target.mMeetShape = null;
    target.mLlWechat = null;
    target.mEtWechat = null;
    target.mLlQq = null;
    target.mEtQq = null;
    target.mMeetIntroduction = null;
    target.mMeetLabel = null;
    target.mLvLable = null;
    target.mMeetCharacter = null;
    target.mLvCharacter = null;
    target.mLlContent = null;
    target.mVLine = null;

    // Listeners are detached through the references kept here because the target's fields are
    // already null. Each anonymous listener captures the final target, so a listener left on a
    // view would keep the activity reachable from that view.
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewProfession.setOnClickListener(null);
    viewProfession = null;
    viewMeetCity.setOnClickListener(null);
    viewMeetCity = null;
    viewAge.setOnClickListener(null);
    viewAge = null;
    viewHeight.setOnClickListener(null);
    viewHeight = null;
    viewWeight.setOnClickListener(null);
    viewWeight = null;
    viewMeetCondition.setOnClickListener(null);
    viewMeetCondition = null;
    viewMeetShape.setOnClickListener(null);
    viewMeetShape = null;
    viewMeetIntroduction.setOnClickListener(null);
    viewMeetIntroduction = null;
    viewMeetLabel.setOnClickListener(null);
    viewMeetLabel = null;
    viewMeetCharacter.setOnClickListener(null);
    viewMeetCharacter = null;
    // These two views are released last; once this line and the next run, every view reference
    // this object held is null.
    viewBackArea.setOnClickListener(null);
    viewBackArea = null;
    viewRlAvatar.setOnClickListener(null);
    viewRlAvatar = null;
  }
}
