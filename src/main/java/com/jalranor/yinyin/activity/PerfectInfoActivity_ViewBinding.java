/*
 * Wires PerfectInfoActivity's bound fields and click handling to its inflated layout. The
 * constructor looks up each view by id and stores it in the matching activity field. For the six
 * clickable views it installs a DebouncingOnClickListener, which drops rapid repeated clicks and
 * forwards the rest to onViewClicked. Those six views are also kept in this object's own fields so
 * unbind can detach their listeners. unbind runs once: it clears the target, nulls all eleven
 * activity fields and removes the listeners, and a second call throws IllegalStateException.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.R;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind treats null here as the already-unbound
     * marker.
     */
    public PerfectInfoActivity target;

    /**
     * Kept only so unbind can remove the click listener attached to this view.
     */
    public View viewPhoto;

    public View viewAge;

    public View viewFemale;

    public View viewMale;

    public View viewNext;

    /**
     * iv_bottom has no activity field, so this reference exists only for listener removal.
     */
    public View viewBottom;

    @UiThread
    public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: find it, cast it into the field, remember it, then
        // attach the listener.
        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type; the quoted text names the field in that error.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onViewClicked'");
        target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", RoundedImageView.class);
        viewPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_age, "field 'mTvAge' and method 'onViewClicked'");
        target.mTvAge = Utils.castView(view, R.id.tv_age, "field 'mTvAge'", TextView.class);
        viewAge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_female, "field 'mLlFemale' and method 'onViewClicked'");
        target.mLlFemale = Utils.castView(view, R.id.ll_female, "field 'mLlFemale'", LinearLayout.class);
        viewFemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'mIvFemale'", ImageView.class);
        target.mTvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'mTvFemale'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_male, "field 'mLlMale' and method 'onViewClicked'");
        target.mLlMale = Utils.castView(view, R.id.ll_male, "field 'mLlMale'", LinearLayout.class);
        viewMale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'mIvMale'", ImageView.class);
        target.mTvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'mTvMale'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onViewClicked'");
        target.mBtNext = Utils.castView(view, R.id.bt_next, "field 'mBtNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Looked up only for its click, so there is no cast or field assignment.
        view = Utils.findRequiredView(source, R.id.iv_bottom, "method 'onViewClicked'");
        viewBottom = view;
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
        PerfectInfoActivity target = this.target;
        // Guards against a second call, which would otherwise reach the already-nulled view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's view references so they are not used after
        // unbinding.
        target.mTxtTitle = null;
        target.mIvPhoto = null;
        target.mEtNickname = null;
        target.mTvAge = null;
        target.mLlFemale = null;
        target.mIvFemale = null;
        target.mTvFemale = null;
        target.mLlMale = null;
        target.mIvMale = null;
        target.mTvMale = null;
        target.mBtNext = null;

        // Each listener is removed before its reference is dropped, since every listener forwards
        // to target, which is no longer held here.
        viewPhoto.setOnClickListener(null);
        viewPhoto = null;
        viewAge.setOnClickListener(null);
        viewAge = null;
        viewFemale.setOnClickListener(null);
        viewFemale = null;
        viewMale.setOnClickListener(null);
        viewMale = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewBottom.setOnClickListener(null);
        viewBottom = null;
    }
}
