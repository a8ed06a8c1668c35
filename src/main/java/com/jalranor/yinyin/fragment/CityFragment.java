/*
 * Runs the home city screen: it builds a tab strip and pager of CityVpFragment pages, tracks
 * location permission and GPS state, and offers filters and a city picker through a popup menu and
 * map dialog. createView does setup once per inflated root view. The menu popup is built first
 * because tab setup and the page listener call homeMenu. Then come the user and tabs, the
 * permission baseline and location start, and finally EventBus registration. Static fields hold
 * tab mode, location status, tab indices and the chosen city at class level. Location updates lead
 * to a login check that posts LocationBean(false), and a city picked on the map posts
 * LocationBean(true).
 */
package com.jalranor.yinyin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.google.android.material.tabs.TabLayout;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.MainActivity;
import com.jalranor.yinyin.activity.SearchActivity;
import com.jalranor.yinyin.activity.SplashActivity;
import com.jalranor.yinyin.adapter.CityVpUserlistAdapter;
import com.jalranor.yinyin.bean.FavoriteBean;
import com.jalranor.yinyin.bean.GlobalBean;
import com.jalranor.yinyin.bean.LocationBean;
import com.jalranor.yinyin.bean.Province;
import com.jalranor.yinyin.bean.SearchStatusBean;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.WindowFocusChangedBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.HomeMenuPopup;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.MapDialog;
import com.jalranor.yinyin.widget.ViewPagerFixed;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.PermissionHelper;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.LocationHelper;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.PermissionRequest;
import org.greenrobot.eventbus.Subscribe;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.LocationUtils;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.DialogListener;
import org.greenrobot.eventbus.EventBus;
import com.umeng.core.pro.ClickUtil;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the location listener through startLocating, so every location update comes
 * back into onLocationChanged.
 */
public class CityFragment extends BaseFragment implements AMapLocationListener {
    @BindView(R.id.tv_locationMsg)
    public TextView mTvLocationMsg;
    @BindView(R.id.iv_search)
    public ImageView mIvSearch;
    @BindView(R.id.iv_menu)
    public ImageView mIvMenu;
    @BindView(R.id.v_menuGuide)
    public View mVMenuGuide;
    @BindView(R.id.tl_city_tabLayout)
    public TabLayout tlCityTabLayout;


    @BindView(R.id.ll_tab2)
    public View mLlTab2;
    @BindView(R.id.v_citiy_tab0)
    public View vCitiyTab0;
    @BindView(R.id.v_citiy_tab1)
    public View vCitiyTab1;
    @BindView(R.id.v_citiy_tab2)
    public View vCitiyTab2;
    @BindView(R.id.fl_content)
    public FrameLayout mFlContent;

    @BindView(R.id.vp_city_content)
    public ViewPagerFixed vpCityContent;

    @BindView(R.id.tv_citiy_tab0)
    public TextView tvCitiyTab0;


    @BindView(R.id.tv_citiy_tab1)
    public TextView tvCitiyTab1;

    @BindView(R.id.tv_citiy_tab2)
    public TextView tvCitiyTab2;

    @BindView(R.id.ll_location_fail)
    public LinearLayout mLlLocationFail;


    /**
     * tabFragments and tabTitles are parallel lists: entry i of each describes the same page.
     * setupViewPager replaces both and hands both to the pager adapter.
     */
    public List<BaseFragment> tabFragments;
    public List<String> tabTitles;
    public Unbinder unbinder;
    /**
     * These indices are set to -1 and then filled only by applyIndexTabs. With the built-in
     * default tabs they are not reset, so they keep the class default 0 or whatever an earlier
     * applyIndexTabs stored.
     */
    public static int vipTabIndex, nearbyTabIndex;
    /**
     * Cached so that createView inflates, binds and registers only on the first call and later
     * returns the same view.
     */
    public View rootView;
    /**
     * Created lazily in startLocating and released in onDestroy.
     */
    public LocationHelper locationTracker;
    /**
     * 记录上一次的定位状态，用于与当前状态对比，如果状态不一致则重新定位
     */

    public int lastLocationStatus = -3;
    /**
     * 是否需要引导用户使用过滤菜单
     */
    public boolean showMenuGuide, firstWindowFocus = true;

