/*
 * Runs a two-page wallet screen: a balance page and a coin page, each a WalletFragment inside a
 * ViewPager linked to a TabLayout. Page changes, from swiping or from tapping the two header
 * areas, reach updateTabState through the page listener, which recolours the header labels and
 * toggles their underline views. A fragment reports account details through onAlipayChanged, and
 * the activity then sends the bind request. On success the account is pushed to every fragment it
 * holds. Bind requests are ignored until initView has filled fragments.
 */
package com.jalranor.yinyin.activity;

import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ApiCallback;

import com.umeng.core.pro.RequestHandle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.ViewPageAdapter;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.fragment.WalletFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.umeng.core.pro.ResultConsumer;

import com.umeng.core.pro.ToastUtil;

public class WalletActivity extends BaseActivity implements WalletFragment.WalletActionListener {

    @BindView(R.id.tv_currency)
    public TextView mTvCurrency;
    @BindView(R.id.v_currency)
    public View mVCurrency;
    @BindView(R.id.v_money)
    public View mVMoney;
    @BindView(R.id.tv_money)
    public TextView mTvMoney;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.iv_image)
    public ImageView mIvImage;
    @BindView(R.id.vp_wallet)
    public ViewPager mVpWallet;
    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;

    /**
     * Set once by initView and null before then, which onAlipayChanged treats as not ready. It
     * holds only WalletFragment instances, and BindAccountCallback relies on that when it casts
     * the list.
     */
    public List<Fragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);

        getIntent().getIntExtra("eventCode", 1);
        initView();
        setupPageListener();
    }

    public final void setupPageListener() {
        mVpWallet.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                notifyPageSelected(WalletActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 通知ViewPager滚动的位置
     *
     * @param activity 钱包页面
     * @param position 选中的页面位置
     */
    public static void notifyPageSelected(WalletActivity activity, int position) {
        activity.updateTabState(position);
    }

    /**
     * Position 0 highlights the balance header, and any other position, such as 1, highlights the
     * coin header. Highlighting means dark text and a visible underline. The other header gets
     * grey text and an INVISIBLE underline, which keeps its space so the header does not shift.
     */
    public final void updateTabState(int position) {
        if (position == 0) {
            mTvMoney.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
            mVMoney.setVisibility(View.VISIBLE);
            mTvCurrency.setTextColor(ContextCompat.getColor(this, R.color.color_b3b3b3));
            mVCurrency.setVisibility(View.INVISIBLE);
        } else {
            mTvMoney.setTextColor(ContextCompat.getColor(this, R.color.color_b3b3b3));
            mVMoney.setVisibility(View.INVISIBLE);
            mTvCurrency.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
            mVCurrency.setVisibility(View.VISIBLE);
        }
    }

    public final void initView() {
        List<String> tabList = new ArrayList<>();
        List<Integer> iconList = new ArrayList<>();
        tabList.add("余额");
        tabList.add("seek币");
        iconList.add(R.mipmap.tab_money);
        iconList.add(R.mipmap.tab_currency);

        fragments = new ArrayList<>();
        // true builds the balance page and false the coin page. This order must match tabList and
        // the index checks in updateTabState and onViewClicked.
        fragments.add(WalletFragment.newInstance(true));
        fragments.add(WalletFragment.newInstance(false));
        ViewPageAdapter pageAdapter = new ViewPageAdapter(getSupportFragmentManager(), tabList, fragments);
        mVpWallet.setAdapter(pageAdapter);
        mVpWallet.setCurrentItem(0);
        // Links the tab strip to the pager so that tab taps and swipes stay in sync.
        mTabLayout.setupWithViewPager(mVpWallet);
        mTxtTitle.setText("钱包");
        mIvImage.setImageResource(R.mipmap.arrow_left_no_padding);
        mIvImage.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_image, R.id.ll_money, R.id.ll_currency})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;

            case R.id.ll_money:
                // A smooth scroll to a different page fires onPageSelected, so the header colours
                // update through the page listener and not here.
                mVpWallet.setCurrentItem(0, true);
                break;

            case R.id.ll_currency:
                mVpWallet.setCurrentItem(1, true);
                break;
        }
    }

    public final void bindAlipayAccount(final String account, String name) {
        // The success consumer receives account and name so it can push them to the fragments. The
        // error handler only shows a failure toast and leaves the fragments unchanged.
        RequestHandle disposable = ApiClient.getInstance().bindAlipay(account, name)
            .subscribe(new BindAccountCallback(WalletActivity.this, account, name), new ApiCallback("/e9/fhvi/zorkzb-zxxlfmg") {
                @Override
                public void onError(ForestException e) {
                    ToastUtil.show(App.getContext(), "绑定支付宝帐号失败");
                }
            });
        // The disposable is registered with the screen's disposables, which hold the in-flight request.
        disposables.add(disposable);
    }

    @Override
    public void onAlipayChanged(Bundle bundle) {
        // Returns early while fragments is still null, before initView has run, so no request is
        // sent.
        if (fragments==null){
            return;
        }
        bindAlipayAccount(bundle.getString("account"), bundle.getString("name"));
    }

    /**
     * Holds the activity only weakly, so a pending request does not keep a finished activity from
     * being collected. If the activity is gone when the result arrives, the result is dropped.
     */
    public static class BindAccountCallback implements ResultConsumer<ResultObject> {
        public WeakReference<WalletActivity> activityRef;
        public String account;
        public String name;

        public BindAccountCallback(WalletActivity activity, String account, String name) {
            this.activityRef = new WeakReference<>(activity);
            this.account = account;
            this.name = name;
        }

        @Override
        public void accept(ResultObject ret) {
            if (activityRef != null && activityRef.get() != null) {
                // The cast relies on fragments holding only WalletFragment instances, and each of
                // them receives the same account and name.
                for (WalletFragment fragment : (List<WalletFragment>) getFragments(activityRef.get())) {
                    fragment.updateAlipay(account, name);
                    ToastUtil.show(App.getContext(), "绑定支付宝帐号成功");
                }
            }
        }
    }

    /**
     * Static accessor for the static nested callback, which has no enclosing instance to read
     * fragments from.
     */
    public static List getFragments(WalletActivity activity) {
        return activity.fragments;
    }
}
