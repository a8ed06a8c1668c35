package com.jalranor.yinyin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.AlbumPreviewAdapter;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.respond.DetailBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.fragment.AlbumPhotoFragment;
import com.jalranor.yinyin.fragment.AlbumVideoFragment;
import com.jalranor.yinyin.fragment.BaseAlbumFragment;
import com.jalranor.yinyin.fragment.UserFragment;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.PayDialog;
import com.jalranor.yinyin.widget.PreviewViewPager;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.FeatureSwitch;
import com.umeng.core.pro.DialogListener;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.ImageSourceFactory;
import com.umeng.core.pro.LoginBroadcast;
import com.umeng.core.pro.PreviewActions;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UserManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册全屏预览
 */
public class AlbumPreviewActivity extends BaseActivity implements PreviewActions {
    public static final String PHOTO_INFOS = "photoInfos";
    public static final String SHOW_TYPE = "show_type"; // 界面类型 0:查看他人相册 1:查看自己相册 2:红包相册
    public static final String KEY_POSITION = "position";
    public static final String VIEW_UID = "view_uid";

    @BindView(R.id.picture_title)
    public TextView mPictureTitle;
    @BindView(com.netease.nim.uikit.R.id.viewPager)
    public PreviewViewPager mViewPager;
    @BindView(R.id.cb_fire)
    public CheckBox mCbFire;
    @BindView(R.id.layout_my_album)
    public FrameLayout mLayoutMyAlbum;

    public AlbumPreviewAdapter<BaseAlbumFragment> adapter;
    public MainDialog mainDialog;
    public List<BaseAlbumFragment> fragments;
    public ArrayList<PhotoInfo> photoInfos;
    public UserInfo userInfo;
    public DisposableHolder disposables2;
    public int currentIndex;
    public int showType;
    public int viewUid;
    public String head;
    public float fee;
    public long buid;
    public String payToken;


