package com.jalranor.yinyin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.ChatMessageNumBean;
import com.jalranor.yinyin.bean.respond.CityForestObjectBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.fragment.PiazzaFragment;
import com.jalranor.yinyin.fragment.UserFragment;
import com.jalranor.yinyin.message.chat.conversation.ChatConversationFragment;
import com.jalranor.yinyin.widget.CheckVerifyDialog;
import com.jalranor.yinyin.widget.PublishDialog;
import com.jalranor.yinyin.widget.ViewSwapper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.UpdateChecker;
import com.umeng.core.pro.ViewSwapperAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * The home screen: four tabs (city, square, messages, me) in a ViewSwapper under a radio-button
 * tab bar, the middle publish button, and the unread badge of the message tab.
 */
public class MainActivity extends BaseActivity {
    /** true while the square tab is the one shown (PlayFragment redraws its timers only then). */
    public static boolean isAppointmentChecked;
    /** true until the first profile view of the day (PersonalDetailsActivity stores the day). */
    public static boolean isTodayFirst;
    public static String todayDate;
    /** uid of the user whose share brought this install; sent with the profile when known. */
    public static String shareUid;

    public RadioGroup mRadioGroup;
    public RadioButton mRbCity;
    public RadioButton mRbAppointment;
    public RadioButton mRbMessage;
    public RadioButton mRbUser;
    public ViewSwapper viewSwapper;
    public TextView mUnreadPointView;
    public TextView mPlayUnreadPointView;
    public View mView;
    public LottieAnimationView mLottieAnimationView;
    public TextView mTvCenter;

