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
import com.umeng.core.pro.I111;
import com.umeng.core.pro.I111u4e281L;
import com.umeng.core.pro.I11I11I;
import com.umeng.core.pro.IIll1LI;
import com.umeng.core.pro.Ili1u4e28I;
import com.umeng.core.pro.L1Lu4e28u4e28;
import com.umeng.core.pro.LlIil1l;
import com.umeng.core.pro.Lu4e28Lu4e28u4e28u4e28;
import com.umeng.core.pro.Lu4e28u4e28;
import com.umeng.core.pro.iIIu4e28liL;
import com.umeng.core.pro.iLIilu4e28l;
import com.umeng.core.pro.ilIilI1i;
import com.umeng.core.pro.ilIu4e281I;
import com.umeng.core.pro.l1Iu4e28;
import com.umeng.core.pro.l1Lu4e28lLu4e28;
import com.umeng.core.pro.lIiilu4e28L;
import com.umeng.core.pro.lIu4e28iLi;
import com.umeng.core.pro.u4e28ILIu4e28l;
import com.umeng.core.pro.u4e28u4e28u4e281L1lI;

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
    /**
     * Set together with the three fields around it only when an upload succeeds. An empty
     * avatarUrl is what validateAndSubmit treats as "no avatar yet".
     */
    public String avatarPath;
    public String avatarRequestId;
    public String blurAvatarRequestId;

    public Map<String, Object> eventParams = new HashMap<>();
    
    // 年龄选择器（惰性初始化）
    public iLIilu4e28l<String> agePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info);
        ButterKnife.bind(this);
        mTxtTitle.setText(R.string.perfect_info_title);

        // 昵称输入过滤与长度限制
        mEtNickname.setFilters(new InputFilter[]{new ilIu4e281I(), new InputFilter.LengthFilter(8)});


        // 设置昵称输入框触摸监听
        setupNicknameListener();
        
        // 页面曝光埋点
        L1Lu4e28u4e28.IL1Iii("进入完善资料页1", 1500);
    }

    /**
     * 打开头像选择器
     */
    public final void openAvatarPicker() {

                PictureSelector.create(PerfectInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(IIll1LI.IL1Iii())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .theme(R.style.picture_WeChat_style)
                        .setPictureStyle(u4e28ILIu4e28l.IL1Iii())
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
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.iv_bottom, R.id.bt_next, R.id.iv_photo, R.id.ll_female, R.id.tv_age, R.id.ll_male})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bottom:
                l1Iu4e28.Ll丨1(this);
                break;
                
            case R.id.iv_photo:
                // 头像点击
                L1Lu4e28u4e28.IL1Iii("注册完善资料页1-头像", 1501);
                openAvatarPicker();
                break;
                
            case R.id.ll_female:
                // 选择女性
                L1Lu4e28u4e28.IL1Iii("注册完善资料页1-性别选择-女性", 1507);
                gender = 1;
                updateGenderUI(true);
                break;
                
            case R.id.ll_male:
                // 选择男性
                L1Lu4e28u4e28.IL1Iii("注册完善资料页1-性别选择-男性", 1506);
                gender = 0;
                updateGenderUI(false);
                break;
                
            case R.id.tv_age:
                // 选择年龄
                L1Lu4e28u4e28.IL1Iii("注册完善资料页1-年龄", 1505);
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

        // The picker is built once and reused, so the age list and listener are set up a single
        // time. A second tap only shows it again, and does nothing if it is already showing.
        if (agePicker != null) {
            if (!agePicker.l丨Li1LL()) {
                agePicker.lIi丨I();
            }
            return;
        }

        List<String> options = new ArrayList<>();
        // The age range is 18 to 50 inclusive, which gives 33 options. The chosen text is copied
        // to mTvAge, and that text is what gets submitted.
        for (int age = 18; age <= 50; age++) {
            options.add(String.valueOf(age));
        }

        agePicker = new iLIilu4e28l<>(this, options);
        agePicker.llI(2);
        agePicker.L11丨丨丨1("岁");
        agePicker.I11li1("选择年龄");
        agePicker.丨丨((index, item) -> mTvAge.setText(item));
        agePicker.lIi丨I();
    }
    
    /**
     * 验证输入并提交
     */
    public final void validateAndSubmit() {
        // 点击按钮埋点统计
        L1Lu4e28u4e28.ILL(this, "perfect_info_view_two_confirm", eventParams);
        
        // The button is disabled first so repeated taps cannot send twice. Every early return
        // below must turn it back on, or the page is stuck.
        mBtNext.setEnabled(false);
        L1Lu4e28u4e28.IL1Iii("注册完善资料页1-下一步", 1508);
        
        // 1. 验证头像
        if (TextUtils.isEmpty(avatarUrl)) {
            lIu4e28iLi.I1I(App.getContext(), "请上传头像");
            mBtNext.setEnabled(true);
            return;
        }
        
        // 2. 验证昵称
        String nickname = mEtNickname.getText().toString().trim();
        // The nickname is trimmed, so a name made only of spaces counts as empty. The same trimmed
        // value is sent in submitProfile.
        if (nickname.isEmpty()) {
            lIu4e28iLi.I1I(this, "请输入昵称");
            mBtNext.setEnabled(true);
            return;
        }
        
        // 3. 验证敏感昵称
        if (lIiilu4e28L.IL1Iii(this, nickname, "保存失败，昵称含有违规信息！")) {
            mBtNext.setEnabled(true);
            return;
        }
        
        // 4. 验证年龄
        String age = mTvAge.getText().toString();
        // mTvAge starts empty until the picker sets it, so an empty string means no age was
        // chosen.
        if (age.isEmpty()) {
            lIu4e28iLi.ILil(this, R.string.perfect_info_age_hint);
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
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                L1Lu4e28u4e28.IL1Iii("注册完善资料页1-昵称", 1504);
            }
            // Returning false lets the EditText handle the touch as usual, so the focus and caret
            // still work. Only the ACTION_DOWN event is logged.
            return false;
        });
    }

    /**
     * 提交个人资料到服务器
     */
    public final void submitProfile() {
        showMessageDialog("");

        
        // A TreeMap keeps the keys in sorted order, so the request parameters are always built in
        // the same sequence.
        TreeMap<String, Object> params = new TreeMap<>(String::compareTo);
        params.put("gender", gender);
        params.put("age", mTvAge.getText().toString());
        params.put("nickname", mEtNickname.getText().toString().trim());
        // The avatar is sent twice: "thumbnail/" plus the upload URL as the avatar, and the plain
        // URL as blurAvatar. For example, "a.jpg" becomes "thumbnail/a.jpg".
        params.put("avatar", "thumbnail/" + avatarUrl);
        params.put("blurAvatar", avatarUrl);
        
        // The request IDs are added only when the upload supplied them. Null values are left out
        // instead of being sent.
        if (avatarRequestId != null) {
            params.put("avatarRequestId", avatarRequestId);
        }
        if (blurAvatarRequestId != null) {
            params.put("blurAvatarRequestId", blurAvatarRequestId);
        }
        params.put("shareUid", MainActivity.shareUid);
        
        Ili1u4e28I disposable = ilIilI1i.丨i1丨1i()
                .llI(params)
                .L丨lLLL(new UserInfoCallback(this), new I111u4e281L("/e3/fhvi/xlnkovgv") {
                    @Override
                    public void ILil(ForestException e) {
                        // On failure the button is turned back on and the dialog is closed. A
                        // generic message is shown when the exception has no text.
                        mBtNext.setEnabled(true);
                        dismissMessageDialog();
                        String errorMsg = e.getMessage();
                        lIu4e28iLi.I1I(App.getContext(),
                                TextUtils.isEmpty(errorMsg) ? "完善资料失败" : errorMsg);
                    }
                });
        // The request is kept so it can be disposed along with the activity's other requests.
        disposables.ILil(disposable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (resultCode == RESULT_OK) {
            // Only a successful pick from the gallery request is handled. Cancelling the picker
            // changes nothing.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);

                L1Lu4e28u4e28.IL1Iii("注册完善资料页1-头像-完成", 1502);

                // Only the first item is used, since the picker is limited to exactly one image.
                String path = iIIu4e28liL.ILL(list.get(0));
                showProgressDialog();
                I111.ILL(new AvatarUploadCallback(this))
                        .ll丨L1ii(UploadFileType.AVATAR, path);
            }
        }
    }

    /**
     * 头像上传回调类
     */
    public static class AvatarUploadCallback implements LlIil1l {
        /**
         * Weak references let the upload or request finish after the activity is gone without
         * keeping it alive. Each callback checks for a cleared reference and stops if it finds
         * one.
         */
        public WeakReference<PerfectInfoActivity> activityRef;
        
        public AvatarUploadCallback(PerfectInfoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        
        @Override
        public void IL1Iii(List<OSSImageBean> imageBeans, int type) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PerfectInfoActivity activity = activityRef.get();
            
            // A null or empty list is treated as a failed upload. In that case the avatar fields
            // keep their previous values.
            if (imageBeans != null && !imageBeans.isEmpty()) {
                L1Lu4e28u4e28.IL1Iii("注册完善资料页1-头像-上传完成", 1503);
                
                OSSImageBean bean = imageBeans.get(0);
                activity.avatarUrl = bean.getUrl();
                activity.avatarRequestId = bean.getOriginId();
                activity.blurAvatarRequestId = bean.getThumbnailId();
                activity.avatarPath = imageBeans.get(0).getPath();
                
                Lu4e28u4e28.llliI(App.getContext())
                        .iIlLiL(imageBeans.get(0).getPath())
                        .IL1Iii(u4e28u4e28u4e281L1lI.iIl1il丨(R.mipmap.icon_mrtx))
                        .IL1Iii(u4e28u4e28u4e281L1lI.I1IILIIL())
                        .iI丨1LI(activity.mIvPhoto);
                
                activity.dismissProgressDialog();
            } else {
                activity.dismissProgressDialog();
                lIu4e28iLi.I1I(App.getContext(), "头像上传失败，晚点再试试");
            }
        }
        
        @Override
        public void onProgress(int current) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PerfectInfoActivity activity = activityRef.get();
            I11I11I dialog = activity.progressDialog;
            // Progress is passed on only while the dialog is showing, so updates that arrive late
            // are ignored.
            if (dialog != null && dialog.isShowing()) {
                dialog.IL1Iii(current);
            }
        }
    }
    
    /**
     * 用户信息回调类
     */
    public static class UserInfoCallback implements l1Lu4e28lLu4e28<UserInfo> {
        public WeakReference<PerfectInfoActivity> activityRef;
        
        public UserInfoCallback(PerfectInfoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        
        @Override
        public void accept(UserInfo userInfo) {
            // This runs before the activity check, so the returned user info is handled even if
            // the page is already gone.
            Lu4e28Lu4e28u4e28u4e28.iIi1(userInfo);
            
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PerfectInfoActivity activity = activityRef.get();
            
            activity.dismissMessageDialog();
            activity.mBtNext.setEnabled(true);
            
            // 跳转到邀请码页面或主页
            Intent intent = new Intent();
            // When getIsVerifyCode() is 0 the user goes on to enter an invitation code. Any other
            // value goes straight to the main page.
            if (userInfo.getIsVerifyCode() == 0) {
                intent.setClass(activity, InvitationCodeActivity.class);
            } else {
                intent.setClass(activity, MainActivity.class);
            }
            
            // 埋点统计
            if (userInfo != null && userInfo.getGender() == 1) {
                L1Lu4e28u4e28.丨il(App.getContext(), "today_newly_increased_female_total");
            } else {
                L1Lu4e28u4e28.丨il(App.getContext(), "today_newly_increased_male_total");
            }
            
            activity.startActivity(intent);
            // The next screen is started before the other activities are finished.
            App.finishActivities(activity, MainActivity.class);
        }
    }


}
