/*
 * Hosts two tabs, publish and completed, each a PlayFragment placed in R.id.frameLayout through
 * the child fragment manager. createView inflates and binds the layout once, then initFragments
 * adds the publish tab (argument 2) and selects its label. Clicking a label hides both tabs in one
 * transaction, restyles the labels, and shows or lazily adds the chosen tab (argument 3 for
 * completed). As a result each tab is created at most once and only one is visible.
 */
package com.jalranor.yinyin.fragment;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.R;

public class MalePlayFragment extends BaseFragment {

    @BindView(R.id.tv_completed)
    public TextView mTvCompleted;
    @BindView(R.id.tv_publish)
    public TextView mTvPublish;

    public View rootView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            // Inflated without a parent, so the container argument is unused; inflation, binding
            // and adding the first tab happen only on the first call.
            rootView = View.inflate(getActivity(), R.layout.fragment_male_play, null);
            ButterKnife.bind(this, rootView);
            initFragments();

        }
        return rootView;
    }

    public PlayFragment publishFragment;
    public PlayFragment completedFragment;

    public FragmentManager fragmentManager;

    public final void initFragments() {
        // Uses this fragment's child fragment manager, so the tabs are tied to this host.
        fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        publishFragment = PlayFragment.newInstance(2);
        transaction.add(R.id.frameLayout, publishFragment);
        transaction.commit();
        // Only the selected state is set here, so the publish label keeps its layout text size and
        // style until the first click.
        mTvPublish.setSelected(true);
    }

    @Override
    public void onActivityReady() {

    }

    @OnClick({R.id.tv_publish, R.id.tv_completed})
    public void onClick(View view) {
        // fragmentManager is set in initFragments, so clicks depend on createView having run
        // first.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both tabs are hidden first so that, once the switch runs, only the chosen tab is shown.
        hideFragments(transaction);

        switch (view.getId()) {
            case R.id.tv_publish:
                mTvPublish.setSelected(true);
                mTvPublish.setTextSize(16);
                mTvPublish.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvCompleted.setSelected(false);
                mTvCompleted.setTextSize(14);
                mTvCompleted.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (publishFragment == null) {
                    publishFragment = PlayFragment.newInstance(2);
                    transaction.add(R.id.frameLayout, publishFragment);
                } else {
                    transaction.show(publishFragment);
                }
                transaction.commit();
                break;
            case R.id.tv_completed:
                mTvPublish.setSelected(false);
                mTvPublish.setTextSize(14);
                mTvPublish.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvCompleted.setSelected(true);
                mTvCompleted.setTextSize(16);
                mTvCompleted.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The completed tab is created on its first click only; later clicks show the
                // existing instance, so its state is kept.
                if (completedFragment == null) {
                    completedFragment = PlayFragment.newInstance(3);
                    transaction.add(R.id.frameLayout, completedFragment);
                } else {
                    transaction.show(completedFragment);
                }
                transaction.commit();
                break;
        }
    }

    /**
     * 隐藏所有Fragment
     */
    public final void hideFragments(FragmentTransaction transaction) {
        if (publishFragment != null) {
            transaction.hide(publishFragment);
        }
        if (completedFragment != null) {
            transaction.hide(completedFragment);
        }
    }
}
