/*
 * Shows the membership purchase page. On first view creation it reads entrance codes from the
 * arguments, builds the price and privilege lists and requests prices; the response, delivered
 * through PriceConsumer, fills the lists, the banner and an optional countdown. Picking a price
 * updates both pay buttons and the pay dialog, and the buttons open that dialog, which calls
 * submitOrder to pay and, on success, to update the stored user and show a confirmation. Most
 * steps also report analytics events chosen by eventCode, rechargeCode and the selected plan key.
 * Scrolling hides the bottom pay bar, and ScrollTouchListener brings it back once scrolling
 * settles far enough down.
 */
package com.jalranor.yinyin.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.transition.ChangeBounds;
import android.transition.Explode;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.MemberCenterActivity;
import com.jalranor.yinyin.adapter.MemberPriceAdapter;
import com.jalranor.yinyin.adapter.PowerAdapter;
import com.jalranor.yinyin.bean.MemberPrice;
import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.GridDecoration;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.MemberCenterPayDialog;
import com.jalranor.yinyin.widget.SpacesItemDecoration;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.LoginBroadcast;
import com.umeng.core.pro.MemberPaySuccessListener;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.AppEventBus;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.RoundCornerTransform;
import com.umeng.core.pro.RequestOptionsUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 会员中心Fragment
 */
public class MemberCenterFragment extends BaseFragment {

    @BindView(R.id.rv_price)
    public RecyclerView rvPrice;
    @BindView(R.id.rv_power)
    public RecyclerView rvPower;
    @BindView(R.id.tv_pay_now)
    public TextView mTtPayNow;
    @BindView(R.id.tv_pay_now_two)
    public TextView mTtPayNowTwo;
    @BindView(R.id.tv_hour)
    public TextView mTvHour;
    @BindView(R.id.tv_minutes)
    public TextView mTvMinutes;
    @BindView(R.id.tv_seconds)
    public TextView mTvSeconds;
    @BindView(R.id.scrollView)
    public NestedScrollView mScrollView;
    @BindView(R.id.fl_bottom)
    public FrameLayout mFlBottom;
    @BindView(R.id.tv_activtiyContent)
    public TextView mTvActivtiyContent;
    @BindView(R.id.tv_vipContent)
    public TextView mTvVipContent;
    @BindView(R.id.iv_glint)
    public ImageView mIvGlint;
    @BindView(R.id.iv_glint2)
    public ImageView mIvGlint2;
    @BindView(R.id.ll_times)
    public LinearLayout mLlTimes;
    @BindView(R.id.ll_time)
    public LinearLayout mLlTime;
    @BindView(R.id.tv_vipContentBottom)
    public TextView mTvVipContentBottom;
    public MemberPriceAdapter priceAdapter;
    public MemberCenterPayDialog payDialog;
    public Unbinder unbinder;

    /**
     * Price item last picked in the price list; it stays null until the adapter's selection
     * callback runs, and the pay flow and success events read it.
     */
    public MemberPrice.ListBean selectedPrice;
    /**
     * Entrance code from the arguments, 1 when the key is absent, that selects which analytics
     * events the pay and success paths report.
     */
    public int eventCode;
    public int rechargeCode;
    public int buidCode;
    /**
     * Set on the first view creation only and read by reportStayTime.
     */
    public long startTimeMillis;

