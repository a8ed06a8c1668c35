/*
 * Edits the signed-in user's profile, choosing one of two header layouts from CityFragment.tabMode
 * and one of two field sets from gender. onCreate inflates the header, sets up a drag-sortable
 * album grid and loads the user off the main thread into bindUserInfo. Pickers and dialogs are
 * built lazily on first click, then reused, and write their choices back into the SelectItemViews;
 * saveProfile validates those values and submitProfile sends them, with SaveProfileConsumer
 * finishing the screen on success. Picked media comes back to onActivityResult by request code,
 * which sets uploadType before calling OssUploader, and OssUploadCallback reads uploadType to
 * decide which fields its results fill. Drag reordering flows through photoSubject, throttled,
 * into saveAlbumOrder.
 */
package com.jalranor.yinyin.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.transition.ChangeBounds;
import android.transition.Explode;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.MyAlbumAdapter;
import com.jalranor.yinyin.audio.exception.AppException;
import com.jalranor.yinyin.bean.OSSImageBean;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.bean.Province;
import com.jalranor.yinyin.bean.UploadFileType;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.respond.RegisterBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.fragment.CityMultiSelectionPicker;
import com.jalranor.yinyin.listener.SimpleItemTouchHelperCallback;
import com.jalranor.yinyin.widget.EditInfoOutDialog;
import com.jalranor.yinyin.widget.GridDecoration;
import com.jalranor.yinyin.widget.LabelView;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.SelectItemView;
import com.jalranor.yinyin.widget.UploadPhotosDialog;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ApiObservable;
import com.umeng.core.pro.AppEventBus;
import com.umeng.core.pro.AppInfo;
import com.umeng.core.pro.CacheCleaner;
import com.umeng.core.pro.VerifyDialogHelper;
import com.umeng.core.pro.DialogListener;
import com.umeng.core.pro.CitySelectionListener;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.VideoCompressor;
import com.umeng.core.pro.GlideImageEngine;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.ImageRequestBuilder;
import com.umeng.core.pro.MessageTextUtil;
import com.umeng.core.pro.NickNameFilter;
import com.umeng.core.pro.OssUploader;
import com.umeng.core.pro.PickerTypeDialog;
import com.umeng.core.pro.Subject;
import com.umeng.core.pro.PickerBase;
import com.umeng.core.pro.PictureStyleHolder;
import com.umeng.core.pro.ProfessionPicker;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.RxSchedulers;
import com.umeng.core.pro.AudioPlayCallback;
import com.umeng.core.pro.AudioManager;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.StringHelper;
import com.umeng.core.pro.MultiSelectionDialog;
import com.umeng.core.pro.TimeFormatUtils;
import com.umeng.core.pro.TipPopup;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UploadConfig;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.OptionPicker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * 编辑资料页面
 * 根据性别显示不同的头部布局和资料字段
 */
public class EditInfoActivity extends BaseActivity implements AudioPlayCallback {

    // ========== UI 控件 ==========
    @BindView(R.id.btn_right) public TextView mBtnRight;
    @BindView(R.id.txt_title) public TextView mTxtTitle;           // 标题
    @BindView(R.id.ll_content) public LinearLayout mLlContent;     // 内容区域
    @BindView(R.id.avatar) public RoundedImageView mAvatar;        // 头像
    @BindView(R.id.nick_name) public EditText mNickName;           // 昵称
    @BindView(R.id.age) public SelectItemView mAge;                // 年龄
    @BindView(R.id.profession) public SelectItemView mProfession;  // 职业
    @BindView(R.id.meet_city) public SelectItemView mMeetCity;     // 约会城市
    @BindView(R.id.meet_introduction) public SelectItemView mMeetIntroduction; // 个性签名
    @BindView(R.id.height) public SelectItemView mHeight;          // 身高
    @BindView(R.id.weight) public SelectItemView mWeight;          // 体重
    @BindView(R.id.meet_shape) public SelectItemView mMeetShape;   // 身型
    @BindView(R.id.meet_character) public SelectItemView mMeetCharacter; // 性格喜好
    @BindView(R.id.lv_character) public LabelView mLvCharacter;          // 性格喜好标签
    @BindView(R.id.meet_label) public SelectItemView mMeetLabel;   // 关于我
    @BindView(R.id.lv_lable) public LabelView mLvLable;            // 关于我标签
    @BindView(R.id.meet_condition) public SelectItemView mMeetCondition; // 交友节目
    @BindView(R.id.et_wechat) public EditText mEtWechat;           // 微信号
    @BindView(R.id.et_qq) public EditText mEtQq;                   // QQ号
    @BindView(R.id.ll_wechat) public LinearLayout mLlWechat;       // 微信行
    @BindView(R.id.ll_qq) public LinearLayout mLlQq;               // QQ行
    /**
     * Hidden by inflateHeader when the second header layout is used.
     */
    @BindView(R.id.v_line) public View mVLine;                     // 分割线

    // ========== 相册 ==========
    public RecyclerView albumRecycler;     // 相册列表
    /**
     * Built in initView. setAlbumPhotos adds an "add" placeholder (isAdd = 1) to the adapter's
     * list whenever there are fewer than 16 items, which is why callers subtract 1 from
     * getItemCount() to get the photo count.
     */
    public MyAlbumAdapter albumAdapter;    // 相册适配器

    // ========== 图片/头像 ==========
    public ImageView bannerImage;          // 顶部背景图
    /**
     * Starts as the server's avatar value from bindUserInfo; after an avatar upload,
     * OssUploadCallback replaces it with "thumbnail/" plus the uploaded URL. It is sent to
     * registerUser whether or not it changed.
     */
    public String avatarUrl;               // 头像路径（缩略图）
    public String blurAvatar;              // 模糊头像
    /**
     * Stays empty unless an avatar upload succeeds; submitProfile sends it together with
     * avatarThumbnailId as is.
     */
    public String avatarOriginId = "";     // 头像原图OSS ID
    public String avatarThumbnailId = "";  // 头像缩略图OSS ID

    // ========== 声音 ==========
    public TextView soundPlayerText;       // 声音播放按钮
    public TextView soundHint;             // 声音提示文字
    public View soundLayout;               // 声音区域布局
    public String voiceUrl;                // 声音URL
    /**
     * Null until a background upload succeeds; it is the only background field that saveProfile
     * passes to submitProfile.
     */
    public String originUrl;               // 背景图URL
    public String originId;                // 背景图原图OSS ID
    public String thumbnailId;             // 背景图缩略图OSS ID
    /**
     * Seconds, formatted by TimeFormatUtils for the player label and used again to reset the label
     * when playback completes.
     */
    public int voiceDuration;              // 声音时长（秒）
    /**
     * Set only when the voice screen (request 23) returns OK; onBackPressed then reports RESULT_OK
     * to the caller.
     */
    public boolean soundChanged;           // 声音是否有变化（用于返回时设置结果）

    // ========== 弹窗 ==========
    public PickerTypeDialog photoSourceDialog;       // 上传类型弹窗（照片/视频）
    public UploadPhotosDialog uploadPhotosDialog;     // 上传照片弹窗
    public MultiSelectionDialog meetConditionDialog;       // 交友节目选择弹窗
    public ProfessionPicker professionPicker;         // 职业选择器
    public EditInfoOutDialog exitDialog;              // 退出确认弹窗
    public CityMultiSelectionPicker cityPicker;       // 城市选择器
    public OptionPicker<String> agePicker;             // 年龄选择器
    public OptionPicker<String> heightPicker;          // 身高选择器
    public OptionPicker<String> weightPicker;          // 体重选择器
    public OptionPicker<String> shapePicker;           // 身型选择器
    public MainDialog uploadTipDialog;                // 照片数量提示弹窗
    public VerifyDialogHelper authDialog;                     // 认证提示弹窗

    // ========== 状态 ==========
    public int gender;                     // 性别
    /**
     * Also works as a busy flag: onAddClick refuses a new album upload while it is not -1, and the
     * upload callbacks set it back to -1 when they finish.
     */
    public int uploadType = -1;            // 当前上传类型（0 头像，1 相册，2 背景图，-1 空闲）
    public int bannerHeight;               // banner高度
    public UserInfo userInfo;              // 当前用户信息
    /**
     * Seeded from the user's meet cities in bindUserInfo and handed to cityPicker when it is first
     * created; the picker listener replaces it with each non-empty selection.
     */
    public List<Province.City> selectedCities = new ArrayList<>(); // 已选城市列表
    /**
     * Passed with every EventCounter.recordEvent call; onCreate puts a single "type" key into it.
     */
    public TreeMap<String, Object> params = new TreeMap<>();       // 事件统计参数
    public String narrowPath;              // 背景图缩略图路径
    /**
     * Created lazily in onActivityResult before the first upload and reused after that, so every
     * upload reports to the same instance.
     */
    public OssUploadCallback uploadCallback; // 上传回调

