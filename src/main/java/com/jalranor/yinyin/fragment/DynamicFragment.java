/*
 * Shows a pull-to-refresh list of appointment posts, with a banner carousel above the list in the
 * type-0 tab. createView inflates and binds the layout once, reads the tab type from the arguments
 * and loads page 1. onRefresh, onRefreshData and onFilterConfirm reset page to 1 and reload, while
 * onLoadMore increments page before loading. Results flow from loadAppointments into
 * onAppointmentsLoaded, which replaces the adapter data on page 1 and otherwise appends rows after
 * removing duplicates. Tapping an item opens the detail screen for a result, and onActivityResult
 * removes, re-fetches or refreshes that row using the plazaId and selectedPosition stored at tap
 * time.
 */
package com.jalranor.yinyin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.DynamicDetailActivity;
import com.jalranor.yinyin.activity.MainActivity;
import com.jalranor.yinyin.activity.WebActivity;
import com.jalranor.yinyin.adapter.DynamicAdapter;
import com.jalranor.yinyin.bean.AppointmentInfo;
import com.jalranor.yinyin.bean.respond.AppointmentRespondBean;
import com.jalranor.yinyin.bean.respond.BannerListBean;
import com.jalranor.yinyin.bean.respond.CityForestObjectBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.PiazzaFilterDialog;
import com.jalranor.yinyin.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.BannerImageLoader;
import com.umeng.core.pro.EventBusHelper;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DynamicFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, PiazzaFilterDialog.OnFilterConfirmListener {

    /**
     * Bundle key under which newInstance stores the tab type and from which createView reads it
     * back.
     */
    public static String ARG_TYPE = "ARG_TYPE";

    /**
     * Cached inflated layout: createView reuses it, so binding, list setup and the first load run
     * only once per fragment instance.
     */
    public View rootView;

    @BindView(R.id.prl_appointment_list)
    public PullLoadMoreRecyclerView mPrlAppointmentList;

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.banner)
    public Banner mBanner;

    /**
     * A value of 0 selects the tab with the banner and filtered user appointments; other values
     * load by uid, and only type 1 turns load-more on or off from empty pages.
     */
    public int fragmentType;

    /**
     * Read from ConfigStore2 under "uid", with 0 as the default, and narrowed to int when passed
     * to getAppointments.
     */
    public long uid;
    /**
     * One-based page of the latest request; reset to 1 on refresh and rolled back by the error
     * handler when a later page fails.
     */
    public int page = 1;
    public DynamicAdapter adapter;
    public PiazzaFilterDialog filterDialog;
    /**
     * Starting filter values; onFilterConfirm overwrites both, and the pair is sent as gender and
     * city on every load.
     */
    public int filterType = -1;
    public String filterValue = "";
    /**
     * Set in the item tap handler and read by loadUserInfo after the detail screen returns.
     */
    public int plazaId;
    /**
     * Index of the tapped row, used to remove or replace it after the detail screen returns; -1
     * means nothing is selected.
     */
    public int selectedPosition = -1;
    public int appointmentType;
    /**
     * Shared by the click listener in initBanner and by BannerConsumer; replaced as a whole when a
     * non-empty banner response arrives.
     */
    public List<BannerListBean.BannerDataListBean> bannerList = new ArrayList<>();

    @Override
    public void onActivityReady() {
    }

    /**
     * The type goes into the arguments so it survives fragment recreation; createView reads it
     * back from getArguments.
     */
    public static DynamicFragment newInstance(int type) {

        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_dynamic, null);
            ButterKnife.bind(this, rootView);
            // Missing arguments fall back to type 0.
            fragmentType = getArguments() != null ? getArguments().getInt(ARG_TYPE, 0) : 0;
            uid = ConfigStore2.getLong("uid", 0L);
            initRecyclerView();
            // The first load uses page 1 with the initial filter of -1 and "".
            loadAppointments(page, filterType, filterValue);
            // requestBanner repeats this type check itself, so onRefresh can call it for any tab.
            if (fragmentType == 0) {
                initBanner();
                requestBanner();
            }

            EventCounter.recordEvent("约会", 4001);
        }
        return rootView;
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so onAppointmentsLoaded sees the new page. If page 3
        // fails, the error handler lowers page back to 2, and the next onLoadMore asks for 3
        // again.
        page++;
        loadAppointments(page, filterType, filterValue);
    }

    /**
     * 约会列表数据加载完成
     */
    public void onAppointmentsLoaded(List<AppointmentInfo> data) {
        // Page 1 replaces the whole list, so a refresh drops rows that came from earlier pages.
        if (page == 1) {
            adapter.setNewData(data);
        } else {
            //移除相同的数据
            removeDuplicates(adapter.getData(), data);
            adapter.addData(data);
        }

        //根据返回数据是否为空设置能否继续加载
        if (fragmentType == 1) {
            if (data == null || data.isEmpty()) {
                mPrlAppointmentList.setPushRefreshEnable(false);
            } else {
                mPrlAppointmentList.setPushRefreshEnable(true);
            }
        }

        // Runs after every successful page, empty or not, so the list leaves its loading state.
        mPrlAppointmentList.setPullLoadMoreCompleted();
    }

    public final void initRecyclerView() {

        RecyclerView recyclerView = mPrlAppointmentList.getRecyclerView();
        recyclerView.setVerticalScrollBarEnabled(true);
        // The refreshing state is shown at once because createView starts the first load right
        // after this setup.
        mPrlAppointmentList.setRefreshing(true);

        mPrlAppointmentList.setPushRefreshEnable(true);


        mPrlAppointmentList.setLinearLayout();
        //禁用item刷新动画
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // The default RecyclerView animator is a SimpleItemAnimator. Turning off change animations
        // lets notifyItemChanged in AppointmentUpdateConsumer redraw a row without a cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);

        mPrlAppointmentList.setOnPullLoadMoreListener(this);
        adapter = new DynamicAdapter(activity, this, R.layout.item_dynamic, fragmentType);
        mPrlAppointmentList.setAdapter(adapter);
        // The pull-to-refresh list serves as the parent for the empty-state layout.
        adapter.setEmptyView(R.layout.item_nodata_tips, mPrlAppointmentList);

        adapter.setOnItemActionListener(new DynamicAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(int plazaId, int position) {
                DynamicFragment.this.plazaId = plazaId;
                selectedPosition = position;
                // A position of -1 records the plazaId but opens nothing. Request code 100 is what
                // onActivityResult matches to update or remove this row.
                if (position != -1) {
                    // Reads the type stored on the row; for rows built by buildAppointmentList,
                    // that is 3, 1 or 2.
                    appointmentType = adapter.getData().get(selectedPosition).getType();
                    Intent intent = new Intent(activity, DynamicDetailActivity.class);
                    intent.putExtra("plazaId", plazaId);
                    intent.putExtra("type", appointmentType);
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    @Override
    public void onFilterConfirm(int type, String city) {
        // The filter is stored before the refresh so the reload and every later page use it.
        filterType = type;
        filterValue = city;
        // Passes null because onRefreshData does not use its event argument.
        onRefreshData(null);
    }

    public final void resetPage() {
        page = 1;
    }

    /**
     * Besides showing the refresh state, this expands the collapsing app bar by setting the
     * behavior offset to 0, so the top of the layout is visible again.
     */
    public final void resetAppBar() {
        mPrlAppointmentList.setRefreshing(true);
        mPrlAppointmentList.refresh();
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    /**
     * Flattens a response into rows. On page 1, with 2 notices, 1 own post and 10 regular posts,
     * this gives 13 rows typed 3,3,1 and then ten 2s; later pages contribute only regular rows
     * typed 2. Null or empty sublists are skipped.
     */
    public final List<AppointmentInfo> buildAppointmentList(AppointmentRespondBean data) {
        List<AppointmentInfo> appointmentList = new ArrayList<>();
        // Checks the fragment's current page field at mapping time, not the page argument of the
        // request.
        if (page == 1) {
            List<AppointmentInfo> noList = data.getNoticeList();
            if (data.getNoticeList() != null && data.getNoticeList().size() > 0) {
                for (AppointmentInfo item : noList) {
                    item.setType(3);
                }
                appointmentList.addAll(noList);
            }

            List<AppointmentInfo> selfList = data.getSelfList();
            if (data.getSelfList() != null && data.getSelfList().size() > 0) {
                for (AppointmentInfo item : selfList) {
                    item.setType(1);
                }
                appointmentList.addAll(selfList);
            }
        }
        List<AppointmentInfo> list = data.getList();
        if (list != null && list.size() > 0) {
            for (AppointmentInfo item : list) {
                item.setType(2);
            }
            appointmentList.addAll(list);
        }
        return appointmentList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1 and 2 from any request reload the banner and page 1.
        if (resultCode == 1 || resultCode == 2) {
            onRefresh();
        }

        // Result 3 removes the tapped row; any other result for request 100, including cancel,
        // re-fetches that appointment through loadUserInfo.
        if (requestCode == 100) {
            if (resultCode == 3) {
                adapter.remove(selectedPosition);
            } else {
                loadUserInfo();
            }
        }

        // A RESULT_OK for request 100 therefore triggers both loadUserInfo and this user refresh.
        if ((requestCode == 373 || requestCode == 108 || requestCode == 100) && resultCode == Activity.RESULT_OK) {
            adapter.refreshCurrentUser();
        }
    }

    @Override
    public void onRefresh() {
        resetPage();
        requestBanner();
        loadAppointments(page, filterType, filterValue);
    }

    /**
     * Any posted AppointmentInfo reloads page 1 with the current filter; the payload itself is
     * ignored.
     */
    @Subscribe
    public void onRefreshData(AppointmentInfo appointmentInfo) {
        resetAppBar();
        resetPage();
        loadAppointments(page, filterType, filterValue);
    }

    @Override
    public void onStart() {
        // Registration is tied to onStart and onStop, so events arrive only while the fragment is
        // started; the isRegistered check avoids registering twice.
        if (!EventBusHelper.getInstance().isRegistered(this)) {
            EventBusHelper.getInstance().register(this);
        }
        super.onStart();
        // mBanner is null until createView binds it.
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }

        // adapter is null until initRecyclerView has run.
        if (adapter != null) {
            adapter.refreshCurrentUser();
        }
    }

    @Override
    public void onStop() {
        if (EventBusHelper.getInstance().isRegistered(this)) {
            EventBusHelper.getInstance().unregister(this);
        }
        super.onStop();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    /**
     * 显示条件筛选弹窗
     */
    public void showFilterDialog() {
        // The dialog is built lazily once and then reused; filterType is passed to checkGender
        // only when the dialog is first built.
        if (activity != null && filterDialog == null) {
            filterDialog = new PiazzaFilterDialog(activity);
            filterDialog.setFilterListener(this);
            filterDialog.checkGender(filterType);
        }
        if (filterDialog != null) {
            filterDialog.show();
        }
    }

    /**
     * 加载约会列表
     */
    public final void loadAppointments(final int page, final int gender, final String city) {

        // Type 0 requests user appointments with the gender and city filter, and maps the response
        // through buildAppointmentList, turning load-more off when getNext() is 0. Other types
        // request by page and uid and ignore the filter.
        RequestHandle handle = (fragmentType == 0 ?
                ApiClient.getInstance().getUserAppointments(page, gender, city, 2).map(data -> {
                    mPrlAppointmentList.setPushRefreshEnable(data.getNext() != 0);
                    return buildAppointmentList(data);
                }) :
                ApiClient.getInstance().getAppointments(page, (int) uid, 2))
                .subscribe(new AppointmentListConsumer(this),
                new ApiCallback("/e3/kozaz/kozaz-orhg") {
                    @Override
                    public void onError(ForestException exception) {
                        ToastUtil.show(App.getContext(), exception.getMessage());
                        // Rolls back only while the field still equals the failed page. If a
                        // refresh has reset page to 1 in the meantime, page is left alone, and a
                        // failure on page 1 never lowers it.
                        if (page > 1 && DynamicFragment.this.page == page) {
                            DynamicFragment.this.page--;
                        }
                        //延迟关闭刷新
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPrlAppointmentList.setPullLoadMoreCompleted();
                            }
                        }, 1500L);
                    }
                });
        // Tracked together with the fragment's other requests in the inherited disposables.
        disposables.add(handle);
    }

    /**
     * 从加载数据中删除与现有数据重复的项
     */
    public final void removeDuplicates(List<AppointmentInfo> adapterList, List<AppointmentInfo> apiList) {

        // The j index is not advanced after a removal, because the next element shifts into slot
        // j. With shown ids {5} and loaded ids {5,5,7}, both 5s are removed and only 7 is kept.
        // Every row must have plaza info.
        for (int i = 0; i < adapterList.size(); i++) {
            for (int j = 0; j < apiList.size(); ) {
                if (adapterList.get(i).getPlazaInfo().getPlazaId() == apiList.get(j).getPlazaInfo().getPlazaId()) {
                    apiList.remove(j);
                    continue;
                }
                j++;
            }
        }
    }

    public final void loadUserInfo() {
        // Notice rows (type 3) send 1 as the second argument; all other rows send 0.
        RequestHandle handle = ApiClient.getInstance().getAppointmentDetail(plazaId, appointmentType == 3 ? 1 : 0)
                .subscribe(new AppointmentUpdateConsumer(this), new ApiCallback("/e3/kozaz/wvgzro") {
            @Override
            public void onError(ForestException exception) {
                ToastUtil.show(App.getContext(), exception.getMessage());
            }
        });
        disposables.add(handle);
    }

    /**
     * Delivers a loaded page to onAppointmentsLoaded only while the weakly held fragment is still
     * reachable.
     */
    public static class AppointmentListConsumer implements ResultConsumer<List<AppointmentInfo>> {
        public WeakReference<DynamicFragment> fragmentRef;

        public AppointmentListConsumer(DynamicFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(List<AppointmentInfo> data) throws Exception {
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().onAppointmentsLoaded(data);
            }
        }
    }

    /**
     * Replaces the tapped row with the freshly fetched appointment and copies the old row's type
     * onto it, so the row keeps its type tag.
     */
    public class AppointmentUpdateConsumer implements ResultConsumer<AppointmentInfo> {
        public WeakReference<DynamicFragment> fragmentRef;

        public AppointmentUpdateConsumer(DynamicFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(AppointmentInfo response) throws Exception {
            if (fragmentRef != null && fragmentRef.get() != null) {
                DynamicFragment fragment = fragmentRef.get();
                // A null response or the absence of a selection leaves the list unchanged.
                if (response == null || selectedPosition == -1) {
                    return;
                }
                List<AppointmentInfo> adapterData = fragment.adapter.getData();
                response.setType(adapterData.get(fragment.selectedPosition).getType());
                adapterData.set(fragment.selectedPosition, response);
                fragment.adapter.notifyItemChanged(selectedPosition);
            }
        }
    }


    public final void requestBanner() {
        /*
         * 只在推荐里面显示
         * */
        if (fragmentType == 0) {
            RequestHandle handle = ApiClient.getInstance().getBanners()
                    .subscribe(new BannerConsumer(this), new ApiCallback("/e3/yzmmvi/orhg") {
                @Override
                public void onError(ForestException exception) {
                    ToastUtil.show(App.getContext(), exception.getMessage());
                }
            });
            disposables.add(handle);
        }
    }


    /**
     * A non-empty banner list replaces bannerList and shows the carousel; a null or empty response
     * hides it.
     */
    public class BannerConsumer implements ResultConsumer<BannerListBean> {
        public WeakReference<DynamicFragment> fragmentRef;

        public BannerConsumer(DynamicFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(BannerListBean data) throws Exception {
            if (fragmentRef != null && fragmentRef.get() != null) {
                DynamicFragment fragment = fragmentRef.get();
                if (data != null && data.bannerList != null && data.bannerList.size() > 0) {
                    fragment.bannerList = data.bannerList;
                    fragment.mBanner.setVisibility(View.VISIBLE);
                    fragment.mBanner.update(bannerList);
                } else {
                    fragment.mBanner.setVisibility(View.GONE);
                }

            }
        }
    }


    /**
     * The carousel is started with the list as it stands now, and BannerConsumer later fills it
     * through update, with a 3000 ms delay between slides.
     */
    public final void initBanner() {
        mBanner.setBannerStyle(1);
        mBanner.setImages(bannerList);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        mBanner.start();
        mBanner.setOnBannerListener(position -> {
            // Indexes bannerList at click time, so positions match the most recent update.
            BannerListBean.BannerDataListBean itemData = bannerList.get(position);
            // Only items with isJump 1 navigate. A jumpType of "2" routes inside the app through
            // MainActivity.navigateTo, and only when the host is MainActivity; any other jumpType
            // opens jumpUrl in WebActivity.
            if (itemData.isJump == 1) {
                if ("2".equals(itemData.jumpType)) {
                    if (activity instanceof MainActivity) {
                        CityForestObjectBean.HomeTabBean tabBean = new CityForestObjectBean.HomeTabBean();
                        tabBean.setInternal_url(itemData.internalUrl);
                        tabBean.setUrl(itemData.jumpUrl);
                        tabBean.setParam(itemData.param);
                        ((MainActivity) activity).navigateTo(tabBean);
                    }
                } else {
                    WebActivity.start3(activity, itemData.jumpUrl);
                }
            }
        });
    }
}