    /**
     * 异地城市选择标识  0=未选择， 1=已选择
     */
    public static String mapSelected = "0";

    /**
     * Must exist before setupViewPager and the page listener run, because both call
     * refreshFilterVisibility on it.
     */
    public HomeMenuPopup homeMenu;
    /**
     * 当前选择的城市
     */
    public static Province.City selectedCity;


    /**
     * Built once on first use, then reused with a new mode on each show.
     */
    public MapDialog mapDialog;

    /**
     * tabMode is 1 when the cached user's gender is 0 and 0 otherwise, and it is unchanged when no
     * user is cached. locationStatus is 0 when permission and GPS are both available, -1 when
     * permission is missing and -2 when GPS is off. specialTabIndex marks the type 7 tab in mode
     * 1.
     */
    public static int tabMode, locationStatus, specialTabIndex;
    public UserInfo userInfo;
    /**
     * Created on first need and reused, so its listener reads locationStatus at the moment the
     * user confirms.
     */
    public MainDialog permissionDialog;


    /**
     * The location object is not read. Each update only reruns requestLocation, which posts
     * LocationBean(false) whether its call succeeds or fails.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        requestLocation();


    }

    /**
     * Puts param1 into the arguments Bundle under "ARG_IMAGE_RESOURCE" before the fragment is
     * attached.
     */
    public static CityFragment newInstance(String param1) {
        CityFragment fragment = new CityFragment();
        Bundle args = new Bundle();
        args.putString("ARG_IMAGE_RESOURCE", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from createView after initUserInfo, so the pager already has its adapter. homeMenu
     * must already be built, since each selection calls it.
     */
    public final void initPageListener() {
        vpCityContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Restyles the header labels and menu icon, then lets the popup adjust its filters
                // for the new page.
                updateTabStyle(position);
                homeMenu.refreshFilterVisibility(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Shows a progress dialog, fetches a count and opens the map dialog with that count as its
     * mode. On error the dialog opens with mode -1, which is the same mode VIP users get directly.
     * The handle is kept in disposables.
     */
    public final void loadFavoriteCount() {
        showProgressDialog("");
        RequestHandle requestHandle = ApiClient.getInstance()
                .getLocationSearchCount()
                .subscribe(new ResultConsumer<FavoriteBean>() {
                    @Override
                    public void accept(FavoriteBean favoriteBean) throws Exception {
                        dismissProgressDialog();
                        showMapDialog(favoriteBean.count);
                    }
                }, new ApiCallback("/e3/slnv/tvg-olxzgrlm-hvzixs-kldvi") {
                    @Override
                    public void onError(ForestException throwable) {
                        // The dialog still opens on failure, so the user can pick a city without
                        // the count.
                        showMapDialog(-1);
                        dismissProgressDialog();
                    }
                })
                ;
        disposables.add(requestHandle);


    }

    /**
     * Everything inside the guard runs once per root view. Reusing the view skips a second
     * EventBus registration, which is undone only in onDestroy.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_city, null);
            ButterKnife.bind(this, rootView);
            // Each new root view starts with no remote city chosen.
            mapSelected = "0";
            showMenuGuide = ConfigStore2.getBoolean("isShowMenuGuide", true);
            initMenuPopup();
            initUserInfo();
            // Stores the -3 or -4 result as the baseline that onWindowFocusChanged compares
            // against.
            lastLocationStatus = checkLocationPermission();
            startLocating();
            initPageListener();
            EventCounter.reportSimple("首页",2201);
            EventBus.getDefault().register(this);
        }
        return rootView;
    }


    /**
     * Rebuilds the tab indices and pages from a cached tab list. All three indices start at -1,
     * and -1 never equals a pager position. Mode 1 tracks only type 7 entries. Other modes track
     * type 1 as nearby and type 5 as VIP. Each matching entry sets mIvMenu visible if it sits at
     * index 0 and invisible otherwise. Tabs themselves are not added here, because
     * setupWithViewPager later builds them from the adapter.
     */
    public final void applyIndexTabs(List<GlobalBean.IndexTabBean.IndexBean> indexTabBeans) {
        nearbyTabIndex = -1;
        specialTabIndex = -1;
        vipTabIndex = -1;
        // A list with three or more entries shows the third header slot. Shorter lists leave its
        // visibility as it was.
        if (indexTabBeans.size()>=3) {
            mLlTab2.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < indexTabBeans.size(); i++) {
            GlobalBean.IndexTabBean.IndexBean indexBean = indexTabBeans.get(i);
            if (tabMode == 1) {
                if (indexBean.getType() == 7) {
                    specialTabIndex = i;
                    mIvMenu.setVisibility(i==0?View.VISIBLE:View.INVISIBLE);
                }
            } else {
                if (indexBean.getType() == 1) {
                    nearbyTabIndex = i;
                    if (i==0) {
                        homeMenu.refreshFilterVisibility(i);
                    }
                    mIvMenu.setVisibility(i==0?View.VISIBLE:View.INVISIBLE);
                }
                if (indexBean.getType() == 5) {
                    vipTabIndex = i;
                    if (i==0) {
                        homeMenu.refreshFilterVisibility(i);
                    }
                    mIvMenu.setVisibility(i==0?View.VISIBLE:View.INVISIBLE);
                }
            }
            tabTitles.add(indexBean.getTabName());
            // Each page gets its entry's type, and only the first page (i == 0) gets true as the
            // second argument.
            CityVpFragment cityVpFragment = CityVpFragment.newInstance(indexBean.getType(),i==0);
            tabFragments.add(cityVpFragment);

        }

    }


    /**
     * Looks up the cached user by the stored uid, which defaults to 0. With no user found, the VIP
     * flag is not set and tabMode keeps its previous static value.
     */
    public final void initUserInfo() {
        long uid = ConfigStore2.getLong("uid", 0L);
        userInfo = UserManager.getInstance().getUserInfo(uid);
        if (userInfo != null) {
            EventCounter.vipFlag = userInfo.getIsVip();
            tabMode = userInfo.getGender() == 0 ? 1 : 0;
        }
        //填充title及fragment
        vpCityContent.setOffscreenPageLimit(2);
        // The offscreen limit of 2 set just above keeps up to two pages on each side alive, so all
        // three pages stay created. After setup the first tab is selected explicitly.
        setupViewPager();
        tlCityTabLayout.getTabAt(0).select();
    }

    /**
     * mode is passed to the dialog on every show. Callers use a fetched count, or -1 on error or
     * for VIP users.
     */
    public final void showMapDialog(int mode) {
        if (this.mapDialog == null) {
            this.mapDialog = new MapDialog();
            mapDialog.setParentFragment(this);
            // A picked city sets mapSelected to "1" and stores it in selectedCity. It then updates
            // the menu icon and popup state and posts LocationBean(true). useLocationSearch is
            // called only when the user is null or isVip is not 1.
            mapDialog.setCityCallback(city -> {
                mapSelected = "1";
                selectedCity = city;
                updateMenuIcon();
                homeMenu.updateLocationState(mapSelected);
                EventBus.getDefault().post(new LocationBean(true));
                if (userInfo == null || userInfo.getIsVip() != 1) {
                    ApiClient.getInstance().useLocationSearch();
                }
            });
        }
        mapDialog.setMode(mode);
        mapDialog.show(getFragmentManager(), CityFragment.class.getSimpleName());

    }

    /**
     * Safe to call more than once: the helper and listener are set up once, but startLocation runs
     * on every call. Callers include createView, a status change on window focus, and
     * refreshLocation.
     */
    public final void startLocating() {
        if (locationTracker == null) {
            locationTracker = new LocationHelper();
            locationTracker.setListener(this);
        }
        locationTracker.startLocation();
    }


    /**
     * loginCity becomes "未知" only while no city has been picked on the map. The null checks cover
     * calls after unbinder.unbind() has cleared the bound views.
     */
    public final void showLocationError(String msg) {
//        无法获取位置弹框
        if (mapSelected.equals("0")) {
            ApiClient.loginCity = "未知";
        }

        if (mTvLocationMsg != null) {
            mTvLocationMsg.setText(Html.fromHtml(msg));
        }

        if (mLlLocationFail != null) {
            mLlLocationFail.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The menu icon and guide show only when position equals one of the tracked tab indices.
     * Otherwise both are GONE.
     */
    public final void updateTabStyle(int position) {
        if (nearbyTabIndex == position || specialTabIndex == position || vipTabIndex == position) {
            mIvMenu.setVisibility(View.VISIBLE);
            mVMenuGuide.setVisibility(showMenuGuide ? View.VISIBLE : View.GONE);
        } else {
            mIvMenu.setVisibility(View.GONE);
            mVMenuGuide.setVisibility(View.GONE);
        }
        // Only the first two header labels take their text from tabTitles. The third keeps the
        // text it already has.
        if (tabTitles != null && !tabTitles.isEmpty()) {
            tvCitiyTab0.setText(tabTitles.get(0));
            if (tabTitles.size() > 1) {
                tvCitiyTab1.setText(tabTitles.get(1));
            }

        }
        // The selected label becomes 18sp bold with its indicator shown, and the others become
        // 14sp normal with indicators hidden. Positions above 2 leave all three unchanged.
        switch (position) {
            case 0:
                tvCitiyTab0.setTextSize(18);
                tvCitiyTab0.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                vCitiyTab0.setVisibility(View.VISIBLE);
                tvCitiyTab1.setTextSize(14);
                tvCitiyTab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab1.setVisibility(View.GONE);
                tvCitiyTab2.setTextSize(14);
                tvCitiyTab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab2.setVisibility(View.GONE);
                break;
            case 1:
                tvCitiyTab0.setTextSize(14);
                tvCitiyTab0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab0.setVisibility(View.GONE);
                tvCitiyTab1.setTextSize(18);
                tvCitiyTab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                vCitiyTab1.setVisibility(View.VISIBLE);
                tvCitiyTab2.setTextSize(14);
                tvCitiyTab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab2.setVisibility(View.GONE);
                break;


            case 2:
                tvCitiyTab0.setTextSize(14);
                tvCitiyTab0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab0.setVisibility(View.GONE);
                tvCitiyTab1.setTextSize(14);
                tvCitiyTab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                vCitiyTab1.setVisibility(View.GONE);
                tvCitiyTab2.setTextSize(18);
                tvCitiyTab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                vCitiyTab2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 检查定位权限
     */
    public final int checkLocationPermission() {
        // Returns -3 when location permission is granted and GPS is on, and -4 otherwise. Because
        // lastLocationStatus starts at -3, only a change between these two outcomes restarts
        // location. Permission missing maps to locationStatus -1 and GPS off to -2, each with its
        // own message.
        if (PermissionHelper.hasPermissions(this, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (LocationUtils.isGpsEnabled(activity)) {
                locationStatus = 0;
                if (mLlLocationFail!=null) {
                    mLlLocationFail.setVisibility(View.GONE);
                }

                return -3;
            } else {
                locationStatus = -2;
                showLocationError(getString(R.string.home_city_location_gps_fail));
                return -4;
            }
        } else {
            locationStatus = -1;
            showLocationError(getString(R.string.home_city_location_fail));
            return -4;
        }
    }

    /**
     * Shown at most once, and only when tabMode is not 0. The flag is written before the overlay
     * is added, so later calls from onSearchStatus skip it.
     */
    public final void showNextHomeTip() {
        if (!ConfigStore2.getBoolean("isShowNextHomeTip", false) && tabMode != 0) {

            // A mutable holder the click lambda can change. The first tap switches the overlay to
            // the second message and the second tap removes it.
            AtomicBoolean nextStep = new AtomicBoolean(true);
            ConfigStore2.putBoolean("isShowNextHomeTip", true);
            View inflate = LayoutInflater.from(activity).inflate(R.layout.high_light_home, mFlContent, false);
            ImageView ivIcon = inflate.findViewById(R.id.iv_icon);
            ImageView ivClick = inflate.findViewById(R.id.iv_click);
            TextView tvMsg = inflate.findViewById(R.id.tv_msg);
            TextView tvBt = inflate.findViewById(R.id.tv_bt);
            ImageLoader.with(activity).load(R.mipmap.icon_click).into(ivClick);
            tvBt.setOnClickListener(view -> {
                if (nextStep.get()) {
                    ivIcon.setImageResource(R.mipmap.next_tip_goddess);
                    tvMsg.setText("女生拥有“女神”标签，代表她已经过官方一对一的本人验证，优质高颜，给你“100%约会成功”的完美体验");
                    tvBt.setText("知道了");
                    nextStep.set(false);

                } else {
                    mFlContent.removeView(inflate);
                }

            });
            mFlContent.addView(inflate);
        }
    }

    /**
     * 根据缓存的首页tab配置初始化tab与页面
     */
    public final void setupViewPager() {
        // Starts from empty lists and no tabs, so repeated calls do not append to an earlier
        // setup.
        tabFragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tlCityTabLayout.removeAllTabs();
        // The cached "indexTab" JSON selects the tab list. When it is empty, indexTabBean stays
        // null and the built-in defaults below are used.
        String indexTab = ConfigStore2.getString("indexTab", "");
        GlobalBean.IndexTabBean indexTabBean=null ;
        if (!TextUtils.isEmpty(indexTab)) {
            indexTabBean= JSON.parseObject(indexTab, GlobalBean.IndexTabBean.class);
        }

        // Mode 0 reads the woman list from the config, or defaults to nearby (type 1) and VIP
        // (type 4) with the first page flagged.
        if (tabMode == 0) {
            if (indexTabBean==null) {
                tabTitles.add(getString(R.string.nearby));
                tabTitles.add(getString(R.string.vip));
                tlCityTabLayout.addTab(tlCityTabLayout.newTab());
                tlCityTabLayout.addTab(tlCityTabLayout.newTab());
                CityVpFragment fragment1 = CityVpFragment.newInstance(1,true);
                CityVpFragment fragment4 = CityVpFragment.newInstance(4,false);
                tabFragments.add(fragment1);
                tabFragments.add(fragment4);
            } else {
                applyIndexTabs(indexTabBean.getWoman());
            }



        } else {
            // Mode 1 reads the man list, or defaults to three pages of types 1, 3 and 5 and shows
            // the third header slot.
            if (indexTabBean==null) {
                mLlTab2.setVisibility(View.VISIBLE);

                tabTitles.add(getString(R.string.nearby));
                tabTitles.add(getString(R.string.verify));
                tabTitles.add(getString(R.string.new_tab));
                tlCityTabLayout.addTab(tlCityTabLayout.newTab());
                tlCityTabLayout.addTab(tlCityTabLayout.newTab());
                tlCityTabLayout.addTab(tlCityTabLayout.newTab());
                CityVpFragment fragment1 = CityVpFragment.newInstance(1,true);
                CityVpFragment fragment3 = CityVpFragment.newInstance(3,false);
                CityVpFragment fragment5 = CityVpFragment.newInstance(5,false);
                tabFragments.add(fragment1);
                tabFragments.add(fragment3);
                tabFragments.add(fragment5);
            } else {
                applyIndexTabs(indexTabBean.getMan());

            }
        }


        vpCityContent.setAdapter(new CityVpUserlistAdapter(getChildFragmentManager(), tabTitles, tabFragments));
        // setupWithViewPager rebuilds the tab strip from the adapter's pages and titles.
        tlCityTabLayout.setupWithViewPager(vpCityContent);
        // Adding the page listener does not fire for the initial page, so page 0 is styled
        // directly.
        updateTabStyle(0);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request 32 with RESULT_OK, the user is reloaded from the stored uid and an existing
        // map dialog is switched to mode -1.
        if (requestCode == 32  && resultCode == Activity.RESULT_OK) {
            long uid = ConfigStore2.getLong("uid", 0L);
            userInfo = UserManager.getInstance().getUserInfo(uid);
            if (mapDialog != null) {
                mapDialog.setMode(-1);
            }
        }
    }

    @Override
    public void onActivityReady() {
    }

    /**
     * Runs a login check. A verify dialog is shown only when the check returns true,
     * SplashActivity.navigated is false and the host is a MainActivity. LocationBean(false) is
     * posted on both success and error, so subscribers are always notified.
     */
    public final void requestLocation() {
        RequestHandle requestHandle = ApiClient.getInstance()
                .checkLogin()
                .subscribe(needShow -> {
                    if (needShow && !SplashActivity.navigated) {
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).showCheckVerifyDialog();
                        }
                    }
                    EventBus.getDefault().post(new LocationBean(false));

                }, new ApiCallback("/e3/fhvi/xsvxp-oltrm") {
                    @Override
                    public void onError(ForestException throwable) {
                        EventBus.getDefault().post(new LocationBean(false));
                    }
                });
        disposables.add(requestHandle);

    }

    /**
     * Builds the filter popup. The VIP, online and distance items post
     * HomeMenuPopup.distanceSelected as a sticky string and refresh the icon. The location item
     * opens the map dialog only when locationStatus is 0: VIP users get mode -1 directly, and
     * others go through loadFavoriteCount. Any other status shows the permission dialog. The popup
     * is dismissed after every click.
     */
    public final void initMenuPopup() {
        homeMenu = new HomeMenuPopup(activity);
        homeMenu.setOnMenuClickListener(view -> {
            switch (view.getId()) {
                case R.id.fl_vip:
                case R.id.fl_online:
                case R.id.ll_distance:
//                    通知刷新列表
                    EventBus.getDefault().postSticky(HomeMenuPopup.distanceSelected + "");
                    updateMenuIcon();
                    break;
                case R.id.fl_location:
                    if (locationStatus == 0) {
                        if (userInfo != null && userInfo.getIsVip() == 1) {
                            showMapDialog(-1);
                        } else {
                            loadFavoriteCount();
                        }
                    } else {
                        showPermissionDialog();
                    }
                    break;

            }


            homeMenu.dismiss();
        });

    }


    /**
     * Binds again on the view returned by the base class and keeps this Unbinder for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * A value of -1 in either field leaves that part unchanged. A search value of 0 hides the
     * search icon, and any other value shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchStatus(SearchStatusBean searchStatusBean) {
        if (mIvSearch != null) {
            if (searchStatusBean.getSearch_show() != -1) {
                mIvSearch.setVisibility(searchStatusBean.getSearch_show() == 0 ? View.GONE : View.VISIBLE);
            }

        }
        // Runs on every event, but the stored flag limits the tip to one showing.
        showNextHomeTip();
        if (searchStatusBean.getMenuStatus() != -1) {
            homeMenu.updateLocationState(mapSelected);
            updateMenuIcon();
        }


    }

    @OnClick({R.id.iv_search, R.id.iv_menu, R.id.tv_citiy_tab0, R.id.tv_citiy_tab1, R.id.tv_citiy_tab2, R.id.ll_location_fail})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id are dropped before any other handling.
        if (ClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {

            case R.id.tv_citiy_tab0:
                // The analytics event depends on the label text, so a tab titled "新人" reports the
                // same event from any slot.
                if ("新人".equals(tvCitiyTab0.getText().toString())) {


                    EventCounter.reportSimple("首页-新人",2234);
                } else {

                    EventCounter.reportSimple("首页-附近",2202);
                }
                vpCityContent.setCurrentItem(0, true);
                break;
            case R.id.tv_citiy_tab1:
                if ("新人".equals(tvCitiyTab1.getText().toString())) {
                    EventCounter.reportSimple("首页-新人",2234);
                } else if (tabMode==1){
                    EventCounter.reportSimple("首页-认证",2211);

                }else {
                    EventCounter.reportSimple("首页-会员",2231);
                }
                vpCityContent.setCurrentItem(1, true);
                break;
            case R.id.tv_citiy_tab2:

                EventCounter.reportSimple("首页-新人",2234);
                vpCityContent.setCurrentItem(2, true);
                break;
            case R.id.iv_search:
                Intent intent=new Intent(activity, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_menu:
                // User info is reloaded from the store while no user is cached or the cached user is not VIP.
                if (userInfo == null || userInfo.getIsVip() == 0){
                    long uid = ConfigStore2.getLong("uid", 0L);
                    userInfo = UserManager.getInstance().getUserInfo(uid);
                }
                // The first menu open turns the guide off for good, both in memory and in
                // ConfigStore2.
                if (showMenuGuide) {
                    showMenuGuide = false;
                    ConfigStore2.putBoolean("isShowMenuGuide", false);
                    mVMenuGuide.setVisibility(View.GONE);
                }
                homeMenu.showAsDropDown(view);

                break;
            case R.id.ll_location_fail:
                // -1 means permission is missing, so permission is requested. Other failure states
                // are handed to LocationUtils.openGpsSettings with 2.
                if (locationStatus == -1) {
                    requestLocationPermission();
                } else {
                    LocationUtils.openGpsSettings(this, 2);
                }
                break;

        }
    }

    /**
     * Releases the bindings made in onCreateView. The cached rootView is kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Undoes the EventBus registration made in createView and stops the location helper if one was
     * created.
     */
    @Override
    public void onDestroy() {
        if (locationTracker != null) {
            locationTracker.destroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The first focus event is skipped, since createView already checked permission. Later events
     * recheck and restart location only when the -3/-4 result changes. For example, returning from
     * settings with GPS now on moves -4 to -3 and restarts location. Going from no permission to
     * GPS off stays at -4, so nothing restarts.
     */
    @Subscribe
    public void onWindowFocusChanged(WindowFocusChangedBean windowFocusChangedBean) {
        if (!firstWindowFocus) {
            int locaStatus = checkLocationPermission();
            if (lastLocationStatus != locaStatus) {
                lastLocationStatus = locaStatus;
                startLocating();
            }
        }
        firstWindowFocus = false;

    }




    /**
     * The highlighted icon is used when any popup filter equals 1 or a city has been picked on the
     * map.
     */
    public final void updateMenuIcon() {
        if (HomeMenuPopup.vipSelected == 1 || HomeMenuPopup.onlineSelected == 1 || HomeMenuPopup.distanceSelected == 1 ||
                !"0".equals(mapSelected)) {
            mIvMenu.setImageResource(R.mipmap.icon_menu_selector);
        } else {
            mIvMenu.setImageResource(R.mipmap.icon_menu_normal);
        }

    }

    /**
     * 提示权限申请弹窗
     */
    public final void showPermissionDialog() {
        // On confirm, a missing permission (-1) starts a runtime request, and any other status
        // opens GPS settings with 2.
        if (permissionDialog == null) {
            permissionDialog = new MainDialog(activity);
            permissionDialog.showTitle("权限申请");
            permissionDialog.showContent("请您在设置-应用-权限中开启【位置】权限，以正常使用功能。");
            permissionDialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(int tag) {
                    if (locationStatus == -1) {
                        requestLocationPermission();
                    } else {
                        LocationUtils.openGpsSettings(CityFragment.this, 2);
                    }

                }

                @Override
                public void cancel() {

                }
            });
        }
        permissionDialog.show();
    }

    /**
     * 申请定位权限
     */
    public final void requestLocationPermission() {
        // No request is made once the host activity is destroyed.
        if (NimHelper.isActivityDestroyed(activity)) {
            return;
        }
        PermissionRequest request = PermissionHelper.with(this)
                .runtime()
                .permission(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Once granted, refreshLocation decides between starting location and showing the GPS-off
        // message.
        request.onGranted(p -> {
            EventCounter.reportSimple("同意设备定位权限",1203);
            refreshLocation();
        });
        request.onDenied(p -> {
            EventCounter.reportSimple("拒绝设备定位权限", 1204);
            // After a denial, the follow-up call runs only when PermissionHelper.hasAlwaysDeniedPermission returns true for the
            // denied permissions.
            if (PermissionHelper.hasAlwaysDeniedPermission(CityFragment.this, p)) {
                // Opens the app's permission settings with request code 1.
                PermissionHelper.with(this)
                        .runtime()
                        .setting()
                        .start(1);
            }


        });
        request.start();

    }


    /**
     * 刷新页面定位布局显示的状态
     */
    public final void refreshLocation() {
        // With GPS on, location restarts, status becomes 0, the login check runs and the failure
        // banner hides. With GPS off, the GPS message shows and status becomes -2.
        if (LocationUtils.isGpsEnabled(activity)) {
            startLocating();
            locationStatus = 0;
            requestLocation();
            mLlLocationFail.setVisibility(View.GONE);
        } else {
            mTvLocationMsg.setText(Html.fromHtml(getString(R.string.home_city_location_gps_fail)));
            locationStatus = -2;
            mLlLocationFail.setVisibility(View.VISIBLE);
        }
    }

}
