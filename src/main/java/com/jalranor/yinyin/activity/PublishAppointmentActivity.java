/*
 * Lets the user compose and publish an appointment. The user picks a program from a list and a
 * date within the next six days plus a time slot. They may also attach one uploaded photo and a
 * short text, and keep or clear the login city. onCreate reads the fee extra and the stored user,
 * then builds the view, the date picker and the character counter, and onViewClicked routes every
 * tap. Picker choices and the upload result are kept in fields such as appointmentTime,
 * durationHours and pictureUrl, which submitAppointment validates and sends through
 * ApiClient.publish. The response either closes the screen with result 1 or opens a pay-or-upgrade
 * dialog, and a successful payment there also closes it with result 1.
 */
package com.jalranor.yinyin.activity;

import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.GlideImageEngine;
import com.umeng.core.pro.OssUploader;
import com.umeng.core.pro.UploadConfig;

import com.umeng.core.pro.DatePicker;
import com.umeng.core.pro.OptionPicker;
import com.umeng.core.pro.LoadingDialog;

import com.umeng.core.pro.TimeFormatUtils;

import com.umeng.core.pro.PictureStyleHolder;

import com.umeng.core.pro.ImageLoader;

import com.umeng.core.pro.LoginBroadcast;

import com.umeng.core.pro.UserManager;

import com.umeng.core.pro.RequestHandle;

import com.umeng.core.pro.ApiCallback;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.OSSImageBean;
import com.jalranor.yinyin.bean.PublishBean;
import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.bean.UploadFileType;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.MainTwoDialog;
import com.jalranor.yinyin.widget.PayDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.umeng.core.pro.ClickUtil;
import com.umeng.core.pro.DialogListener;

import com.umeng.core.pro.EventCounter;

import com.umeng.core.pro.ResultConsumer;

import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.MessageTextUtil;
import com.umeng.core.pro.ToastUtil;

/**
 * Also acts as the keyboard listener registered in initImmersionBar, so the layout can react to
 * the soft keyboard through onKeyboardChange.
 */
public class PublishAppointmentActivity extends BaseActivity implements OnKeyboardListener {


