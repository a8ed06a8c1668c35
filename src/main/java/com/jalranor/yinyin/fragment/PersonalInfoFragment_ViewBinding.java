/*
 * Fills each view field of a PersonalInfoFragment from a source view tree and later clears them
 * again. The constructor looks up every id and checks its type, failing if a required view is
 * absent. It also wires the appraise label to the fragment's onClick through a debouncing
 * listener. unbind nulls the same fields and removes that listener, and it may run only once per
 * binding.
 */
package com.jalranor.yinyin.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.SelectItemView;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, where a null value marks this binding as already cleared.
     */
    public PersonalInfoFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    public View appraiseView;

    @UiThread
    public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
        this.target = target;

        View view;
        target.mMeetHeight = Utils.findRequiredViewAsType(source, R.id.meet_height, "field 'mMeetHeight'", SelectItemView.class);
        target.mMeetWeight = Utils.findRequiredViewAsType(source, R.id.meet_weight, "field 'mMeetWeight'", SelectItemView.class);
        target.mMeetStature = Utils.findRequiredViewAsType(source, R.id.meet_stature, "field 'mMeetStature'", SelectItemView.class);
        target.mMeetProfession = Utils.findRequiredViewAsType(source, R.id.meet_profession, "field 'mMeetProfession'", SelectItemView.class);
        target.mMeetLable = Utils.findRequiredViewAsType(source, R.id.meet_lable, "field 'mMeetLable'", SelectItemView.class);
        target.mMeetCity = Utils.findRequiredViewAsType(source, R.id.meet_city, "field 'mMeetCity'", SelectItemView.class);
        target.mMeetSpeciality = Utils.findRequiredViewAsType(source, R.id.meet_speciality, "field 'mMeetSpeciality'", SelectItemView.class);
        target.mMeetProgram = Utils.findRequiredViewAsType(source, R.id.meet_program, "field 'mMeetProgram'", SelectItemView.class);
        target.mMeetSingUp = Utils.findRequiredViewAsType(source, R.id.meet_singUp, "field 'mMeetSingUp'", SelectItemView.class);
        target.mVbQq = Utils.findRequiredViewAsType(source, R.id.vb_qq, "field 'mVbQq'", SelectItemView.class);
        target.mVbWeChat = Utils.findRequiredViewAsType(source, R.id.vb_wechat, "field 'mVbWeChat'", SelectItemView.class);
        // The appraise label is fetched once and serves as both a field and the click source, and
        // the description names both uses so that the error for a missing view mentions them.
        view = Utils.findRequiredView(source, R.id.tv_appraise, "field 'mTvAppraise' and method 'onClick'");
        target.mTvAppraise = Utils.castView(view, R.id.tv_appraise, "field 'mTvAppraise'", TextView.class);
        appraiseView = view;
        // The debouncing listener ignores repeat clicks that come in quick succession and passes
        // the rest to the fragment's onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvImpress = Utils.findRequiredViewAsType(source, R.id.tv_impress, "field 'mTvImpress'", TextView.class);
        target.mTvEmptyImpress = Utils.findRequiredViewAsType(source, R.id.tv_emptyImpress, "field 'mTvEmptyImpress'", TextView.class);
        target.mRvAppraise = Utils.findRequiredViewAsType(source, R.id.rv_appraise, "field 'mRvAppraise'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalInfoFragment target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call hits the check above.
        this.target = null;

        target.mMeetHeight = null;
        target.mMeetWeight = null;
        target.mMeetStature = null;
        target.mMeetProfession = null;
        target.mMeetLable = null;
        target.mMeetCity = null;
        target.mMeetSpeciality = null;
        target.mMeetProgram = null;
        target.mMeetSingUp = null;
        target.mVbQq = null;
        target.mVbWeChat = null;
        target.mTvAppraise = null;
        target.mTvImpress = null;
        target.mTvEmptyImpress = null;
        target.mRvAppraise = null;

        // The listener captures target, so removing it stops the label view from keeping the
        // fragment reachable.
        appraiseView.setOnClickListener(null);
        appraiseView = null;
    }
}