    // ========== 城市数据 ==========
    public List<Province> provinces;       // 省市列表

    // ========== 相册点击监听 ==========
    public MyAlbumAdapter.PhotoActionListener albumListener = new MyAlbumAdapter.PhotoActionListener() {
        // Chooses the upload path for the album's add tile: it checks the verification gate, the
        // busy flag and the 16-item limit, then opens a picker.
        @Override
        public void onAddClick() {
            // For gender 1 the verification status comes from userInfo, so clicks are ignored
            // until the async load in loadUserData has delivered it.
            if (gender == 1 && userInfo == null) {
                return;
            }
            // A verification status of 0 blocks uploads for gender 1 and shows the verification
            // prompt instead.
            if (gender == 1 && userInfo.getVerifyStatus() == 0) {
                requestAuthDialog();
                return;
            }

            // Another upload is still in flight, so a second one is refused rather than letting it
            // overwrite uploadType.
            if (uploadType != -1) {
                ToastUtil.show(App.getAppContext(), "上传中，请稍候");
                return;
            }

            // Subtracts the add placeholder, e.g. 10 photos plus the add tile gives 11 items, so
            // photoCount is 10.
            int photoCount = albumAdapter.getItemCount() - 1;
            if (photoCount >= 16) {
                ToastUtil.show(App.getAppContext(), "无法再上传更多照片或视频");
                return;
            }

            // Gender 1 first picks photo or video; everyone else goes straight to the multi-image
            // picker with the free slots, e.g. 10 photos leaves 16 - 10 = 6.
            if (gender == 1) {
                showPhotoSourceDialog();
            } else {
                openPictureSelector(16 - photoCount, 19);
            }
        }

        @Override
        public void onPhotoClick(ArrayList<PhotoInfo> photos, int currentIndex) {
            // Request code 22 brings the result back to onActivityResult, which reloads the album
            // from the cache through restoreAlbum.
            AlbumPreviewActivity.startPreviewForResult(EditInfoActivity.this,
                    22, photos, currentIndex);
        }

        @Override
        public void onPhotoOrderChanged(List<PhotoInfo> photos) {
            // Fires on every drag move; the throttle set up in loadUserData keeps only the last
            // order emitted within one quiet second.
            photoSubject.onNext(photos);
        }
    };

