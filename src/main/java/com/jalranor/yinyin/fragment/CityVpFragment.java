/*
 * Each tab reads its type and first flag from its arguments and keeps one inflated view for its
 * lifetime, so createView sets things up only once. Every load goes through onRefresh (page 1,
 * list replaced) or onLoadMore (next page, appended), and both call loadUsers. loadUsers reads the
 * static filters of CityFragment, HomeMenuPopup and ApiClient at request time. The loaded flag
 * gates later reloads: bus events and becoming visible reload only tabs that already loaded, or,
 * for a location result, the first tab. A failed page rolls page back, so the next pull asks for
 * it again.
 */
package com.jalranor.yinyin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.PersonalDetailsActivity;
import com.jalranor.yinyin.activity.WebActivity;
import com.jalranor.yinyin.adapter.CityUserListAdapter;
import com.jalranor.yinyin.bean.CityForestListBean;
import com.jalranor.yinyin.bean.LocationBean;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.respond.CityForestObjectBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.HomeMenuPopup;
import com.jalranor.yinyin.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the home city page: a paged list of users of the other gender of the tab's type
 * (1 nearby, 3 verified, 4 VIP, 5 new, …), filtered by the home menu (online, VIP, distance) and
 * by the remote city picked on the map. The first tab loads when its view is made; the others
 * when they are first shown. A location result (LocationBean) or a filter change reloads it.
 */
public class CityVpFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    public static final String ARG_TYPE = "type";
    public static final String ARG_FIRST = "first";

    public PullLoadMoreRecyclerView mPrlList;
    public View mLlNodatas;
    public CityUserListAdapter adapter;
    /**
     * Shared with the adapter, which renders it directly; showUsers changes it in place and then
     * notifies the adapter.
     */
    public List<CityForestListBean> userList = new ArrayList<>();
    public int type;
    public boolean first;
    /**
     * Set as soon as a request starts, not when it succeeds, so a tab whose first load failed
     * still counts as loaded.
     */
    public boolean loaded;
    /**
     * One-based number of the latest requested page; onLoadMore raises it before the response
     * arrives.
     */
    public int page = 1;
    public View rootView;

    public static CityVpFragment newInstance(int type, boolean first) {
        CityVpFragment fragment = new CityVpFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putBoolean(ARG_FIRST, first);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the fields keep their defaults (type 0, first false); with
            // arguments but no type key, type becomes 1.
            type = getArguments().getInt(ARG_TYPE, 1);
            first = getArguments().getBoolean(ARG_FIRST, false);
        }
        // Registered here and unregistered in onDestroy, so events can arrive while the view is
        // detached; the handlers check rootView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The view is cached in rootView and returned on later calls, so the adapter and listeners
        // are set up once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_city_vp, container, false);
            mPrlList = rootView.findViewById(R.id.prl_list);
            mLlNodatas = rootView.findViewById(R.id.ll_nodatas);
            // Women see men in one column, men see women in two.
            if (CityFragment.tabMode == 0) {
                mPrlList.setLinearLayout();
            } else {
                mPrlList.setGridLayout(2);
            }
            mPrlList.setOnPullLoadMoreListener(this);
            adapter = new CityUserListAdapter(getActivity(), userList);
            // Clicks go through openItem, which checks the position against userList before use.
            adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (a, view, position) -> openItem(position));
            mPrlList.setAdapter(adapter);
        }
        return rootView;
    }

    @Override
    public void onActivityReady() {
        // Only a tab created with first=true loads here; the other tabs wait for
        // setUserVisibleHint.
        if (first && !loaded) {
            onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; the rootView check skips the load in that
        // case.
        if (isVisibleToUser && rootView != null && !loaded) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A location result or a remote city picked on the map: the list starts again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(LocationBean bean) {
        // A tab that never loaded is skipped unless it is the first tab, which may receive the
        // location before its own first load.
        if (rootView != null && (loaded || first)) {
            onRefresh();
        }
    }

    /** A home-menu filter changed (CityFragment posts the distance flag). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterChanged(String distanceSelected) {
        // Any String posted on the bus reaches this method; its value is never read and serves
        // only as a trigger.
        if (rootView != null && loaded) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadUsers();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadUsers();
    }

    public final void loadUsers() {
        loaded = true;
        // The picked city's name is sent only when mapSelected is the string "1" and a city is
        // set; otherwise an empty string is sent.
        String searchCity = "1".equals(CityFragment.mapSelected) && CityFragment.selectedCity != null
                ? CityFragment.selectedCity.getName() : "";
        // Filters are static fields read at call time, so a change made elsewhere applies from the
        // next request on, including load-more pages.
        RequestHandle handle = ApiClient.getInstance()
                .searchUsers(page, CityFragment.tabMode, "", "", type, ApiClient.latitude, ApiClient.longitude,
                        HomeMenuPopup.onlineSelected, HomeMenuPopup.distanceSelected, searchCity,
                        HomeMenuPopup.vipSelected)
                .subscribe(this::showUsers, new ApiCallback("/e3/slnv/orhg") {
                    @Override
                    public void onError(ForestException e) {
                        // Undoes the increment from onLoadMore so a retry asks for the same page;
                        // page 1 stays 1. Example: if page 3 fails, page returns to 2 and the next
                        // load-more requests 3 again.
                        if (page > 1) {
                            page--;
                        }
                        if (mPrlList == null) {
                            return;
                        }
                        mPrlList.setPullLoadMoreCompleted();
                        if (!TextUtils.isEmpty(e.getMessage()) && getActivity() != null) {
                            ToastUtil.show(getActivity(), e.getMessage());
                        }
                    }
                });
        disposables.add(handle);
    }

    public final void showUsers(CityForestObjectBean result) {
        if (mPrlList == null) {
            return;
        }
        // Page 1 replaces the list and later pages append, so a refresh that returns nothing
        // empties the list and shows the no-data view.
        if (page == 1) {
            userList.clear();
        }
        if (result.getList() != null) {
            userList.addAll(result.getList());
        }
        adapter.notifyDataSetChanged();
        mPrlList.setPullLoadMoreCompleted();
        // A next value of 0 turns off the load-more gesture; any other value keeps it on.
        mPrlList.setPushRefreshEnable(result.getNext() != 0);
        // Visibility depends on the whole accumulated list, not only on this page.
        mLlNodatas.setVisibility(userList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A user row opens the profile; a banner row opens its web page. */
    public final void openItem(int position) {
        if (position < 0 || position >= userList.size() || getActivity() == null) {
            return;
        }
        CityForestListBean item = userList.get(position);
        // Item type 2 is a banner row; a banner without a web address does nothing when tapped.
        if (item.getItemType() == 2) {
            if (!TextUtils.isEmpty(item.getBannerWeb())) {
                WebActivity.start(getActivity(), item.getBannerWeb());
            }
            return;
        }
        UserInfo user = item.getUserInfo();
        if (user != null) {
            // The uid is cast to int for the profile screen; the trailing 1 is passed on as it is.
            PersonalDetailsActivity.start(getActivity(), user.getAvatar(), user.getNickname(), (int) user.getUid(), 1);
        }
    }
}
