/*
 * Shows the invite-friends screen. A three-page pager (an invite page and two list pages built
 * with arguments 0 and 1) is kept in step with a radio group. A bottom bar with a withdraw button
 * is shown only on the second page, and the header avatar is loaded from the launching intent.
 * onCreate sets the content, reads the avatar URL, and registers for EventBus before building
 * views and listeners; onDestroy unregisters, and posted ShareProfitListBean events fill in the
 * reward total. Views are fetched through a per-activity id cache, and the loading dialog is built
 * lazily on first use.
 */
package com.jalranor.yinyin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.ViewPageAdapter;
import com.jalranor.yinyin.bean.respond.ShareProfitListBean;
import com.jalranor.yinyin.fragment.InviteFriendFragment;
import com.jalranor.yinyin.fragment.InviteFriendListFragment;
import com.jalranor.yinyin.widget.CircleImageView;
import com.jalranor.yinyin.widget.ViewPagerFixed;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.IntrinsicsKt;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import kotlin.Lazy;
import com.umeng.core.pro.LoadingDialog;
import kotlin.LazyKt;
import com.umeng.core.pro.RequestOptionsUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 邀请好友
 */
public final class InviteFriendActivity extends BaseActivity {
    /**
     * Starts empty, but onCreate replaces it with the "avatar" extra, which is null when the extra
     * is absent; the image load then receives that null.
     */
    public String avatarUrl = "";
    /**
     * Kotlin Lazy whose provider builds the LoadingDialog on the first getValue, so no dialog
     * exists until the share view is first clicked; later calls return the same instance.
     */
    public final Lazy loadingDialogLazy;
    /**
     * Maps view id to the View found for it; created on the first findCachedView call.
     */
    public HashMap viewCache;

    public InviteFriendActivity() {
        // Zero-argument function object (arity 0 is passed to Lambda) that the Lazy calls once to
        // create a dialog bound to this activity.
        final class ShareDialogProvider extends Lambda<LoadingDialog> implements Function0<LoadingDialog> {
            @Override
            public final LoadingDialog invoke() {
                return new LoadingDialog(InviteFriendActivity.this);
            }

            public ShareDialogProvider() {
                super(0);
            }
        }

        this.loadingDialogLazy = LazyKt.lazy(new ShareDialogProvider());
    }

    /**
     * Share click handler; all it does is show the loading dialog.
     */
    public static final void onShareClicked(InviteFriendActivity activity) {
        activity.showLoadingDialog();
    }

    @Override
    public void initImmersionBar() {
        // Fits content to the system windows, lets the layout adjust for the soft keyboard, and
        // tints the status bar with the toolbar color and dark icons; navigation bar styling is
        // turned off.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .keyboardMode(3)
                .statusBarColor(R.color.color_23212D).statusBarDarkFont(true).navigationBarEnable(false).init();
    }