    // ========== Runnable：延迟提示设置声音 ==========
    // 首次进入时弹出提示，引导用户点击设置声音
    public Runnable soundTipRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 500 ms after onCreate posts it, so the activity may already be finishing; in
            // that case no popup is shown.
            if (!NimHelper.isActivityDestroyed(EditInfoActivity.this)) {
                // Clears the preference before showing the popup, so the tip appears only on the
                // first qualifying visit.
                ConfigStore2.putBoolean("isShowSoundEditInfo", false);
                TipPopup popup = new TipPopup(EditInfoActivity.this);
                popup.setTip("点击这里定制你的声音");
                // Anchored under bannerImage and lifted 40 dp. bannerImage exists only in the
                // first header layout, which is why onCreate posts this only when tabMode is 0.
                popup.showAsDropDown(bannerImage, 0, -DimensionUtils.dp2px(40.0F));
            }
        }
    };

    /**
     * Emits the album order after each drag; loadUserData subscribes it to saveAlbumOrder through
     * a one-second throttle.
     */
    public Subject<List<PhotoInfo>> photoSubject;

    // ========== 生命周期 ==========

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        ButterKnife.bind(this);

        // 恢复性别和统计参数
        if (savedInstanceState == null) {
            // On a fresh launch, gender and the statistics type come from the intent, both
            // defaulting to 0.
            gender = getIntent().getIntExtra("gender", 0);
            params.put("type", getIntent().getIntExtra("type", 0));
        } else {
            gender = savedInstanceState.getInt("gender", 0);
            params.put("type", savedInstanceState.getInt("type", 0));
        }

        // Must exist before loadUserData subscribes to it and before the album listener can emit
        // into it.
        photoSubject = Subject.create();
        // initView runs before loadUserData because bindUserInfo writes into header views
        // (soundHint, bannerImage, the album list) that inflateHeader creates.
        initView();
        loadUserData();
        setupTouchTracking();

        // 首次进入提示设置声音
        if (ConfigStore2.getBoolean("isShowSoundEditInfo", true)) {
            // Shown only with the layout that has the banner to anchor the popup to.
            if (CityFragment.tabMode == 0) {
                // Posted on mNickName so that onDestroy can remove it through the same view.
                mNickName.postDelayed(soundTipRunnable, 500);
            }
        }

        // Caps the nickname at 8 characters after NickNameFilter has run; setFilters replaces any
        // filters set in the layout.
        mNickName.setFilters(new InputFilter[]{
                new NickNameFilter(),
                new InputFilter.LengthFilter(8)
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only updates the field; the header and fields already built in onCreate are not rebuilt
        // for the new gender.
        gender = intent.getIntExtra("gender", 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("gender", gender);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Releases the shared uploader first, then removes the pending sound tip so that it cannot
        // run against a destroyed activity.
        OssUploader.release();
        if (mNickName != null) {
            mNickName.removeCallbacks(soundTipRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback stops whenever the screen leaves the foreground, including when the voice
        // screen opens.
        AudioManager.getInstance().stop();
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK only when the voice changed; confirmExit may then finish immediately
        // or show the exit dialog.
        if (soundChanged) {
            setResult(RESULT_OK);
        }
        EventCounter.recordEvent("个人详情页-编辑资料-返回", 6108, params);
        confirmExit();
    }

    // ========== 初始化 ==========

    /**
     * 初始化视图
     * 1. 设置标题栏
     * 2. 限制个性签名最多20字
     * 3. 初始化相册RecyclerView + 拖拽排序
     * 4. 从缓存恢复相册照片
     */
    public final void initView() {
        mTxtTitle.setText("编辑资料");
        mBtnRight.setText("保存");
        mBtnRight.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
        // Must come first because it assigns albumRecycler and the sound views that the rest of
        // this method and bindUserInfo use.
        inflateHeader();
        // The signature display is limited to 20 characters.
        mMeetIntroduction.getTextView().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20)
        });

        // 初始化相册列表（4列网格 + 拖拽排序）
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        albumRecycler.setLayoutManager(layoutManager);
        albumRecycler.setNestedScrollingEnabled(false);
        albumRecycler.addItemDecoration(new GridDecoration());
        // The listener routes add, preview and reorder events back into this activity.
        albumAdapter = new MyAlbumAdapter(this, 17, albumListener);

        SimpleItemTouchHelperCallback touchHelperCallback = new SimpleItemTouchHelperCallback(albumAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(touchHelperCallback);
        touchHelper.attachToRecyclerView(albumRecycler);
        // Gives the adapter the touch helper so that its items can start drags themselves.
        albumAdapter.setItemTouchHelper(touchHelper);
        albumRecycler.setAdapter(albumAdapter);

        // Runs after the adapter is attached so that the cached photos, or the lone add tile, go
        // into a live list.
        restoreAlbum();
    }

    /**
     * 加载用户数据
     * 1. 异步获取用户信息
     * 2. 监听相册顺序变化，节流后保存到服务器
     */
    public final void loadUserData() {
        // Reads the stored user id, defaulting to 0 when none is stored.
        long currentUserId = ConfigStore2.getLong("uid", 0L);
        // The lookup runs on the IO scheduler and bindUserInfo receives the result on the main
        // thread; errors go to ApiCallback.
        RequestHandle userDisposable = ApiObservable.just(currentUserId)
                .map(uid -> UserManager.getInstance().getUserInfoById(uid))
                .compose(RxSchedulers.ioToMain())
                .subscribe(this::bindUserInfo, new ApiCallback(""));
        disposables.add(userDisposable);

        // throttleWithTimeout emits only after one second with no new order, so a burst of drags
        // produces a single save carrying the final order.
        RequestHandle photoDisposable = photoSubject
                .throttleWithTimeout(1, TimeUnit.SECONDS)
                .subscribe(this::saveAlbumOrder, new ApiCallback(""));
        disposables.add(photoDisposable);
    }

    /**
     * 事件统计：监听输入框的触摸事件
     */
    public final void setupTouchTracking() {
        mEtWechat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is counted, so each touch records one event; returning false
                // leaves focus and typing to the EditText.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    EventCounter.recordEvent("个人详情编辑资料-微信", 6113, params);
                }
                return false;
            }
        });
        mEtQq.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    EventCounter.recordEvent("个人详情编辑资料-QQ", 6112, params);
                }
                return false;
            }
        });
    }

    // ========== 头部布局 ==========

    /**
     * 根据 CityFragment.tabMode 选择头部布局
     * 女性布局：包含banner图、声音功能、上传提示
     * 男性布局：无banner和声音
     */
    public final void inflateHeader() {
        View headerView;
        // tabMode 0 selects the layout with the banner, voice controls and upload hint; any other
        // value selects the plain layout.
        if (CityFragment.tabMode == 0) {
            // 女性布局
            headerView = LayoutInflater.from(this)
                    .inflate(R.layout.include_edit_info_female, mLlContent, false);
            bannerImage = headerView.findViewById(R.id.iv_banner);
            soundHint = headerView.findViewById(R.id.tv_sound);
            soundPlayerText = headerView.findViewById(R.id.tv_player);
            soundLayout = headerView.findViewById(R.id.rl_sound);
            TextView hintText = headerView.findViewById(R.id.tv_hint);

            // 计算banner高度（屏幕高度的75%）
            int screenHeight = DimensionUtils.getScreenHeight();
            if (screenHeight > 0) {
                int bannerHeight = (int) (screenHeight * 0.75);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerImage.getLayoutParams();
                layoutParams.height = bannerHeight;
                this.bannerHeight = bannerHeight; // 同时保存到实例变量
            }

            hintText.setText("上传三张以上的个人美照，会获得优先推荐");
            // The banner opens a single-image picker with request 20, which openPictureSelector
            // crops at 4:3.
            bannerImage.setOnClickListener(v -> openPictureSelector(1, 20));
            soundLayout.setOnClickListener(v -> {
                // Playback stops before the voice screen opens; its result comes back as request
                // 23.
                AudioManager.getInstance().stop();
                SetSoundActivity.start(EditInfoActivity.this, 23);
            });
            soundPlayerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing until a voice URL is known, from bindUserInfo or from request
                    // 23.
                    if (!TextUtils.isEmpty(voiceUrl)) {
                        AudioManager player = AudioManager.getInstance();
                        // When idle, the activity registers for callbacks, loads the source and
                        // shows the stop icon; when playing, it shows the play icon.
                        // togglePlayback then flips the state in both cases.
                        if (!player.isPlaying()) {
                            player.addListener(EditInfoActivity.this);
                            player.setSource(voiceUrl);
                            soundPlayerText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_edit_info_stop, 0);
                        } else {
                            soundPlayerText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_edit_info_player, 0);
                        }
                        AudioManager.getInstance().togglePlayback();
                    }
                }
            });
            // Inserted at index 0 so that this header sits above the rest of the content; the
            // other layout is appended at the end instead.
            mLlContent.addView(headerView, 0);
        } else {
            // 男性布局（无banner和声音）
            headerView = LayoutInflater.from(this)
                    .inflate(R.layout.include_edit_infol_male, mLlContent, false);
            mVLine.setVisibility(View.GONE);
            mLlContent.addView(headerView);
        }
        // Both header layouts must contain recyclerPhotos, because initView uses albumRecycler
        // unconditionally.
        albumRecycler = headerView.findViewById(R.id.recyclerPhotos);
    }

    // ========== 用户数据绑定 ==========

    /**
     * 将用户信息填充到UI控件
     *
     * @param userInfo 用户信息
     */
    public final void bindUserInfo(UserInfo userInfo) {
        // Keeps the loaded user, then fills the shared fields, then the gender-specific ones.
        this.userInfo = userInfo;
        avatarUrl = userInfo.getAvatar();
        blurAvatar = this.userInfo.getBlurAvatar();
        ImageRequestBuilder avatarRequest = ImageLoader.with(getApplicationContext())
                .load(userInfo.getAvatar())
                .apply(RequestOptionsUtils.defaults())
                .apply(RequestOptionsUtils.circle());
        // Applies a 0.4 blur radius to the avatar request before loading it into mAvatar.
        avatarRequest.blurRadius(0.4f);
        avatarRequest.into(mAvatar);
        // With a stored voice, the hint is hidden and the player label shows the formatted
        // duration.
        if (!TextUtils.isEmpty(this.userInfo.getVoice())) {
            voiceDuration = userInfo.getVoiceDuration();
            voiceUrl = userInfo.getVoice();
            soundHint.setVisibility(View.GONE);
            soundPlayerText.setVisibility(View.VISIBLE);
            soundPlayerText.setText(TimeFormatUtils.formatDuration(voiceDuration));
        }

        // The nickname is passed through StringHelper.sanitize before display.
        mNickName.setText(StringHelper.sanitize(userInfo.getNickname()));

        List<UserInfo.MeetCityListBean> meetCityList = userInfo.getMeetCityList();
        // Display names are joined by spaces and city ids by commas, each with its trailing
        // separator removed, e.g. cities 101 "A" and 202 "B" give the text "A B" and the tag
        // "101,202". saveProfile reads the tag, not the text, as the required city value.
        if (meetCityList != null && !meetCityList.isEmpty()) {
            StringBuilder nameBuilder = new StringBuilder();
            StringBuilder codeBuilder = new StringBuilder();
            for (UserInfo.MeetCityListBean bean : meetCityList) {
                nameBuilder.append(bean.getCityName()).append(" ");
                codeBuilder.append(bean.getCityId()).append(",");
                Province.City city = new Province.City();
                city.setCode(bean.getCityId());
                city.setName(bean.getCityName());
                selectedCities.add(city);
            }
            nameBuilder.deleteCharAt(nameBuilder.length() - 1);
            codeBuilder.deleteCharAt(codeBuilder.length() - 1);
            mMeetCity.setText(nameBuilder.toString());
            mMeetCity.setTag(codeBuilder.toString());
        }

        // An age of 0 or less leaves the field empty, so the age picker starts at its default.
        if (userInfo.getAge() > 0) {
            mAge.setText(String.valueOf(userInfo.getAge()));
        }
        mProfession.setText(userInfo.getProfession());
        mHeight.setText(userInfo.getHeight());
        mWeight.setText(userInfo.getWeight());

        // 加载背景图并切换显示的资料字段
        if (gender == 1) {
            ImageLoader.with(getApplicationContext())
                    .load(userInfo.getBackgroundImage())
                    .apply(RequestOptionsUtils.placeholder(R.mipmap.default_pic))
                    .into(bannerImage);

            mHeight.setVisibility(View.VISIBLE);
            mWeight.setVisibility(View.VISIBLE);
            mMeetShape.setVisibility(View.VISIBLE);
            mLlWechat.setVisibility(View.VISIBLE);
            mMeetCharacter.setVisibility(View.GONE);
            mLvCharacter.setVisibility(View.GONE);
            mMeetCondition.setVisibility(View.GONE);

            mEtWechat.setText(userInfo.getWeixin());
            String qq = userInfo.getQq();
            // A stored QQ of "0" is shown as empty.
            mEtQq.setText("0".equals(qq) ? "" : qq);
            mHeight.setText(userInfo.getHeight());
            mWeight.setText(userInfo.getWeight());
            mMeetShape.setText(userInfo.getShape());

            // For gender 1 the user's tag list goes to mLvLable. Otherwise tags go to mLvCharacter
            // and characters to mLvLable, which matches how saveProfile reads them back.
            List<String> aboutMeTags = userInfo.getTag();
            mLvLable.renderLabels(aboutMeTags.toArray(new String[aboutMeTags.size()]), false, false);
        } else {
            List<String> characterTags = userInfo.getTag();
            mLvCharacter.renderLabels(characterTags.toArray(new String[characterTags.size()]), false, false);

            List<String> aboutMeTags = userInfo.getCharacter();
            mLvLable.renderLabels(aboutMeTags.toArray(new String[aboutMeTags.size()]), false, false);

            mMeetCondition.setText(userInfo.getMeetScene());
        }

        mProfession.setText(userInfo.getProfession());
        mMeetIntroduction.setText(userInfo.getSignature());
    }

    // ========== 保存功能 ==========

    /**
     * 保存个人资料
     * 1. 校验必填字段
     * 2. 敏感信息检测
     * 3. 提交到服务端
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public final void saveProfile() {
        // Each check shows a toast and returns on failure, so nothing is sent until every check
        // passes.
        String nickName = mNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.show(getApplicationContext(), "输入昵称");
            return;
        }
        // A true result from the anti-spam check stops the save.
        if (MessageTextUtil.checkAntiSpam(EditInfoActivity.this, nickName, "保存失败，昵称含有违规信息！")) {
            return;
        }

        String age = mAge.getText().trim();
        if (TextUtils.isEmpty(age)) {
            ToastUtil.show(getApplicationContext(), "请选择年龄");
            return;
        }

        String profession = mProfession.getText();
        if (TextUtils.isEmpty(profession)) {
            ToastUtil.show(getApplicationContext(), R.string.edit_info_occupation_hint);
            return;
        }

        // The comma-joined city ids from the tag are required; the display text is not checked.
        String city = (String) mMeetCity.getTag();
        if (TextUtils.isEmpty(city)) {
            ToastUtil.show(getApplicationContext(), R.string.edit_info_scope_hint);
            return;
        }

        // Height and weight are sent as displayed, e.g. "168CM" after a pick.
        String height = mHeight.getText().trim();
        String weight = mWeight.getText().trim();
        String shape = "";
        String weixin = "";
        String qq = "";
        String tags;
        String characters;
        String meetCondition;

        // Gender 1 needs WeChat or QQ (either one is enough), sends mLvLable as tags and fixes
        // characters to "[]". Otherwise shape, weixin and qq stay empty.
        if (gender == 1) {
            shape = mMeetShape.getText();
            weixin = mEtWechat.getText().toString().trim();
            qq = mEtQq.getText().toString().trim();
            if (TextUtils.isEmpty(weixin) && TextUtils.isEmpty(qq)) {
                ToastUtil.show(getApplicationContext(), "请填写微信号");
                return;
            }
            tags = JSON.toJSONString(mLvLable.getData());
            meetCondition = "";
            characters = "[]";
        } else {
            meetCondition = mMeetCondition.getText().trim();
            tags = JSON.toJSONString(mLvCharacter.getData());
            characters = JSON.toJSONString(mLvLable.getData());
        }

        String signature = mMeetIntroduction.getText();
        // The signature is optional; only a non-empty one goes through the anti-spam check.
        if (!TextUtils.isEmpty(signature)) {
            if (MessageTextUtil.checkAntiSpam(EditInfoActivity.this, signature, "保存失败，个性签名含有违规信息！")) {
                return;
            }
        }

        // originUrl is the field value, null unless a background upload has succeeded in this
        // session.
        submitProfile(nickName, city, age, profession, weixin, qq, height, weight, signature, tags, originUrl, shape, characters, meetCondition);
    }

    /**
     * isComplete 不为 2 时弹出退出确认弹窗，否则直接关闭页面
     */
    public final void confirmExit() {
        // If the user is not loaded yet, or isComplete is 2, the screen closes at once; any other
        // value asks first.
        UserInfo userInfo = this.userInfo;
        if (userInfo != null && userInfo.getIsComplete() != 2) {
            if (exitDialog == null) {
                exitDialog = new EditInfoOutDialog(this);
                // cancel() finishes the activity; onConfirm leaves it open.
                exitDialog.setListener(new DialogListener() {
                    @Override
                    public void cancel() {
                        EditInfoActivity.this.finish();
                    }

                    @Override
                    public void onConfirm(int which) {
                    }
                });
            }
            // Prevents stacking the dialog on repeated back presses.
            if (exitDialog.isShowing()) {
                return;
            }
            exitDialog.show();
            return;
        }
        finish();
    }

    // ========== 相册拖拽排序 ==========

    /**
     * 保存相册排序（节流调用）
     * 将拖拽后的照片顺序序列化为 {photoId:sort, ...} 格式上传
     *
     * @param photos 排序后的照片列表
     */
    public final void saveAlbumOrder(List<PhotoInfo> photos) {
        // Writes each index into the photo's sort and builds a JSON object from photoId to index,
        // e.g. ids 7 then 9 give {"7":"0","9":"1"}; the last comma is removed before the closing
        // brace.
        RequestHandle d = ApiObservable.just(photos)
                .flatMap(photoList -> {
                    StringBuilder orderBuilder = new StringBuilder("{");
                    for (int i = 0; i < photoList.size(); i++) {
                        PhotoInfo photo = photoList.get(i);
                        photo.setSort(i + "");
                        orderBuilder.append("\"").append(photo.getPhotoId())
                                .append("\":\"").append(i).append("\",");
                    }
                    orderBuilder.deleteCharAt(orderBuilder.length() - 1);
                    orderBuilder.append("}");
                    return ApiClient.getInstance().setSortOrder(orderBuilder.toString());
                }).subscribe();
        disposables.add(d);
    }

    /**
     * 提交上传完成的相册照片
     *
     * @param photosJson 照片信息 JSON 数组
     */
    public final void submitAlbumPhotos(String photosJson) {
        // On success PhotoListConsumer appends the server's photos and clears uploadType. On error
        // this callback clears uploadType, closes the progress dialog and shows the server message
        // or a fallback.
        RequestHandle d = ApiClient.getInstance().addPhotos(photosJson)
                .subscribe(new PhotoListConsumer(this), new ApiCallback("/e3/fhvi/zoyfn") {
                    @Override
                    public void onError(ForestException error) {
                        uploadType = -1;
                        dismissProgressDialog();
                        String msg = error.getMessage();
                        ToastUtil.show(App.getAppContext(),
                                TextUtils.isEmpty(msg) ? "上传失败，晚点再试试" : msg);
                    }
                });
        disposables.add(d);
    }

    // ========== 上传类型弹窗 ==========

    /**
     * 显示上传类型弹窗（照片或视频）
     * 接收选择结果后打开相应的选择器
     */
    public final void showPhotoSourceDialog() {
        // Created once; its callback reads the photo count when a type is chosen, so later uploads
        // are counted too.
        if (photoSourceDialog == null) {
            photoSourceDialog = new PickerTypeDialog(this, selectType -> {
                int photoCount = albumAdapter.getItemCount() - 1;
                // Type 19 is photos: it goes through the count dialog. Any other type opens the
                // video picker with request 21, which openPictureSelector caps at one selection.
                if (19 == selectType) {
                    showPhotoCountDialog(photoCount, 19);
                } else {
                    openPictureSelector(16 - photoCount, 21);
                }
            });
        }
        if (photoSourceDialog.isShowing()) {
            return;
        }
        photoSourceDialog.show();
    }

    /**
     * 显示当前照片数量提示弹窗
     *
     * @param currentCount 当前已有照片数
     * @param requestCode  确认后打开的请求码
     */
    public final void showPhotoCountDialog(int currentCount, final int requestCode) {
        // Built once; the confirm text and the per-upload tip are set only here.
        if (uploadTipDialog == null) {
            uploadTipDialog = new MainDialog(this);
            uploadTipDialog.setConfirmText("去上传");
            uploadTipDialog.showTip("（每次最多上传6张照片）");
        }
        if (!uploadTipDialog.isShowing()) {
            // E.g. "当前照片数量为 10/16". The span starts at index 8, right after the prefix and its
            // space, so only "10/16" turns red.
            String title = "当前照片数量为 " + currentCount + "/16";
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.red_FB3F4E)),
                    8,
                    title.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            uploadTipDialog.showTitle(spannableString);
            // The listener is replaced on every show so that onConfirm uses this call's count and
            // request code.
            uploadTipDialog.setListener(new DialogListener() {
                @Override
                public void cancel() {
                }

                @Override
                public void onConfirm(int which) {
                    // 单次最多6张
                    int availableSlots = 16 - currentCount;
                    int uploadCount = availableSlots > 6 ? 6 : availableSlots;
                    openPictureSelector(uploadCount, requestCode);
                }
            });
            uploadTipDialog.show();
        }
    }

    // ========== 认证提示 ==========

    /**
     * 未认证时弹出认证提示
     */
    public final void requestAuthDialog() {
        if (authDialog == null) {
            authDialog = new VerifyDialogHelper();
        }
        // The trailing 1 is the event code the verify screen is opened with.
        authDialog.show(this, "上传照片", "需要认证通过才能上传相片", 1);
    }

    // ========== AudioManager 回调 ==========

    @Override
    public void onPlayStopped() {
    }

    @Override
    public void onPlayCompleted() {
        // When playback ends, the play icon and the full duration come back, unless the activity
        // is already destroyed.
        if (!NimHelper.isActivityDestroyed(this)) {
            soundPlayerText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_edit_info_player, 0);
            soundPlayerText.setText(TimeFormatUtils.formatDuration(voiceDuration));
        }
    }

    @Override
    public void onPlayProgress(long currentMs) {
        // Shows elapsed whole seconds, e.g. 12500 ms becomes 12.
        soundPlayerText.setText(TimeFormatUtils.formatDuration((int) (currentMs / 1000)));
    }

    public void onProgressReset() {
    }

    public void onRecordReset() {
    }

    @Override
    public void onError(AppException error) {
    }

    // ========== 点击事件 ==========

    @OnClick({R.id.ll_back, R.id.btn_right, R.id.height, R.id.weight,
            R.id.age, R.id.rl_avatar, R.id.profession, R.id.meet_city,
            R.id.meet_condition, R.id.meet_label, R.id.meet_character,
            R.id.meet_introduction, R.id.meet_shape})
    public void onViewClicked(View view) {
        // Dispatches the bound views; most cases record a statistics event and hide the keyboard
        // before opening their picker.
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_right:
                // 保存个人资料
                EventCounter.recordEvent("个人详情编辑资料-完成", 6109, params);
                saveProfile();
                break;
            case R.id.height:
                // 选择身高
                EventCounter.recordEvent("个人详情完善资料-身高", 6104, params);
                hideKeyboard();
                showHeightPicker();
                break;
            case R.id.weight:
                // 选择体重
                EventCounter.recordEvent("个人详情完善资料-体重", 6105, params);
                hideKeyboard();
                showWeightPicker();
                break;
            case R.id.meet_shape:
                // 选择身型
                showShapePicker();
                break;
            case R.id.age:
                // 选择年龄
                hideKeyboard();
                showAgePicker();
                break;
            case R.id.meet_city:
                // 选择约会城市（延迟显示）
                EventCounter.recordEvent("个人详情完善资料-约会范围", 6110, params);
                hideKeyboard();
                // The city picker opens 100 ms later, after hideKeyboard.
                mMeetCity.postDelayed(this::showCityPicker, 100);
                break;
            case R.id.meet_condition:
                // 选择交友节目
                showMeetConditionDialog();
                break;
            case R.id.meet_character:
                // 编辑性格喜好标签
                String characterData = mLvCharacter.getData() != null ? JSON.toJSONString(mLvCharacter.getData()) : null;
                // The result returns as request 16, which redraws mLvCharacter from the returned
                // JSON list.
                LabelActivity.start(EditInfoActivity.this, gender, 16, characterData, 16);
                break;
            case R.id.meet_label:
                // 编辑关于我标签
                String labelData = mLvLable.getData() != null ? JSON.toJSONString(mLvLable.getData()) : null;
                // The result returns as request 9, which redraws mLvLable.
                LabelActivity.start(EditInfoActivity.this, gender, 17, labelData, 9);
                break;
            case R.id.meet_introduction:
                // 编辑个性签名
                EventCounter.recordEvent("个人详情编辑资料-个性签名", 6106, params);
                SignatureActivity.launchForResult(EditInfoActivity.this, mMeetIntroduction.getText());
                break;
            case R.id.rl_avatar:
                // 编辑头像
                if (gender == 1) {
                    showUploadPhotosDialog();
                } else {
                    openPictureSelector(1, 18);
                }
                break;
            case R.id.profession:
                // 选择职业
                EventCounter.recordEvent("个人详情编辑资料-职业", 6111, params);
                hideKeyboard();
                showProfessionPicker();
                break;
            default:
                break;
        }
    }

    // ========== 选择器方法 ==========

    /**
     * 显示上传照片弹窗
     */
    public final void showUploadPhotosDialog() {
        if (uploadPhotosDialog == null) {
            // Built once with request code 18 and reused.
            uploadPhotosDialog = new UploadPhotosDialog(this, 18);
        }
        uploadPhotosDialog.show();
    }

    /**
     * 显示身高选择器（140-230cm）
     */
    public final void showHeightPicker() {
        // An existing picker is just shown again, so its start position is worked out only when it
        // is first built.
        PickerBase wpHeight = heightPicker;
        if (wpHeight != null) {
            if (!wpHeight.isShowing()) {
                heightPicker.show();
            }
            return;
        }
        List<String> heights = new ArrayList<>();
        // 140 through 230 inclusive makes 91 entries, so index = height - 140.
        for (int i = 140; i <= 230; i++) {
            heights.add(String.valueOf(i));
        }
        heightPicker = new OptionPicker<>(this, heights);
        int defaultHeight = 168;
        String currentText = mHeight.getText();
        if (TextUtils.isEmpty(currentText)) {
            heightPicker.setSelectedIndex(defaultHeight - 140);
        } else {
            // Strips the two-letter unit and turns the number into an index, e.g. "175CM" gives
            // 175 and index 35; an empty field uses 168, index 28.
            String numText = currentText.substring(0, currentText.length() - 2);
            int height = Integer.parseInt(numText);
            heightPicker.setSelectedIndex(height - 140);
        }
        heightPicker.setUnit("CM");
        heightPicker.setTitle("选择身高");
        // Writes the value back with the "CM" suffix, which the parsing above expects.
        heightPicker.setOnPicked((index, value) ->
                mHeight.setText(value + "CM"));
        heightPicker.show();
    }

    /**
     * 显示体重选择器（30-120kg）
     */
    public final void showWeightPicker() {
        PickerBase wpWeight = weightPicker;
        if (wpWeight != null) {
            if (!wpWeight.isShowing()) {
                weightPicker.show();
            }
            return;
        }
        List<String> weights = new ArrayList<>();
        // 30 through 120 inclusive; index = weight - 30, e.g. "60KG" gives index 30, and the
        // default 50 gives index 20.
        for (int i = 30; i <= 120; i++) {
            weights.add(String.valueOf(i));
        }
        weightPicker = new OptionPicker<>(this, weights);
        int defaultWeight = 50;
        String currentText = mWeight.getText();
        if (TextUtils.isEmpty(currentText)) {
            weightPicker.setSelectedIndex(defaultWeight - 30);
        } else {
            String numText = currentText.substring(0, currentText.length() - 2);
            int weight = Integer.parseInt(numText);
            weightPicker.setSelectedIndex(weight - 30);
        }
        weightPicker.setUnit("KG");
        weightPicker.setTitle("选择体重");
        weightPicker.setOnPicked((index, value) ->
                mWeight.setText(value + "KG"));
        weightPicker.show();
    }

    /**
     * 显示身型选择器（从string-array读取）
     */
    public final void showShapePicker() {
        PickerBase wpShape = shapePicker;
        if (wpShape != null) {
            if (!wpShape.isShowing()) {
                shapePicker.show();
            }
            return;
        }
        // Options come from the edit_info_shape string array; with no current value, index 2 is
        // preselected.
        String[] shapes = getResources().getStringArray(R.array.edit_info_shape);
        shapePicker = new OptionPicker<>(this, shapes);
        int defaultShape = 2;
        String currentText = mMeetShape.getText();
        if (TextUtils.isEmpty(currentText)) {
            shapePicker.setSelectedIndex(defaultShape);
        } else {
            // Selects the entry equal to the current text; if no entry matches, the picker keeps
            // its own default.
            for (int i = 0; i < shapes.length; i++) {
                if (currentText.equals(shapes[i])) {
                    shapePicker.setSelectedIndex(i);
                }
            }
        }
        shapePicker.setTitle("选择身型");
        shapePicker.setOnPicked((index, value) -> mMeetShape.setText(value));
        shapePicker.show();
    }

    /**
     * 显示年龄选择器（18-50岁）
     */
    public final void showAgePicker() {
        PickerBase wpAge = agePicker;
        if (wpAge != null) {
            if (!wpAge.isShowing()) {
                agePicker.show();
            }
            return;
        }
        List<String> ages = new ArrayList<>();
        // 18 through 50 inclusive makes 33 entries. The age text has no unit, so it is parsed
        // directly, e.g. "25" gives index 7; the default 22 gives index 4.
        for (int i = 18; i <= 50; i++) {
            ages.add(String.valueOf(i));
        }
        agePicker = new OptionPicker<>(this, ages);
        int defaultAge = 22;
        String currentText = mAge.getText();
        if (TextUtils.isEmpty(currentText)) {
            agePicker.setSelectedIndex(defaultAge - 18);
        } else {
            int age = Integer.parseInt(currentText);
            agePicker.setSelectedIndex(age - 18);
        }
        agePicker.setUnit("岁");
        agePicker.setTitle("选择年龄");
        agePicker.setOnPicked((index, value) -> mAge.setText(value));
        agePicker.show();
    }

    /**
     * 显示职业选择器
     */
    public final void showProfessionPicker() {
        PickerBase pickerBase = professionPicker;
        if (pickerBase != null) {
            if (!pickerBase.isShowing()) {
                professionPicker.show();
            }
            return;
        }
        // The category-to-items map comes from AppInfo; after the first call the picker reuses it.
        Map<String, List<String>> professions = AppInfo.getProfessionMap();
        professionPicker = new ProfessionPicker(this);
        professionPicker.setData(professions);
        professionPicker.setOnPicked(value -> mProfession.setText(value));
        professionPicker.setTitle("选择职业");
        // Runs after setData so that the preselection targets the loaded data.
        selectCurrentProfession(professions);
        professionPicker.show();
    }

    /**
     * 预选择当前职业（打开职业选择器时定位到已选项）
     *
     * @param professions 职业数据
     */
    public final void selectCurrentProfession(Map<String, List<String>> professions) {
        // An empty profession leaves the picker at its own default.
        String currentProfession = mProfession.getText().trim();
        if (TextUtils.isEmpty(currentProfession)) {
            return;
        }
        Iterator<String> categoryIterator = professions.keySet().iterator();
        // categoryIndex counts from 1 and is decremented for select, giving the zero-based
        // position in the map's key order; e.g. the second item of the third category gives
        // select(2, 1). The first match wins.
        for (int categoryIndex = 1; categoryIterator.hasNext(); categoryIndex++) {
            String category = categoryIterator.next();
            List<String> items = professions.get(category);
            for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                if (items.get(itemIndex).equals(currentProfession)) {
                    professionPicker.select(categoryIndex - 1, itemIndex);
                    return;
                }
            }
        }
    }

    /**
     * 显示交友节目选择弹窗（最多选3项）
     */
    public final void showMeetConditionDialog() {
        Dialog dialog = meetConditionDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                meetConditionDialog.show();
            }
            return;
        }
        // The 3 passed last is the selection limit; the callback's onCancel shows the toast about
        // that limit.
        meetConditionDialog = new MultiSelectionDialog(this, "交友节目",
                new MultiSelectionDialog.Callback() {
                    @Override
                    public void onCancel() {
                        ToastUtil.showLong(EditInfoActivity.this, "最多只能选择3个交友节目");
                    }

                    @Override
                    public void onConfirm(List<String> selectedTags) {
                        // Chosen items are joined with single spaces, e.g. [X, Y] gives "X Y", the
                        // format splitTags parses; an empty choice clears the field.
                        if (selectedTags != null && !selectedTags.isEmpty()) {
                            StringBuilder builder = new StringBuilder();
                            for (String tag : selectedTags) {
                                builder.append(tag).append(" ");
                            }
                            builder.deleteCharAt(builder.length() - 1);
                            mMeetCondition.setText(builder.toString());
                        } else {
                            mMeetCondition.setText("");
                        }
                    }
                }, null, R.array.edit_info_meet_scene, 3);
        // Preselects the current items, but only when the dialog is first built.
        meetConditionDialog.addSelectedItems(splitTags(mMeetCondition.getText()));
        meetConditionDialog.show();
    }

    /**
     * 解析交友节目文本为标签列表
     *
     * @param conditionText 用空格分隔的标签文本
     * @return 标签列表，文本为空时返回 null
     */
    public final List<String> splitTags(String conditionText) {
        // Splits on single spaces, e.g. "X Y" gives [X, Y]; null or empty text gives null.
        List<String> tagList = null;
        if (!TextUtils.isEmpty(conditionText)) {
            String[] parts = conditionText.split(" ");
            tagList = new ArrayList<>();
            tagList.addAll(Arrays.asList(parts));
        }
        return tagList;
    }

    // ========== 城市选择器 ==========

    /**
     * 显示多选城市选择器
     */
    public final void showCityPicker() {
        if (provinces == null) {
            provinces = CacheCleaner.loadRegions();
        }
        if (cityPicker == null) {
            // Built once with the current selectedCities list and then reused with
            // getSupportFragmentManager.
            cityPicker = new CityMultiSelectionPicker(provinces, selectedCities);
            cityPicker.setSelectionListener(new CitySelectionListener() {
                @Override
                public void onSelected(List<Province.City> selectedCities) {
                    // An empty choice clears the text and the tag, so saveProfile will then refuse
                    // to save; selectedCities keeps its previous list.
                    if (selectedCities == null || selectedCities.isEmpty()) {
                        mMeetCity.setText("");
                        mMeetCity.setTag("");
                        return;
                    }
                    // Replaces the field, then rebuilds the space-joined names and the
                    // comma-joined ids in the same format as bindUserInfo.
                    EditInfoActivity.this.selectedCities = selectedCities;
                    StringBuilder nameBuilder = new StringBuilder();
                    StringBuilder codeBuilder = new StringBuilder();
                    for (Province.City item : selectedCities) {
                        nameBuilder.append(item.getName()).append(" ");
                        codeBuilder.append(item.getCode()).append(",");
                    }
                    nameBuilder.deleteCharAt(nameBuilder.length() - 1);
                    codeBuilder.deleteCharAt(codeBuilder.length() - 1);
                    mMeetCity.setText(nameBuilder.toString());
                    mMeetCity.setTag(codeBuilder.toString());
                }
            });
        }
        cityPicker.show(getSupportFragmentManager(), CityMultiSelectionPicker.class.getSimpleName());
    }

    // ========== 工具方法 ==========

    /**
     * 隐藏键盘
     */
    public final void hideKeyboard() {
        // Uses the decor view's window token; if the decor view has not been created yet, nothing
        // is hidden.
        View focusView = getWindow().peekDecorView();
        if (focusView != null) {
            InputMethodManager imm = ((InputMethodManager) getApplicationContext()
                    .getSystemService(INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * 提交个人资料到服务端
     */
    public final void submitProfile(String nickname, String city, String age, String profession,
                                    String weixin, String qq, String height, String weight,
                                    String signature, String tagsJson, String originUrl,
                                    String shape, String characters, String meetCondition) {
        // The message dialog stays up until SaveProfileConsumer or the error callback closes it.
        showMessageDialog(null);
        // The avatar fields are sent from activity state, not from parameters, so they reflect the
        // latest avatar upload if there was one.
        RequestHandle d = ApiClient.getInstance()
                .registerUser(avatarUrl, blurAvatar, age, nickname, profession,
                        city, weixin, qq, height, weight, signature,
                        tagsJson, avatarOriginId, avatarThumbnailId, originUrl, shape, characters, meetCondition)
                .subscribe(new SaveProfileConsumer(EditInfoActivity.this),
                        new ApiCallback("/e3/fhvi/fkwzgv") {
                            @Override
                            public void onError(ForestException error) {
                                dismissMessageDialog();
                                String msg = error.getMessage();
                                msg = TextUtils.isEmpty(msg) ? "修改资料失败" : msg;
                                ToastUtil.show(App.getAppContext(), msg);
                            }
                        });
        disposables.add(d);
    }

    // ========== 相册初始化 ==========

    /**
     * 恢复相册照片
     * 如果缓存中有照片则加载，否则显示空"添加"按钮
     */
    public final void restoreAlbum() {
        // With cached photos, filling the grid waits until the main queue is idle; returning false
        // removes the handler after one run.
        List<PhotoInfo> photos = UserManager.getInstance().getCachedPhotos();
        if (photos != null && !photos.isEmpty()) {
            Looper.myQueue().addIdleHandler(() -> {
                if (albumAdapter != null) {
                    setAlbumPhotos(photos);
                }
                return false;
            });
            // Explode animates the grid's items and ChangeBounds animates its parent's size when
            // the photos arrive.
            if (albumRecycler != null) {
                Transition explode = new Explode();
                TransitionManager.beginDelayedTransition(albumRecycler, explode);
                TransitionManager.beginDelayedTransition((ViewGroup) albumRecycler.getParent(), new ChangeBounds());
            }
        } else {
            setAlbumPhotos(null);
        }
    }

    /**
     * 设置相册照片（替换全部）
     *
     * @param photos 照片列表
     */
    public final void setAlbumPhotos(List<PhotoInfo> photos) {
        // Refills the adapter's own list in place, e.g. 5 photos give 6 items with the add tile,
        // and 16 photos give 16 with no add tile.
        ArrayList<PhotoInfo> currentList = albumAdapter.getPhotoList();
        currentList.clear();
        if (photos != null) {
            currentList.addAll(photos);
        }
        if (currentList.size() < 16) {
            PhotoInfo addPhoto = new PhotoInfo();
            addPhoto.setIsAdd(1);
            currentList.add(addPhoto);
        }
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * 追加相册照片
     *
     * @param photos 待追加的照片列表
     */
    public final void appendAlbumPhotos(List<PhotoInfo> photos) {
        // Assumes the add tile is the last item. If photos plus current items exceed 16, the tile
        // is dropped and the photos are appended; otherwise they go in before the tile. E.g. 10
        // photos plus the tile, adding 3, gives 14, so they are inserted at index 10; adding 6
        // gives 17, so the tile goes and 16 photos remain.
        ArrayList<PhotoInfo> currentList = albumAdapter.getPhotoList();
        if (photos != null) {
            if (photos.size() + currentList.size() > 16) {
                currentList.remove(currentList.size() - 1);
                currentList.addAll(photos);
            } else {
                currentList.addAll(currentList.size() - 1, photos);
            }
        }
        albumAdapter.notifyDataSetChanged();
    }

    // ========== 图片/视频选择 ==========

    /**
     * 打开相册/拍照选择器（图片或视频）
     *
     * @param maxSelectNum 最大选择数量
     * @param requestCode  请求码
     */
    public final void openPictureSelector(int maxSelectNum, int requestCode) {
        int aspectRatioY;
        int aspectRatioX;
        // Request 20 (the background) crops at 4:3; every other request uses 1:1, though only 18
        // and 20 enable cropping.
        if (20 == requestCode) {
            // 背景图裁剪 4:3
            aspectRatioY = 3;
            aspectRatioX = 4;
        } else {
            // 普通选择
            aspectRatioY = 1;
            aspectRatioX = 1;
        }
        // Request 21 opens videos and all others open images. Only request 19 honours
        // maxSelectNum, while the rest allow one item; single mode applies whenever maxSelectNum
        // is 1 or less. Videos are limited to 16 s and recordings to 15 s.
        PictureSelector.create(EditInfoActivity.this)
                .openGallery(requestCode == 21 ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .theme(R.style.picture_WeChat_style)
                .setPictureStyle(PictureStyleHolder.getPictureStyle())
                .isWeChatStyle(true)
                .maxSelectNum(requestCode == 19 ? maxSelectNum : 1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(maxSelectNum <= 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .showCropGrid(false)
                .isEnableCrop(requestCode == 18 || requestCode == 20)
                .withAspectRatio(aspectRatioX, aspectRatioY)
                .rotateEnabled(false)
                .cutOutQuality(100)
                .synOrAsy(true)
                .minimumCompressSize(100)
                .videoMaxSecond(16)
                .recordVideoSecond(15)
                .forResult(requestCode);
    }

    /**
     * 视频文件上传
     * 先压缩视频，压缩完成后进行OSS上传；压缩失败时上传原文件
     *
     * @param videoPath 视频本地路径
     */
    public final void uploadVideoFile(String videoPath) {
        // Compression runs on the IO scheduler and the result arrives on the main thread. On
        // success the compressed file is uploaded; on error the original path is uploaded instead.
        // uploadCallback must already exist, and case 21 creates it before calling here.
        RequestHandle d = ApiObservable.just(videoPath)
                .map(path -> {
                    VideoCompressor compressor = VideoCompressor.getInstance(this);
                    return compressor.compress(path, CacheCleaner.getVideoCacheDir(this));
                })
                .observeOn(RxSchedulers.main())
                .subscribeOn(RxSchedulers.io())
                .subscribe(new ResultConsumer<String>() {
                    @Override
                    public void accept(String compressedPath) throws Exception {
                        OssUploader.getInstance(uploadCallback).uploadSingle(
                                UploadFileType.ALBUM, compressedPath);
                    }
                }, new ApiCallback("视频压缩失败") {
                    @Override
                    public void onError(ForestException error) {
                        OssUploader.getInstance(uploadCallback).uploadSingle(
                                UploadFileType.ALBUM, videoPath);
                    }
                });
        disposables.add(d);
    }

    // ========== Activity 结果 ==========

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 9: {
                // 关于我标签
                List<String> labels = JSON.parseArray(data.getStringExtra("data"), String.class);
                mLvLable.renderLabels(labels.toArray(new String[labels.size()]), false, false);
                break;
            }
            case 16: {
                // 性格喜好标签
                List<String> labels = JSON.parseArray(data.getStringExtra("data"), String.class);
                mLvCharacter.renderLabels(labels.toArray(new String[labels.size()]), false, false);
                break;
            }
            case 32:
                // 个性签名编辑结果
                mMeetIntroduction.setText(data.getStringExtra("data"));
                break;
            case 373:
                // 重新读取用户信息
                userInfo = UserManager.getInstance().getUserInfoById(ConfigStore2.getLong("uid", 0L));
                break;
            case 18: {
                // 头像选择
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result.size() > 0) {
                    LocalMedia media = result.get(0);
                    // uploadType is set before the upload starts, so the callback can route the
                    // result to the avatar fields.
                    uploadType = 0;
                    showProgressDialog();
                    if (uploadCallback == null) {
                        uploadCallback = new OssUploadCallback(EditInfoActivity.this);
                    }
                    String mediaPath = CacheCleaner.getMediaPath(media);
                    OssUploader.getInstance(uploadCallback).uploadSingle(UploadFileType.AVATAR, mediaPath);
                }
                break;
            }
            case 19: {
                // 多张照片选择
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                List<String> mediaPaths = new ArrayList<>(result.size());
                for (LocalMedia item : result) {
                    String mediaPath = CacheCleaner.getMediaPath(item);
                    mediaPaths.add(mediaPath);
                }
                uploadType = 1;
                showProgressDialog();
                if (uploadCallback == null) {
                    uploadCallback = new OssUploadCallback(EditInfoActivity.this);
                }
                // Every selected photo goes up in one batch; the callback builds the album JSON
                // from the results.
                OssUploader.getInstance(uploadCallback).uploadFiles(UploadFileType.ALBUM, mediaPaths);
                break;
            }
            case 20: {
                // 背景图
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result.size() > 0) {
                    LocalMedia media = result.get(0);
                    // uploadType 2 sends the results to the background branch of the callback,
                    // even though the file type passed is AVATAR.
                    uploadType = 2;
                    showProgressDialog();
                    if (uploadCallback == null) {
                        uploadCallback = new OssUploadCallback(EditInfoActivity.this);
                    }
                    String mediaPath = CacheCleaner.getMediaPath(media);
                    OssUploader.getInstance(uploadCallback).uploadSingle(UploadFileType.AVATAR, mediaPath);
                }
                break;
            }
            case 21: {
                // 视频选择
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result.size() > 0) {
                    uploadType = 1;
                    LocalMedia media = result.get(0);
                    // Only the first item is used; a video whose MIME type is not video/mp4 is
                    // refused and the busy flag is cleared.
                    String mimeType = media.getMimeType();
                    if (media.getChooseModel() == PictureMimeType.ofVideo() &&
                            !"video/mp4".equals(mimeType)) {
                        uploadType = -1;
                        ToastUtil.show(App.getAppContext(), "视频仅支持mp4，请重选");
                        return;
                    }
                    String videoPath = CacheCleaner.getMediaPath(media);
                    showProgressDialog();
                    // Set after showProgressDialog so that it replaces whatever message that shows
                    // by default.
                    progressDialog.setMessage("视频处理中");
                    if (uploadCallback == null) {
                        uploadCallback = new OssUploadCallback(EditInfoActivity.this);
                    }
                    uploadVideoFile(videoPath);
                }
                break;
            }
            case 22:
                // 相册预览结果刷新
                restoreAlbum();
                break;
            case 23: {
                // 声音录制结果
                UserInfo currentUser = UserManager.getInstance().getUserInfo();
                // The voice is read from UserManager's current user rather than from the intent,
                // and soundChanged is set so that back press reports RESULT_OK.
                voiceDuration = currentUser.getVoiceDuration();
                voiceUrl = currentUser.getVoice();
                soundHint.setVisibility(View.GONE);
                soundPlayerText.setVisibility(View.VISIBLE);
                soundPlayerText.setText(TimeFormatUtils.formatDuration(voiceDuration));
                soundChanged = true;
                break;
            }
            default:
                break;
        }
    }

    // ========== 内部回调类 ==========

    /**
     * OSS上传结果回调
     * 成功后更新头像/相册/背景图
     */
    public static class OssUploadCallback implements UploadConfig {

        /**
         * Holds the activity weakly; once it has been collected, every callback returns without
         * doing anything.
         */
        public WeakReference<EditInfoActivity> activityRef;

        public OssUploadCallback(EditInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgress(int progress) {
            // Progress is forwarded only while the progress dialog is showing.
            if (activityRef != null && activityRef.get() != null) {
                EditInfoActivity activity = activityRef.get();
                if (activity.progressDialog != null &&
                        activity.progressDialog.isShowing()) {
                    activity.progressDialog.setProgress(progress);
                }
            }
        }

        @Override
        public void onComplete(List<OSSImageBean> results, int failCount) {
            if (activityRef != null && activityRef.get() != null) {
                EditInfoActivity activity = activityRef.get();
                // uploadType tells which upload finished: 0 avatar, 1 album, 2 background; it is
                // reset to -1 at the end and on the early returns below.
                switch (activity.uploadType) {
                    case 0: {
                        // 头像上传
                        if (results == null || results.isEmpty()) {
                            // On an empty result uploadType is cleared, so a new upload can start.
                            activity.uploadType = -1;
                            activity.dismissProgressDialog();
                            ToastUtil.show(App.getAppContext(), "头像上传失败，晚点再试试");
                            return;
                        }
                        OSSImageBean result = results.get(0);
                        // The avatar fields are filled from the first result, e.g. URL "u.jpg"
                        // gives avatarUrl "thumbnail/u.jpg" and blurAvatar "u.jpg". Both ids are
                        // kept for submitProfile.
                        activity.avatarUrl = "thumbnail/" + result.getUrl();
                        activity.blurAvatar = result.getUrl();
                        activity.avatarOriginId = result.getOriginId();
                        activity.avatarThumbnailId = result.getThumbnailId();
                        ImageLoader.with(App.getAppContext())
                                .load(results.get(0).getPath())
                                .apply(RequestOptionsUtils.fallback(R.mipmap.icon_mrtx))
                                .into(activity.mAvatar);
                        activity.dismissProgressDialog();
                        break;
                    }
                    case 1: {
                        // 相册照片上传
                        if (results == null || results.isEmpty()) {
                            activity.dismissProgressDialog();
                            ToastUtil.show(App.getAppContext(), "网络异常，请重试");
                            activity.uploadType = -1;
                            return;
                        }
                        // Partial failures only produce a toast; the successful files are still
                        // submitted.
                        if (failCount > 0) {
                            ToastUtil.show(App.getAppContext(),
                                    String.format(Locale.CHINESE, "有%d个文件上传失败", failCount));
                        }
                        StringBuilder jsonBuilder = new StringBuilder("[");
                        for (OSSImageBean result : results) {
                            String originUrl = result.getUrl();
                            // A ".mp4" suffix marks a video, whose thumbnail swaps the extension
                            // for ".png", e.g. "v.mp4" gives narrowPath "thumbnail/v.png",
                            // blurPath "blur/v.png" and type 2. An image "p.jpg" keeps its name
                            // and gets type 1.
                            boolean isVideo = originUrl.toLowerCase().endsWith(".mp4");
                            String thumbnailUrl = originUrl;
                            if (isVideo) {
                                thumbnailUrl = originUrl.substring(0, originUrl.lastIndexOf(".")) + ".png";
                            }
                            String blurUrl = isVideo ? thumbnailUrl : originUrl;

                            jsonBuilder.append("{\"narrowPath\":\"").append("thumbnail/").append(isVideo ? thumbnailUrl : originUrl).append("\"");
                            jsonBuilder.append(",\"originPath\":\"").append(originUrl).append("\"");
                            jsonBuilder.append(",\"blurPath\":\"").append("blur/").append(blurUrl).append("\"");
                            jsonBuilder.append(",\"narrowPathRequestId\":\"").append(result.getThumbnailId()).append("\"");
                            jsonBuilder.append(",\"originPathRequestId\":\"").append(result.getOriginId()).append("\"");
                            jsonBuilder.append(",\"blurPathRequestId\":\"").append(result.getBlurId()).append("\"");
                            jsonBuilder.append(",\"type\":\"").append(isVideo ? 2 : 1).append("\"");
                            jsonBuilder.append(",\"fire\":0},");
                        }
                        // Removes the comma after the last object before closing the array.
                        jsonBuilder.deleteCharAt(jsonBuilder.length() - 1);
                        activity.submitAlbumPhotos(jsonBuilder.append("]").toString());
                        // After this break, uploadType is reset below while addPhotos is still in
                        // flight; PhotoListConsumer and the error callback reset it again.
                        break;
                    }
                    case 2: {
                        // 背景图上传
                        if (results == null || results.isEmpty()) {
                            activity.uploadType = -1;
                            activity.dismissProgressDialog();
                            ToastUtil.show(App.getAppContext(), "头像上传失败，晚点再试试");
                            return;
                        }
                        OSSImageBean result = results.get(0);
                        // The background fields are filled from the first result; only originUrl
                        // is later passed to submitProfile.
                        activity.narrowPath = "thumbnail/" + result.getUrl();
                        activity.originUrl = result.getUrl();
                        activity.originId = result.getOriginId();
                        activity.thumbnailId = result.getThumbnailId();
                        ImageLoader.with(App.getAppContext())
                                .load(results.get(0).getPath())
                                .apply(RequestOptionsUtils.fallback(R.mipmap.default_pic))
                                .into(activity.bannerImage);
                        activity.dismissProgressDialog();
                        break;
                    }
                    default:
                        break;
                }
                // Reached after each successful branch, and for any unmatched uploadType, so the
                // busy flag is cleared.
                activity.uploadType = -1;
            }
        }
    }

    /**
     * 相册照片上传成功回调
     */
    public static class PhotoListConsumer implements ResultConsumer<List<PhotoInfo>> {

        /**
         * Holds the activity weakly, like OssUploadCallback.
         */
        public WeakReference<EditInfoActivity> activityRef;

        public PhotoListConsumer(EditInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(List<PhotoInfo> photos) {
            if (activityRef != null && activityRef.get() != null) {
                EditInfoActivity activity = activityRef.get();
                activity.uploadType = -1;
                // The server's returned photos go through appendAlbumPhotos, which keeps the add
                // tile and the 16-item limit.
                activity.appendAlbumPhotos(photos);
                activity.dismissProgressDialog();
            }
        }
    }

    /**
     * 保存资料成功回调
     */
    public static class SaveProfileConsumer implements ResultConsumer<RegisterBean> {

        public WeakReference<EditInfoActivity> activityRef;

        public SaveProfileConsumer(EditInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(RegisterBean result) {
            // Runs even if the activity is gone, so the shared user info still updates. The rest
            // posts the user to AppEventBus and returns the response's "content" with RESULT_OK.
            NimHelper.updateUserInfo(result.getUserInfo());
            if (activityRef != null && activityRef.get() != null) {
                EditInfoActivity activity = activityRef.get();
                activity.dismissMessageDialog();
                AppEventBus.get().userChannel().post(result.getUserInfo());
                Intent resultIntent = new Intent();
                resultIntent.putExtra("content", result.getContent());
                activity.setResult(RESULT_OK, resultIntent);
                activity.finish();
            }
        }
    }
}