    /**
     * Packs the entrance codes into the arguments, which initViews reads back by the same keys, so
     * the key strings must match there; buidCode is stored as a long.
     */
    public static MemberCenterFragment newInstance(int eventCode, int rechargeCode, long buidCode) {
        MemberCenterFragment fragment = new MemberCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("eventCode", eventCode);
        bundle.putInt("rechargeCode", rechargeCode);
        bundle.putLong("buidCode", buidCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Receives the price response and holds the fragment weakly, so a pending request does not
     * keep a closed page in memory; once the fragment has been collected it does nothing.
     */
    public static class PriceConsumer implements ResultConsumer<MemberPrice> {
        public WeakReference<MemberCenterFragment> fragmentRef;

        public PriceConsumer(MemberCenterFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(MemberPrice memberPrice) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            MemberCenterFragment fragment = fragmentRef.get();
            fragment.dismissProgressDialog();
            // Kept for submitOrder, which sends it with the order.
            fragment.orderType = memberPrice.getType();
            fragment.updateVipBanner(memberPrice);
            fragment.powerAdapter.setNewData(memberPrice.getPrivilege());
            // 是否有会员折扣
            boolean hasPrivateDiscounts = false;
            // Any item whose original monthly average differs from its current one marks the list
            // as discounted; for example, an item at 30 originally and 25 now sets the flag passed
            // below to 1.
            for (MemberPrice.ListBean item : memberPrice.getList()) {
                if (item.getOrigin_average_month_cash() != item.getAverage_month_cash()) {
                    hasPrivateDiscounts = true;
                    break;
                }
            }
            // The second argument is true only when the user's VIP flag is 1.
            fragment.priceAdapter.updateData(memberPrice.getList(), fragment.userInfo.getIsVip() == 1, hasPrivateDiscounts ? 1 : 0);

            // Posted so the scroll runs after the list has taken the new data.
            fragment.rvPrice.post(() -> fragment.rvPrice.scrollToPosition(fragment.priceAdapter.getRecommendPosition()));

            // 设置价格变换动画
            TransitionManager.beginDelayedTransition(fragment.rvPrice, new Explode());
            // Both transitions animate the layout changes that appear on the next pass, including
            // those from the data update above: one in the list and one in its parent.
            TransitionManager.beginDelayedTransition((ViewGroup) fragment.rvPrice.getParent(), new ChangeBounds());


            if (memberPrice.getActivity() != null) {
                MemberPrice.ActivityBean activityBean = memberPrice.getActivity();

                // Any non-empty content shows the time row, whether or not the activity is
                // time-limited.
                if (!TextUtils.isEmpty(activityBean.getContent())) {
                    fragment.mTvActivtiyContent.setText(activityBean.getContent());
                    fragment.mLlTime.setVisibility(View.VISIBLE);
                }


                if (activityBean.is_limit_time() == 1) {
                    // The end time is in seconds and is scaled to milliseconds; an end 3600 s from
                    // now gives a diff of 3,600,000 ms, while an end that is now or past leaves
                    // the countdown hidden.
                    long diff = activityBean.getEndTime() * 1000L - System.currentTimeMillis();
                    if (diff > 0) {
                        fragment.mLlTime.setBackgroundResource(R.mipmap.member_center_time_bg);
                        fragment.mLlTime.setVisibility(View.VISIBLE);
                        fragment.mLlTimes.setVisibility(View.VISIBLE);
                        fragment.startCountDown(diff);
                    }
                } else {
                    // Without a time limit the row gets the short background, but only when there
                    // is content to show.
                    if (!TextUtils.isEmpty(activityBean.getContent())) {
                        fragment.mLlTime.setBackgroundResource(R.mipmap.member_center_time_bg_short);
                    }

                }
            }
        }
    }

    /**
     * Reports the pay-button click. The plan key maps to an index and then to one event id, so a
     * key outside the five listed sends no plan event. For eventCode 2, 7, 10, 21, 50, 51 or 52 it
     * then reports one entrance-specific confirm event through both reporting calls, and other
     * codes report nothing more. selectedPrice must be set, and onViewClicked checks this before
     * opening the pay dialog.
     */
    public final void trackPayClick() {
        String key = selectedPrice.getKey();
        int planIndex = -1;
        switch (key) {
            case "threeMonth":
                planIndex = 3;
                break;
            case "oneMonth":
                planIndex = 2;
                break;
            case "sevenDay":
                planIndex = 0;
                break;
            case "halfMonth":
                planIndex = 1;
                break;
            case "sixMonth":
                planIndex = 4;
                break;
        }
        switch (planIndex) {
            case 0:
                EventCounter.reportWithEntrance("点击立即开通", 6511, eventCode, buidCode);
                break;
            case 1:
                EventCounter.reportWithEntrance("点击立即开通", 6512, eventCode, buidCode);
                break;
            case 2:
                EventCounter.reportWithEntrance("点击立即开通", 6513, eventCode, buidCode);
                break;
            case 3:
                EventCounter.reportWithEntrance("点击立即开通", 6514, eventCode, buidCode);
                break;
            case 4:
                EventCounter.reportWithEntrance("点击立即开通", 6515, eventCode, buidCode);
                break;
        }
        int code = eventCode;
        if (code == 2) {
            EventCounter.reportSimple("阅后即焚-确认支付", 80203);
            EventCounter.reportSimpleEvent(activity, "fire_pay_view_pay_confirm");
        } else if (code != 7) {
            if (code == 10) {
                EventCounter.reportSimple("发布动态-确认支付", 80504);
                EventCounter.reportSimpleEvent(activity, "publish_dynamic_pay_view_pay_confirm");
                return;
            } else if (code == 21) {
                EventCounter.reportSimple("谁看过我-确认支付", 80107);
                EventCounter.reportSimpleEvent(activity, "visitor_pay_view_pay_confirm");
                return;
            } else if (code == 50) {
                EventCounter.reportSimple("地图找人-确认支付", 80003);
                EventCounter.reportSimpleEvent(activity, "map_pay_view_pay_confirm");
                return;
            } else if (code == 51) {
                EventCounter.reportSimple("聊天回复第4条-确认支付", 80303);
                EventCounter.reportSimpleEvent(activity, "chat_pay_view_pay_confirm");
                return;
            } else if (code != 52) {
                return;
            } else {
                EventCounter.reportSimple("谁看过我-条目-确认支付", 80103);
                EventCounter.reportSimpleEvent(activity, "visitor_item_pay_view_pay_confirm");
                return;
            }
        } else {
            EventCounter.reportSimple("用户详情-确认支付vip", 80404);
            EventCounter.reportSimpleEvent(activity, "detail_pay_view_pay_vip_confirm");
            return;
        }
    }

    /**
     * Reports the pay outcome with the given result code, using the same entrance mapping as
     * trackPayClick: one pair of events for codes 2, 7, 10, 21, 50, 51 and 52, and none for any
     * other code.
     */
    public final void reportPayResult(int result) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("result", result);
        int code = eventCode;
        if (code == 2) {
            EventCounter.reportWithParams("阅后即焚-支付成功/支付失败", 80204, params);
            EventCounter.reportEventObject(activity, "fire_pay_view_pay_result", params);
        } else if (code != 7) {
            if (code == 10) {
                EventCounter.reportWithParams("发布动态-支付成功/支付失败", 80505, params);
                EventCounter.reportEventObject(activity, "publish_dynamic_pay_view_pay_result", params);
            } else if (code == 21) {
                EventCounter.reportWithParams("谁看过我-支付成功/支付失败", 80008, params);
                EventCounter.reportEventObject(activity, "visitor_pay_view_pay_result", params);
            } else if (code == 50) {
                EventCounter.reportWithParams("地图找人-支付成功/支付失败", 80004, params);
                EventCounter.reportEventObject(activity, "map_pay_view_pay_result", params);
            } else if (code == 51) {
                EventCounter.reportWithParams("聊天回复第4条-支付成功/支付失败", 80304, params);
                EventCounter.reportEventObject(activity, "chat_pay_view_pay_result", params);
            } else if (code != 52) {
            } else {
                EventCounter.reportWithParams("谁看过我-条目-支付成功/支付失败", 80104, params);
                EventCounter.reportEventObject(activity, "visitor_item_pay_view_pay_result", params);
            }
        } else {
            EventCounter.reportWithParams("用户详情-支付vip成功/支付失败", 80405, params);
            EventCounter.reportEventObject(activity, "detail_pay_view_pay_vip_result", params);
        }
    }

    /**
     * The single countdown for a time-limited activity; startCountDown replaces it and
     * onDestroyView cancels it.
     */
    public CountDownTimer countDownTimer;

    /**
     * Cancels any running countdown first, so only one timer writes the time fields.
     */
    public final void startCountDown(long diff) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Runs 6000 ms past the given diff and ticks every second, so the displayed time includes
        // those extra six seconds and onFinish comes six seconds after the activity ends.
        countDownTimer = new CountDownTimer(diff + 6000, 1000) {
            @Override
            public void onTick(long diff) {
                double tick = diff / 1000.0;
                // Rounds the remaining milliseconds to whole seconds; for example, 7499 ms shows 7
                // and 7500 ms shows 8.
                updateCountdown(Math.round(tick));
            }

            @Override
            public void onFinish() {
                // On expiry the prices are reloaded, which may start a new countdown if the fresh
                // activity is still time-limited, and the time row is hidden.
                requestMemberPrices();
                mLlTime.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    /**
     * Prefixes a zero to values below 10, so 5 gives 05 and 12 stays 12.
     */
    public final String padTwoDigits(long value) {
        return (value < 10 ? "0" : "") + value;
    }

    /**
     * Splits a count of seconds into fields; for example, 3725 gives 01:02:05. Hours are not
     * wrapped at 24, so 90000 seconds shows 25 hours.
     */
    public void updateCountdown(long seconds) {

        long minutes = seconds / 60 % 60;
        long hours = (seconds / 60) / 60;
        mTvHour.setText(padTwoDigits(hours));
        mTvMinutes.setText(padTwoDigits(minutes));
        mTvSeconds.setText(padTwoDigits(seconds % 60));

    }

    // 用户信息
    public UserInfo userInfo;

    /**
     * Order type from the last price response, sent by submitOrder; it is 0 until a response
     * arrives.
     */
    public int orderType;

    /**
     * View kept across view destructions so createView can reuse it instead of inflating again.
     */
    public View rootView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Only the first creation inflates the layout, records the start time and runs setup;
        // later creations just rebind the views that onDestroyView unbound. Binding must come
        // before initViews, because initViews uses the bound views.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_member_center, null);
            unbinder = ButterKnife.bind(this, rootView);
            startTimeMillis = System.currentTimeMillis();
            initViews();
            onActivityReady();
            initScrollListeners();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }


    /**
     * Shows the text above the list and mirrors it at the bottom. On empty text it hides the top
     * copy and clears the bottom one without changing its visibility, which the scroll handling
     * controls.
     */
    public final void setVipContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            mTvVipContent.setText(content);
            mTvVipContent.setVisibility(View.VISIBLE);
            // 底部显示同样的文案
            mTvVipContentBottom.setText(content);
        } else {
            // 清空底部文案
            mTvVipContentBottom.setText("");
            mTvVipContent.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once per fragment instance, from the first createView. payDialog and both adapters are
     * created before requestMemberPrices, because the price response and the selection callback
     * both use them.
     */
    public final void initViews() {

        // 获取参数
        Bundle arguments = getArguments();
        // Without arguments the codes keep their field default of 0, unlike the default of 1 used
        // when only the eventCode key is missing.
        if (arguments != null) {
            eventCode = arguments.getInt("eventCode", 1);
            rechargeCode = arguments.getInt("rechargeCode", 0);
            buidCode = (int) arguments.getLong("buidCode", 0);
        }

        // Stays shown until the price response or its error handler dismisses it.
        MemberCenterFragment.super.showProgressDialog("");

        // The dialog calls submitOrder when the user confirms payment.
        payDialog = new MemberCenterPayDialog(activity, this::submitOrder);

        EventCounter.reportWithEntrance("进入会员中心", 6501, eventCode, buidCode);

        // Loads the current user by the uid stored in config; the selection callback and the price
        // response both read this user.
        long userId = ConfigStore2.getLong("uid", 0L);
        this.userInfo = UserManager.getInstance().getUserInfo(userId);

        // 会员价格适配
        priceAdapter = new MemberPriceAdapter(activity, item -> {
            selectedPrice = item;
            int realPrice = item.getCashPrice();
            String content = "¥" + realPrice + "领取";
            SpannableString spanString = new SpannableString(content);
            spanString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTtPayNow.setText(spanString);
            mTtPayNowTwo.setText(spanString);
            payDialog.setMoney(realPrice);
            payDialog.updateSelection(userInfo.getWallet() >= realPrice);
            setVipContent(selectedPrice.getRechargeButtonBottomDesc());
        });
        rvPrice.setAdapter(priceAdapter);
        // 价格列表是横向滚动的
        rvPrice.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rvPrice.addItemDecoration(new SpacesItemDecoration(DimensionUtils.dp2px(8.0F), 0));
        // 权益列表适配
        powerAdapter = new PowerAdapter();
        rvPower.setAdapter(powerAdapter);
        // 权益列表是 2 列网格
        rvPower.setLayoutManager(new GridLayoutManager(activity, 2));
        rvPower.addItemDecoration(new GridDecoration(2, DimensionUtils.dp2px(16.0F), 0));

        requestMemberPrices();

        ImageLoader.with(activity)
                .load(R.mipmap.member_center_glint)
                .apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(49)))
                .into(mIvGlint);

        ImageLoader.with(activity)
                .load(R.mipmap.member_center_glint)
                .apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(49)))

                .into(mIvGlint2);
    }

    // 权益列表适配器
    public PowerAdapter powerAdapter;


    // 提交订单
    public final void submitOrder() {
        // Builds the order from the selected plan and the order type of the last price response,
        // then pays with the method picked in the dialog. The result callback reports the outcome
        // first. On success it updates, saves and broadcasts the cached user and shows a
        // confirmation; otherwise it shows a cancel or failure toast.
        trackPayClick();

        RequestOrder params = new RequestOrder();
        params.setType(orderType);
        params.setKey(selectedPrice.getKey());
        params.setBuid(buidCode);
        params.setAmount(selectedPrice.getCashPrice());
        int payType = payDialog.getPayType();
        LoginBroadcast.pay(activity, disposables, payType, params, (intent, result, data) -> {
            reportPayResult(result);
            if (result == LoginBroadcast.RESULT_SUCCESS) {
                EventCounter.reportWithEntrance("支付成功", 6550, eventCode, buidCode);
                reportRechargeSuccess();

                EventCounter.vipFlag = 1;
                // Only payType 2 deducts the amount from the cached wallet; for example, a wallet
                // of 100 with a 30 order leaves 70.
                if (payType == 2) {
                    float wallet = userInfo.getWallet();
                    userInfo.setWallet(wallet - params.getAmount());
                }
                // Marks the cached user as VIP and verified, saves it, and notifies user-channel
                // listeners so other screens see the change.
                userInfo.setIsVip(1);
                userInfo.setIsVerifyCode(1);
                UserManager.getInstance().updateUser(userInfo);
                AppEventBus.get().userChannel().notifyListeners(userInfo);

                // 给个提示
                MainDialog mainDialog = new MainDialog(activity);
                mainDialog.setCancelVisible(false);
                mainDialog.showTitle(getString(R.string.member_pay_success_title));
                mainDialog.showContent(getString(R.string.member_pay_success_content, selectedPrice.getTitle()));
                mainDialog.setListener(new MemberPaySuccessListener(this));
                // 在购买成功界面, 弹框提示可以将显示时长往后推迟一点~
                if (rvPrice != null) {
                    rvPrice.postDelayed(() -> {
                        if (mainDialog != null) {
                            mainDialog.show();
                        }
                    }, 150);
                } else {
                    mainDialog.show();
                }
            } else {
                // A cancel result gets its own toast, and every other non-success result counts as
                // a failure.
                if (result == LoginBroadcast.RESULT_CANCEL) {
                    ToastUtil.show(activity, "支付取消！");
                } else {
                    ToastUtil.show(activity, "支付失败！");
                }
            }
        });
    }

    /**
     * Reports recharge-success events. When the user is known, it sends the totals, one event
     * chosen by rechargeCode and one by plan key, each with a new-user variant when getIsNew() is
     * 1, then a member-title event. An unlisted plan key such as sevenDay leaves the title empty.
     * The entrance event chosen by eventCode is sent even when there is no user.
     */
    public final void reportRechargeSuccess() {
        if (userInfo != null) {
            EventCounter.reportSimpleEvent(App.getAppContext(),
                    userInfo.getIsNew() == 1 ? "today_new_male_recharge_number" : "today_male_recharge_number");
            EventCounter.reportSimpleEvent(App.getAppContext(), "today_male_recharge_total");
            switch (rechargeCode) {
                case 65:
                    EventCounter.reportSimpleEvent(activity, userInfo.getIsNew() == 1 ?
                            "new_male_detail_private_recharge_success"
                            : "male_detail_private_recharge_success");
                    break;
                case 67:
                    EventCounter.reportSimpleEvent(activity, userInfo.getIsNew() == 1 ?
                            "new_male_detail_album_recharge_success"
                            : "male_detail_album_recharge_success");
                    break;
                case 66:
                    EventCounter.reportSimpleEvent(activity, userInfo.getIsNew() == 1 ?
                            "new_male_detail_account_recharge_success"
                            : "male_detail_account_recharge_success");
                    break;
                case 96:
                    EventCounter.reportSimpleEvent(activity, userInfo.getIsNew() == 1 ?
                            "new_male_sign_up_recharge_success"
                            : "male_sign_up_recharge_success");
                    break;
                case 89:
                    EventCounter.reportSimpleEvent(activity, userInfo.getIsNew() == 1 ?
                            "new_male_publish_appointment_recharge_success"
                            : "male_publish_appointment_recharge_success");
                    break;
                case 88:
                    EventCounter.reportSimpleEvent(activity, userInfo.getIsNew() == 1 ?
                            "new_male_publish_dynamic_recharge_success"
                            : "male_publish_dynamic_recharge_success");
                    break;
                default:
            }
            String memberTitle = "";
            switch (selectedPrice.getKey()) {
                case "halfMonth":
                    EventCounter.reportSimpleEvent(activity, userInfo.getIsNew() == 1 ?
                            "new_male_recharge_half_a_months_success"
                            : "male_recharge_half_a_months_success");
                    memberTitle = "半个月";
                    break;
                case "oneMonth":
                    EventCounter.reportSimpleEvent(activity, userInfo.getIsNew() == 1 ?
                            "new_male_recharge_one_months_success"
                            : "male_recharge_one_months_success");
                    memberTitle = "一个月";
                    break;
                case "threeMonth":
                    EventCounter.reportSimpleEvent(activity, userInfo.getIsNew() == 1 ?
                            "new_male_recharge_three_months_success"
                            : "male_recharge_three_months_success");
                    memberTitle = "三个月";
                    break;
                case "sixMonth":
                    EventCounter.reportSimpleEvent(activity, userInfo.getIsNew() == 1 ?
                            "new_male_recharge_six months_success"
                            : "male_recharge_six months_success");
                    memberTitle = "六个月";
                    break;
                default:
            }
            Map<String, Object> memberParams = new HashMap<>();
            memberParams.put("member", memberTitle);
            EventCounter.reportEventObject(activity, userInfo.getIsNew() == 1 ?
                    "new_male_enter_member_center_pay_success"
                    : "male_enter_member_center_pay_success", memberParams);
        }
        // Several entrance codes share one event; for example, 5, 8, 9 and 10 all count as
        // community recharges.
        switch (eventCode) {
            case 5:
            case 8:
            case 9:
            case 10:
                EventCounter.reportSimpleEvent(activity, "community_recharge_success");
                break;
            case 23:
                EventCounter.reportSimpleEvent(activity, "home_suspension_banner_recharge_success");
                break;
            case 22:
                EventCounter.reportSimpleEvent(activity, "home_list_banner_recharge_success");
                break;
            case 1:
                EventCounter.reportSimpleEvent(activity, "user_center_member_recharge_success");
                break;
            case 21:
            case 52:
                EventCounter.reportSimpleEvent(activity, "user_center_visitor_recharge_success");
                break;
            case 7:
                EventCounter.reportSimpleEvent(activity, "user_detail_banner_recharge_success");
                break;
            default:
        }
    }

    /**
     * Fetches prices into PriceConsumer. On error it only dismisses the progress dialog, so the
     * lists keep what they had. The handle joins disposables, the same container submitOrder
     * passes to the pay call.
     */
    public final void requestMemberPrices() {
        RequestHandle requestHandle = ApiClient.getInstance().getMemberPrice().subscribe(new PriceConsumer(this), new ApiCallback("/e3/fhvi/nvnyvi-xvmgvi") {
            @Override
            public void onError(ForestException e) {
                MemberCenterFragment.super.dismissProgressDialog();
            }
        });
        disposables.add(requestHandle);
    }


    /**
     * Only a host of type MemberCenterActivity gets the banner, and only when the response
     * includes one.
     */
    public final void updateVipBanner(MemberPrice memberPrice) {
        if (memberPrice.getVipBanner() != null) {
            if (activity instanceof MemberCenterActivity) {
                ((MemberCenterActivity) activity).setBanner(memberPrice.getVipBanner());
            }
        }
    }

    /**
     * Both pay buttons open the pay dialog, and they do nothing until a price has been selected.
     */
    @OnClick({R.id.tv_pay_now, R.id.tv_pay_now_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_now_two:
            case R.id.tv_pay_now:
                if (selectedPrice == null) {
                    return;
                }
                payDialog.show();
                break;
            default:
                break;
        }
    }


    /**
     * Any scroll change hides the bottom bar and the bottom text; ScrollTouchListener shows them
     * again after a finger lift, once scrolling stops past its threshold.
     */
    @SuppressLint({"ClickableViewAccessibility", "HandlerLeak"})
    public final void initScrollListeners() {

        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            animateVisibility(mFlBottom, View.GONE, R.anim.anim_exit_from_bottom);
            animateVisibility(mTvVipContentBottom, View.GONE, R.anim.anim_exit_from_bottom);


        });
        mScrollView.setOnTouchListener(new ScrollTouchListener(this));
    }


    /**
     * Animates a view toward goVisible and sets that visibility only when the animation ends. It
     * returns early for null or when the view already has the target visibility, so repeated
     * scroll events do not restart an exit once the view is gone. A gone view is made visible
     * first so that an enter animation can be seen.
     */
    public final void animateVisibility(final View view, final int goVisible, @AnimRes int resId) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() == goVisible) {
            return;
        }

        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        view.clearAnimation();
        final Animation animation = AnimationUtils.loadAnimation(activity, resId);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(goVisible);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Reports whole seconds since startTimeMillis, truncated, so 65,400 ms gives 65. The start is
     * set only on first creation, so each later view destruction reports time since that first
     * creation.
     */
    public final void reportStayTime() {
        TreeMap<String, Object> params = new TreeMap<>();
        long duration = System.currentTimeMillis() - startTimeMillis;
        params.put("stay_time", duration / 1000);
        EventCounter.reportWithParams("会员页停留", 7303, params);
    }


    /**
     * Reports the stay time, then cancels the countdown so it stops updating views that are about
     * to be unbound; recreating the view from the cached root does not restart the countdown.
     */
    @Override
    public void onDestroyView() {
        reportStayTime();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Empty hook, called once from the first createView.
     */
    @Override
    public void onActivityReady() {

    }
}
