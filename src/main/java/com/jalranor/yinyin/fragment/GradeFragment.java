/*
 * Shows a five-level grade table, either sentiment (type 1) or wealth (any other type), with an
 * icon, a content string and a fraction string per level. newInstance stores the type in the
 * arguments, and createView inflates and binds the layout once. onActivityReady then reads the
 * type, picks the icons and string arrays, relabels the headings for wealth, and fills a
 * GradeAdapter. It uses the bound views, so it has to run after createView.
 */
package com.jalranor.yinyin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.GradeAdapter;
import com.jalranor.yinyin.bean.GradeBean;
import com.jalranor.yinyin.widget.LineDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GradeFragment extends BaseFragment {

    public View rootView;
    @BindView(R.id.tv_grade)
    public TextView mTvGrade;
    @BindView(R.id.tv_privilege)
    public TextView mTvPrivilege;
    @BindView(R.id.tv_label)
    public TextView mTvLabel;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    public int[] icons;
    public String[] contents;
    public String[] fractions;

    public int type;
    public static GradeFragment newInstance(int type) {
        GradeFragment fragment = new GradeFragment();
        // The local strong reference keeps the fragment reachable, so both get() calls return this
        // same instance.
        WeakReference<GradeFragment> reference = new WeakReference<>(fragment);
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        reference.get().setArguments(arguments);
        return reference.get();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_grade, null);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityReady() {
        // Defaults to 1 when the key is absent; getArguments must not be null, and newInstance
        // makes sure it isn't.
        type = getArguments().getInt("type", 1);
        if (type == 1) {
            icons = new int[]{R.mipmap.sentiment_1, R.mipmap.sentiment_2, R.mipmap.sentiment_3, R.mipmap.sentiment_4, R.mipmap.sentiment_5};
            contents = getResources().getStringArray(R.array.sentiment_content);
            fractions = getResources().getStringArray(R.array.sentiment_fraction);
        } else {
            icons = new int[]{R.mipmap.wealth_1, R.mipmap.wealth_2, R.mipmap.wealth_3, R.mipmap.wealth_4, R.mipmap.wealth_5};
            contents = getResources().getStringArray(R.array.wealth_content);
            fractions = getResources().getStringArray(R.array.wealth_fraction);
            mTvGrade.setText(R.string.grade_wealth);
            mTvPrivilege.setText(R.string.grade_noble);
            mTvLabel.setText(R.string.grade_wealth_hint);
            mTvLabel.setBackgroundResource(R.mipmap.icon_wealth_bg);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        List<GradeBean> gradeBeans = new ArrayList<>();
        // The loop runs icons.length times (5), so each string array needs at least 5 entries, or
        // the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < icons.length; i++) {
            GradeBean gradeBean = new GradeBean();
            gradeBean.setIcon(icons[i]);
            gradeBean.setContent(contents[i]);
            gradeBean.setFraction(fractions[i]);
            gradeBeans.add(gradeBean);
        }
        GradeAdapter adapter = new GradeAdapter(gradeBeans);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new LineDecoration());

    }
}
