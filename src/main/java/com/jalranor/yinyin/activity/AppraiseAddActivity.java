/*
 * Screen for posting an anonymous appraisal of another user by picking up to five labels. onCreate
 * reads the target user and home info from the intent and fills the header. It then starts two
 * requests: one for labels the target already received, shown read-only, and one for system labels
 * matching the target's gender, shown as toggle chips. Selection state is held in three places
 * (the labelSelection map, the selectedLabels list and the child views of selectedTab), and
 * setLabelSelected and the chip click handlers keep them in step. Submitting sends the selected
 * list as JSON and closes with RESULT_OK on success.
 */
package com.jalranor.yinyin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.HomeInfo;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.AddCustomAppraiseDialog;
import com.jalranor.yinyin.widget.RoundAngleImageView;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.EventCounter;
import com.google.gson.Gson;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.VerifyDialogHelper;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.StringHelper;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ImageRequestBuilder;
import com.umeng.core.pro.MessageTextUtil;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.RoundCornerTransform;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 发表评价
 */
public class AppraiseAddActivity extends BaseActivity {

    /**
     * The views below are bound by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.btn_right)
    public TextView btnRight;
    @BindView(R.id.iv_avatar)
    public RoundAngleImageView ivAvatar;
    @BindView(R.id.iv_status)
    public ImageView ivStatus;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_sex)
    public ImageView mIvSex;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.tv_report)
    public TextView tvReport;
    @BindView(R.id.tv_label)
    public TextView mTvLabel;
    @BindView(R.id.receive_tab)
    public FlexboxLayout receiveTab;
    @BindView(R.id.tv_empty_receive_tab)
    public TextView tvEmptyReceiveTab;
    @BindView(R.id.tv_appraise)
    public TextView mTvAppraise;
    @BindView(R.id.tv_add_custom_appraise)
    public TextView tvAddCustomAppraise;
    @BindView(R.id.tv_selected_num)
    public TextView tvSelectedNum;
    @BindView(R.id.tv_empty_selected_tab)
    public TextView tvEmptySelectedTab;
    @BindView(R.id.selected_tab)
    public FlexboxLayout selectedTab; // 评价编辑
    @BindView(R.id.available_tab)
    public FlexboxLayout availableTab; // 可选评价
    /**
     * Title view bound by a numeric resource id instead of an R constant; bindUserHeader sets its
     * text.
     */
    @BindView(2131297706)
    public TextView txtTitle;
    /**
     * Profile being appraised, taken from the intent; onCreate finishes the screen when it is
     * missing.
     */
    public UserInfo targetUser;
    public HomeInfo homeInfo;
    /**
     * Labels currently chosen, in selection order; its size mirrors the chip count in selectedTab
     * and its contents are sent on submit.
     */
    public List<String> selectedLabels;
    /**
     * Every label offered in availableTab; replaced by the server list in setAvailableLabels and
     * prepended to when a new custom label is added.
     */
    public List<String> allLabels;
    /**
     * Selection flag per available label name; a name with no entry is ignored by the chip click
     * handler.
     */
    public Map<String, Boolean> labelSelection;
    /**
     * 0 allows submitting, while 1 and 2 only show a toast explaining why the user cannot
     * appraise.
     */
    public int appraiseStatus;
    /**
     * Logged-in user looked up by the stored uid; its gender and verify status gate submitting.
     */
    public UserInfo currentUser;
    /**
     * Created on the first blocked submit and reused afterwards.
     */
    public VerifyDialogHelper verifyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appraise_add_activity);
        ButterKnife.bind(this);

        // Both extras are keyed by their class simple names, so a caller must put them under
        // exactly those keys.
        Intent i = getIntent();
        targetUser = i.getParcelableExtra(UserInfo.class.getSimpleName());
        homeInfo = i.getParcelableExtra(HomeInfo.class.getSimpleName());

        // Without either extra, header binding would dereference null, so the screen closes
        // instead; the lines after this block still run before finish takes effect.
        if (targetUser == null || homeInfo == null) {
            finish();
        } else {
            // bindUserHeader must come first because it creates allLabels, labelSelection and
            // selectedLabels, which the request callbacks and chip handlers then write into.
            bindUserHeader();
            loadReceivedLabels();
            loadAppraiseLabels();
            updateSelectedCount();
        }

        // Falls back to uid 0 when none is stored; currentUser is reloaded the same way in
        // onActivityResult.
        long uid = ConfigStore2.getLong("uid", 0L);
        currentUser = UserManager.getInstance().getUserInfo(uid);
    }

    @OnClick({R.id.iv_close, R.id.tv_report, R.id.tv_add_custom_appraise, R.id.btn_appraise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_report:
                Intent intent = new Intent(this, PersonalDetailReportActivity.class);
                intent.putExtra("uid", (int) targetUser.getUid());
                startActivity(intent);
                break;
            case R.id.tv_add_custom_appraise:
                EventCounter.reportSimple("个人详情-评价-添加自定义标签", 3103);
                // Five chips in selectedTab is the cap; the same check guards each available
                // chip's click handler.
                if (selectedTab.getChildCount() == 5) {
                    ToastUtil.show(App.getContext(), "最多可选择5个哦");
                    return;
                }
                AddCustomAppraiseDialog dialog = new AddCustomAppraiseDialog(this, message -> {
                    EventCounter.reportSimple("个人详情-评价-添加自定义标签-确定", 3104);
                    // Typed text is never added twice: a known label is selected if it is not
                    // already, and an unknown one goes through the spam check first.
                    if (allLabels.contains(message)) {
                        // 如果内容存在
                        if (selectedLabels.contains(message)) {
                            ToastUtil.show(App.getContext(), "已存在该标签");
                        } else {
                            ToastUtil.show(App.getContext(), "已存在该标签，已帮您选择");
                            // Available chips are tagged with their label text in addAvailableTag,
                            // which is how the existing chip is found.
                            View tag = availableTab.findViewWithTag(message);
                            setLabelSelected(tag.findViewById(R.id.tv_appraise), message, true);
                        }
                    } else {
                        // A true result aborts the add, leaving allLabels and both tabs untouched.
                        if (MessageTextUtil.checkAntiSpam(AppraiseAddActivity.this, message,
                                "添加失败，标签含有违规信息！")) {
                            return;
                        }
                        // 如果内容不存在
                        allLabels.add(0, message);
                        addAvailableTag(0, message);
                        View tag = availableTab.findViewWithTag(message);
                        setLabelSelected(tag.findViewById(R.id.tv_appraise), message, true);
                    }
                });
                dialog.show();
                break;
            case R.id.btn_appraise:
                EventCounter.reportSimple("个人详情-评价-匿名评价", 3102);
                // Only users with gender 1 and verify status 0 are blocked; they get the
                // verification prompt and submission stops.
                if (currentUser.getGender() == 1 && currentUser.getVerifyStatus() == 0) {
                    if (verifyDialog == null) {
                        verifyDialog = new VerifyDialogHelper();
                    }
                    verifyDialog.show(this, "认证提示",
                            "认证你的真实性后，才能评价哦", 10);
                    return;
                }
                // 发表评价
                if (appraiseStatus == 0) {
                    if (selectedLabels.isEmpty()) {
                        ToastUtil.show(App.getContext(), "请选一项进行评价");
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("content", JSON.toJSONString(selectedLabels));
                    // The selected list is serialized with Gson into a JSON array such as
                    // ["a","b"] and sent with the target uid.
                    Gson parser = new Gson();
                    String json = parser.toJson(selectedLabels);
                    RequestHandle request = ApiClient.getInstance().addAppraise(targetUser.getUid(), json)
                            .subscribe(new
                                    AppraiseResultHandler(), new ApiCallback("/e3/fhvi/fhvi-zkkizrhv") {
                                @Override
                                public void onError(ForestException e) {
                                    // Shows the server error text, or a generic failure message
                                    // when that text is empty.
                                    ToastUtil.show(App.getContext(), TextUtils.isEmpty(e.getMessage()) ?
                                            "评价失败" : e.getMessage());
                                }
                            });
                    // Kept in the base activity's disposables alongside the label requests.
                    disposables.add(request);
                    // 已经评价过
                } else if (appraiseStatus == 1) {
                    ToastUtil.show(App.getContext(), "你已评价");
                }
                // 约会结束再评价
                else if (appraiseStatus == 2) {
                    ToastUtil.show(App.getContext(), "你还没约过Ta，无法评价");
                }
                break;
        }
    }

    public final void loadAppraiseLabels() {
        // Both load requests show the same progress dialog, and each dismisses it on its own
        // success or error.
        showMessageDialog("");
        // The labels offered depend on the target's gender, not the current user's.
        RequestHandle request = ApiClient.getInstance().getSystemLabels(targetUser.getGender())
                .subscribe(new AvailableLabelsCallback(this), new ApiCallback("/e3/fhvi/hbhgvn-ozyvo") {
                    @Override
                    public void onError(ForestException e) {
                        ToastUtil.show(App.getContext(), "获取评价系统标签失败");
                        dismissMessageDialog();
                    }
                });
        disposables.add(request);
    }

    public final void loadReceivedLabels() {
        showMessageDialog("");
        // Fetches labels other users already gave the target, for the read-only tab.
        RequestHandle request = ApiClient.getInstance().getAppraiseLabels(targetUser.getUid())
                .subscribe(new ReceivedLabelsCallback(this), new ApiCallback("/e3/fhvi/fhvi-zkkizrhv-orhg") {
                    @Override
                    public void onError(ForestException e) {
                        ToastUtil.show(App.getContext(), "获取评价失败");
                        dismissMessageDialog();
                    }
                });
        disposables.add(request);
    }

    /**
     * 显示
     */
    public static void showReceivedLabels(AppraiseAddActivity activity, List<String> labels) {
        // Static bridge so the static callback can reach the instance method through its weak
        // reference.
        activity.fillReceivedTab(labels);
    }

    /**
     * Static with a weak reference so a pending response does not keep a closed activity alive; if
     * the activity has been collected, the result is dropped.
     */
    public static class ReceivedLabelsCallback implements ResultConsumer<List<String>> {
        public WeakReference<AppraiseAddActivity> activityRef;

        public ReceivedLabelsCallback(AppraiseAddActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(List<String> labels) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().dismissMessageDialog();
            showReceivedLabels(activityRef.get(), labels);
        }
    }

    public static void showAvailableLabels(AppraiseAddActivity activity, List<String> labels) {
        // Same bridge pattern, used by AvailableLabelsCallback to build the toggle chips.
        activity.setAvailableLabels(labels);
    }

    public static class AvailableLabelsCallback implements ResultConsumer<List<String>> {
        public WeakReference<AppraiseAddActivity> activityRef;

        public AvailableLabelsCallback(AppraiseAddActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(List<String> labels) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().dismissMessageDialog();
            showAvailableLabels(activityRef.get(), labels);
        }
    }

    /**
     * Non-static inner class, so it calls setResult and finish directly and holds a strong
     * reference to the activity.
     */
    public class AppraiseResultHandler implements ResultConsumer<ResultObject> {
        public AppraiseResultHandler() {
        }

        @Override
        public void accept(ResultObject resultObject) {
            // ret 0 means success: RESULT_OK tells the caller an appraisal was posted and the
            // screen closes; any other code shows the server message and leaves the selection in
            // place.
            if (resultObject.getRet() == 0) {
                ToastUtil.show(App.getContext(), "评价成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.show(App.getContext(), resultObject.getMsg());
            }
        }
    }

    public final void bindUserHeader() {
        txtTitle.setText("评价");
        // The avatar is loaded as a bitmap with a corner transform of 4, and the view's own radii
        // are also set to 4 dp on every corner.
        ImageRequestBuilder<Bitmap> requestBuilder = ImageLoader
                .with(App.getContext())
                .asBitmap();
        requestBuilder.load(targetUser.getAvatar());
        requestBuilder
                .apply(RequestOptionsUtils.avatarOptions())
                .apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(4)))
                .into(ivAvatar);
        ivAvatar.setTopLeftRadius(DimensionUtils.dp2px(4.0F));
        ivAvatar.setBottomLeftRadius(DimensionUtils.dp2px(4.0F));
        ivAvatar.setTopRightRadius(DimensionUtils.dp2px(4.0F));
        ivAvatar.setBottomRightRadius(DimensionUtils.dp2px(4.0F));

        tvName.setText(StringHelper.nullToEmpty(targetUser.getNickname()));
        // Gender 0 gets male wording and icon plus a VIP badge or no badge; any other value gets
        // female wording and a verified or unverified badge.
        if (targetUser.getGender() == 0) {
            if (targetUser.getIsVip() == 1) {
                ivStatus.setImageResource(R.mipmap.home_icon_vip);
            } else {
                ivStatus.setVisibility(View.GONE);
            }
            mTvLabel.setText("他收到的标签");
            mTvAppraise.setText("你对他的评价是？（");
            mIvSex.setImageResource(R.mipmap.home_icon_man);
        } else {
            mTvLabel.setText("她收到的标签");
            mTvAppraise.setText("你对她的评价是？（");
            if (targetUser.getVerifyStatus() == 0) {
                ivStatus.setImageResource(R.mipmap.icon_unverify);
            } else {
                ivStatus.setImageResource(R.mipmap.home_icon_verify);
            }

        }

        // A non-empty global ApiClient.loginCity wins over the target's own city. For example, age
        // 25, profession 教师 and both cities empty give "25岁丨教师丨未知".
        String loginCity;
        if (TextUtils.isEmpty(ApiClient.loginCity)) {
            loginCity = targetUser.getLoginCityName();
        } else {
            loginCity = ApiClient.loginCity;
        }
        String info = String.format(Locale.CHINESE, "%d岁丨%s丨%s", targetUser.getAge(),
                targetUser.getProfession(), TextUtils.isEmpty(loginCity) ? "未知" : loginCity);
        tvInfo.setText(info);

        // Read once here; the submit branch checks it on each click without refetching.
        appraiseStatus = homeInfo.getAppraiseStatus();

        // Fresh collections are created here, before either request callback can run.
        allLabels = new ArrayList<>();
        labelSelection = new HashMap<>();
        selectedLabels = new ArrayList<>();
    }

    public final void setAvailableLabels(List<String> labels) {
        // Takes the server list itself rather than a copy, so later custom labels are inserted
        // into that same list.
        allLabels = labels;
        for (String label : labels) {
            addAvailableTag(-1, label);
        }
    }

    public final void addAvailableTag(int index, final String name) {
        // Every chip starts unselected, and registering the name here is what lets its click
        // handler act.
        labelSelection.put(name, false);
        View view = View.inflate(this, R.layout.appraise_add_item, null);
        final TextView tvAppraise = view.findViewById(R.id.tv_appraise);
        tvAppraise.setText(name);
        // Text colour and background are selectors, so setSelected on tvAppraise switches the chip
        // between its normal and chosen look.
        tvAppraise.setTextColor(getResources().getColorStateList(R.color.selector_appraise_item_text));
        tvAppraise.setBackgroundResource(R.drawable.selector_appraise_item_bg);
        // The label text is the tag, which the custom-label dialog and the selected chip's delete
        // handler use to find this chip.
        view.setTag(name);
        view.setOnClickListener(v -> {
            Boolean selected = labelSelection.get(name);
            // selected表示当前状态为已选中
            if (selected == null) {
                return;
            }
            // Deselecting is always allowed; selecting is refused once five are chosen.
            if (!selected && selectedTab.getChildCount() == 5) {
                ToastUtil.show(App.getContext(), "最多可选择5个哦");
            } else {
                setLabelSelected(tvAppraise, name, !selected);
            }
        });
        // Index -1 appends in server order, and 0 puts a custom chip first.
        availableTab.addView(view, index);
    }

    public final void setLabelSelected(TextView tvAppraise, final String name, boolean selected) {
        // Keeps the map, the chip's selected state, selectedLabels and selectedTab consistent;
        // callers pass the available chip's text view.
        labelSelection.put(name, selected);
        tvAppraise.setSelected(selected);

        if (selected) {
            // 添加而不移动
            View editView = View.inflate(this, R.layout.appraise_add_item, null);
            TextView temp = editView.findViewById(R.id.tv_appraise);
            temp.setText(name);
            temp.setTextColor(ContextCompat.getColor(this, R.color.white));
            temp.setBackgroundResource(R.drawable.common_btn_gray_stroke);
            editView.findViewById(R.id.tv_delete_appraise).setVisibility(View.VISIBLE);

            editView.setTag(name);
            // Tapping a selected chip undoes the selection here directly, without going through
            // setLabelSelected.
            editView.setOnClickListener(v -> {
                labelSelection.put(name, false);
                // 取消选择当前项
                View availableItem = availableTab.findViewWithTag(name);
                TextView availableText = availableItem.findViewById(R.id.tv_appraise);
                availableText.setSelected(false);

                selectedTab.removeView(v);
                selectedLabels.remove(name);

                updateSelectedCount();
            });
            selectedTab.addView(editView);
            selectedLabels.add(name);
        } else {
            // 从已选标签中移除
            View temp = selectedTab.findViewWithTag(name);
            selectedTab.removeView(temp);
            selectedLabels.remove(name);
        }

        // Refreshes the counter after either branch, for example from 2 to 3 when a chip is added.
        updateSelectedCount();
    }

    public final void fillReceivedTab(List<String> labels) {
        // An empty list shows the hint and hides the tab with INVISIBLE, so its space stays
        // reserved.
        if (labels.isEmpty()) {
            tvEmptyReceiveTab.setVisibility(View.VISIBLE);
            receiveTab.setVisibility(View.INVISIBLE);
            return;
        }
        tvEmptyReceiveTab.setVisibility(View.INVISIBLE);
        receiveTab.setVisibility(View.VISIBLE);

        // Received chips are styled red and have no click handler, so they only display labels.
        for (String label : labels) {
            View view = View.inflate(this, R.layout.appraise_add_item, null);
            TextView tv = view.findViewById(R.id.tv_appraise);
            tv.setText(label);
            tv.setTextColor(ContextCompat.getColor(this, R.color.red_FB3F4E));
            tv.setBackgroundResource(R.drawable.common_btn_red_stroke);
            receiveTab.addView(view);
        }
    }

    public final void updateSelectedCount() {
        // The count comes from the chip views, not from selectedLabels. For example, 3 chips show
        // "3" with the tab visible, while 0 shows the empty hint instead.
        tvSelectedNum.setText(String.valueOf(selectedTab.getChildCount()));
        if (selectedTab.getChildCount() == 0) {
            tvEmptySelectedTab.setVisibility(View.VISIBLE);
            selectedTab.setVisibility(View.INVISIBLE);
        } else {
            tvEmptySelectedTab.setVisibility(View.INVISIBLE);
            selectedTab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 373 with RESULT_OK reloads the current user, so a changed verify
        // status is used by the next submit check.
        if (373 == requestCode && resultCode == RESULT_OK) {
            long uid = ConfigStore2.getLong("uid", 0L);
            currentUser = UserManager.getInstance().getUserInfo(uid);
        }
    }
}
