/*
 * Hosts a two-tab screen whose pages come from a JSON tab list kept in ConfigStore2, with a custom
 * header and a few toolbar actions. createView inflates the layout once and reads the page type
 * argument. For type 0 it checks the account with the server, which sets the shared AppState lock
 * fields, and may overlay a one-time publish hint; for type 1 it hides the filter and publish
 * buttons. initTabs builds the child fragments and the pager, and every page change then flows
 * through notifyPageSelected to updateTabStyle, which restyles the header and toggles the filter
 * and my-play buttons. onViewClicked routes the toolbar and header clicks.
 */
package com.jalranor.yinyin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.MainActivity;
import com.jalranor.yinyin.activity.MyPlayActivity;
import com.jalranor.yinyin.bean.GlobalBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.ViewPagerFixed;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.AppState;
import com.umeng.core.pro.ClickUtil;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PiazzaFragment extends BaseFragment {

    /**
     * Bundle key for the page type that createView reads back, with 0 as the default when it is
     * absent.
     */
    private static final String ARG_TYPE = "ARG_TYPE";

    @BindView(R.id.iv_publish)
    public View mIvPublish;
    @BindView(R.id.fl_content)
    public FrameLayout mFlContent;
    @BindView(R.id.iv_filter)
    public View mIvFilter;
    @BindView(R.id.vp_content)
    public ViewPagerFixed vpContent;
    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.v_dynamic)
    public View vDynamic;
    @BindView(R.id.tv_dynamic)
    public TextView tvDynamic;
    @BindView(R.id.v_task)
    public View vTask;
    @BindView(R.id.tv_task)
    public TextView tvTask;
    @BindView(R.id.tv_myPlay)
    public View mTvMyPlay;

    /**
     * Set by initTabs when the tab list has a type-2 entry and null otherwise, so callers check it
     * before use.
     */
    public DynamicFragment dynamicFragment;
    /**
     * Set only when a type-4 tab is backed by PlayFragment; it stays null when pageType is 1 and
     * CityFragment.tabMode is 1, because MalePlayFragment is used then.
     */
    public PlayFragment playFragment;
    public View rootView;
    public MainDialog mainDialog;
    /**
     * 0 or 1 from the newInstance argument; 1 hides the filter and publish buttons and skips both
     * the account check and the hint.
     */
    public int pageType = 0;
    /**
     * Parsed tab list, whose positions match pager positions when every entry has type 2 or 4, so
     * onViewClicked can look up the current page's type.
     */
    public List<GlobalBean.IndexTabBean.IndexBean> indexBeans = null;
    /**
     * Pager position of the type-2 tab, or -1 when there is none, in which case updateTabStyle
     * hides the filter on every page.
     */
    public int dynamicTabIndex = -1;
    public Unbinder unbinder;

    /**
     * The type goes into the arguments Bundle, which a fragment keeps when it is re-created.
     */
    public static PiazzaFragment newInstance(int type) {
        PiazzaFragment fragment = new PiazzaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 检查账号状态
     */
    public final void loadData() {
        // Both outcomes dismiss the progress dialog, and a success clears AppState.indexLocked;
        // the request handle is kept in the shared disposables list.
        RequestHandle subscribe = ApiClient.getInstance()
                .getCheckAccount("/e3/kozaz/xsvxp-zxxlfmg",
                        ConfigStore2.getLong("uid", 0L))
                .subscribe(bean -> {
                    dismissProgressDialog();
                    AppState.indexLocked = false;
                }, new ApiCallback("/e3/kozaz/xsvxp-zxxlfmg") {
                    @Override
                    public void onError(ForestException e) {
                        e.printStackTrace();
                        PiazzaFragment.this.dismissProgressDialog();
                        String message = e.getMessage();
                        int errorCode = e.getErrorCode();
                        // Only error code 13021 locks: the message is shown in the main dialog and
                        // stored in AppState.lockMessage, while any other error just toasts a
                        // non-empty message.
                        if (errorCode == 13021) {
                            showDialog(PiazzaFragment.this, message);
                            AppState.indexLocked = true;
                            AppState.lockMessage = message;
                        } else {
                            if (!TextUtils.isEmpty(message))
                                ToastUtil.show(PiazzaFragment.this.activity, message);
                        }
                    }
                });
        disposables.add(subscribe);
    }

    /**
     * Static bridge that the anonymous error callback calls to reach the instance method.
     */
    public static void showDialog(PiazzaFragment fragment, String message) {
        fragment.showMainDialog(message);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_piazza, null);
            ButterKnife.bind(this, rootView);
            Bundle arguments = getArguments();
            // Expects non-null arguments, which holds when the fragment was built through
            // newInstance.
            pageType = arguments.getInt(ARG_TYPE, 0);

            if (pageType == 1) {
                mIvFilter.setVisibility(View.GONE);
                mIvPublish.setVisibility(View.GONE);
            } else {
                loadData();
                showNextPiazzaTip();
            }
            // Tabs are built after pageType is read, because initTabs and updateTabStyle both
            // branch on it.
            initTabs();
            addPageChangeListener();
        }
        return rootView;
    }

    public final void addPageChangeListener() {
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 页面滑动改变
                notifyPageSelected(PiazzaFragment.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void notifyPageSelected(PiazzaFragment fragment,
                                          int position) {
        fragment.updateTabStyle(position);
    }

    public final void showMainDialog(String message) {
        // The dialog is built once with the first message only; later calls show the same dialog
        // without changing its title, and a call while it is showing does nothing.
        if (mainDialog == null) {
            mainDialog = new MainDialog(activity);
            mainDialog.showTitle(message);
        }
        if (mainDialog.isShowing()) {
            return;
        }
        mainDialog.show();
    }

    public final void updateTabStyle(int index) {
        // Only pageType 0 changes button visibility: the filter shows on the dynamic tab, and on
        // other tabs my-play shows only when CityFragment.tabMode is 1.
        if (pageType == 0) {
            if (dynamicTabIndex == index) {
                mIvFilter.setVisibility(View.VISIBLE);
                mTvMyPlay.setVisibility(View.GONE);
            } else {
                mIvFilter.setVisibility(View.GONE);
                if (CityFragment.tabMode == 1) {
                    mTvMyPlay.setVisibility(View.VISIBLE);
                } else {
                    mTvMyPlay.setVisibility(View.GONE);
                }
            }
        }
        // The header assumes the dynamic label is at position 0 and the task label at 1; for
        // example, index 1 makes the task label 18sp bold with vTask shown, and the dynamic label
        // 14sp normal with vDynamic hidden.
        switch (index) {
            case 0:
                tvDynamic.setTextSize(18);
                vDynamic.setVisibility(View.VISIBLE);
                tvDynamic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTask.setTextSize(14);
                vTask.setVisibility(View.GONE);
                tvTask.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                tvDynamic.setTextSize(14);
                vDynamic.setVisibility(View.GONE);
                tvDynamic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTask.setTextSize(18);
                vTask.setVisibility(View.VISIBLE);
                tvTask.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8 with RESULT_OK refreshes the play page if one was created, and any other
        // result is ignored.
        if (8 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (playFragment != null) {
                    playFragment.onRefresh();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so that onDestroyView can clear these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_filter, R.id.tv_myPlay, R.id.iv_publish, R.id.ll_dynamic, R.id.ll_task})
    public void onViewClicked(View view) {
        // Rapid repeat taps, as judged by ClickUtil.isFastClick for this view id, are ignored.
        if (ClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_filter: {
                // With no parsed tab list, the filter assumes page 0 is the dynamic tab; with one,
                // it opens only when the current page's type is 2.
                if (indexBeans == null) {
                    if (vpContent.getCurrentItem() == 0) {
                        if (dynamicFragment != null) {
                            dynamicFragment.showFilterDialog();
                        }
                    }
                } else {
                    int type = indexBeans.get(vpContent.getCurrentItem()).getType();
                    if (type == 2) {
                        if (dynamicFragment != null) {
                            dynamicFragment.showFilterDialog();
                        }
                    }
                }
                break;
            }
            case R.id.iv_publish: {
                // Publishing is handed to MainActivity, and in any other host the tap does
                // nothing.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).onPublishClick();
                }
                break;
            }
            case R.id.tv_myPlay: {
                MyPlayActivity.start(activity);
                break;
            }
            case R.id.ll_dynamic: {
                // The header rows only move the pager with animation, and the page-change listener
                // then restyles the header.
                vpContent.setCurrentItem(0, true);
                break;
            }
            case R.id.ll_task: {
                vpContent.setCurrentItem(1, true);
                break;
            }
        }
    }

    public final void showNextPiazzaTip() {
        // The hint shows at most once, since the flag is saved before the overlay is added, and it
        // is skipped entirely when CityFragment.tabMode is 0.
        boolean isShow = ConfigStore2.getBoolean("isShowNextPiazzaTip", false);
        if (isShow || CityFragment.tabMode == 0) {
            return;
        }
        ConfigStore2.putBoolean("isShowNextPiazzaTip", true);
        // The overlay is inflated without attaching and added at the end. Both of its buttons stop
        // the looping Lottie animation and remove it, and its publish button first fires the real
        // publish button's click.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.high_light_piazza, mFlContent, false);
        LottieAnimationView ivPublishHint = inflate.findViewById(R.id.iv_publishHint);
        ivPublishHint.setImageAssetsFolder("play/images/");
        ivPublishHint.setAnimation("play/data.json");
        ivPublishHint.setRepeatCount(LottieDrawable.INFINITE);
        ivPublishHint.playAnimation();
        inflate.findViewById(R.id.iv_publish).setOnClickListener(v -> {
            mIvPublish.callOnClick();
            ivPublishHint.cancelAnimation();
            mFlContent.removeView(inflate);
        });
        inflate.findViewById(R.id.v_close).setOnClickListener(v -> {
            ivPublishHint.cancelAnimation();
            mFlContent.removeView(inflate);
        });
        mFlContent.addView(inflate);
    }

    public final void initTabs() {
        // When the key is missing or was saved empty, a default list with one type-2 tab and one
        // type-4 tab is parsed instead.
        String string = ConfigStore2.getString("dynamicTab",
                "[{\"order\":2,\"tabName\":\"动态\",\"type\":2},{\"order\":4,\"tabName\":\"点玩墙\",\"type\":4}]");
        if (TextUtils.isEmpty(string)) {
            string = "[{\"order\":2,\"tabName\":\"动态\",\"type\":2},{\"order\":4,\"tabName\":\"点玩墙\",\"type\":4}]";
        }
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        indexBeans = JSON.parseArray(string, GlobalBean.IndexTabBean.IndexBean.class);
        // Each entry adds one tab, one title and one fragment in list order, and other types are
        // skipped, so indexBeans can hold more entries than the pager has pages.
        for (int i = 0; i < indexBeans.size(); i++) {
            GlobalBean.IndexTabBean.IndexBean indexBean = indexBeans.get(i);
            int type = indexBean.getType();
            switch (type) {
                case 2: {
                    dynamicTabIndex = i;
                    TabLayout.Tab tab = mTabLayout.newTab();
                    mTabLayout.addTab(tab);
                    titles.add(indexBean.getTabName());
                    Fragment fragment = DynamicFragment.newInstance(pageType);
                    dynamicFragment = (DynamicFragment) fragment;
                    fragments.add(fragment);
                    tvDynamic.setText(indexBean.getTabName());
                    break;
                }
                case 4: {
                    TabLayout.Tab tab = mTabLayout.newTab();
                    mTabLayout.addTab(tab);
                    titles.add(indexBean.getTabName());
                    tvTask.setVisibility(View.VISIBLE);
                    Fragment fragment;
                    // For pageType 1 the task label gets fixed text, and CityFragment.tabMode
                    // picks the page: 1 gives a MalePlayFragment, any other value a PlayFragment.
                    if (pageType == 1) {
                        tvTask.setText("点玩");
                        if (CityFragment.tabMode == 1) {
                            fragment = new MalePlayFragment();
                        } else {
                            fragment = PlayFragment.newInstance(pageType);
                            playFragment = (PlayFragment) fragment;
                        }
                    } else {
                        tvTask.setText(indexBean.getTabName());
                        fragment = PlayFragment.newInstance(pageType);
                        playFragment = (PlayFragment) fragment;
                    }
                    fragments.add(fragment);
                    break;
                }
            }
        }
        // Using the child fragment manager makes the pager's pages children of this fragment.
        vpContent.setAdapter(new MyPagerAdapter(getChildFragmentManager(), titles, fragments));
        mTabLayout.setupWithViewPager(vpContent);
        // The first page gets no page-selected call, so its filter and tab style are set here.
        updateTabStyle(vpContent.getCurrentItem());
    }

    @Override
    public void onActivityReady() {

    }

    /**
     * Pager adapter over prebuilt lists, where titles must be at least as long as fragments
     * because getPageTitle indexes it by the same positions.
     */
    public static class MyPagerAdapter extends FragmentStatePagerAdapter {

        public List<String> titles;
        public List<Fragment> fragments;

        public MyPagerAdapter(FragmentManager manager, List<String> titles,
                              List<Fragment> fragments) {
            super(manager);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // A null fragment list means zero pages.
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