    /**
     * 相册预览 用于：看自己相册 or 编辑个人中心相册
     */
    public static void startPreviewForResult(Activity activity, int requestCode, ArrayList<PhotoInfo> photoInfos, int position) {
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putParcelableArrayListExtra(AlbumPreviewActivity.PHOTO_INFOS, photoInfos);
        intent.putExtra(AlbumPreviewActivity.KEY_POSITION, position);
        // Show type 1 opens the user's own album, editable, and returns a result to the caller.
        intent.putExtra(AlbumPreviewActivity.SHOW_TYPE, 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 相册预览 用于：通过网络url展示全屏大图
     *
     * @param url            大图url
     * @param imgNarrowUrl   缩略图url
     */
    public static void startPreviewUrl(Activity activity, String url, String imgNarrowUrl) {
        if (url == null) {
            ToastUtil.show(activity, "数据异常");
            return;
        }
        PhotoInfo photoModel = new PhotoInfo();
        photoModel.setUrl(url);

        photoModel.setImgNarrowUrl(imgNarrowUrl);
        // A single url preview is marked as a head image.
        photoModel.setIsHead(1);
        // The file type comes only from a ".mp4" suffix, matched case-insensitively. Every other
        // url is treated as a photo.
        if (url.toLowerCase().endsWith(".mp4")) {
            photoModel.setFileType("video");
        } else {
            photoModel.setFileType("photo");
        }

        ArrayList<PhotoInfo> photoInfos = new ArrayList<>(1);
        photoInfos.add(photoModel);
        AlbumPreviewActivity.startPreview(activity, photoInfos, 0);
    }


    /**
     * 相册预览 用于：通过本地文件绝对路径展示图片
     *
     * @param localFileAbsolutePath 本地图片文件绝对路径
     */
    public static void startPreviewFile(Activity activity, String localFileAbsolutePath) {
        if (localFileAbsolutePath == null) {
            ToastUtil.show(activity, "数据异常");
            return;
        }
        String uri = ImageSourceFactory.toLocalUrl(localFileAbsolutePath);

        PhotoInfo photoModel = new PhotoInfo();
        photoModel.setUrl(uri);
        // The suffix is tested on the converted uri, not on the raw path.
        if (uri.toLowerCase().endsWith(".mp4")) {
            photoModel.setFileType("video");
        } else {
            photoModel.setFileType("photo");
        }
        ArrayList<PhotoInfo> photoInfos = new ArrayList<>(1);
        photoInfos.add(photoModel);
        AlbumPreviewActivity.startPreview(activity, photoInfos, 0);
    }

    /**
     * 相册预览 用于：查看别人相册
     */
    public static void startPreview(Activity activity, ArrayList<PhotoInfo> photoInfos, int position) {
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putParcelableArrayListExtra(AlbumPreviewActivity.PHOTO_INFOS, photoInfos);
        intent.putExtra(AlbumPreviewActivity.KEY_POSITION, position);
        // Show type 0 opens the screen without a result, for viewing another user's album.
        intent.putExtra(SHOW_TYPE, 0);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, ArrayList<PhotoInfo> photoInfos, int position) {
        startPreview(activity, photoInfos, position);
    }


    /**
     * 相册预览 用于：从 UserFragment 查看自己相册
     */
    public static void startPreviewFromUser(UserFragment fragment, int requestCode, ArrayList<PhotoInfo> photoInfos, int position) {
        FragmentActivity activity = fragment.getActivity();
        // If the fragment is detached, nothing is started.
        if (activity == null) return;
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putParcelableArrayListExtra(AlbumPreviewActivity.PHOTO_INFOS, photoInfos);
        intent.putExtra(AlbumPreviewActivity.KEY_POSITION, position);
        intent.putExtra(AlbumPreviewActivity.SHOW_TYPE, 1);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 相册预览 用于：红包相册
     */
    public static void startRedPacketPreview(Activity activity, int requestCode, ArrayList<PhotoInfo> photoInfos, int viewUid, int position, float fee, long buid, String head) {
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        // Show type 2 is the red-packet album. Only this entry passes viewUid, fee, buid and head.
        intent.putExtra(AlbumPreviewActivity.SHOW_TYPE, 2);
        intent.putParcelableArrayListExtra(AlbumPreviewActivity.PHOTO_INFOS, photoInfos);
        intent.putExtra(AlbumPreviewActivity.VIEW_UID, viewUid);
        intent.putExtra(AlbumPreviewActivity.KEY_POSITION, position);
        intent.putExtra("fee", fee);
        intent.putExtra("buid", buid);
        intent.putExtra("head", head);
        activity.startActivityForResult(intent, requestCode);
    }

    public final void setPhotoFire(int photoId, int fire) {
        // The fire flag is set locally before the request, so the UI keeps the chosen state while
        // the call runs. FireSetConsumer writes the same value again when the call succeeds.
        photoInfos.get(currentIndex).setFire(fire);
        RequestHandle disposable = ApiClient.getInstance().setFireStatus(photoId, -1, fire)
                .subscribe(new FireSetConsumer(this, fire), new ApiCallback("/e3/fhvi/kslgl-hvg") {
                    @Override
                    public void onError(ForestException e) {
                        String msg = e.getMessage();
                        ToastUtil.show(App.getContext(), TextUtils.isEmpty(msg) ? "设置失败" : msg);
                    }
                });
        // Every request is added to disposables2, which onDestroy disposes. No result callback
        // should run after the screen is gone.
        disposables2.add(disposable);
    }

    public final void loadPhoto(int buid, int photoId) {
        RequestHandle disposable = ApiClient.getInstance().getPhotoInfo2(buid, photoId)
                .subscribe(new PhotoInfoConsumer(this), new ApiCallback("/e3/slnv/zkkob-kslgl") {
                    @Override
                    public void onError(ForestException e) {
                        ToastUtil.show(App.getContext(), "查看照片失败");
                    }
                });
        disposables2.add(disposable);
    }

    @Override
    public void onViewPhoto(int photoId) {
        PhotoInfo photoInfo = photoInfos.get(currentIndex);
        // Type 1 marks a paid photo. Once payToken is held from a successful payment, the photo is
        // unlocked through the order detail rather than loaded again.
        if (photoInfo.getType() == 1 && !TextUtils.isEmpty(payToken)) { // 已有支付凭证时直接用凭证解锁
            unlockPhotoWithToken(viewUid, payToken);
        } else {
            loadPhoto(viewUid, photoId);
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    /**
     * 解锁单张图片
     */
    public final void unlockPhotoWithToken(int buid, String token) {
        RequestHandle disposable = ApiClient.getInstance().getOrderDetail(buid, 4, token)
                .subscribe(new DetailConsumer(this), new ApiCallback("/e3/slnv/wvgzro-kzb-ollp") {
                    @Override
                    public void onError(ForestException e) {
                        ToastUtil.show(App.getContext(), "查看照片失败");
                    }
                });
        disposables2.add(disposable);
    }

    public final void removePhoto(int position) {
        fragments.remove(position);
        photoInfos.remove(position);
        // Clamps to the new last index when the removed item was the last one; with 3 items and
        // position 2 removed, currentIndex becomes 1. If the list is now empty, this gives -1.
        currentIndex = position > fragments.size() - 1 ? fragments.size() - 1 : position;
        mPictureTitle.setText(currentIndex + 1 + "/" + fragments.size());

        // The title is set before this check, so on an empty list it briefly shows "0/0" before
        // the screen closes.
        if (photoInfos.isEmpty()) {
            ToastUtil.show(App.getContext(), "没有可查看的照片");
            onBackPressed();
            return;
        }

        // A new adapter is built over the trimmed list and the current item is set again, so the
        // pager shows the remaining fragments at currentIndex.
        adapter = new AlbumPreviewAdapter<>(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentIndex);

    }

    public final void showPayDialog(int photoId) {

        // Gender 0 users also get the once-only event, split by whether the user is new.
        if (userInfo != null && userInfo.getGender() == 0) {
            EventCounter.recordEvent("红包相片弹窗", 6282, 1, buid);
            EventCounter.recordEventOnce(this, userInfo.getIsNew() == 1 ? "new_male_detail_red_view" : "male_detail_red_view");
        }
        PayDialog dialog = new PayDialog(this, disposables2);
        RequestOrder orderInfo = new RequestOrder();
        orderInfo.setType(4);
        orderInfo.setBuid(viewUid);
        orderInfo.setTitle("红包照片");
        orderInfo.setAmount(fee);
        orderInfo.setPhotoId(photoId);

        // Only the success code is handled; on any other code the dialog stays open.
        dialog.pay(orderInfo, (payChannel, code, token) -> {
            if (code == LoginBroadcast.RESULT_SUCCESS) {
                if (userInfo != null && userInfo.getGender() == 0) {
                    EventCounter.recordEventOnce(this, userInfo.getIsNew() == 1 ? "new_male_detail_red_pay_success" : "male_detail_red_pay_success");
                }
                EventCounter.recordEvent("红包相片弹窗-支付成功", 6287, 1, buid);

                ToastUtil.show(App.getContext(), "支付成功！");
                // The paid photo is looked up at the current index when payment succeeds, not when
                // the dialog opens.
                PhotoInfo photoInfo = photoInfos.get(currentIndex);
                int fire = photoInfo.getFire();
                // For a burn-after-reading photo, the token is kept and the fragment is told the
                // photo is paid. Its actual unlock happens later through onViewPhoto. Other photos
                // are unlocked right away.
                if (fire == 1) {
                    this.payToken = token;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("photoInfo", photoInfo);
                    bundle.putBoolean("alreadyPaid", true);
                    ((BaseAlbumFragment) adapter.getItem(currentIndex)).updatePhoto(1, bundle);
                } else {
                    unlockPhotoWithToken(viewUid, token);
                }
                dialog.dismiss();
            }
        });
        dialog.setClickListener(new DialogListener() {
            @Override
            public void onConfirm(int type) {
                EventCounter.recordEvent("红包相片弹窗-确认支付", 6284, 1, buid);
            }

            @Override
            public void cancel() {
                EventCounter.recordEvent("红包相片弹窗-取消", 6285, 1, buid);
            }
        });
        dialog.show();

    }

    @Override
    public void onRedPacketClick(int photoId) {
        showPayDialog(photoId);
    }

    public final void showDeleteDialog() {

        if (mainDialog == null) {
            mainDialog = new MainDialog(this);
            mainDialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(int position) {
                    // The index is read at confirm time, not when the dialog is built, because the
                    // listener is created once and reused for later pages.
                    if (getCurrentIndex(AlbumPreviewActivity.this) == -1) return;
                    requestDeletePhoto(AlbumPreviewActivity.this,
                            (int) photoInfos.get(getCurrentIndex(AlbumPreviewActivity.this)).getPhotoId(),
                            getCurrentIndex(AlbumPreviewActivity.this));
                }

                @Override
                public void cancel() {
                }
            });
        }
        // The dialog and its listener are created once and reused; only the title text is
        // refreshed for each photo.
        if (currentIndex <= -1) return;
        PhotoInfo photoInfo = photoInfos.get(currentIndex);

        photoInfo.getMySelf();
        String text;
        // A photo with no url gets no delete prompt.
        if (TextUtils.isEmpty(photoInfo.getUrl())) return;
        boolean isVideo = "video".equals(photoInfo.getFileType());

        text = "确认删除该" + (isVideo ? "视频" : "照片") + "吗？";
        mainDialog.showTitle(text);
        mainDialog.setConfirmText("确认删除");
        // If the dialog is already visible, only its text is updated; show is not called a second
        // time.
        if (mainDialog.isShowing()) return;
        mainDialog.show();

    }

    public final void deletePhoto(int photoId, int position) {
        RequestHandle disposable = ApiClient.getInstance().deletePhoto(photoId)
                .subscribe(new DeleteConsumer(this, position), new ApiCallback("/e3/fhvi/kslgl-wvo") {
                    @Override
                    public void onError(ForestException e) {
                        ToastUtil.show(App.getContext(), "删除照片失败");
                    }
                });

        disposables2.add(disposable);
    }


    @Override
    public void openMemberCenter() {
        // 阅后即焚预览-开通会员
        EventCounter.recordSimpleEvent("阅后即焚-开通会员", 80202);
        EventCounter.recordEventOnce(this, "fire_pay_view_open");

        Intent intent = new Intent(this, MemberCenterActivity.class);
        intent.putExtra("eventCode", 2);
        intent.putExtra("buidCode", buid);
        startActivityForResult(intent, 51);
    }

    @Override
    public void openVerify() {
        Intent intent = new Intent(this, VerifyActivity.class);
        intent.putExtra("eventCode", 2);
        startActivityForResult(intent, 51);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 51 is shared by the member center and verify screens. A successful return
        // from either closes the preview.
        if (resultCode == RESULT_OK && requestCode == 51) onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Any exit through back returns RESULT_OK to the caller and stores the current photo list,
        // including local fire changes and removals.
        setResult(Activity.RESULT_OK);
        UserManager.getInstance().savePhotos(photoInfos);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕常亮
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);// 阻止截屏
        setContentView(R.layout.activity_album_preview);
        ButterKnife.bind(this);

        // Restored state takes priority over the intent. Keys missing from the saved bundle read
        // as 0 or null.
        if (savedInstanceState != null) {
            showType = savedInstanceState.getInt(SHOW_TYPE);
            photoInfos = savedInstanceState.getParcelableArrayList(PHOTO_INFOS);
            currentIndex = savedInstanceState.getInt(KEY_POSITION);
            viewUid = savedInstanceState.getInt(VIEW_UID);
            fee = savedInstanceState.getFloat("fee");
            buid = savedInstanceState.getLong("buid");
            head = savedInstanceState.getString("head");
        } else {
            showType = getIntent().getIntExtra(SHOW_TYPE, 0);
            photoInfos = getIntent().getParcelableArrayListExtra(PHOTO_INFOS);
            currentIndex = getIntent().getIntExtra(KEY_POSITION, currentIndex);
            viewUid = getIntent().getIntExtra(VIEW_UID, viewUid);
            fee = getIntent().getFloatExtra("fee", currentIndex);
            buid = getIntent().getLongExtra("buid", 0);
            head = getIntent().getStringExtra("head");
        }

        // A position of -1 from the caller is treated as the first item.
        if (currentIndex == -1) currentIndex = 0;

        // Exits before disposables2 and the views are set up. onDestroy checks disposables2 for
        // null for this reason.
        if (photoInfos == null || photoInfos.isEmpty()) {
            ToastUtil.show(App.getContext(), "没有可查看的照片");
            finish();
            return;
        }

        disposables2 = new DisposableHolder();

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables2 != null && !disposables2.isDisposed()) {
            disposables2.dispose();
        }
    }

    public final void initView() {
        userInfo = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
        // 创建视图
        fragments = createFragments();

        // 适配器
        adapter = new AlbumPreviewAdapter<>(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentIndex);

        PhotoInfo photoModel = photoInfos.get(currentIndex);
        boolean isFire = photoModel.getFire() == 1;

        // The fire checkbox and the own-album bar appear only for show type 1 when the switch is
        // off. Paid photos (type 1) cannot be set to burn-after-reading.
        if (showType == 1 && !FeatureSwitch.isEnabled()) {
            mLayoutMyAlbum.setVisibility(View.VISIBLE);
            if (photoModel.getType() == 1) {
                mCbFire.setVisibility(View.GONE);
            } else {
                mCbFire.setVisibility(View.VISIBLE);
                mCbFire.setChecked(isFire);
            }

            mCbFire.setOnCheckedChangeListener(new FireCheckListener(this));
        }
        mPictureTitle.setText(currentIndex + 1 + "/" + fragments.size());

        // The page listener is added after setCurrentItem, so the first page's title and checkbox
        // come from the code above, not from onPageSelected.
        mViewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    public final List<BaseAlbumFragment> createFragments() {
        // One fragment per remaining entry: a video fragment for fileType "video", a photo
        // fragment for anything else.
        List<BaseAlbumFragment> fragments = new ArrayList<>();
        for (PhotoInfo photo : photoInfos) {
            // Entries with isAdd == 1 get no fragment.
            if (photo.getIsAdd() == 1) continue;
            if ("video".equals(photo.getFileType())) {
                fragments.add(AlbumVideoFragment.newInstance(photo, showType, userInfo, fee, head));
            } else {
                fragments.add(AlbumPhotoFragment.newInstance(photo, showType, userInfo, fee, head));
            }
        }
        return fragments;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SHOW_TYPE, showType);
        outState.putParcelableArrayList(PHOTO_INFOS, photoInfos);
        outState.putInt(VIEW_UID, viewUid);
        outState.putInt(KEY_POSITION, currentIndex);
        outState.putString("head", head);
        outState.putFloat("fee", fee);
        outState.putLong("buid", buid);
    }

    @OnClick({R.id.tv_del, R.id.left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_del:
                showDeleteDialog();
                break;
            case R.id.left_back:
                onBackPressed();
                break;
        }
    }

    public static class PhotoInfoConsumer implements ResultConsumer<PhotoInfo> {

        public WeakReference<AlbumPreviewActivity> activityRef;
        public int index;

        public PhotoInfoConsumer(AlbumPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
            index = getCurrentIndex(activity);
        }

        @Override
        public void accept(PhotoInfo photoInfo) {
            // A WeakReference lets a late response be dropped after the activity is collected,
            // instead of keeping it alive.
            if (activityRef == null || activityRef.get() == null) return;
            AlbumPreviewActivity activity = activityRef.get();
            // The reply replaces the entry at the index current when the request was made. Code 2
            // tells the fragment the photo was loaded without payment.
            getPhotoInfos(activity).set(index, photoInfo);
            Bundle bundle = new Bundle();
            bundle.putParcelable("photoInfo", photoInfo);
            bundle.putBoolean("alreadyPaid", false);
            ((BaseAlbumFragment) getAdapter(activity).getItem(index)).updatePhoto(2, bundle);
        }
    }

    public static class DetailConsumer implements ResultConsumer<DetailBean> {
        public WeakReference<AlbumPreviewActivity> activityRef;

        public int index;

        public DetailConsumer(AlbumPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
            index = getCurrentIndex(activity);
        }

        @Override
        public void accept(DetailBean bean) {
            if (activityRef == null || activityRef.get() == null) return;
            AlbumPreviewActivity activity = activityRef.get();
            // Only the photo current when the request was made is unlocked, if it has type 1: it
            // gets the returned url and becomes type 0. The fragment updated is the one at that index.
            PhotoInfo photoInfo = getPhotoInfos(activity).get(index);
            if (photoInfo.getType() == 1) {
                photoInfo.setUrl(bean.getUrl());
                photoInfo.setType(0);
                Bundle bundle = new Bundle();
                bundle.putParcelable("photoInfo", photoInfo);
                bundle.putBoolean("alreadyPaid", true);
                ((BaseAlbumFragment) getAdapter(activity).getItem(index)).updatePhoto(0, bundle);
            }

        }
    }

    public static class DeleteConsumer implements ResultConsumer<ResultObject> {
        public WeakReference<AlbumPreviewActivity> activityRef;
        public int position;

        public DeleteConsumer(AlbumPreviewActivity activity, int position) {
            activityRef = new WeakReference<>(activity);
            this.position = position;
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (activityRef == null || activityRef.get() == null) return;
            AlbumPreviewActivity activity = activityRef.get();
            // The position captured when the delete was issued is removed, even if the user has
            // paged away since.
            requestRemovePhoto(activity, position);
        }
    }

    public static class FireSetConsumer implements ResultConsumer<ResultObject> {
        public WeakReference<AlbumPreviewActivity> activityRef;
        public int fire;

        public PhotoInfo photoInfo;

        public FireSetConsumer(AlbumPreviewActivity activity, int fire) {
            activityRef = new WeakReference<>(activity);
            this.fire = fire;
            this.photoInfo = getPhotoInfos(activity).get(getCurrentIndex(activity));
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (activityRef == null || activityRef.get() == null) return;
            AlbumPreviewActivity activity = activityRef.get();
            // Writes to the photo that was current when the request was made.
            photoInfo.setFire(fire);
        }
    }

    public static class PageChangeListener implements ViewPager.OnPageChangeListener {

        public WeakReference<AlbumPreviewActivity> activityRef;

        public PageChangeListener(AlbumPreviewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (activityRef == null || activityRef.get() == null) return;
            AlbumPreviewActivity activity = activityRef.get();
            // Tracks the selected page so that delete, fire and pay actions act on the visible
            // item.
            setCurrentIndex(activity, position);
            activity.mPictureTitle.setText(position + 1 + "/" + getFragments(activity).size());
            // Only the own-album view updates the checkbox.
            if (getShowType(activity) == 1) {
                PhotoInfo photoModel = getPhotoInfos(activity).get(position);
                if (photoModel.getType() != 1) { // 可设阅后即焚
                    activity.mCbFire.setVisibility(View.VISIBLE);
                    activity.mCbFire.setChecked(photoModel.getFire() == 1);
                } else {
                    activity.mCbFire.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public static class FireCheckListener implements CompoundButton.OnCheckedChangeListener {

        public WeakReference<AlbumPreviewActivity> activityRef;

        public FireCheckListener(AlbumPreviewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (activityRef == null || activityRef.get() == null) return;
            AlbumPreviewActivity activity = activityRef.get();
            // The check also runs on programmatic setChecked calls from page changes, so a value
            // equal to the stored flag returns here and sends no request.
            if (getPhotoInfos(activity).isEmpty()) return;

            // A -1 index is reset to 0 before the lookup.
            if (getCurrentIndex(activity) == -1)
                setCurrentIndex(activity, 0);
            PhotoInfo photoInfo = getPhotoInfos(activity).get(getCurrentIndex(activity));
            boolean originBoolean = photoInfo.getFire() == 1;
            boolean currentBoolean = isChecked;
            if (originBoolean == currentBoolean) return;
            if (isChecked) { // 开启阅后即焚
                EventCounter.recordSimpleEvent("个人中心-照片-设置阅后即焚", 6004);
            } else { // 取消阅后即焚
                EventCounter.recordSimpleEvent("个人中心-照片-取消设置阅后即焚", 6005);
            }
            // Fire is sent as 1 when checked and 0 otherwise.
            requestSetPhotoFire(activity, (int) photoInfo.getPhotoId(), isChecked ? 1 : 0);
        }
    }

    public static int getCurrentIndex(AlbumPreviewActivity activity) {
        return activity.currentIndex;
    }

    /**
     * Returns the value it assigned.
     */
    public static int setCurrentIndex(AlbumPreviewActivity activity, int currentIndex) {
        return activity.currentIndex = currentIndex;
    }

    public static List<BaseAlbumFragment> getFragments(AlbumPreviewActivity activity) {
        return activity.fragments;
    }

    public static int getShowType(AlbumPreviewActivity activity) {
        return activity.showType;
    }

    public static ArrayList<PhotoInfo> getPhotoInfos(AlbumPreviewActivity activity) {
        return activity.photoInfos;
    }

    public static AlbumPreviewAdapter getAdapter(AlbumPreviewActivity activity) {
        return activity.adapter;
    }

    public static void requestRemovePhoto(AlbumPreviewActivity activity, int position) {
        activity.removePhoto(position);
    }

    public static void requestSetPhotoFire(AlbumPreviewActivity activity, int photoId, int fire) {
        activity.setPhotoFire(photoId, fire);
    }


    public static void requestDeletePhoto(AlbumPreviewActivity activity, int photoId, int position) {
        activity.deletePhoto(photoId, position);
    }
}
