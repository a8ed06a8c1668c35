/*
 * Shows a personal-info page whose views ButterKnife binds onto public fields once, when
 * createView first inflates the layout. A tap on the appraise label goes to the host activity's
 * trackEvent with a fixed tag and event code, but only when the host is a PersonalDetailsActivity.
 * onActivityReady then attaches an AppraiseAdapter to the horizontal appraise list, so it needs
 * the bindings made in createView to be in place first.
 */
package com.jalranor.yinyin.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.PersonalDetailsActivity;
import com.jalranor.yinyin.adapter.AppraiseAdapter;
import com.jalranor.yinyin.widget.SelectItemView;

public class PersonalInfoFragment extends BaseFragment {

    @BindView(R.id.meet_height)
    public SelectItemView mMeetHeight;
    @BindView(R.id.meet_weight)
    public SelectItemView mMeetWeight;
    @BindView(R.id.meet_stature)
    public SelectItemView mMeetStature;
    @BindView(R.id.meet_profession)
    public SelectItemView mMeetProfession;
    @BindView(R.id.meet_lable)
    public SelectItemView mMeetLable;
    @BindView(R.id.meet_city)
    public SelectItemView mMeetCity;
    @BindView(R.id.meet_program)
    public SelectItemView mMeetProgram;
    @BindView(R.id.meet_speciality)
    public SelectItemView mMeetSpeciality;
    @BindView(R.id.meet_singUp)
    public SelectItemView mMeetSingUp;
    @BindView(R.id.vb_qq)
    public SelectItemView mVbQq;
    @BindView(R.id.vb_wechat)
    public SelectItemView mVbWeChat;
    @BindView(R.id.tv_appraise)
    public TextView mTvAppraise;
    @BindView(R.id.tv_impress)
    public TextView mTvImpress;
    @BindView(R.id.tv_emptyImpress)
    public TextView mTvEmptyImpress;
    @BindView(R.id.rv_appraise)
    public RecyclerView mRvAppraise;
    public View rootView;
    public AppraiseAdapter appraiseAdapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The inflated tree is cached, so later createView calls return the same view and the
        // binding runs only once per fragment instance.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_personal_info, null);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    public final void openDetailPage(String destType, int eventCode) {
        Activity activity = this.activity;
        // With any other host type this is a no-op, so the click is dropped without effect.
        if (activity instanceof PersonalDetailsActivity) {
            ((PersonalDetailsActivity) activity).trackEvent(destType, eventCode);
        }
    }

    @OnClick(R.id.tv_appraise)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_appraise: {
                openDetailPage("个人详情-评价", 3101);
                break;
            }
        }
    }

    @Override
    public void onActivityReady() {
        appraiseAdapter = new AppraiseAdapter();
        // A horizontal, non-reversed layout lays the appraisal items out in a single row that
        // scrolls sideways.
        mRvAppraise.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        mRvAppraise.setAdapter(appraiseAdapter);
    }
}