    @BindView(R.id.txtTitle)
    public TextView txtTitle;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_program_title)
    public TextView tvProgramTitle;
    @BindView(R.id.tv_program)
    public TextView tvProgram;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_picture_title)
    public TextView tvPictureTitle;
    @BindView(R.id.iv_picture)
    public ImageView ivPicture;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.tv_content_title)
    public TextView tvContentTitle;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.tv_inputNumber)
    public TextView tvInputNumber;
    @BindView(R.id.bt_publilsh)
    public Button btPublilsh;
    @BindView(R.id.tv_location)
    public TextView tvLocation;
    @BindView(R.id.iv_delete_picture)
    public ImageView ivDeletePicture;
    @BindView(R.id.ll_location)
    public LinearLayout llLocation;
    /**
     * Read from the "fee" intent extra in onCreate, defaulting to 0; when nonzero initView formats
     * it into the hint text.
     */
    public int fee;
    public OptionPicker<String> programPicker;
    public OptionPicker<String> timeQuantumPicker;
    public DatePicker datePicker;
    /**
     * Remote URL of the uploaded photo, written by ImageUploadListener, reset to an empty string
     * when the photo is deleted, and sent as-is with the publish request.
     */
    public String pictureUrl;
    /**
     * Derived from the time-slot index chosen in showTimeQuantumPicker and sent with the publish
     * request.
     */
    public int durationHours;
    public MainTwoDialog confirmDialog;
    /**
     * Date string committed only once a time slot is picked; while it is empty the date picker
     * opens at currentTime instead.
     */
    public String appointmentTime;
    /**
     * Date chosen in the date picker but not yet paired with a time slot; it is copied into
     * appointmentTime only when a slot is selected.
     */
    public String pendingDate;
    /**
     * Formatted as "yyyy-MM-dd HH:mm" when initDatePicker runs; it is both the picker's lower
     * bound and its default position.
     */
    public String currentTime;
    /**
     * Read from ConfigStore2 in onCreate, falling back to 0, and used to look up userInfo, whose
     * gender drives the texts, the photo rule and the pay dialog.
     */
    public long userId;
    public UserInfo userInfo;

    @Override
    public void initImmersionBar() {
        // Registers this activity as the keyboard listener so onKeyboardChange is called as the
        // keyboard opens and closes.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .keyboardMode(3)
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .setOnKeyboardListener(this)
                .init();
    }

    public final void addContentWatcher() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 40, e.g. 12 characters gives "12/40"; this
                // watcher only updates the counter text.
                tvInputNumber.setText(s.length() + "/40");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Opens the gallery for exactly one compressed image, with the camera allowed; the result
     * returns through onActivityResult under request code 909, which must match the check there.
     */
    public final void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .theme(R.style.picture_WeChat_style)
                .setPictureStyle(PictureStyleHolder.getPictureStyle())
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .synOrAsy(true)
                .minimumCompressSize(100)
                .forResult(909);
    }

    /**
     * Builds the picker lazily from the R.array.program resource on first use and reuses it
     * afterwards, re-showing it only when it is not already visible.
     */
    public final void showProgramPicker() {
        if (programPicker != null) {
            if (!programPicker.isShowing()) {
                programPicker.show();
            }
            return;
        }
        String[] ary = getResources().getStringArray(R.array.program);
        List<String> list = new ArrayList<>(ary.length);
        Collections.addAll(list, ary);
        programPicker = new OptionPicker<>(this, list);
        programPicker.setColumnCount(2);
        programPicker.setTitle("节目");
        programPicker.setOnItemSelectedListener((index, item) -> {
            // The displayed text is what submitAppointment later maps to a numeric id through
            // getProgramId, so the array entries must match its case labels.
            tvProgram.setText(item);
        });
        programPicker.show();

    }

    /**
     * Requires userInfo to be loaded, which onCreate ensures by calling this after the user
     * lookup.
     */
    public final void initView() {
        ivImage.setImageResource(R.mipmap.arrow_left);
        txtTitle.setText("发布节目");
        txtTitle.setTextColor(getResources().getColor(R.color.title_text));
        String she = "她";
        // Gender 0 keeps the default pronoun and picture title; any other value switches the
        // pronoun and sets the other picture title.
        if (userInfo.getGender() != 0) {
            she = "他";
            tvPictureTitle.setText(R.string.publish_photo_female);
        }
        tvProgramTitle.setText(getString(R.string.publish_program, she));
        tvContentTitle.setText(getString(R.string.publish_content, she));

        // With a zero fee the hint keeps its layout text; otherwise the fee is formatted into a
        // gender-specific tip string.
        if (fee != 0) {
            tvHint.setText(getResources().getString(userInfo.getGender() == 0 ? R.string.vip_publish_tips : R.string.certify_publish_tips, fee));
        }

        // The location row stays hidden unless the login city is non-empty and differs from the
        // placeholder value compared here.
        if (!TextUtils.isEmpty(ApiClient.loginCity) && !"未知".equals(ApiClient.loginCity)) {
            llLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(ApiClient.loginCity);
        }


    }


    /**
     * Limits selection to the range from now to six days later; this picker reports only a date
     * and then opens the time-slot picker for the rest.
     */
    public final void initDatePicker() {
        currentTime = TimeFormatUtils.now("yyyy-MM-dd HH:mm");
        //长达6天
        long max = TimeFormatUtils.toMillis(currentTime, "yyyy-MM-dd HH:mm") + 6 * 24 * 60 * 60 * 1000L;
        String maxTime = TimeFormatUtils.format(max, "yyyy-MM-dd HH:mm");
        datePicker = new DatePicker(this, new DatePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                // Stores the date only as pending; it becomes the appointment date only after a
                // time slot is chosen.
                pendingDate = date;
                showTimeQuantumPicker();
            }
        }, currentTime, maxTime);
        datePicker.setCyclic(false);
        datePicker.setTimeVisible(false);
    }

    /**
     * Validates in a fixed order: program, time, content anti-spam check, then the photo rule, and
     * only after all of them shows the message dialog and sends the request. The button is
     * disabled first, and each early return re-enables it so a failed check does not leave it
     * disabled.
     */
    public final void submitAppointment() {
        btPublilsh.setEnabled(false);
        if (TextUtils.isEmpty(tvProgram.getText().toString())) {
            ToastUtil.show(App.getContext(), getResources().getString(R.string.select_program));
            btPublilsh.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(tvTime.getText().toString())) {
            ToastUtil.show(App.getContext(), getResources().getString(R.string.select_data));
            btPublilsh.setEnabled(true);
            return;
        }

        // appointmentTime is parsed to milliseconds and divided by 1000 to send seconds, e.g.
        // 1,700,000,000,000 ms becomes 1,700,000,000.
        long timeStamp = TimeFormatUtils.toMillis(appointmentTime) / 1000;
        String content = etContent.getText().toString().trim();
        // Empty content skips the anti-spam check and is sent as an empty string.
        if (!TextUtils.isEmpty(content)) {
            boolean contain = MessageTextUtil.checkAntiSpam(this, content, "发布失败，填写内容有违规信息！");
            if (contain) {
                btPublilsh.setEnabled(true);
                return;
            }
        }
        // A photo is required only for gender 1; other genders may publish with no pictureUrl.
        if (userInfo.getGender() == 1 && TextUtils.isEmpty(pictureUrl)) {
            ToastUtil.show(App.getContext(), getResources().getString(R.string.select_image));
            btPublilsh.setEnabled(true);
            return;
        }


        showMessageDialog("");
        // Success goes through PublishResultCallback, which holds the activity weakly, while the
        // inline error handler re-enables the button and dismisses the dialog itself.
        ResultConsumer<PublishBean> callback = new PublishResultCallback(this);
        // The program name is converted to its id here, so an unmatched name is sent as 0;
        // location is read from tvLocation, so a cleared row sends an empty string.
        RequestHandle disposable = ApiClient.getInstance().publish(getProgramId(tvProgram.getText().toString()), timeStamp
                , durationHours, content, pictureUrl, tvLocation.getText().toString()).subscribe(callback, new ApiCallback("/e9/kozaz/kfyorhs") {
            @Override
            public void onError(ForestException exception) {
                btPublilsh.setEnabled(true);
                dismissMessageDialog();
                ToastUtil.showError(App.getContext(), exception.getMessage());
            }
        });
        // Registering the disposable with disposables ties the request to this screen's request
        // lifecycle.
        disposables.add(disposable);

    }

    /**
     * Handles a successful publish response without keeping the activity alive: if the activity
     * has been collected, the response is dropped.
     */
    public static class PublishResultCallback implements ResultConsumer<PublishBean> {

        public WeakReference<PublishAppointmentActivity> activityRef;

        public PublishResultCallback(PublishAppointmentActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(PublishBean publishBean) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            PublishAppointmentActivity activity = activityRef.get();
            activity.dismissMessageDialog();
            activity.btPublilsh.setEnabled(true);
            // A pay flag of 1 opens showPublishPayDialog in mode 0 for gender 0 and mode 1 for any
            // other gender; any other flag counts as published and finishes with result code 1.
            if (publishBean.getPay() == 1) {
                if (activity.userInfo.getGender() == 0) {
                    activity.showPublishPayDialog(0, publishBean);
                } else {
                    activity.showPublishPayDialog(1, publishBean);
                }
            } else {
                EventCounter.onEvent("发布约会广播成功", 4143);
                activity.setResult(1);
                activity.finish();
                // Uses the application context, so the toast still appears after finish().
                ToastUtil.show(App.getContext(), activity.getResources().getString(R.string.publish_suceess));
            }
        }
    }



    /**
     * Same lazy build-and-reuse pattern as showProgramPicker, using R.array.timeQuantum; the date
     * picker opens it each time a date is chosen.
     */
    public final void showTimeQuantumPicker() {
        if (timeQuantumPicker != null) {
            if (!timeQuantumPicker.isShowing()) {
                timeQuantumPicker.show();
            }
            return;
        }
        String[] ary = getResources().getStringArray(R.array.timeQuantum);
        List<String> list = new ArrayList<>(ary.length);
        Collections.addAll(list, ary);
        timeQuantumPicker = new OptionPicker<>(this, list);
        timeQuantumPicker.setColumnCount(2);
        timeQuantumPicker.setTitle("时间段");
        timeQuantumPicker.setOnItemSelectedListener((index, item) -> {
            // pendingDate is read at selection time, so the most recently picked date is the one
            // committed.
            appointmentTime = pendingDate;
            //下标0按6小时处理
            durationHours = index == 0 ? 6 : index;
            // Only the part of the date before the first space is shown, followed by the slot
            // label.
            tvTime.setText(appointmentTime.split(" ")[0] + " " + item);
        });
        timeQuantumPicker.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code 909 is handled, and a result with no media does nothing.
        if (requestCode == 909) {
            List<LocalMedia> localMedList = PictureSelector.obtainMultipleResult(data);
            if (localMedList.size() > 0) {
                // Disabled while uploading so a second selection cannot start; it is re-enabled on
                // upload failure or when the picture is deleted.
                ivPicture.setEnabled(false);
                LocalMedia localMedia = localMedList.get(0);
                String path;
                // Prefers the compressed file whenever compression produced one.
                if (localMedia.isCompressed()) {
                    path = localMedia.getCompressPath();
                } else {
                    path = localMedia.getPath();
                }
                // On API 29 and above, the Android Q path replaces whichever path was chosen
                // above.
                if (Build.VERSION.SDK_INT >= 29) {
                    // 适配 Android Q
                    path = localMedia.getAndroidQToPath();
                }
                showProgressDialog();
                // Progress and the final result arrive through ImageUploadListener, which writes
                // pictureUrl back into this activity.
                OssUploader.getInstance(new ImageUploadListener(this)).upload(UploadFileType.MEET, path, true);
            }

        }
    }


    /**
     * Receives upload progress and results while holding the activity weakly, so callbacks after
     * the activity is collected are ignored.
     */
    public static class ImageUploadListener implements UploadConfig {

        public WeakReference<PublishAppointmentActivity> activityRef;

        public ImageUploadListener(PublishAppointmentActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onComplete(List<OSSImageBean> resultList, int failNum) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            PublishAppointmentActivity activity = activityRef.get();
            // A null or empty result means nothing was uploaded: the dialog closes and the picture
            // button becomes clickable again.
            if (resultList == null || resultList.isEmpty()) {
                activity.dismissProgressDialog();
                ToastUtil.showError(App.getContext(), "上传图片失败，请重试");
                activity.ivPicture.setEnabled(true);
                return;
            }

            // Partial failures are reported by count, but the first successful result is still
            // used.
            if (failNum > 0) {
                String msg = String.format(Locale.CHINESE, "有%d张图片上传失败", failNum);
                ToastUtil.showError(App.getContext(), msg);
            }
            activity.dismissProgressDialog();
            // Only the first result is kept, matching the single-image selection.
            activity.pictureUrl = resultList.get(0).getUrl();
            activity.ivDeletePicture.setVisibility(View.VISIBLE);
            // The preview is loaded from the result's local path, not from the remote URL.
            ImageLoader.with(activity).load(new File(resultList.get(0).getPath())).into(activity.ivPicture);
        }

        @Override
        public void onProgress(int percent) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // Progress is applied only while the dialog opened by showProgressDialog is still
            // showing.
            LoadingDialog progressDialog = activityRef.get().progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setProgress(percent);
            }
        }
    }

    /**
     * fee and userInfo must be set before initView, which reads both; the date picker is built
     * afterwards so the time field can open it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publish_appointment);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            fee = getIntent().getIntExtra("fee", 0);
        }
        // A missing uid falls back to 0 before the user lookup.
        userId = ConfigStore2.getLong("uid", 0L);
        userInfo = UserManager.getInstance().getUserInfo(userId);

        initView();
        initDatePicker();
        addContentWatcher();
    }

    /**
     * Hides the publish button and the hint while the keyboard is up and restores both when it
     * closes.
     */
    @Override
    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
        btPublilsh.setVisibility(isPopup ? View.GONE : View.VISIBLE);
        tvHint.setVisibility(isPopup ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.iv_image, R.id.tv_program, R.id.tv_time, R.id.iv_picture, R.id.bt_publilsh, R.id.iv_delete_picture, R.id.iv_delete_location})
    public void onViewClicked(View view) {
        // Repeated fast taps on the same view id are ignored before dispatching.
        if (ClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_image:
                finish();
                break;

            case R.id.tv_program:
                showProgramPicker();
                break;

            case R.id.tv_time:
                // Opens at the committed appointment date when there is one, otherwise at the
                // current time.
                if (TextUtils.isEmpty(appointmentTime)) {
                    datePicker.show(currentTime);
                } else {
                    datePicker.show(appointmentTime);
                }
                break;

            case R.id.iv_picture:
                openPictureSelector();
                break;

            case R.id.bt_publilsh:
                EventCounter.onEvent("点击发布约会", 4142);
                submitAppointment();
                break;

            // Clearing the location hides the row and empties tvLocation, which is the value
            // submitAppointment sends.
            case R.id.iv_delete_location:
                llLocation.setVisibility(View.GONE);
                tvLocation.setText("");
                break;

            // Restores the add-image state and empties pictureUrl, so a gender-1 user must upload
            // again before publishing.
            case R.id.iv_delete_picture:
                ivPicture.setEnabled(true);
                ivPicture.setImageResource(R.mipmap.icon_add_image);
                pictureUrl = "";
                ivDeletePicture.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Maps a displayed program name to an id from 1 to 10 in case order; e.g. the fourth label
     * returns 4, and any name not listed returns 0.
     */
    public final int getProgramId(String program) {
        int programId = 0; //未匹配的节目
        switch (program) {
            case "看电影":
                programId = 1;
                break;
            case "去唱歌":
                programId = 2;
                break;
            case "吃吃喝喝":
                programId = 3;
                break;
            case "旅游":
                programId = 4;
                break;
            case "夜蒲聚会":
                programId = 5;
                break;
            case "玩游戏":
                programId = 6;
                break;
            case "运动":
                programId = 7;
                break;
            case "其它":
                programId = 8;
                break;
            case "游艇派对":
                programId = 9;
                break;
            case "兜风":
                programId = 10;
                break;
        }
        return programId;
    }

    /**
     * The content is the pay prompt followed by the fee in parentheses, e.g. a fee of 20 appends
     * "(20元)". The dialog and its listener are created only on the first call, and later calls
     * reuse that instance.
     */
    public final void showPublishPayDialog(int gender, PublishBean publishBean) {
        String content = getResources().getString(R.string.pay_to_publish) + "(" + publishBean.getPaymentInfo().getFee() + "元)";
        // Gender 0 gets the member text on the confirm button and any other gender gets the
        // verification text; the same split decides which screen the other choice opens.
        String confirmText = getResources().getString(gender == 0 ? R.string.vip_to_publish : R.string.verify_to_publish);
        EventCounter.onEvent("发布约会弹窗", 6321);
        EventCounter.onPage(this, userInfo.getIsNew() == 1 ? "new_male_publish_appointment_view" : "male_publish_appointment_view");
        if (confirmDialog == null) {
            confirmDialog = new MainTwoDialog(this);
            confirmDialog.setTitle(getResources().getString(R.string.publish_appointment));
            confirmDialog.setContent(content);
            confirmDialog.setConfirmText(confirmText);
            confirmDialog.setDialogListener(new DialogListener() {
                @Override
                public void onConfirm(int index) {
                    // Index 0 pays directly: a RequestOrder is built from the payment info and
                    // handed to a PayDialog that shares this screen's disposables.
                    if (index == 0) {
                        EventCounter.onEvent("发布约会弹窗-付费发布", 6323);
                        RequestOrder requestOrder = new RequestOrder();
                        requestOrder.setType(publishBean.getPaymentInfo().getType());
                        requestOrder.setAmount((float) publishBean.getPaymentInfo().getFee());
                        PayDialog payDialog = new PayDialog(PublishAppointmentActivity.this, disposables);
                        payDialog.pay(requestOrder, (from, code, msg) -> {
                            // Only a success code closes the screen, with result 1 as in the
                            // free-publish path; other codes leave the screen open.
                            if (code == LoginBroadcast.RESULT_SUCCESS) {
                                if (userInfo != null) {
                                    EventCounter.onPage(PublishAppointmentActivity.this, userInfo.getIsNew() == 1 ? "new_male_publish_appointment_pay_success" : "male_publish_appointment_pay_success");
                                }
                                EventCounter.onEvent("发布约会弹窗-支付成功", 6330);
                                setResult(1);
                                finish();
                            }
                        });
                        payDialog.setClickListener(new DialogListener() {
                            @Override
                            public void onConfirm(int index) {
                                EventCounter.onEvent("发布约会弹窗-确认支付", 6325);
                            }

                            @Override
                            public void cancel() {
                                EventCounter.onEvent("发布约会弹窗-第二步取消", 6326);
                            }
                        });
                        payDialog.show();
                    } else {
                        // Any other index skips payment: gender 0 opens the member center, and
                        // other genders open verification.
                        if (gender == 0) {
                            EventCounter.onEvent("发布约会弹窗-成为会员", 6324);
                            Intent intent = new Intent(PublishAppointmentActivity.this, MemberCenterActivity.class);
                            intent.putExtra("eventCode", 5);
                            intent.putExtra("rechargeCode", 89);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(PublishAppointmentActivity.this, VerifyActivity.class);
                            intent.putExtra("eventCode", 5);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void cancel() {
                    EventCounter.onEvent("发布约会弹窗-取消", 6322);
                }
            });
        }
        // Avoids showing the same dialog twice when it is already visible.
        if (confirmDialog.isShowing()) {return;}
        confirmDialog.show();
    }
}
