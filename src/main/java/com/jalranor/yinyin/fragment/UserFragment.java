/*
 * Shows the signed-in user's own profile page: avatar, nickname, badges, wallet, counters and a
 * draggable grid of album photos and videos. Profile data arrives from getUserCenter requests, a
 * ".UserCenter" broadcast and cached UserManager data; each path stores it in userCenter or the
 * static userInfo, then calls refreshCounters and bindUserInfo. An upload starts in a click
 * handler and goes to openPictureSelector, whose request code is the media type. onActivityResult
 * then sets uploadState (0 avatar, 1 album) and starts OssUploader, and UploadCallback.onComplete
 * reads uploadState to choose between saveAvatar and submitAlbumPhotos. Reordered album lists go
 * through photoSubject to savePhotoOrder, and every request handle is added to disposables.
 */
package com.jalranor.yinyin.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.AlbumPreviewActivity;
import com.jalranor.yinyin.activity.AlbumSetActivity;
import com.jalranor.yinyin.activity.EditInfoActivity;
import com.jalranor.yinyin.activity.FavoriteActivity;
import com.jalranor.yinyin.activity.MainActivity;
import com.jalranor.yinyin.activity.MaleWalletActivity;
import com.jalranor.yinyin.activity.MemberCenterActivity;
import com.jalranor.yinyin.activity.MyAlbumListActivtiy;
import com.jalranor.yinyin.activity.MyDynamicActivity;
import com.jalranor.yinyin.activity.PreviewInfoActivity;
import com.jalranor.yinyin.activity.SettingActivity;
import com.jalranor.yinyin.activity.TaskListActivity;
import com.jalranor.yinyin.activity.VerifyActivity;
import com.jalranor.yinyin.activity.VisitorActivity;
import com.jalranor.yinyin.activity.WebActivity;
import com.jalranor.yinyin.adapter.MyAlbumAdapter;
import com.jalranor.yinyin.bean.InviteUrlBean;
import com.jalranor.yinyin.bean.OSSImageBean;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.UploadFileType;
import com.jalranor.yinyin.bean.UserCenter;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.respond.CityForestObjectBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.listener.SimpleItemTouchHelperCallback;
import com.jalranor.yinyin.message.chat.activity.ChatMessageActivity;
import com.jalranor.yinyin.widget.GridDecoration;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.MyAppraiseDialog;
import com.jalranor.yinyin.widget.UploadPhotosDialog;
import com.umeng.core.pro.OssUploader;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.LoadingDialog;
import com.umeng.core.pro.GlideImageEngine;
import com.umeng.core.pro.PickerTypeDialog;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ApiObservable;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.RxSchedulers;
import com.umeng.core.pro.VideoCompressor;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.UploadConfig;
import com.umeng.core.pro.VerifyDialogHelper;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.AppLogger;
import com.umeng.core.pro.AppInfo;
import com.umeng.core.pro.CacheCleaner;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.FeatureSwitch;
import com.umeng.core.pro.AppEventBus;
import com.umeng.core.pro.StringHelper;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.EventObserver;
import com.umeng.core.pro.ImageRequestBuilder;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.Subject;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.DialogListener;
import com.umeng.core.pro.PictureStyleHolder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 个人页
 */
public class UserFragment extends BaseFragment {


    /**
     * Builds the fragment with an empty arguments Bundle; nothing from param1 is put into it, and
     * the shown code reads no arguments, loading its state from UserManager and the network
     * instead.
     */
    public static UserFragment newInstance(String param1) {
        UserFragment fragment = new UserFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Released in onDestroyView only when non-null; createView does not keep the value returned by
     * ButterKnife.bind.
     */
    public Unbinder unbinder;
    @BindView(R.id.head_photo)
    public RoundedImageView mHeadPhoto;
    @BindView(R.id.tv_verify)
    public TextView mTvVerify;
    @BindView(R.id.rl_verify)
    public RelativeLayout mRlVerify;
    @BindView(R.id.nick_name)
    public TextView mNickName;
    @BindView(R.id.tv_edit_info)
    public TextView mTvEditInfo;
    @BindView(R.id.tv_wallet)
    public TextView mTvWallet;
    @BindView(R.id.tv_id)
    public TextView mTvId;
    @BindView(R.id.iv_vip)
    public ImageView mIvVip;
    @BindView(R.id.iv_goddess)
    public ImageView mIvGoddess;
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.tv_sort)
    public TextView mTvSort;
    @BindView(R.id.layout_photo_empty)
    public RelativeLayout mLayoutPhotoEmpty;
    @BindView(R.id.tv_info)
    public TextView mTvInfoHint;
    @BindView(R.id.layout_partner)
    public RelativeLayout mLayoutPartner;
    @BindView(R.id.layout_activity)
    public RelativeLayout mLayoutActivity;
    @BindView(R.id.tv_activity)
    public TextView mTvActivity;
    @BindView(R.id.tv_visitor)
    public TextView mTvVisitor;
    @BindView(R.id.tv_likeNum)
    public TextView mTvLikeNum;
    @BindView(R.id.tv_task)
    public TextView mTvTask;
    @BindView(R.id.tv_burn)
    public TextView mTvBurn;
    @BindView(R.id.base_info)
    public TextView mBaseInfo;
    /**
     * Hidden whenever FeatureSwitch.isEnabled() is true; createView re-evaluates this on every
     * call, not only on first inflation.
     */
    @BindView(R.id.layout_burn)
    public View mFlBurn;
    @BindView(R.id.tv_photo_empty)
    public TextView mTvPhotoEmpty;
    @BindView(R.id.tv_photo_tip)
    public TextView mTvPhotoTip;
    @BindView(R.id.layout_task)
    public View mLayoutTask;
    @BindView(R.id.v_line)
    public View mVLine;
    @BindView(R.id.fl_vip)
    public FrameLayout mFlVip;
    @BindView(R.id.tv_vipTime)
    public TextView mTvVipTime;
    @BindView(R.id.tv_vipPay)
    public TextView mTvVipPay;
    @BindView(R.id.tv_activityType)
    public TextView mTvActivityType;
    @BindView(R.id.tv_album_red)
    public TextView mTvAlbumRed;
    @BindView(R.id.tv_album_upload)
    public TextView mTvAlbumUpload;
    @BindView(R.id.tv_visitorUnread)
    public TextView mTvVisitorUnread;
    /**
     * Its visibility is set by InviteUrlCallback: invite type 1 shows it, type 2 hides it, and any
     * other type leaves it unchanged. Its text, colour and background are set per gender in
     * bindUserInfo.
     */
    @BindView(R.id.tv_shareType)
    public TextView mTvShareType;

    // 认证邀请只在首次展示时提示一次
    public static final AtomicBoolean needsRefresh = new AtomicBoolean(true);
    /**
     * Static, so it is shared by every instance and survives view re-creation. It is written by
     * bindUserInfo and UserInfoConsumer. Click handlers, showVerifyDialog and onActivityReady read
     * it directly, so it must be set before those run.
     */
    public static UserInfo userInfo;

