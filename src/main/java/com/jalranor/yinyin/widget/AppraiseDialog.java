/*
 * Shows a bottom sheet with the target's avatar, name and a flexbox of label chips fetched for the
 * target's gender. setDetail decides when to reload: labels are fetched only when the target uid
 * changes, and each fetch clears the chips and the selection. Taps on chips toggle entries in
 * selectedLabels up to MAX_LABELS and keep the counter in step. submit checks the current user,
 * then the appraise status, then the selection, and sends the labels as one JSON array. Success
 * dismisses the dialog and notifies the submit listener.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.respond.DetailBean;
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.VerifyDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The anonymous appraisal of a profile: up to 5 of the system labels for the other user's gender,
 * sent in one request. As on the appraise screen, an unverified woman is asked to verify first,
 * and the home info's appraise status says whether an appraisal is possible at all.
 */
public class AppraiseDialog extends Dialog {

    /**
     * Caps the selection in addLabel and supplies the limit shown in the counter text.
     */
    public static final int MAX_LABELS = 5;

    public Activity activity;
    public DetailBean detail;
    public UserInfo currentUser;
    public OnSubmitListener submitListener;
    /**
     * Keeps the order of selection, which is also the order in the JSON array that is sent.
     */
    public final List<String> selectedLabels = new ArrayList<>();
    /**
     * Starts at -1 so that the first setDetail call loads the labels.
     */
    public long labelsUid = -1;
    /**
     * Created on first need and then reused by later submits.
     */
    public VerifyDialogHelper verifyDialog;

    public ImageView mIvAvatar;
    public TextView mTvName;
    public FlexboxLayout mAvailableTab;
    public TextView mTvSelectedNum;

    public AppraiseDialog(@NonNull Activity activity, DetailBean detail) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        setContentView(R.layout.dialog_appraise);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvName = findViewById(R.id.tv_name);
        mAvailableTab = findViewById(R.id.available_tab);
        mTvSelectedNum = findViewById(R.id.tv_selected_num);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_appraise).setOnClickListener(v -> submit());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Looked up by the stored uid, with 0 when none is stored; if this finds no user, submit
        // skips the verification check.
        currentUser = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
        setDetail(detail);
    }

    /**
     * Shows the profile's header; the labels are loaded again only for another user.
     */
    public void setDetail(DetailBean detail) {
        this.detail = detail;
        UserInfo target = detail.getUserInfo();
        // The header is refreshed on every call, even for the same user.
        ImageLoader.with(activity).load(target.getAvatar()).apply(RequestOptionsUtils.avatarOptions()).into(mIvAvatar);
        mTvName.setText(target.getNickname());
        if (labelsUid != target.getUid()) {
            labelsUid = target.getUid();
            loadLabels(target.getGender());
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        this.currentUser = userInfo;
    }

    public void setOnSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * Clearing before the request keeps a selection made for a previous target from being sent;
     * the results are only appended.
     */
    public final void loadLabels(int gender) {
        selectedLabels.clear();
        mAvailableTab.removeAllViews();
        updateSelectedCount();
        ApiClient.getInstance().getSystemLabels(gender).subscribe(labels -> {
            for (String label : labels) {
                addLabel(label);
            }
        }, new ApiCallback("/e3/fhvi/hbhgvn-ozyvo") {
            @Override
            public void onError(ForestException e) {
                ToastUtil.show(App.getContext(), "获取评价系统标签失败");
            }
        });
    }

    public final void addLabel(String label) {
        View view = View.inflate(activity, R.layout.appraise_add_item, null);
        TextView tvAppraise = view.findViewById(R.id.tv_appraise);
        tvAppraise.setText(label);
        tvAppraise.setTextColor(ContextCompat.getColorStateList(activity, R.color.selector_appraise_item_text));
        tvAppraise.setBackgroundResource(R.drawable.selector_appraise_item_bg);
        // The chip's selected state drives its text color and background through the selectors set
        // above.
        view.setOnClickListener(v -> {
            if (tvAppraise.isSelected()) {
                tvAppraise.setSelected(false);
                // With 5 chips selected, tapping a selected one still removes it, while tapping
                // another shows the limit toast and the count stays at 5.
                selectedLabels.remove(label);
            } else if (selectedLabels.size() >= MAX_LABELS) {
                ToastUtil.show(App.getContext(), "最多可选择5个哦");
            } else {
                tvAppraise.setSelected(true);
                selectedLabels.add(label);
            }
            updateSelectedCount();
        });
        mAvailableTab.addView(view);
    }

    public final void updateSelectedCount() {
        // For example, 3 picked gives the format arguments 3 and 5.
        mTvSelectedNum.setText(activity.getString(R.string.appraise_selected_num, selectedLabels.size(), MAX_LABELS));
    }

    public final void submit() {
        // The checks run in order and each one returns, so nothing is sent unless all of them
        // pass.
        if (currentUser != null && currentUser.getGender() == 1 && currentUser.getVerifyStatus() == 0) {
            if (verifyDialog == null) {
                verifyDialog = new VerifyDialogHelper();
            }
            verifyDialog.show(activity, "认证提示", "认证你的真实性后，才能评价哦", 10);
            return;
        }
        // Missing home info is read as status 0, which lets the submit go on.
        int appraiseStatus = detail.getHomeInfo() == null ? 0 : detail.getHomeInfo().getAppraiseStatus();
        if (appraiseStatus == 1) {
            ToastUtil.show(App.getContext(), "你已评价");
            return;
        }
        if (appraiseStatus == 2) {
            ToastUtil.show(App.getContext(), "你还没约过Ta，无法评价");
            return;
        }
        if (selectedLabels.isEmpty()) {
            ToastUtil.show(App.getContext(), "请选一项进行评价");
            return;
        }
        // Gson writes the list as a JSON array, for example ["a","b"], and the whole list goes in
        // one request.
        ApiClient.getInstance().addAppraise(detail.getUserInfo().getUid(), new Gson().toJson(selectedLabels))
                .subscribe(resultObject -> onSubmitted(resultObject), new ApiCallback("/e3/fhvi/fhvi-zkkizrhv") {
                    @Override
                    public void onError(ForestException e) {
                        // The error's own message is shown when it has one, and a fixed text
                        // otherwise.
                        ToastUtil.show(App.getContext(), TextUtils.isEmpty(e.getMessage()) ? "评价失败" : e.getMessage());
                    }
                });
    }

    public final void onSubmitted(ResultObject resultObject) {
        // A non-zero ret leaves the dialog open with the selection kept, so the user can submit
        // again.
        if (resultObject.getRet() != 0) {
            ToastUtil.show(App.getContext(), resultObject.getMsg());
            return;
        }
        ToastUtil.show(App.getContext(), "评价成功");
        dismiss();
        if (submitListener != null) {
            submitListener.onSubmit();
        }
    }

    @Override
    public void dismiss() {
        // Skipped when the activity is finishing or the dialog is not showing, so a response that
        // arrives late does not try to dismiss a window.
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    public interface OnSubmitListener {
        void onSubmit();
    }
}
