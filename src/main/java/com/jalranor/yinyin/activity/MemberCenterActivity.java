/*
 * Runs the member center screen: a collapsing header above a two-page ViewPager, with
 * MaleWalletFragment on page 0 under the recharge tab and MemberCenterFragment on page 1 under the
 * member tab. onCreate binds the views and then calls initView, initViewPager and initListeners in
 * that order. initView reads the intent extras that initViewPager passes to MemberCenterFragment.
 * initListeners attaches the scroll and page listeners before switching to page 1. Tab clicks
 * change the page, and each page change restyles the tabs through selectTab.
 */
package com.jalranor.yinyin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.ViewPageAdapter;
import com.jalranor.yinyin.bean.MemberPrice;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.fragment.MaleWalletFragment;
import com.jalranor.yinyin.fragment.MemberCenterFragment;
import com.jalranor.yinyin.widget.ViewPagerFixed;
import com.jalranor.yinyin.widget.VipDialog;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ConfigStore2;

import java.util.ArrayList;
import java.util.List;

public class MemberCenterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.btn_back)
    public ImageView mIvImage;
    @BindView(R.id.iv_vipBg)
    public ImageView mIvVipBg;
    @BindView(R.id.iv_vipLogo)
    public ImageView mIvVipLogo;
    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_recharge)
    public TextView mTvRecharge;
    @BindView(R.id.v_recharge)
    public View mVRecharge;
    @BindView(R.id.tv_member)
    public TextView mTvMember;
    @BindView(R.id.v_member)
    public View mVMember;
    @BindView(R.id.viewPager)
    public ViewPagerFixed mViewPager;
    @BindView(R.id.iv_vip)
    public ImageView mIvVip;
    @BindView(R.id.tv_timeContent)
    public TextView mTvTimeContent;
    @BindView(R.id.appBarLayout)
    public AppBarLayout mAppBarLayout;

    /**
     * Kept so that onDestroy can release the view bindings.
     */
    public Unbinder unbinder;


    /**
     * Filled from intent extras in initView and forwarded to MemberCenterFragment in
     * initViewPager, so initView has to run first.
     */
    public int eventCode;
    public int rechargeCode;
    public int buildCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        unbinder = ButterKnife.bind(this);
        initView();
        initViewPager();
        initListeners();

    }

    public final void initListeners() {
        // Example: if the dimension is 500px, bgHeight is 300 and halfBgHeight is 200. Scrolling
        // past 200px turns the title dark and swaps the back icon, and the toolbar reaches fully
        // opaque white at 300px.
        int bgHeight = (int) (getResources().getDimension(R.dimen.member_center_bg_height) * .6);
        int halfBgHeight = (int) (getResources().getDimension(R.dimen.member_center_bg_height) * .4);
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The AppBarLayout reports negative offsets while collapsing, so the magnitude is
            // used.
            verticalOffset = Math.abs(verticalOffset);
            if (verticalOffset <= halfBgHeight) {
                mTvTitle.setTextColor(ContextCompat.getColor(MemberCenterActivity.this, R.color.white));
                mIvImage.setImageResource(R.mipmap.icon_white_back);
            } else {
                mTvTitle.setTextColor(ContextCompat.getColor(MemberCenterActivity.this, R.color.color_black_333333));
                mIvImage.setImageResource(R.mipmap.arrow_left_no_padding);
            }
            if (verticalOffset <= bgHeight) {
                // The blend fraction rises linearly with scroll: an offset of 150 against a
                // bgHeight of 300 gives 0.5, a half-way blend from transparent to white.
                mToolbar.setBackgroundColor(ColorUtils.blendARGB(
                        Color.TRANSPARENT, ContextCompat.getColor(MemberCenterActivity.this, R.color.white), ((float) verticalOffset / bgHeight)));
            } else {
                mToolbar.setBackgroundColor(ColorUtils.blendARGB(
                        Color.TRANSPARENT, ContextCompat.getColor(MemberCenterActivity.this, R.color.white), 1.f));
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(MemberCenterActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter starts on page 0 and the listener is already attached, so this move to page
        // 1 fires onPageSelected and gives the member tab its selected style.
        mViewPager.setCurrentItem(1, true);
    }

    public final void initView() {
        mTvTitle.setText(getString(R.string.member_center_title));
        mToolbar.setBackgroundColor(ContextCompat.getColor(MemberCenterActivity.this, R.color.transparent));
        Intent intent = getIntent();
        // The defaults are eventCode 1 and rechargeCode 0 when the extras are absent.
        eventCode = intent.getIntExtra("eventCode", 1);

        rechargeCode = intent.getIntExtra("rechargeCode", 0);
        // Read as a long and narrowed to int, so any value outside int range loses its high bits.
        buildCode = (int) intent.getLongExtra("buidCode", 0);

        // Reports the entry under the fixed event id 6501 together with the entry codes read
        // above.
        EventCounter.reportWithEntrance("进入会员中心", 6501, eventCode, buildCode);

        long uid = ConfigStore2.getLong("uid", 0L);
        // If no user info is cached for the stored uid (0 when none is stored), both the analytics
        // event and the header setup are skipped, and the layout's default visibility stays.
        UserInfo userInfo = UserManager.getInstance().getUserInfo(uid);
        if (userInfo != null) {
            // isNew equal to 1 selects the new-user event name; any other value selects the
            // regular one.
            EventCounter.reportSimpleEvent(MemberCenterActivity.this,
                    userInfo.getIsNew() == 1
                            ? "new_male_enter_member_center_view"
                            : "male_enter_member_center_view");
            // VIP users see their avatar, name and VIP badge with the logo hidden; everyone else
            // sees only the logo.
            if (userInfo.getIsVip() == 1) {
                //vip用户
                mTvName.setText(userInfo.getNickname());
                ImageLoader.with(MemberCenterActivity.this)
                        .load(userInfo.getAvatar())
                        .apply(RequestOptionsUtils.avatarOptions())
                        .into(mIvHead);
                mTvName.setVisibility(View.VISIBLE);
                mIvHead.setVisibility(View.VISIBLE);
                mIvVip.setVisibility(View.VISIBLE);
                mIvVipLogo.setVisibility(View.GONE);
            } else {
                mTvName.setVisibility(View.GONE);
                mIvHead.setVisibility(View.GONE);
                mIvVip.setVisibility(View.GONE);
                mIvVipLogo.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.ll_recharge, R.id.ll_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_recharge:
                // Page 0 holds the wallet fragment, which matches the recharge tab; page 1 holds
                // the member fragment, which matches the member tab.
                mViewPager.setCurrentItem(0, true);
                break;
            case R.id.ll_member:
                mViewPager.setCurrentItem(1, true);
                break;
            default:
                break;
        }
    }

    public final void initViewPager() {

        List<Fragment> fragmentList = new ArrayList<>();
        // The list order fixes the page indices that onViewClicked and updateTabStyle rely on:
        // wallet at 0, member at 1.
        final MaleWalletFragment maleWalletFragment = MaleWalletFragment.newInstance();
        MemberCenterFragment memberCenterFragment = MemberCenterFragment.newInstance(eventCode, rechargeCode, buildCode);
        fragmentList.add(maleWalletFragment);
        fragmentList.add(memberCenterFragment);
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(viewPageAdapter);
        // Shows the discount dialog only when openStatus is 1; only a success consumer is given to
        // subscribe.
        RequestHandle vipDiscountDialogHandle = ApiClient
                .getInstance()
                .checkVipDiscountStatus()
                .subscribe(bean -> {
                    if (bean.openStatus == 1) {
                        VipDialog vipDialog = new VipDialog(MemberCenterActivity.this);
                        vipDialog.setBackgroundResource(R.mipmap.member_plus_image);
                        vipDialog.setConfirmText("立即享受");
                        vipDialog.show();
                    }
                });
        // Stored with the activity's other requests in the base class's disposables collection.
        disposables.add(vipDiscountDialogHandle);
    }

    /**
     * Fills the header's time text and background image from the banner bean; R.mipmap.icon_vip_bg
     * is passed to RequestOptionsUtils.errorOf for the image request.
     */
    public void setBanner(MemberPrice.VipBannerBean vipBannerBean) {
        mTvTimeContent.setText(vipBannerBean.getContent());
        ImageLoader.with(this).load(vipBannerBean.getBanner()).apply(RequestOptionsUtils.errorOf(R.mipmap.icon_vip_bg)).into(mIvVipBg);
    }

    @Override
    public void initImmersionBar() {
        // The status bar is transparent with light icons and is not fitted, so the header image
        // extends up beneath it.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .navigationBarEnable(false)
                .init();
    }

    public static void selectTab(MemberCenterActivity activity, int position) {
        activity.updateTabStyle(position);
    }

    /**
     * The selected tab gets 16sp bold dark text and a visible underline view, and the other tab
     * gets 14sp normal grey text with its underline gone. Positions other than 0 and 1 change
     * nothing.
     */
    public final void updateTabStyle(int position) {
        switch (position) {
            case 0: {
                mTvRecharge.setTextSize(16);
                mVRecharge.setVisibility(View.VISIBLE);
                mTvRecharge.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvRecharge.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));

                mTvMember.setTextSize(14);
                mVMember.setVisibility(View.GONE);
                mTvMember.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvMember.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                break;
            }
            case 1: {
                mTvRecharge.setTextSize(14);
                mVRecharge.setVisibility(View.GONE);
                mTvRecharge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvRecharge.setTextColor(ContextCompat.getColor(this, R.color.color_999999));

                mTvMember.setTextSize(16);
                mVMember.setVisibility(View.VISIBLE);
                mTvMember.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvMember.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where onCreate ended before ButterKnife.bind returned.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