    public View rootView;
    /**
     * Cached from userInfo by bindUserInfo; 1 selects the branches that use the female string and
     * image resources, and onViewClicked compares it with 0 for the edit-info button.
     */
    public int gender;
    /**
     * Null until the first user-center response or broadcast, which replace it wholesale; every
     * reader checks it for null first.
     */
    public UserCenter userCenter;
    /**
     * Created in createView with a visible maximum of 8 cells; stays null if no activity was
     * attached at inflation, which refreshAlbum tolerates.
     */
    public MyAlbumAdapter albumAdapter;
    /**
     * Carries each reordered album list from onPhotoOrderChanged; onActivityReady subscribes to it
     * with a one-second throttleWithTimeout that feeds savePhotoOrder.
     */
    public Subject<List<PhotoInfo>> photoSubject;
    /**
     * Upload state machine: -1 idle, 0 avatar upload, 1 album upload. Click handlers refuse new
     * uploads unless it is -1. onActivityResult sets it before starting OssUploader,
     * UploadCallback branches on it, and the success and error paths of saveAvatar and
     * submitAlbumPhotos set it back to -1.
     */
    public int uploadState = -1;
    /**
     * A dialog separate from the base class's loadingDialog; showLoading creates it lazily and
     * shows it when the invite request returns type 2 or fails after a share click.
     */
    public LoadingDialog loadingDialog2;
    public MainDialog verifyHintDialog;
    public MainDialog destroyDialog;
    public MainDialog photoLimitDialog;
    public UploadPhotosDialog uploadPhotosDialog;
    public PickerTypeDialog photoSourceDialog;
    public EventObserver<UserInfo> userInfoSubscription;
    public Observer<CustomNotification> customNotificationObserver;
    /**
     * Created lazily on the first upload and reused afterwards; it holds the fragment only weakly,
     * and uploadVideo reads this field, so it must exist before uploadVideo is called.
     */
    public UploadCallback uploadCallback;
    public VerifyDialogHelper tipHelper;
    /**
     * Local mirror of the whole album in display order, including items beyond the 8 grid cells.
     * Its size drives the 16-item limit, and preview, list and red-packet screens receive it by
     * position, so it must stay in the same order as the adapter.
     */
    public ArrayList<PhotoInfo> photoList = new ArrayList<>();

    public MyAlbumAdapter.PhotoActionListener albumListener = new MyAlbumAdapter.PhotoActionListener() {
        @Override
        public void onPhotoClick(ArrayList<PhotoInfo> photos, int position) {
            // The last visible cell opens the full album list only when there are more photos than
            // cells. For example, with maxCount 8 and 10 photos, tapping position 7 opens
            // MyAlbumListActivtiy and tapping position 3 opens the preview at index 3; both use
            // request code 22, which makes onActivityResult call refreshAlbum.
            if (albumAdapter.maxCount - 1 == position && photoList.size() > albumAdapter.maxCount) {
                MyAlbumListActivtiy.startFromFragment(UserFragment.this, 22);
            } else {
                AlbumPreviewActivity.startPreviewFromUser(UserFragment.this, 22, photoList, position);
            }
        }

        // photos holds only the visible cells, so the hidden tail photoList[8..] is appended to
        // keep the full album. For example, with 10 photos and a drag among the first 8, result is
        // the 8 reordered items followed by the old items 8 and 9. The literal 8 must match the
        // maxCount passed to MyAlbumAdapter in createView.
        @Override
        public void onPhotoOrderChanged(List<PhotoInfo> photos) {
            List<PhotoInfo> result = new ArrayList<>(photos);
            if (photoList.size() > 8) {
                result.addAll(photoList.subList(8, photoList.size()));
            }
            // Preview, burn and delete take photoList by position, so it follows the new order.
            photoList.clear();
            photoList.addAll(result);
            // The full reordered list, not just the visible part, goes to savePhotoOrder, so every
            // item gets a new sort index.
            photoSubject.onNext(result);
        }

        @Override
        public void onAddClick() {

        }
    };