    /** The middle tab from the server; null until it is loaded. */
    public CityForestObjectBean.HomeTabBean middleTab;
    public PublishDialog publishDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date());
        isTodayFirst = !todayDate.equals(ConfigStore2.getString("isTodayFirst" + ConfigStore2.getLong("uid", 0), ""));

        List<Fragment> fragments = Arrays.asList(
                CityFragment.newInstance(getString(R.string.main_tab_city)),
                PiazzaFragment.newInstance(0),
                ChatConversationFragment.newInstance(getString(R.string.main_tab_message)),
                UserFragment.newInstance(getString(R.string.main_tab_user)));
        viewSwapper.setAdapter(new TabAdapter(getSupportFragmentManager(), fragments));
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == -1) {
                return;
            }
            isAppointmentChecked = checkedId == R.id.rb_appointment;
            viewSwapper.setCurrentItem(tabIndex(checkedId));
        });

        EventBus.getDefault().register(this);
        showUnread(NIMClient.getService(MsgService.class).getTotalUnreadCount());
        loadMiddleTab();
        checkUpdate();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static int tabIndex(int checkedId) {
        if (checkedId == R.id.rb_appointment) return 1;
        if (checkedId == R.id.rb_message) return 2;
        if (checkedId == R.id.rb_user) return 3;
        return 0;
    }

    public final void loadMiddleTab() {
        RequestHandle rh = ApiClient.getInstance().getGlobalTab()
                .subscribe(bean -> middleTab = bean.getMiddleTab(), new ApiCallback("/e3/tolyzo/gzy"));
        disposables.add(rh);
    }

    /** Asks once, as the home screen opens, for a newer version; UpdateChecker shows its dialog. */
    public final void checkUpdate() {
        RequestHandle rh = ApiClient.getInstance().checkUpdate("home")
                .subscribe(bean -> UpdateChecker.checkUpdate(this, bean.versionData), new ApiCallback("/e3/tolyzo/klk-fk"));
        disposables.add(rh);
    }

    /** Messages not yet read, as the conversation list counts them. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageNum(ChatMessageNumBean bean) {
        showUnread(bean.messageNum);
    }

    public final void showUnread(int count) {
        if (count > 0) {
            mUnreadPointView.setVisibility(View.VISIBLE);
            mUnreadPointView.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            mUnreadPointView.setVisibility(View.GONE);
        }
    }

    /** The middle button: the server's middle tab, or the publish chooser. */
    public void onClick() {
        if (middleTab != null) {
            navigateTo(middleTab);
        } else {
            onPublishClick();
        }
    }

    /** Opens an in-app page named by internal_url, else the tab's web address. */
    public void navigateTo(CityForestObjectBean.HomeTabBean tab) {
        if (tab == null) {
            return;
        }
        String page = tab.getInternal_url();
        if ("page-home".equals(page)) {
            mRbCity.setChecked(true);
        } else if ("page-message".equals(page)) {
            mRbMessage.setChecked(true);
        } else if ("publish".equals(page)) {
            onPublishClick();
        } else if (!TextUtils.isEmpty(tab.getUrl())) {
            WebActivity.start(this, tab.getUrl());
        }
    }

    /** The publish chooser, as on MyDynamicActivity. */
    public void onPublishClick() {
        // With CityFragment.tabMode at 0 the chooser is skipped and the dynamic publish check
        // starts at once.
        if (CityFragment.tabMode == 0) {
            showMessageDialog("");
            TreeMap<String, Object> treeMap = new TreeMap<>();
            treeMap.put("type", 1);
            checkPublishStatus();
            EventCounter.reportWithParams("约会-发布", 4141, treeMap);
        } else {
            if (publishDialog == null) {
                publishDialog = new PublishDialog(this, view -> {
                    TreeMap<String, Object> treeMap = new TreeMap<>();
                    switch (view.getId()) {
                        case R.id.fl_dynamic:
                            showMessageDialog("");
                            treeMap.put("type", 1);
                            checkPublishStatus();
                            EventCounter.reportWithParams("约会-发布", 4141, treeMap);
                            break;
                        case R.id.fl_play:
                            PublishPlayActivity.startFromActivity(this);
                            break;
                    }
                    publishDialog.dismiss();
                });
            }
            publishDialog.show();
        }
    }

    public final void checkPublishStatus() {
        RequestHandle requestHandle = ApiClient.getInstance().checkPublish(1)
                .subscribe(checkPublishBean -> {
                            dismissMessageDialog();
                            startPublishDynamic(checkPublishBean.getCoin());
                        },
                        new ApiCallback("/e3/kozaz/fhvi-wbmznrx") {
                            @Override
                            public void onError(ForestException ex) {
                                dismissMessageDialog();
                                startPublishDynamic(120);
                            }
                        });
        disposables.add(requestHandle);
    }

    /** coin travels as the "fee" extra; 1001 is the request code. */
    public final void startPublishDynamic(int coin) {
        Intent intent = new Intent(this, PublishDynamicActivity.class);
        intent.putExtra("fee", coin);
        startActivityForResult(intent, 1001);
    }

    public void showCheckVerifyDialog() {
        new CheckVerifyDialog(this, disposables).show();
    }

    /**
     * Keeps the four tab fragments: the first visit adds a tab's fragment to the swapper, later
     * visits show it again; the tab left is hidden, so each tab keeps its state. Like a
     * FragmentPagerAdapter, it tells each fragment when it becomes visible and when it is left.
     */
    public static class TabAdapter extends ViewSwapperAdapter {
        public final FragmentManager manager;
        public final List<Fragment> fragments;
        public FragmentTransaction transaction;

        public TabAdapter(FragmentManager manager, List<Fragment> fragments) {
            this.manager = manager;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = fragments.get(position);
            if (transaction == null) {
                transaction = manager.beginTransaction();
            }
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(container.getId(), fragment, "main_tab_" + position);
            }
            fragment.setUserVisibleHint(true);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object == null) {
                return;
            }
            if (transaction == null) {
                transaction = manager.beginTransaction();
            }
            transaction.hide((Fragment) object);
            ((Fragment) object).setUserVisibleHint(false);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            if (transaction != null) {
                transaction.commitNowAllowingStateLoss();
                transaction = null;
            }
        }
    }
}