    /**
     * Runs after initView has already called setCurrentItem(0), so that first selection reaches
     * neither the page listener nor the radio listener attached here.
     */
    public final void bindListeners() {
        this.findCachedView(R.id.v_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onShareClicked(InviteFriendActivity.this);
            }
        });
        ((ImageView) this.findCachedView(R.id.iv_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        ((ViewPagerFixed) this.findCachedView(R.id.viewPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                int id;
                // Maps page to radio button: 0 gives rb_inviteFriend, 1 gives rb_earnings, and any
                // other page gives rb_inviteList. ll_bottom is shown (VISIBLE is 0, GONE is 8)
                // only on page 1. Checking the radio fires the checked-change listener below,
                // which maps the id back to a position, so the two switches must stay exact
                // inverses or the pager would jump.
                switch (position) {
                    case 0:
                        LinearLayout ll_bottom = (LinearLayout) InviteFriendActivity.this.findCachedView(R.id.ll_bottom);
                        IntrinsicsKt.checkNotNullWithMessage(ll_bottom, "ll_bottom");
                        ll_bottom.setVisibility(8);
                        id = R.id.rb_inviteFriend;
                        break;
                    case 1:
                        ll_bottom = (LinearLayout) InviteFriendActivity.this.findCachedView(R.id.ll_bottom);
                        IntrinsicsKt.checkNotNullWithMessage(ll_bottom, "ll_bottom");
                        ll_bottom.setVisibility(0);
                        id = R.id.rb_earnings;
                        break;
                    default:
                        ll_bottom = (LinearLayout) InviteFriendActivity.this.findCachedView(R.id.ll_bottom);
                        IntrinsicsKt.checkNotNullWithMessage(ll_bottom, "ll_bottom");
                        ll_bottom.setVisibility(8);
                        id = R.id.rb_inviteList;
                        break;
                }

                ((RadioGroup) InviteFriendActivity.this.findCachedView(R.id.radioGroup)).check(id);
            }
        });

        ((RadioGroup) this.findCachedView(R.id.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                int position;
                // Inverse of the page map: rb_earnings gives 1, rb_inviteFriend gives 0, and any
                // other id gives 2. For example, tapping rb_earnings sets page 1, and that page's
                // onPageSelected re-checks rb_earnings.
                switch (checkedId) {
                    case R.id.rb_earnings:
                        position = 1;
                        break;
                    case R.id.rb_inviteFriend:
                        position = 0;
                        break;
                    default:
                        position = 2;
                        break;
                }

                ViewPager vp = (ViewPagerFixed) InviteFriendActivity.this.findCachedView(R.id.viewPager);
                IntrinsicsKt.checkNotNullWithMessage(vp, "viewPager");
                vp.setCurrentItem(position);
            }
        });
        ((Button) this.findCachedView(R.id.bt_withdraw)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MaleWalletActivity.launch(InviteFriendActivity.this, 4);
            }
        });
    }

    public final void initView() {
        this.findCachedView(R.id.toolbar).setBackgroundResource(R.color.color_23212D);
        TextView txt_title = (TextView) this.findCachedView(R.id.txt_title);
        IntrinsicsKt.checkNotNullWithMessage(txt_title, "txt_title");
        txt_title.setText(this.getString(R.string.invite_friends_title));
        // Page order is fixed here and must match the index maps in bindListeners: 0 is the invite
        // page, 1 is the list built with 0, and 2 is the list built with 1.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(InviteFriendFragment.Companion.newInstance());
        list.add(InviteFriendListFragment.Companion.newInstance(0));
        list.add(InviteFriendListFragment.Companion.newInstance(1));
        ViewPager vp = (ViewPagerFixed) this.findCachedView(R.id.viewPager);
        IntrinsicsKt.checkNotNullWithMessage(vp, "viewPager");
        vp.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), list));
        vp.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_invite_friend);
        this.avatarUrl = this.getIntent().getStringExtra("avatar");
        // Registers before any view work so posted reward totals arrive as soon as the screen
        // exists; the unregister in onDestroy pairs with this, otherwise the bus keeps a reference
        // to the finished activity.
        EventBus.getDefault().register(this);
        this.initView();
        this.bindListeners();
        // Loads the avatar into the circular view, with one image as the placeholder while loading
        // and another on error.
        ImageLoader.with(this).load(this.avatarUrl).apply(RequestOptionsUtils.placeholderOf(R.mipmap.icon_jzsb2)).apply(RequestOptionsUtils.errorOf(R.mipmap.icon_jzsb)).into((CircleImageView) this.findCachedView(R.id.iv_avatar));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers ShareProfitListBean posts here on the posting thread by default; since the
     * handler writes to a TextView, posts must come from the UI thread.
     */
    @Subscribe
    public final void rewardTotalAmountData(ShareProfitListBean data) {
        IntrinsicsKt.checkParameterNotNull(data, "data");
        TextView tv_money = (TextView) this.findCachedView(R.id.tv_money);
        IntrinsicsKt.checkNotNullWithMessage(tv_money, "tv_money");
        tv_money.setText(data.rewardTotalAmount);
    }

    public final void showLoadingDialog() {
        // Returns early when the dialog is already showing, so repeated share clicks never call
        // show twice.
        if (this.getLoadingDialog().isShowing()) {
            return;
        }
        this.getLoadingDialog().show();
    }

    /**
     * Caches lookups by boxed id. A missing id is stored as null, and a null hit counts as
     * uncached, so such ids are looked up again on every call. The cache is never cleared, which
     * assumes the content view is set only once.
     */
    public View findCachedView(int viewId) {
        if (null == viewCache) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (null == view) {
            view = this.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public final LoadingDialog getLoadingDialog() {
        return (LoadingDialog) this.loadingDialogLazy.getValue();
    }
}
