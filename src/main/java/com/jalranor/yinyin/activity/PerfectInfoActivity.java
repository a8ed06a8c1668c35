/*
 * Runs a profile-completion screen where a new user picks an avatar, nickname, age and gender
 * before moving on. Choosing an avatar opens a single-image, square-cropped gallery picker. Its
 * result returns through onActivityResult, the image is uploaded, and AvatarUploadCallback writes
 * the returned URL and ids into this activity's fields. Pressing next runs validateAndSubmit,
 * which checks those fields and the form views in a fixed order, then submitProfile sends them as
 * one request: success goes to UserInfoCallback and failure re-enables the button. Most user
 * actions also report an analytics event with a fixed numeric id.
 */
package com.jalranor.yinyin.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.OSSImageBean;
import com.jalranor.yinyin.bean.UploadFileType;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.core.pro.OssUploader;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.LoadingDialog;
import com.umeng.core.pro.GlideImageEngine;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.UploadConfig;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.CacheCleaner;
import com.umeng.core.pro.OptionPicker;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.NickNameFilter;
import com.umeng.core.pro.LoginHelper;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.MessageTextUtil;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.PictureStyleHolder;
import com.umeng.core.pro.RequestOptionsUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 完善资料页面
 * 用于设置头像、昵称、年龄和性别等基本信息
 */