    /**
     * Replaces userCenter with the "userCenter" extra and rebinds counters and profile. It calls
     * getUserInfo on the extra right away, so each broadcast must carry that extra. Unlike
     * UserCenterConsumer, it neither reloads the album nor considers the goddess dialog.
     */
    public BroadcastReceiver userCenterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            userCenter = intent.getParcelableExtra("userCenter");
            refreshCounters();
            bindUserInfo(userCenter.getUserInfo());
        }
    };

    /**
     * Handles getInviteUrl results, holding the fragment weakly so the pending request does not
     * keep it reachable. navigateAfter true is the silent prefetch from onActivityReady and only
     * updates the share badge. navigateAfter false is the share click: type 2 shows
     * loadingDialog2, and any other type opens the returned URL in WebActivity.
     */
    public static class InviteUrlCallback implements ResultConsumer<InviteUrlBean> {

        public WeakReference<UserFragment> fragmentRef;
        public boolean navigateAfter;

        public InviteUrlCallback(UserFragment fragment, boolean navigateAfter) {
            fragmentRef = new WeakReference<>(fragment);
            this.navigateAfter = navigateAfter;
        }

        @Override
        public void accept(InviteUrlBean inviteUrlBean) {
            // Drops the result if the fragment has already been collected.
            if (fragmentRef == null || fragmentRef.get() == null) return;
            UserFragment fragment = fragmentRef.get();
            fragment.dismissProgressDialog();
            if (inviteUrlBean.getType() == 2) {
                fragment.mTvShareType.setVisibility(View.GONE);
                if (!navigateAfter) {
                    fragment.showLoading();
                }
            } else {
                if (inviteUrlBean.getType() == 1) {
                    fragment.mTvShareType.setVisibility(View.VISIBLE);
                }
                if (!navigateAfter) {
                    WebActivity.startWithUrl(fragment.activity, inviteUrlBean.getUrl());
                }
            }
        }
    }

    /**
     * After a successful restore it zeroes the burned-photo count locally and refreshes the
     * counters instead of refetching the user center. The toast uses the application context, so
     * it still appears when the fragment is gone.
     */
    public static class RestoreBurnedConsumer implements ResultConsumer<ResultObject> {

        public WeakReference<UserFragment> fragmentRef;

        public RestoreBurnedConsumer(UserFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                UserFragment fragment = fragmentRef.get();
                if (fragment.userCenter != null) {
                    fragment.userCenter.setFirePhotoLookNum(0);
                }
                fragment.refreshCounters();
            }
            ToastUtil.show(App.getAppContext(), "恢复已焚毁的照片成功");
        }
    }

    /**
     * Applies a getUserCenter response. refreshOnAccept is the flag passed to loadUserCenter and
     * decides whether the album is re-read from UserManager as well.
     */
    public static class UserCenterConsumer implements ResultConsumer<UserCenter> {
        public WeakReference<UserFragment> fragmentRef;
        public boolean refreshOnAccept;

        public UserCenterConsumer(UserFragment fragment, boolean refreshOnAccept) {
            fragmentRef = new WeakReference<>(fragment);
            this.refreshOnAccept = refreshOnAccept;
        }

        @Override
        public void accept(UserCenter userCenter) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                UserFragment fragment = fragmentRef.get();
                // Stored before the refresh calls because refreshCounters reads
                // fragment.userCenter, and bindUserInfo reads it for the verify text, VIP banner
                // and task switch.
                fragment.userCenter = userCenter;

                if (refreshOnAccept) {
                    fragment.refreshAlbum();
                }
                fragment.refreshCounters();
                fragment.bindUserInfo(userCenter.getUserInfo());
                // Runs on every response; showGoddessDialog itself decides whether the dialog
                // actually appears.
                fragment.showGoddessDialog(userCenter);
            }
        }
    }

    /**
     * Applies the photos the server accepted in submitAlbumPhotos. It appends them to both the
     * adapter and photoList instead of reloading, leaves the empty-state layout, resets
     * uploadState and closes the upload progress dialog.
     */
    public static class PhotoListConsumer implements ResultConsumer<List<PhotoInfo>> {
        public WeakReference<UserFragment> fragmentRef;

        public PhotoListConsumer(UserFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(List<PhotoInfo> photoInfos) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                UserFragment fragment = fragmentRef.get();
                fragment.uploadState = -1;
                fragment.albumAdapter.appendData(photoInfos);
                fragment.mTvSort.setVisibility(View.VISIBLE);
                fragment.photoList.addAll(photoInfos);
                // The RecyclerView has fixed size and nested scrolling disabled, so new rows do
                // not remeasure it by themselves; asking the parent for a layout lets the grid
                // grow by the added rows.
                fragment.mRecycler.getParent().requestLayout();
                fragment.mLayoutPhotoEmpty.setVisibility(View.GONE);
                fragment.mRecycler.setVisibility(View.VISIBLE);
                fragment.dismissLoadingDialog();
            }
        }
    }

    /**
     * Applies the user returned by updateAvatar: it replaces the static userInfo, reloads the
     * avatar image, clears uploadState and closes the progress dialog.
     */
    public static class UserInfoConsumer implements ResultConsumer<UserInfo> {

        public WeakReference<UserFragment> fragmentRef;

        public UserInfoConsumer(UserFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(UserInfo userInfo) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                UserFragment fragment = fragmentRef.get();
                fragment.uploadState = -1;
                UserFragment.userInfo = userInfo;
                fragment.loadAvatar(userInfo.getAvatar());
                fragment.dismissLoadingDialog();
            }
        }
    }

    /**
     * Receives OssUploader progress and results for avatar, photo and video uploads, routing the
     * results by the fragment's uploadState.
     */
    public static class UploadCallback implements UploadConfig {

        public WeakReference<UserFragment> fragmentRef;

        public UploadCallback(UserFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onProgress(int progress) {
            // Progress goes to the base class's loadingDialog only while it is showing.
            if (fragmentRef != null && fragmentRef.get() != null) {
                UserFragment fragment = fragmentRef.get();
                LoadingDialog dialog = fragment.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.setProgress(progress);
                }
            }
        }

        @Override
        public void onComplete(List<OSSImageBean> results, int failSize) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                UserFragment fragment = fragmentRef.get();
                // Avatar upload: only the first result is used. An empty or null list counts as
                // failure and resets the state; otherwise the stored thumbnail path is the
                // uploaded path with the "thumbnail/" prefix.
                if (fragment.uploadState == 0) {
                    if (results == null || results.isEmpty()) {
                        fragment.uploadState = -1;
                        fragment.dismissLoadingDialog();
                        ToastUtil.show(App.getAppContext(), "头像上传失败，晚点再试试");
                        return;
                    }
                    OSSImageBean bean = results.get(0);
                    // For example, a result URL "u/a.jpg" gives saveAvatar("thumbnail/u/a.jpg",
                    // "u/a.jpg", originId, thumbnailId).
                    fragment.saveAvatar("thumbnail/" + bean.getUrl(), bean.getUrl(),
                            bean.getOriginId(), bean.getThumbnailId());
                } else if (fragment.uploadState == 1) {
                    // Album upload: nothing uploaded at all resets the state and stops. A partial
                    // failure only warns with the count and continues with the files that did
                    // upload. Any other uploadState ignores the result.
                    if (results == null || results.isEmpty()) {
                        fragment.dismissLoadingDialog();
                        ToastUtil.show(App.getAppContext(), "网络异常，请重试");
                        fragment.uploadState = -1;
                        return;
                    }
                    if (failSize > 0) {
                        ToastUtil.show(App.getAppContext(), String.format(Locale.CHINESE, "有%d个文件上传失败", failSize));
                    }
                    StringBuilder builder = new StringBuilder("[");
                    String narrowPath, originPath, blurPath;
                    for (OSSImageBean bean : results) {
                        String url = bean.getUrl();
                        // Videos are detected by a case-insensitive ".mp4" suffix, and their
                        // thumbnail and blur entries point to a sibling ".png". For example,
                        // "m/clip.MP4" gives narrowPath "thumbnail/m/clip.png", blurPath
                        // "blur/m/clip.png", originPath "m/clip.MP4" and type 2, while "m/p.jpg"
                        // gives "thumbnail/m/p.jpg", "blur/m/p.jpg" and type 1.
                        boolean isVideo = url.toLowerCase().endsWith(".mp4");
                        String thumbnail = url;
                        if (isVideo) {
                            thumbnail = url.substring(0, url.lastIndexOf(".")) + ".png";
                        }
                        narrowPath = "thumbnail/" + (isVideo ? thumbnail : url);
                        originPath = url;
                        blurPath = "blur/" + (isVideo ? thumbnail : url);
                        builder.append("{\"narrowPath\":\"").append(narrowPath)
                                .append("\",\"originPath\":\"").append(originPath)
                                .append("\",\"blurPath\":\"").append(blurPath)
                                .append("\",\"narrowPathRequestId\":\"").append(bean.getThumbnailId())
                                .append("\",\"originPathRequestId\":\"").append(bean.getOriginId())
                                .append("\",\"blurPathRequestId\":\"").append(bean.getBlurId())
                                .append("\",\"type\":\"").append(isVideo ? 2 : 1).append("\"")
                                .append(",\"fire\":0},");
                    }
                    // The list is known to be non-empty here, so at least one trailing comma
                    // exists; removing it turns "[{...},{...}," into "[{...},{...}" before "]"
                    // closes the array.
                    builder.deleteCharAt(builder.length() - 1);
                    fragment.submitAlbumPhotos(builder.append("]").toString());
                }
            }
        }
    }

    /**
     * Creates the helper lazily and reuses it; returns without showing anything when no activity
     * is attached.
     */
    public final void showTip(String title, String content) {
        if (getActivity() == null) return;
        if (tipHelper == null) {
            tipHelper = new VerifyDialogHelper();
        }
        tipHelper.showWithFragment(this, activity, title, content, 1);
    }

    /**
     * Shows the fragment's own LoadingDialog, created on first use, and does nothing without an
     * attached activity.
     */
    public final void showLoading() {
        if (getActivity() == null) return;
        if (loadingDialog2 == null) {
            loadingDialog2 = new LoadingDialog(getActivity());
        }
        loadingDialog2.show();
    }

    /**
     * Saves the uploaded avatar paths. doOnNext writes the new avatar into UserManager before
     * UserInfoConsumer runs, so a later refreshSelfInfo reading the cache can see it. On error it
     * resets uploadState, closes the dialog and shows the server message, or a fallback text when
     * that is empty.
     */
    public final void saveAvatar(String url, String path, String originId, String thumbnailId) {
        RequestHandle handle = ApiClient.getInstance().updateAvatar(url, path, originId, thumbnailId)
                .doOnNext(r -> UserManager.getInstance().updateAvatar(url, path))
                .subscribe(new UserInfoConsumer(this), new ApiCallback("/e3/fhvi/fkwzgv") {
                    @Override
                    public void onError(ForestException e) {
                        uploadState = -1;
                        dismissLoadingDialog();
                        String msg = e.getMessage();
                        ToastUtil.show(App.getAppContext(), TextUtils.isEmpty(msg) ? "头像上传失败，晚点再试试" : msg);
                    }
                });
        disposables.add(handle);
    }

    /**
     * Inflates and configures the view only once; later calls return the same rootView, keeping
     * adapter, bindings and data. The receiver registration and the burn-layout visibility run on
     * every call.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_user_center, null);
            ButterKnife.bind(this, rootView);
            photoSubject = Subject.create();
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), MyAlbumAdapter.spanCount);
            mRecycler.setLayoutManager(layoutManager);
            mRecycler.setNestedScrollingEnabled(false);
            mRecycler.addItemDecoration(new GridDecoration());
            // Fixed size means adapter changes do not remeasure the RecyclerView itself, which is
            // why PhotoListConsumer asks the parent for a layout.
            mRecycler.setHasFixedSize(true);
            // Without an activity it returns before the adapter exists, leaving albumAdapter null
            // and skipping the initial loads.
            if (getActivity() == null) return rootView;
            albumAdapter = new MyAlbumAdapter(getActivity(), 8, albumListener);
            // Dragging is handled by SimpleItemTouchHelperCallback on the adapter, and the adapter
            // keeps the helper so its cells can start drags themselves.
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(albumAdapter);
            ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(mRecycler);
            albumAdapter.setItemTouchHelper(touchHelper);
            mRecycler.setAdapter(albumAdapter);
            // refreshSelfInfo runs first so the static userInfo is set when refreshAlbum picks the
            // gender-specific empty-album texts.
            refreshSelfInfo();
            refreshAlbum();
            EventCounter.reportSimple("我的页面", 6001);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(".UserCenter");
        // From API 33 the receiver is registered as not exported, so only this app's broadcasts
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rootView.getContext().registerReceiver(userCenterReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            rootView.getContext().registerReceiver(userCenterReceiver, intentFilter);
        }
        mFlBurn.setVisibility(FeatureSwitch.isEnabled() ? View.GONE : View.VISIBLE);
        return rootView;
    }

    /**
     * Rebuilds the album from UserManager's cached list; the local variable shadows the photoList
     * field, which is cleared and then refilled. An empty or null cache shows the empty layout
     * with gender-specific texts, which stay unchanged when userInfo is still null. Views and
     * adapter are null-checked because this can run before createView.
     */
    public final void refreshAlbum() {
        List<PhotoInfo> photoList = UserManager.getInstance().getPhotoList();
        this.photoList.clear();
        if (photoList == null || photoList.isEmpty()) {
            if (userInfo != null) {
                if (userInfo.getGender() == 1) {
                    mTvPhotoEmpty.setText(getString(R.string.mine_album_empty_female));
                    mTvPhotoTip.setText(getString(R.string.user_center_photo_tip_female));
                } else {
                    mTvPhotoEmpty.setText(getString(R.string.mine_album_empty_male));
                    mTvPhotoTip.setText(getString(R.string.user_center_photo_tip_male));
                }
            }
            if (mLayoutPhotoEmpty != null) {
                mLayoutPhotoEmpty.setVisibility(View.VISIBLE);
                mTvSort.setVisibility(View.GONE);
                mRecycler.setVisibility(View.GONE);
            }
            if (albumAdapter != null) {
                albumAdapter.clear();
            }
        } else {
            this.photoList.addAll(photoList);
            if (albumAdapter != null) {
                // The adapter receives the whole cached list, and the field receives a separate
                // copy of its items.
                albumAdapter.setData(photoList);
            }
            if (mRecycler != null) {
                mRecycler.setVisibility(View.VISIBLE);
            }
            if (mLayoutPhotoEmpty != null) {
                mLayoutPhotoEmpty.setVisibility(View.GONE);
            }
            if (mTvSort != null) {
                mTvSort.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Created once with 18, the request code onActivityResult treats as an avatar pick, and reused
     * on later clicks.
     */
    public final void showUploadDialog() {
        if (uploadPhotosDialog == null) {
            uploadPhotosDialog = new UploadPhotosDialog(activity, this, 18);
        }
        uploadPhotosDialog.show();
    }

    /**
     * Sends the JSON array built in UploadCallback; PhotoListConsumer appends the accepted photos.
     * On failure it resets uploadState, closes the dialog and shows the server message or a
     * fallback.
     */
    public final void submitAlbumPhotos(String json) {
        RequestHandle handle = ApiClient.getInstance().addPhotos(json)
                .subscribe(new PhotoListConsumer(this), new ApiCallback("/e3/fhvi/zoyfn") {
                    @Override
                    public void onError(ForestException e) {
                        uploadState = -1;
                        dismissLoadingDialog();
                        String msg = e.getMessage();
                        ToastUtil.show(App.getAppContext(),
                                TextUtils.isEmpty(msg) ? "上传失败，晚点再试试" : msg);
                    }
                });
        disposables.add(handle);
    }

    /**
     * Does nothing until userCenter is known, and skips each view that is not bound yet. A switchX
     * of 1 shows the partner and activity entries. The visitor count is also copied into
     * VisitorActivity's static field, and the unread badge reads "+N" only when N is above 0.
     */
    public final void refreshCounters() {
        if (userCenter == null) return;
        if (userCenter.getPartner() != null && mLayoutPartner != null) {
            mLayoutPartner.setVisibility(userCenter.getPartner().getSwitchX() == 1 ? View.VISIBLE : View.GONE);
        }

        UserCenter.ActivityH5Bean activityH5 = userCenter.getActivityH5();
        if (activityH5 != null && mLayoutActivity != null) {
            if (activityH5.getSwitchX() == 1) {
                mLayoutActivity.setVisibility(View.VISIBLE);
                mTvActivity.setText(activityH5.getTitle());
                if (!TextUtils.isEmpty(activityH5.getContent())) {
                    mTvActivityType.setText(activityH5.getContent());
                    mTvActivityType.setVisibility(View.VISIBLE);
                } else {
                    mTvActivityType.setVisibility(View.GONE);
                }
            } else {
                mLayoutActivity.setVisibility(View.GONE);
            }
        }

        if (mTvVisitor != null) {
            VisitorActivity.visitorCount = userCenter.getHistoryLookNum();
            mTvVisitor.setText(String.valueOf(userCenter.getHistoryLookNum()));
        }

        if (mTvVisitorUnread != null) {
            if (userCenter.getVisitorUnread() > 0) {
                mTvVisitorUnread.setText("+" + userCenter.getVisitorUnread());
                mTvVisitorUnread.setVisibility(View.VISIBLE);
            } else {
                mTvVisitorUnread.setVisibility(View.GONE);
            }
        }

        if (mTvBurn != null) {
            mTvBurn.setText(getString(R.string.user_center_have_burned, userCenter.getFirePhotoLookNum()));
        }
        if (mTvLikeNum != null) {
            mTvLikeNum.setText(String.valueOf(userCenter.getLikeNum()));
        }
        if (mTvTask != null) {
            // Puts the red-dot drawable at the end of the task label when there are unread tasks;
            // 0 removes it.
            mTvTask.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    (userCenter.getTaskUnread() > 0 ? R.drawable.shape_user_point : 0), 0);
        }
    }

    /**
     * Writes each item's position as its sort value, changing the PhotoInfo objects in place (so
     * photoList sees the new order too), and sends a map from photo id to position. For example,
     * ids 10, 7 and 3 in that order give {"10":"0","7":"1","3":"2"}.
     */
    public final void savePhotoOrder(List<PhotoInfo> photoInfos) {
        RequestHandle handle = ApiObservable.of(photoInfos)
                .flatMap(list -> {
                    StringBuilder json = new StringBuilder("{");
                    for (int i = 0; i < list.size(); i++) {
                        PhotoInfo photoInfo = list.get(i);
                        photoInfo.setSort("" + i);
                        json.append("\"").append(photoInfo.getPhotoId()).append("\":\"").append(i).append("\",");
                    }
                    // Removes the trailing comma before the closing brace.
                    json.deleteCharAt(json.length() - 1).append("}");
                    return ApiClient.getInstance().setSortOrder(json.toString());
                })
                .subscribe();
        disposables.add(handle);
    }

    /**
     * The source dialog is built once, but its callback reads photoList.size() at the time of the
     * tap, so the count stays current. Type 19 (photos) goes through the limit dialog. Other types
     * open the selector with the remaining space, which openPictureSelector caps at one item for
     * anything but 19.
     */
    public final void showPhotoSourceDialog() {
        if (getActivity() == null) return;
        if (photoSourceDialog == null) {
            photoSourceDialog = new PickerTypeDialog(getActivity(), pictureType -> {
                if (19 == pictureType) {
                    showPhotoLimitDialog(photoList.size(), pictureType);
                } else {
                    openPictureSelector(16 - photoList.size(), pictureType);
                }
            });
        }
        // Keeps a second tap from calling show on a dialog that is already visible.
        if (photoSourceDialog.isShowing()) return;
        photoSourceDialog.show();
    }

    /**
     * Fetches the user center and applies it through UserCenterConsumer. It is reached from
     * setUserVisibleHint and from event listeners, hence the null check on disposables before
     * adding the handle.
     */
    public final void loadUserCenter(boolean refreshAlbum) {
        RequestHandle handle = ApiClient.getInstance().getUserCenter()
                .subscribe(new UserCenterConsumer(this, refreshAlbum),
                        new ApiCallback("/e3/fhvi/xvmgvi"));
        if (disposables != null) {
            disposables.add(handle);
        }
    }

    /**
     * Shows a hint returned by the edit or preview screen. The listener is attached once but reads
     * the static userInfo at click time. Only an unverified user with gender 1 gets the "verify"
     * button text and is sent to VerifyActivity with request code 373, whose result reloads the
     * user center; for anyone else, confirm does nothing here.
     */
    public final void showVerifyDialog(String hint) {
        if (getActivity() == null) return;
        if (verifyHintDialog == null) {
            verifyHintDialog = new MainDialog(getActivity());
            verifyHintDialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(int id) {
                    if (userInfo.getGender() == 1 && userInfo.getVerifyStatus() == 0) {
                        Intent intent = new Intent(getActivity(), VerifyActivity.class);
                        intent.putExtra("eventCode", 1);
                        startActivityForResult(intent, 373);
                    }
                }

                @Override
                public void cancel() {
                }
            });
        }
        if (userInfo.getGender() == 1 && userInfo.getVerifyStatus() == 0) {
            verifyHintDialog.setConfirmText("5秒完成认证");
        } else {
            verifyHintDialog.setConfirmText("确定");
        }
        verifyHintDialog.showTitle(hint);
        if (verifyHintDialog.isShowing()) return;
        verifyHintDialog.show();
    }

    /**
     * Shows the current album count before picking photos. The dialog is built once, but its
     * listener is replaced on each showing because it captures photoSize and type. The early
     * return while visible keeps a second tap from swapping the listener.
     */
    public final void showPhotoLimitDialog(int photoSize, int type) {
        if (getActivity() == null) return;
        if (photoLimitDialog == null) {
            photoLimitDialog = new MainDialog(activity);
            photoLimitDialog.setConfirmText("去上传");
            photoLimitDialog.showTip("（每次最多上传6张照片）");
        }
        if (photoLimitDialog.isShowing()) return;
        // The count starts at index 8, right after the eight-character prefix, so the span colours
        // only "N/16"; for 12 photos it colours "12/16".
        String s = "当前照片数量为 " + photoSize + "/16";// red_FB3F4E
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_FB3F4E)), 8, s.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        photoLimitDialog.showTitle(spannableString);
        photoLimitDialog.setListener(new DialogListener() {
            @Override
            public void onConfirm(int id) {
                // At most 6 per pick and never past 16 in total. For example, 12 photos give 4,
                // and 3 photos give 13, capped to 6.
                int selectMax = 16 - photoSize;
                if (selectMax > 6) {
                    selectMax = 6;
                }
                openPictureSelector(selectMax, type);
            }

            @Override
            public void cancel() {

            }
        });
        photoLimitDialog.show();
    }

    /**
     * Opens PictureSelector with the type as request code, so onActivityResult dispatches on 18,
     * 19 or 20. Type 20 opens the video gallery and anything else the image gallery. Only type 19
     * may pick more than one item, single mode is used when selectMax is 1 or less, and the square
     * crop is enabled only for the avatar type 18.
     */
    public final void openPictureSelector(int selectMax, int type) {
        PictureSelector.create(this)
                .openGallery(type == 20 ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .theme(R.style.picture_WeChat_style)
                .setPictureStyle(PictureStyleHolder.getPictureStyle())
                .isWeChatStyle(true)
                .maxSelectNum(type == 19 ? selectMax : 1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(selectMax <= 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(type == 18)
                .withAspectRatio(1, 1)
                .showCropGrid(false)
                .rotateEnabled(false)
                .cutOutQuality(100)
                .isCompress(true)
                .videoMaxSecond(16)
                .recordVideoSecond(15)
                .synOrAsy(true)
                .minimumCompressSize(200)
                .forResult(type);
    }

    /**
     * Confirms restoring burned photos. The hint formats the current burned count into the string
     * resource, using "0" before userCenter is loaded, and enlarges its first userData.length()
     * characters. This relies on the resource text starting with the count; for example, a count
     * of 7 enlarges just "7". Confirm reports the event and calls restoreBurnedPhotos.
     */
    public final void showDestroyDialog() {
        if (getActivity() == null) return;
        if (destroyDialog == null) {
            destroyDialog = new MainDialog(getActivity());
            destroyDialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(int id) {
                    EventCounter.reportSimple("个人中心-恢复阅后即焚-确认", 6006);
                    restoreBurnedPhotos();
                }

                @Override
                public void cancel() {

                }
            });
        }
        String userData = userCenter == null ? "0" : "" + userCenter.getFirePhotoLookNum();
        String hint = getString(R.string.user_center_destroy_hint, userData);
        SpannableString spannableString = new SpannableString(hint);
        spannableString.setSpan(new AbsoluteSizeSpan(43, true), 0, userData.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        destroyDialog.showContent(spannableString).setGravity(Gravity.START);
        if (destroyDialog.isShowing()) return;
        destroyDialog.show();
    }

    /**
     * With a null argument it falls back to UserManager's cached user for the stored "uid" (0 if
     * none), and it does nothing if neither source yields a user. The static field is overwritten
     * first, so every later read in this method and elsewhere sees the same user.
     */
    public final void bindUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            UserFragment.userInfo = userInfo;
        } else {
            long uid = ConfigStore2.getLong("uid", 0L);
            UserFragment.userInfo = UserManager.getInstance().getUserInfo(uid);
        }
        if (UserFragment.userInfo == null) return;
        gender = UserFragment.userInfo.getGender();
        // An incomplete profile shows the hint and sets the "isShowSoundUserInfo" preference to
        // false.
        if (UserFragment.userInfo.getDetailComplete() == 0) {
            ConfigStore2.putBoolean("isShowSoundUserInfo", false);
            mTvInfoHint.setVisibility(View.VISIBLE);
        } else {
            mTvInfoHint.setVisibility(View.GONE);
        }
        mTvWallet.setText(String.valueOf(UserFragment.userInfo.getVirtualCurrency()));
        if (gender == 1) {
            mTvEditInfo.setText("预览资料");
            mHeadPhoto.setBorderWidth(0f);
            mRlVerify.setVisibility(View.VISIBLE);
            // Unverified users get no badge, and their id becomes INVISIBLE rather than GONE, so
            // the header keeps its layout. Verified users see the goddess icon when goddessStatus
            // is 1 and the verify icon otherwise.
            if (UserFragment.userInfo.getVerifyStatus() == 0) {
                mIvGoddess.setVisibility(View.GONE);
                mTvId.setVisibility(View.INVISIBLE);
            } else {
                mTvId.setVisibility(View.VISIBLE);
                mIvGoddess.setVisibility(View.VISIBLE);
                mIvGoddess.setImageResource(UserFragment.userInfo.getGoddessStatus() == 1
                        ? R.mipmap.icon_goddess : R.mipmap.icon_verify);
                mTvId.setText(String.valueOf(UserFragment.userInfo.getUid()));
            }
            if (userCenter != null) {
                mTvVerify.setText(userCenter.getVerifyShow());
            }
            mTvAlbumRed.setVisibility(View.VISIBLE);
            mVLine.setVisibility(View.VISIBLE);
            mTvShareType.setText(R.string.user_center_share_female);
            mTvShareType.setTextColor(ContextCompat.getColor(activity, R.color.white));
            mTvShareType.setBackgroundResource(R.mipmap.share_female);
        } else {
            // Any gender other than 1 takes this branch; the VIP banner text comes from userCenter
            // and is only set once that has loaded.
            mTvInfoHint.setText("完善资料，被搭讪的概率增加65%");
            mFlVip.setVisibility(View.VISIBLE);
            if (userCenter != null) {
                mTvVipTime.setText(userCenter.getVipBannerDesc().getContent());
                mTvVipPay.setText(userCenter.getVipBannerDesc().getIcon());
            }
            mIvVip.setVisibility(UserFragment.userInfo.getIsVip() == 1 ? View.VISIBLE : View.GONE);
            mTvAlbumRed.setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
            mTvShareType.setText(R.string.user_center_share_male);
            mTvShareType.setTextColor(ContextCompat.getColor(activity, R.color.color_F7CA96));
            mTvShareType.setBackgroundResource(R.mipmap.share_male);
        }
        if (userCenter != null) {
            mLayoutTask.setVisibility(userCenter.getTaskSwitch() == 1 ? View.VISIBLE : View.GONE);
        }
        // Joins the login city with age and profession using "·", skipping an age of 0 and an
        // empty profession; for example, age 25 with no profession gives city + "·25".
        StringBuilder sb = new StringBuilder();
        sb.append(ApiClient.loginCity);
        if (UserFragment.userInfo.getAge() != 0) {
            sb.append("·").append(UserFragment.userInfo.getAge());
        }
        if (!TextUtils.isEmpty(UserFragment.userInfo.getProfession())) {
            sb.append("·").append(UserFragment.userInfo.getProfession());
        }
        mBaseInfo.setText(sb.toString());
        mNickName.setText(StringHelper.nullToEmpty(UserFragment.userInfo.getNickname()));
        loadAvatar(UserFragment.userInfo.getAvatar());
    }

    /**
     * Rebinds from the cached user; used on first inflation and after screens that may have edited
     * the profile.
     */
    public final void refreshSelfInfo() {
        bindUserInfo(null);
    }

    /**
     * Receives the userCenter just applied and checks its own userInfo rather than the static one.
     * It builds a new dialog each time it passes the checks, and confirm simulates a tap on the
     * verify row, which opens VerifyActivity with request code 373.
     */
    public final void showGoddessDialog(UserCenter userCenter) {
        UserInfo userInfo = userCenter.getUserInfo();
        // 仅女用户弹窗
        if (userInfo.getGender() != 1) return;
        // 未认证的用户不弹窗
        if (userInfo.getVerifyStatus() == 0) return;
        // 已认证的女用户，视频有显示则不弹窗
        if (userCenter.getVideo() != null && !TextUtils.isEmpty(userCenter.getVideo().getVideoUrl())) return;
        // 今天是否已经弹过窗
        if (!AppInfo.isNewDay("isTodayShowGoddessVerify")) return;

        MainDialog goddessVerifyDialog = new MainDialog(activity);
        goddessVerifyDialog.showTitle("女神认证");
        goddessVerifyDialog.showContent("全新女神邀你认证隐隐女神！\n更多曝光，更多收益~");
        if (userInfo.getGoddessStatus() == 1) {
            goddessVerifyDialog.setConfirmText("去更新");
        } else {
            goddessVerifyDialog.setConfirmText("去申请");
        }
        goddessVerifyDialog.setListener(new DialogListener() {
            @Override
            public void onConfirm(int id) {
                mRlVerify.callOnClick();
            }

            @Override
            public void cancel() {

            }
        });
        goddessVerifyDialog.show();
    }

    /**
     * Asks the server to restore burned photos; RestoreBurnedConsumer then zeroes the local count.
     */
    public final void restoreBurnedPhotos() {
        RequestHandle handle = ApiClient.getInstance().restoreBurnedPhotos()
                .subscribe(new RestoreBurnedConsumer(this), new ApiCallback("/e3/fhvi/xovzi-uriv-ollp"));
        disposables.add(handle);
    }

    /**
     * Runs on the io scheduler inside uploadVideo and writes into the video cache directory; any
     * exception reaches uploadVideo's error callback, which uploads the original file instead.
     */
    public final String compressVideo(String path) throws Exception {
        VideoCompressor compressor = VideoCompressor.getInstance(activity);
        return compressor.compress(path, CacheCleaner.getVideoCacheDir(activity));
    }

    /**
     * Switches the host's tab by passing the tab key as the internal URL of a HomeTabBean; it does
     * nothing unless the host is MainActivity.
     */
    public final void openMainTab(String tab) {
        if (activity instanceof MainActivity) {
            CityForestObjectBean.HomeTabBean tabBean = new CityForestObjectBean.HomeTabBean();
            tabBean.setInternal_url(tab);
            ((MainActivity) activity).navigateTo(tabBean);
        }
    }

    /**
     * Loads the avatar as a bitmap with the shared avatar options and caches every variant on disk
     * (DiskCacheStrategy.ALL).
     */
    public final void loadAvatar(String url) {
        ImageRequestBuilder<Bitmap> builder = ImageLoader.with(App.getAppContext()).asBitmap();
        builder.load(url);
        builder.apply(RequestOptionsUtils.avatarOptions())
                .apply(RequestOptionsUtils.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(mHeadPhoto);
    }

    /**
     * Request code 17 reloads the album before the result-code check, so it runs even when the
     * edit or preview screen was cancelled. With RESULT_OK, code 17 is handled again in the switch
     * below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17) {
            refreshAlbum();
        }
        if (resultCode != Activity.RESULT_OK) return;
        // Code 64 without data reloads the user center. Otherwise its "type" extra picks an
        // action: 65 simulates the album-upload tap, 66 and 67 switch main tabs, and any other
        // value does nothing.
        if (requestCode == 64) {
            if (data == null) {
                loadUserCenter(false);
            } else {
                int type = data.getIntExtra("type", 0);
                switch (type) {
                    case 65: // 相册
                        mTvAlbumUpload.callOnClick();
                        break;
                    case 66: // 邂逅
                        openMainTab("page-home");
                        break;
                    case 67:// 私信
                        openMainTab("page-message");
                        break;
                    default:
                        break;
                }
            }
        } else if (requestCode == 5) {
            if (data == null) {
                openMainTab("page-home");
            } else {
                refreshSelfInfo();
            }
            mTvVisitorUnread.setVisibility(View.GONE);
        } else if (requestCode == 373) {
            loadUserCenter(false);
        } else {
            switch (requestCode) {
                case 19:
                    // uploadState is set to 1 before uploading, so UploadCallback builds the album
                    // JSON once the files finish.
                    List<LocalMedia> insertList = PictureSelector.obtainMultipleResult(data);
                    List<String> photoList = new ArrayList<>(insertList.size());
                    for (LocalMedia media : insertList) {
                        photoList.add(CacheCleaner.getMediaPath(media));
                    }
                    uploadState = 1;
                    showLoadingDialog();
                    if (uploadCallback == null) {
                        uploadCallback = new UploadCallback(this);
                    }
                    OssUploader.getInstance(uploadCallback).uploadFiles(UploadFileType.ALBUM, photoList);
                    break;
                case 20:
                    List<LocalMedia> videoList = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked video is used. A video not reported as "video/mp4" is
                    // rejected and uploadState goes back to idle. The callback is created before
                    // uploadVideo because that method reads the field.
                    if (videoList.size() > 0) {
                        uploadState = 1;
                        LocalMedia media = videoList.get(0);
                        if (media.getChooseModel() == PictureMimeType.ofVideo()) {
                            if (!"video/mp4".equals(media.getMimeType())) {
                                uploadState = -1;
                                ToastUtil.show(App.getAppContext(), "视频仅支持mp4，请重选");
                                return;
                            }
                        }
                        String path = CacheCleaner.getMediaPath(media);
                        showLoadingDialog();
                        loadingDialog.showMessage("视频处理中");
                        if (uploadCallback == null) {
                            uploadCallback = new UploadCallback(this);
                        }
                        uploadVideo(path);
                    }
                    break;
                // Avatar pick: uploadState 0 makes UploadCallback send only the first result to
                // saveAvatar.
                case 18:
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    if (localMediaList.size() > 0) {
                        LocalMedia localMedia = localMediaList.get(0);
                        uploadState = 0;
                        showLoadingDialog();
                        if (uploadCallback == null) {
                            uploadCallback = new UploadCallback(this);
                        }
                        OssUploader.getInstance(uploadCallback).uploadSingle(
                                UploadFileType.AVATAR, CacheCleaner.getMediaPath(localMedia));
                    }
                    break;
                // 21 returns from the red-packet setup, and 22 from the album preview or list;
                // both may have changed the album, so it is reloaded from UserManager.
                case 21:
                case 22:
                    refreshAlbum();
                    break;
                case 23:
                    loadUserCenter(false);
                    break;
                case 17:
                    // Code 17 with RESULT_OK also rebinds the profile and, when the screen
                    // returned a "content" text, shows it in the verify dialog.
                    refreshSelfInfo();
                    if (data != null) {
                        String content = data.getStringExtra("content");
                        if (!TextUtils.isEmpty(content)) {
                            showVerifyDialog(content);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Registers two listeners that onDestroy removes, both reloading the user center together with
     * the album: one on the app event bus user channel, and one on NIM custom notifications.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoSubscription = u -> loadUserCenter(true);
        AppEventBus.get().userChannel().addListener(userInfoSubscription);

        customNotificationObserver = customNotification -> {
            String jsonStr = customNotification.getContent();
            JSONObject data;
            try {
                data = new JSONObject(jsonStr);
                // Only notifications whose type is 200 and whose nested data has actionType 20001
                // trigger a reload. Content that is not JSON is logged and ignored.
                if (data.optInt("type") == 200) {
                    data = data.optJSONObject("data");
                    if (data.optInt("actionType") == 20001) {
                        loadUserCenter(true);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
        NIMClient.getService(MsgServiceObserve.class)
                .observeCustomNotification(customNotificationObserver, true);
    }

    /**
     * Unregisters the same listener instances registered in onCreate; passing false to
     * observeCustomNotification removes the NIM observer.
     */
    @Override
    public void onDestroy() {
        AppEventBus.get().userChannel().removeListener(userInfoSubscription);
        NIMClient.getService(MsgServiceObserve.class)
                .observeCustomNotification(customNotificationObserver, false);
        super.onDestroy();
    }

    /**
     * Releases the OssUploader and unregisters the broadcast receiver before the view goes away.
     */
    @Override
    public void onDestroyView() {
        OssUploader.release();
        if (userCenterReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(userCenterReceiver);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Handles every profile tap. For the avatar and album upload entries, uploads are refused
     * while uploadState is not -1.
     */
    @OnClick({R.id.head_photo, R.id.layout_setting, R.id.rl_verify, R.id.tv_edit_info,
            R.id.layout_visitor, R.id.layout_share, R.id.layout_partner, R.id.layout_activity,
            R.id.layout_appraise, R.id.layout_task, R.id.layout_broadcast, R.id.tv_recover,
            R.id.layout_service, R.id.layout_wallet, R.id.tv_album_upload, R.id.tv_album_red,
            R.id.fl_vip, R.id.layout_favorite})
    public void onViewClicked(View view) {
        Intent intent;
        String content;
        switch (view.getId()) {
            case R.id.tv_recover: // 恢复已焚毁的照片
                showDestroyDialog();
                break;
            case R.id.head_photo: // 头像
                if (uploadState != -1) {
                    ToastUtil.show(App.getAppContext(), "上传中，稍后再试");
                    return;
                }
                // With gender 1, the choice goes through UploadPhotosDialog; for other users it
                // opens a single square-cropped image pick (type 18).
                if (gender == 1) {
                    showUploadDialog();
                } else {
                    openPictureSelector(1, 18);
                }
                break;
            case R.id.tv_album_upload: // 上传照片或视频
                //如果是女生，并且未认证则不能上传照片或视频
                if (userInfo.getGender() == 1 && userInfo.getVerifyStatus() == 0) {
                    content = "需要认证通过才能上传相片";
                    showTip("上传照片", content);
                    return;
                }
                if (uploadState != -1) {
                    ToastUtil.show(App.getAppContext(), "上传中，请稍候");
                    return;
                }
                int photoSize = photoList.size();
                if (photoSize >= 16) {
                    ToastUtil.show(App.getAppContext(), "无法再上传更多照片或视频");
                    return;
                }
                if (gender == 1) {
                    showPhotoSourceDialog();
                } else {
                    openPictureSelector(16 - photoSize, 19);
                }
                break;
            case R.id.tv_album_red: // 设置红包照片
                // Red-packet photos need verification and at least one item. AlbumSetActivity
                // receives photoList, and its result (21) reloads the album.
                if (userInfo.getVerifyStatus() == 0) {
                    content = "未认证用户不能设置红包照片";
                    showTip("设置红包照片", content);
                    return;
                }
                if (photoList.isEmpty()) {
                    ToastUtil.show(App.getAppContext(), "请先上传视频或者照片");
                    return;
                }
                intent = new Intent(getActivity(), AlbumSetActivity.class).putParcelableArrayListExtra(
                        "photoInfos", photoList);
                startActivityForResult(intent, 21);
                break;
            case R.id.rl_verify: // 认证
                intent = new Intent(getActivity(), VerifyActivity.class);
                intent.putExtra("eventCode", 1);
                startActivityForResult(intent, 373);
                break;
            case R.id.tv_edit_info: // 编辑资料或预览资料
                // Gender 0 edits the profile, and every other value previews it; both return with
                // request code 17.
                if (gender == 0) {
                    EventCounter.reportSimple("个人详情页-主动点击编辑资料", 6107);
                    intent = new Intent(getActivity(), EditInfoActivity.class);
                    intent.putExtra("gender", gender);
                    intent.putExtra("isUpdateInfo", true);
                    startActivityForResult(intent, 17);
                } else {
                    PreviewInfoActivity.launchForResult(this, 17);
                }
                break;
            case R.id.layout_partner: // 推荐合伙人
                EventCounter.reportSimple("点击【我的-推荐合伙人】进入申请页", 10101);
                EventCounter.reportSimpleEvent(activity, "my_partner");
                if (userCenter != null && userCenter.getPartner() != null) {
                    WebActivity.startWithUrl(activity, userCenter.getPartner().getUrl());
                }
                break;
            case R.id.layout_appraise: // 我的评价
                EventCounter.reportSimple("个人中心-我的评价", 6003);
                if (userCenter != null && userCenter.getCommentTab() != null) {
                    new MyAppraiseDialog(activity, userCenter.getCommentTab(), userInfo).show();
                }
                break;
            case R.id.layout_visitor: // 历史访客
                EventCounter.reportSimple("个人中心-历史访客", 6007);
                VisitorActivity.startForResult(this);
                break;
            case R.id.layout_activity: // 活动
                if (userCenter != null && userCenter.getActivityH5() != null) {
                    WebActivity.startWithUrl(activity, userCenter.getActivityH5().getUrl());
                }
                break;
            case R.id.layout_share: // 分享
                requestInviteUrl(false);
                break;
            case R.id.layout_setting: // 设置
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_service: // 在线客服
                // The service session id comes from the stored "serviceId" setting, with the given
                // default, and is opened as a P2P chat with uid -4.
                String id = ConfigStore2.getString("serviceId", "YOUR_SERVICE_ACCOUNT_ID");
                intent = new Intent(getActivity(), ChatMessageActivity.class);
                intent.putExtra("sessionId", id);
                intent.putExtra("uid", -4L);
                intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
                startActivity(intent);
                break;
            case R.id.layout_task: // 任务
                TaskListActivity.startForResult(this);
                break;
            case R.id.layout_broadcast: // 我的广播
                EventCounter.reportSimple("个人中心-我的广播", 6002);
                MyDynamicActivity.start(activity);
                break;
            case R.id.layout_wallet:
                MaleWalletActivity.launch(activity, 1);
                break;
            case R.id.fl_vip: // 会员
                intent = new Intent(getActivity(), MemberCenterActivity.class);
                intent.putExtra("eventCode", 1);
                startActivity(intent);
                break;
            case R.id.layout_favorite: // 我喜欢的
                EventCounter.reportSimple("个人中心-我喜欢的", 6009);
                intent = new Intent(getActivity(), FavoriteActivity.class);
                startActivityForResult(intent, 23);
                break;
        }
    }

    /**
     * Every call reloads the user center and the album, whether the fragment is becoming visible
     * or hidden; becoming hidden also releases the OssUploader.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppLogger.d("UserFragment", "setUserVisibleHint: setUserVisibleHint = " + isVisibleToUser);
        if (!isVisibleToUser) {
            OssUploader.release();
        }
        loadUserCenter(true);
    }

    /**
     * Compresses the video on the io scheduler and uploads the result from the main thread. If
     * compression fails, the original path is uploaded instead. An empty path shows a toast and
     * starts nothing.
     */
    public final void uploadVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.show(activity, "上传失败，请重试");
            return;
        }
        RequestHandle handle = ApiObservable.just(path)
                .map(s -> compressVideo(s))
                .observeOn(RxSchedulers.main())
                .subscribeOn(RxSchedulers.io())
                .subscribe(new ResultConsumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        OssUploader.getInstance(uploadCallback).uploadSingle(UploadFileType.ALBUM, s);
                    }
                }, new ApiCallback("视频压缩失败") {
                    @Override
                    public void onError(ForestException e) {
                        OssUploader.getInstance(uploadCallback).uploadSingle(UploadFileType.ALBUM, path);
                    }
                });
        disposables.add(handle);
    }

    /**
     * Fetches the invite URL. navigateAfter false is the user's share tap and shows a progress
     * dialog until the result or an error arrives. An error after such a tap shows loadingDialog2
     * instead.
     */
    public final void requestInviteUrl(boolean navigateAfter) {
        if (!navigateAfter) {
            showProgressDialog(null);
        }
        RequestHandle handle = ApiClient.getInstance().getInviteUrl()
                .subscribe(new InviteUrlCallback(this, navigateAfter),
                        new ApiCallback("/e3/fhvi/hsziv-fio") {
                            @Override
                            public void onError(ForestException e) {
                                dismissProgressDialog();
                                if (!navigateAfter) {
                                    showLoading();
                                }
                            }
                        });
        disposables.add(handle);
    }

    /**
     * Prefetches the invite URL silently so the share badge is correct, and connects photoSubject
     * to savePhotoOrder through a one-second throttleWithTimeout.
     */
    @Override
    public void onActivityReady() {
        requestInviteUrl(true);

        RequestHandle handle = photoSubject
                .throttleWithTimeout(1, TimeUnit.SECONDS)
                .subscribe(this::savePhotoOrder, new ApiCallback(""));
        disposables.add(handle);
        // The flag is cleared only once userInfo is known, so if it is still null here the tip is
        // tried again on a later onActivityReady. Being static, the flag stays cleared for all
        // instances afterwards.
        if (needsRefresh.get() && userInfo != null) {
            needsRefresh.set(false);
            //如果是女生，并且未认证
            if (userInfo.getGender() == 1 && userInfo.getVerifyStatus() == 0) {
                showTip("认证邀请", "小姐姐，隐隐是同城真人交友app，完成真人认证才能被推荐给平台的优质男士，才能享受免费私聊、发布动态等特享权益，5s即可完成的真人认证，还在等什么~");
            }
        }
    }

}