public class PerfectInfoActivity extends BaseActivity {
    
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.iv_photo)
    public RoundedImageView mIvPhoto;
    @BindView(R.id.et_nickname)
    public EditText mEtNickname;
    @BindView(R.id.tv_age)
    public TextView mTvAge;
    @BindView(R.id.ll_female)
    public LinearLayout mLlFemale;
    @BindView(R.id.iv_female)
    public ImageView mIvFemale;
    @BindView(R.id.tv_female)
    public TextView mTvFemale;
    @BindView(R.id.ll_male)
    public LinearLayout mLlMale;
    @BindView(R.id.iv_male)
    public ImageView mIvMale;
    @BindView(R.id.tv_male)
    public TextView mTvMale;
    @BindView(R.id.bt_next)
    public Button mBtNext;
    
    // 性别：0-男，1-女
    public int gender = -1;
    
    // 头像相关
    public String avatarUrl;
    public String avatarPath;
    /**
     * Both request ids come from the upload result and are added to the request only when
     * non-null.
     */
    public String avatarRequestId;
    public String blurAvatarRequestId;

    /**
     * Passed as the parameter map of the confirm-button event in validateAndSubmit.
     */
    public Map<String, Object> eventParams = new HashMap<>();
    
    // 年龄选择器（惰性初始化）
    public OptionPicker<String> agePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info);
        // Must follow setContentView, because the views are looked up in the inflated layout;
        // every @BindView field is null until this call.
        ButterKnife.bind(this);
        mTxtTitle.setText(R.string.perfect_info_title);

        // 昵称输入过滤与长度限制
        mEtNickname.setFilters(new InputFilter[]{new NickNameFilter(), new InputFilter.LengthFilter(8)});


        // 设置昵称输入框触摸监听
        setupNicknameListener();
        
        // 页面曝光埋点
        EventCounter.reportSimple("进入完善资料页1", 1500);
    }

    /**
     * 打开头像选择器
     */
    public final void openAvatarPicker() {

                // The picker allows exactly one image, crops it to 1:1 without rotation and
                // compresses it; the chosen file comes back to onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(PerfectInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideImageEngine.getInstance())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .theme(R.style.picture_WeChat_style)
                        .setPictureStyle(PictureStyleHolder.getPictureStyle())
                        .isWeChatStyle(true)// 是否开启微信图片选择风格
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.SINGLE)
                        .isPreviewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)
                        .isEnableCrop(true)// 是否裁剪
                        .isCompress(true)// 是否压缩
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .withAspectRatio(1, 1)
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .cutOutQuality(100)// 裁剪输出质量
                        .synOrAsy(true)
                        .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * 隐藏软键盘
     */
    public final void hideKeyboard() {
        // peekDecorView returns null when the window has no decor yet, and in that case nothing is
        // done.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * One handler serves all six clickable views, dispatched on view id; the clicks arrive through
     * the listeners installed in PerfectInfoActivity_ViewBinding.
     */
    @OnClick({R.id.iv_bottom, R.id.bt_next, R.id.iv_photo, R.id.ll_female, R.id.tv_age, R.id.ll_male})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bottom:
                LoginHelper.startLogin(this);
                break;
                
            case R.id.iv_photo:
                // 头像点击
                EventCounter.reportSimple("注册完善资料页1-头像", 1501);
                openAvatarPicker();
                break;
                
            case R.id.ll_female:
                // 选择女性
                EventCounter.reportSimple("注册完善资料页1-性别选择-女性", 1507);
                // The stored value and the highlighted option are set together, so they match; 1
                // here and 0 below follow the field's gender coding.
                gender = 1;
                updateGenderUI(true);
                break;
                
            case R.id.ll_male:
                // 选择男性
                EventCounter.reportSimple("注册完善资料页1-性别选择-男性", 1506);
                gender = 0;
                updateGenderUI(false);
                break;
                
            case R.id.tv_age:
                // 选择年龄
                EventCounter.reportSimple("注册完善资料页1-年龄", 1505);
                // The keyboard is hidden first so it does not cover the picker opened next.
                hideKeyboard();
                showAgePicker();
                break;
                
            case R.id.bt_next:
                // 下一步/完成
                validateAndSubmit();
                break;
        }
    }
    
    /**
     * 更新性别UI选中状态
     * @param isFemale true-选择女性，false-选择男性
     */
    private void updateGenderUI(boolean isFemale) {
        // Exactly one of the two groups ends up selected, with each group's container, icon and
        // label toggled together.
        mLlFemale.setSelected(isFemale);
        mIvFemale.setSelected(isFemale);
        mTvFemale.setSelected(isFemale);
        
        mLlMale.setSelected(!isFemale);
        mIvMale.setSelected(!isFemale);
        mTvMale.setSelected(!isFemale);
    }
    
    /**
     * 显示年龄选择器
     */
    public final void showAgePicker() {

        // A picker built earlier is reused, and show is skipped while it is already visible, so
        // repeated taps do not stack it.
        if (agePicker != null) {
            if (!agePicker.isShowing()) {
                agePicker.show();
            }
            return;
        }

        List<String> options = new ArrayList<>();
        // Options run from 18 to 50 inclusive, 33 entries; index 2 preselects "20" (18, 19, 20).
        for (int age = 18; age <= 50; age++) {
            options.add(String.valueOf(age));
        }

        agePicker = new OptionPicker<>(this, options);
        agePicker.setSelectedIndex(2);
        agePicker.setUnit("岁");
        agePicker.setTitle("选择年龄");
        // Only the label changes. validateAndSubmit and submitProfile read the age back from
        // mTvAge, so an empty label means no age chosen.
        agePicker.setOnSelectListener((index, item) -> mTvAge.setText(item));
        agePicker.show();
    }
    
    /**
     * 验证输入并提交
     */
    public final void validateAndSubmit() {
        // 点击按钮埋点统计
        EventCounter.reportEventObject(this, "perfect_info_view_two_confirm", eventParams);
        
        // The button is disabled before any check so a double tap cannot submit twice; each early
        // return below must re-enable it, or the form stays stuck.
        mBtNext.setEnabled(false);
        EventCounter.reportSimple("注册完善资料页1-下一步", 1508);
        
        // 1. 验证头像
        if (TextUtils.isEmpty(avatarUrl)) {
            // avatarUrl is set only by a non-empty upload result in
            // AvatarUploadCallback.onComplete, so a missing or failed upload stops here.
            ToastUtil.show(App.getContext(), "请上传头像");
            mBtNext.setEnabled(true);
            return;
        }
        
        // 2. 验证昵称
        String nickname = mEtNickname.getText().toString().trim();
        // The text is trimmed first, so a nickname of only spaces counts as empty.
        if (nickname.isEmpty()) {
            ToastUtil.show(this, "请输入昵称");
            mBtNext.setEnabled(true);
            return;
        }
        
        // 3. 验证敏感昵称
        if (MessageTextUtil.checkAntiSpam(this, nickname, "保存失败，昵称含有违规信息！")) {
            // checkAntiSpam returns true when the nickname is rejected; it is passed the message
            // text for that case.
            mBtNext.setEnabled(true);
            return;
        }
        
        // 4. 验证年龄
        String age = mTvAge.getText().toString();
        if (age.isEmpty()) {
            ToastUtil.showRes(this, R.string.perfect_info_age_hint);
            mBtNext.setEnabled(true);
            return;
        }
        
        // Gender is checked last, and this order decides which single toast appears when several
        // fields are missing.
        if (gender == -1) {
            ToastUtil.show(this, "请选择性别");
            mBtNext.setEnabled(true);
            return;
        }
        
        // 5. 提交
        submitProfile();
    }
    
    /**
     * 设置昵称输入框触摸监听
     */
    public final void setupNicknameListener() {
        mEtNickname.setOnTouchListener((v, event) -> {
            // The event is reported only on ACTION_DOWN, so one tap counts once rather than on
            // every move or up event.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                EventCounter.reportSimple("注册完善资料页1-昵称", 1504);
            }
            // Not consuming the touch lets the EditText handle it as usual, so it still focuses
            // and places the cursor.
            return false;
        });
    }

    /**
     * 提交个人资料到服务器
     */
    public final void submitProfile() {
        // The dialog is dismissed by UserInfoCallback on success or by onError below.
        showMessageDialog("");

        
        // A TreeMap keeps the keys sorted, so iteration order is age, avatar, avatarRequestId,
        // blurAvatar, blurAvatarRequestId, gender, nickname, shareUid.
        TreeMap<String, Object> params = new TreeMap<>(String::compareTo);
        params.put("gender", gender);
        // The age is the label text chosen in the picker, for example "20", and goes in as a
        // string while gender goes in as an int.
        params.put("age", mTvAge.getText().toString());
        params.put("nickname", mEtNickname.getText().toString().trim());
        // The same upload URL is used twice: prefixed with "thumbnail/" for avatar, and unchanged
        // for blurAvatar.
        params.put("avatar", "thumbnail/" + avatarUrl);
        params.put("blurAvatar", avatarUrl);
        
        // A null id leaves its key out instead of putting a null value in the map.
        if (avatarRequestId != null) {
            params.put("avatarRequestId", avatarRequestId);
        }
        if (blurAvatarRequestId != null) {
            params.put("blurAvatarRequestId", blurAvatarRequestId);
        }
        // Read from a static field of MainActivity at submit time.
        params.put("shareUid", MainActivity.shareUid);
        
        // The success consumer holds this activity only weakly. The error callback is an anonymous
        // inner class, so it refers to the activity directly.
        RequestHandle disposable = ApiClient.getInstance()
                .completeProfile(params)
                .subscribe(new UserInfoCallback(this), new ApiCallback("/e3/fhvi/xlnkovgv") {
                    @Override
                    public void onError(ForestException e) {
                        // Re-enabling the button allows a retry; an empty error message falls back
                        // to a fixed text.
                        mBtNext.setEnabled(true);
                        dismissMessageDialog();
                        String errorMsg = e.getMessage();
                        ToastUtil.show(App.getContext(),
                                TextUtils.isEmpty(errorMsg) ? "完善资料失败" : errorMsg);
                    }
                });
        // The handle is kept in disposables from BaseActivity.
        disposables.add(disposable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (resultCode == RESULT_OK) {
            // Only a confirmed gallery result is handled; a cancelled pick leaves the current
            // avatar fields unchanged.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);

                EventCounter.reportSimple("注册完善资料页1-头像-完成", 1502);

                // Only the first item is used, which matches the single-selection picker, and
                // CacheCleaner.getMediaPath returns the path that gets uploaded.
                String path = CacheCleaner.getMediaPath(list.get(0));
                // This progress dialog is updated by onProgress and dismissed in both branches of
                // onComplete.
                showProgressDialog();
                OssUploader.getInstance(new AvatarUploadCallback(this))
                        .uploadSingle(UploadFileType.AVATAR, path);
            }
        }
    }

    /**
     * 头像上传回调类
     */
    public static class AvatarUploadCallback implements UploadConfig {
        /**
         * Held weakly so a slow upload does not keep a closed activity alive; each callback
         * returns early once the activity has been cleared.
         */
        public WeakReference<PerfectInfoActivity> activityRef;
        
        public AvatarUploadCallback(PerfectInfoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        
        @Override
        public void onComplete(List<OSSImageBean> imageBeans, int type) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PerfectInfoActivity activity = activityRef.get();
            
            if (imageBeans != null && !imageBeans.isEmpty()) {
                EventCounter.reportSimple("注册完善资料页1-头像-上传完成", 1503);
                
                OSSImageBean bean = imageBeans.get(0);
                // Only the first bean is used. Its URL gates validation and is sent as the avatar,
                // and its origin and thumbnail ids become the two optional request ids.
                activity.avatarUrl = bean.getUrl();
                activity.avatarRequestId = bean.getOriginId();
                activity.blurAvatarRequestId = bean.getThumbnailId();
                activity.avatarPath = imageBeans.get(0).getPath();
                
                // The preview loads the bean's path with a placeholder while it loads and a circle
                // crop applied.
                ImageLoader.with(App.getContext())
                        .load(imageBeans.get(0).getPath())
                        .apply(RequestOptionsUtils.placeholderOf(R.mipmap.icon_mrtx))
                        .apply(RequestOptionsUtils.circle())
                        .into(activity.mIvPhoto);
                
                activity.dismissProgressDialog();
            } else {
                // On a null or empty result the fields keep their previous values, so an avatar
                // uploaded earlier still passes validation.
                activity.dismissProgressDialog();
                ToastUtil.show(App.getContext(), "头像上传失败，晚点再试试");
            }
        }
        
        @Override
        public void onProgress(int current) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PerfectInfoActivity activity = activityRef.get();
            // progressDialog is the dialog opened by showProgressDialog, and progress is applied
            // only while it is showing.
            LoadingDialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.setProgress(current);
            }
        }
    }
    
    /**
     * 用户信息回调类
     */
    public static class UserInfoCallback implements ResultConsumer<UserInfo> {
        /**
         * Held weakly, like the upload callback's reference.
         */
        public WeakReference<PerfectInfoActivity> activityRef;
        
        public UserInfoCallback(PerfectInfoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        
        @Override
        public void accept(UserInfo userInfo) {
            // This runs before the activity check, so the returned user info is applied even if
            // the screen has already been closed.
            NimHelper.updateUserInfo(userInfo);
            
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PerfectInfoActivity activity = activityRef.get();
            
            activity.dismissMessageDialog();
            activity.mBtNext.setEnabled(true);
            
            // 跳转到邀请码页面或主页
            Intent intent = new Intent();
            // A verify code flag of 0 routes to InvitationCodeActivity, and any other value routes
            // to MainActivity.
            if (userInfo.getIsVerifyCode() == 0) {
                intent.setClass(activity, InvitationCodeActivity.class);
            } else {
                intent.setClass(activity, MainActivity.class);
            }
            
            // 埋点统计
            if (userInfo != null && userInfo.getGender() == 1) {
                EventCounter.reportSimpleEvent(App.getContext(), "today_newly_increased_female_total");
            } else {
                EventCounter.reportSimpleEvent(App.getContext(), "today_newly_increased_male_total");
            }
            
            activity.startActivity(intent);
            App.finishActivities(activity, MainActivity.class);
        }
    }


}
