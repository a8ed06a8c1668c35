/*
 * Shows a pull-to-refresh list of appointment posts and lets the user open, end, delete or sign up
 * for them. The list has three modes, set by the type argument: 0 loads the public paged list, 2
 * loads one post by its id, and any other value loads the user's own posts. Each item click stores
 * the row, its position and its plazaId in fields, and the later popup, dialog, picker and upload
 * callbacks all act on those stored values. A sign-up runs as a chain: a photo dialog opens the
 * picker, the picker result is uploaded, and the uploaded object name is sent with the
 * application. Network results arrive in static consumer classes that hold the fragment only
 * through a weak reference and skip their work once it is gone.
 */
package com.jalranor.yinyin.fragment;

import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.GlideImageEngine;
import com.umeng.core.pro.OssUploader;
import com.umeng.core.pro.UploadConfig;

import com.umeng.core.pro.LoadingDialog;
import com.umeng.core.pro.VerifyDialogHelper;

import com.umeng.core.pro.ApiCallback;

import com.umeng.core.pro.UserManager;

import com.umeng.core.pro.RequestHandle;

import com.umeng.core.pro.EventCounter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.umeng.core.pro.DialogListener;

import com.umeng.core.pro.PictureStyleHolder;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.AlbumPreviewActivity;
import com.jalranor.yinyin.activity.ApplyDetailActivity;
import com.jalranor.yinyin.activity.MemberCenterActivity;
import com.jalranor.yinyin.activity.PersonalDetailsActivity;
import com.jalranor.yinyin.adapter.AppointmentAdapter;
import com.jalranor.yinyin.bean.AppointmentInfo;
import com.jalranor.yinyin.bean.OSSImageBean;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.bean.PlazaInfo;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.UploadFileType;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.respond.AppointmentRespondBean;
import com.jalranor.yinyin.comment.RecycleviewDecorationTopBig;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.PiazzaFilterDialog;
import com.jalranor.yinyin.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.umeng.core.pro.ResultConsumer;

import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ConfigStore2;

public class AppointmentFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener, PiazzaFilterDialog.OnFilterConfirmListener, View.OnClickListener {
    /**
     * Current user's id, read from ConfigStore2 under "uid" with 0 as the default. It is compared
     * with post owners to tell the user's own posts from others.
     */
    public long myUid;
    public MainDialog deleteDialog;
    public static String typeArgKey = "ARG_TYPE";
    public static String idArgKey = "ARG_ID";
    /**
     * List mode from the arguments. 0 is the public list, 2 is a single post, and any other value
     * is the user's own posts. It selects the request, the row spacing and the refresh behaviour.
     */
    public int appointmentType;
    public View rootView;
    /**
     * Starts as the id passed in the arguments. Each item click overwrites it with that row's
     * plazaId, so end, delete, refresh and sign-up requests all target the last clicked post.
     */
    public int plazaId;
    /**
     * Cached profile, used by the gender, VIP and verification checks. refreshCurrentUser fills it
     * on every onStart, so those checks assume onStart has already run.
     */
    public UserInfo currentUser;
    public VerifyDialogHelper verifyDialog;

    @BindView(R.id.prl_appointment_list)
    public PullLoadMoreRecyclerView mPrlAppointmentList;
    public AppointmentAdapter adapter;
    public PiazzaFilterDialog filterDialog;
    public int pageIndex = 1;
    /**
     * Read from the static CityFragment.tabMode when this instance is constructed. A later change
     * to tabMode does not reach an existing fragment until onFilterConfirm sets this field.
     */
    public int filterType = CityFragment.tabMode;
    public String filterKeyword = "";
    public TextView statusText;
    /**
     * Adapter position of the last clicked row, or -1 before any click. ItemRefreshConsumer does
     * nothing while it is -1.
     */
    public int clickedPosition = -1;
    public PopupWindow popupWindow;
    /**
     * Popup children, filled only when showPopupMenu first builds the popup. They are shown or
     * hidden on each later call.
     */
    public TextView popupPayText = null;
    public View popupLine = null;
    /**
     * Row behind the last item click. endAppointment writes its apply status and signUp reads it.
     */
    public AppointmentInfo selectedInfo;
    public MainDialog memberPayDialog;


    /**
     * Creates the fragment with its mode and post id stored as arguments. onCreateView reads them
     * back, defaulting to 0 for each.
     */
    public static AppointmentFragment newInstance(int type, int plazaId) {
        AppointmentFragment fragment = new AppointmentFragment();
        Bundle args = new Bundle();
        args.putInt(typeArgKey, type);
        args.putInt(idArgKey, plazaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The inflated view is cached, so binding, list setup and the first load happen once per
        // fragment instance. A later call just returns the same view.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_appointment, null);
            ButterKnife.bind(this, rootView);
            if (getArguments() != null) {
                appointmentType = getArguments().getInt(typeArgKey, 0);
                plazaId = getArguments().getInt(idArgKey, 0);
            }
            // Must be read before the first load, because mode 1 sends this id to
            // getMyAppointmentList.
            myUid = ConfigStore2.getLong("uid", 0L);

            setupRecyclerView();
            // pageIndex is still 1 here, so the first response replaces the adapter data instead
            // of being appended to it.
            loadAppointments(pageIndex, filterType, filterKeyword);
            EventCounter.onEvent("约会", 4001);
        }
        return rootView;
    }

    /**
     * Used in mode 2. Shows the single fetched post as the whole list and calls loadMoreEnd(true),
     * so no further page is ever requested.
     */
    public final void loadSingleItem() {
        RequestHandle disposable = ApiClient.getInstance().getAppointmentDetail(plazaId)
                .subscribe(new SingleResultConsumer(this), new ApiCallback("/e9/kozaz/kfyorhs-wvgzro") {
                    @Override
                    public void onError(ForestException e) {
                        ToastUtil.show(App.getContext(), e.getMessage());
                    }
                });
        // The handle joins disposables, the shared collection that every request in this class
        // adds to.
        disposables.add(disposable);
    }

    /**
     * Static and holding only a weak reference, so a pending request does not keep a closed
     * fragment alive. The result is dropped if the fragment has been collected.
     */
    public static class SingleResultConsumer implements ResultConsumer<AppointmentInfo> {
        public WeakReference<AppointmentFragment> fragmentRef;

        public SingleResultConsumer(AppointmentFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(AppointmentInfo appointmentInfo) throws Exception {
            if (fragmentRef != null && fragmentRef.get() != null) {
                AppointmentFragment fragment = fragmentRef.get();
                List<AppointmentInfo> dataList = new ArrayList<>();
                dataList.add(appointmentInfo);
                AppointmentFragment.getAdapterOf(fragment).setNewData(dataList);
                AppointmentFragment.getAdapterOf(fragment).loadMoreEnd(true);
            }
        }
    }

    /**
     * Re-fetches the post at plazaId and puts it back into the row at clickedPosition, leaving
     * every other row alone.
     */
    public final void refreshItem() {
        RequestHandle disposable = ApiClient.getInstance().getAppointmentDetail(plazaId)
                .subscribe(new ItemRefreshConsumer(this), new ApiCallback("/e9/kozaz/kfyorhs-wvgzro") {
                    @Override
                    public void onError(ForestException e) {
                        ToastUtil.show(App.getContext(), e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    public static class ItemRefreshConsumer implements ResultConsumer<AppointmentInfo> {
        public WeakReference<AppointmentFragment> fragmentRef;

        public ItemRefreshConsumer(AppointmentFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(AppointmentInfo appointmentInfo) throws Exception {
            if (fragmentRef != null && fragmentRef.get() != null) {
                AppointmentFragment fragment = fragmentRef.get();
                // Nothing happens if no row was ever clicked or the server returned no object.
                if (appointmentInfo != null && getClickedPosition(fragment) != -1) {
                    List<AppointmentInfo> dataList = getAdapterOf(fragment).getData();
                    // Copies the old row's type (1 for the user's own post, 2 for others) onto the
                    // fresh object, so the row keeps the marking that convertRespond gave it.
                    appointmentInfo.setType(dataList.get(getClickedPosition(fragment)).getType());
                    dataList.set(getClickedPosition(fragment), appointmentInfo);
                    // Updates only this row. Change animations are turned off in
                    // setupRecyclerView, so the row does not cross-fade.
                    getAdapterOf(fragment).notifyItemChanged(getClickedPosition(fragment));
                }
            }
        }
    }

    /**
     * Keeps the cached profile when it is already in its final state: gender 0 with VIP 1, or
     * gender 1 with a non-zero verify status. Otherwise, or when nothing is cached, it reloads the
     * profile from UserManager. This lets a user who just paid or got verified pass the checks in
     * signUp.
     */
    public final void refreshCurrentUser() {
        if (currentUser != null) {
            if (currentUser.getGender() == 0 && currentUser.getIsVip() == 1) {
                return;
            }
            if (currentUser.getGender() == 1 && currentUser.getVerifyStatus() != 0) {
                return;
            }
        }
        currentUser = UserManager.getInstance().getUserInfo();
    }

    /**
     * Depends on statusText and selectedInfo having been set by the iv_more click that opened the
     * popup. On success it updates that row's label in place instead of reloading the list.
     */
    public final void endAppointment() {
        RequestHandle disposable = ApiClient.getInstance().endAppointment(plazaId)
                .subscribe(respond -> {
                    if (respond.getRet() == 0) {
                        //结束成功
                        statusText.setText("已结束");
                        statusText.setTextColor(ContextCompat.getColor(mActivity, R.color.color_999999));
                        statusText.setBackgroundResource(R.drawable.shape_my_appintment_end_bg);
                        statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                        // Setting applyStatus to 0 makes the next showPopupMenu for this row show
                        // only the delete item, and makes signUp ignore taps on it.
                        selectedInfo.getPlazaInfo().setApplyStatus(0);
                    } else {
                        String blockTips = respond.getMsg();
                        // A failure with an empty message is dropped without a toast.
                        if (TextUtils.isEmpty(blockTips)) {
                            return;
                        } else {
                            ToastUtil.show(App.getContext(), blockTips);
                        }
                    }
                }, new ApiCallback("/e9/kozaz/zkkob-hglk") {
                    @Override
                    public void onError(ForestException e) {
                        super.onError(e);
                        ToastUtil.show(App.getContext(), e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    public final void setupRecyclerView() {
        // Row width is the screen width minus 16dp on each side. For example, if dp2px(16) returns
        // 48, a 1080-pixel screen gives 1080 - 96 = 984.
        int itemWidth = DimensionUtils.getScreenWidth() - DimensionUtils.dp2px(16.0F) * 2;
        RecyclerView recyclerView = mPrlAppointmentList.getRecyclerView();
        recyclerView.setVerticalScrollBarEnabled(true);
        int top = 0;
        int bottom = 0;
        // Mode 1 uses wider spacing (16dp above, 32dp below) than the other modes (10dp and 16dp).
        if (appointmentType == 1) {
            top = DimensionUtils.dp2px(16.0F);
            bottom = DimensionUtils.dp2px(32.0F);
        } else {
            top = DimensionUtils.dp2px(10.0F);
            bottom = DimensionUtils.dp2px(16.0F);
        }
        recyclerView.addItemDecoration(new RecycleviewDecorationTopBig(top, bottom));
        mPrlAppointmentList.setPushRefreshEnable(true);
        mPrlAppointmentList.setLinearLayout();
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mPrlAppointmentList.setOnPullLoadMoreListener(this);
        adapter = new AppointmentAdapter(itemWidth, appointmentType);
        mPrlAppointmentList.setAdapter(adapter);
        // A single post has nothing to refresh, so swipe refresh is turned off and no empty view
        // is set. The other modes start with the spinner showing while the first load runs.
        if (appointmentType == 2) {
            mPrlAppointmentList.getSwipeRefreshLayout().setEnabled(false);
            mPrlAppointmentList.setRefreshing(false);
        } else {
            mPrlAppointmentList.setRefreshing(true);
            adapter.setEmptyView(R.layout.item_nodata_tips, mPrlAppointmentList);
        }
        // Each child click first records the row, its plazaId and its position. The popup, dialogs
        // and upload steps that follow read these fields instead of taking parameters.
        adapter.setOnItemChildClickListener((QuickAdapter, view, position) -> {
            selectedInfo = adapter.getData().get(position);
            plazaId = selectedInfo.getPlazaInfo().getPlazaId();
            clickedPosition = position;
            switch (view.getId()) {
                case R.id.iv_cover: {
                    List<String> imgList = selectedInfo.getPlazaInfo().getImgList();
                    // Previews only the first cover image, and does nothing when the post has no
                    // images.
                    if (imgList != null && !imgList.isEmpty()) {
                        ArrayList<PhotoInfo> dataList = new ArrayList<>();
                        PhotoInfo info = new PhotoInfo();
                        info.setUrl(imgList.get(0));
                        dataList.add(info);
                        AlbumPreviewActivity.startPreview(mActivity, dataList, 0);
                    }
                    break;
                }
                case R.id.tv_name:
                case R.id.iv_head: {
                    UserInfo userInfo = selectedInfo.getUserInfo();
                    // Blocks profile views between users of the same gender. currentUser must
                    // already be set by onStart, and your own post always matches your own gender,
                    // so it is stopped here too.
                    if (userInfo.getGender() == currentUser.getGender()) {
                        ToastUtil.showTip(App.getContext(), "不可查看同性别用户的详情");
                        return;
                    }
                    if (userInfo.getUid() != myUid) {
                        // The uid is narrowed to int for the start call.
                        PersonalDetailsActivity.start(mActivity, userInfo.getAvatar(), userInfo.getNickname(), (int) userInfo.getUid(), 7);
                    }
                    break;
                }
                case R.id.iv_more:
                    // Keeps a reference to the clicked row's status label so endAppointment can
                    // restyle it. It is null if the row is not laid out.
                    statusText = (TextView) adapter.getViewByPosition(position, R.id.tv_status);
                    // An apply status of 1 means sign-ups are still open, so the menu also offers
                    // the end item.
                    showPopupMenu(view, selectedInfo.getPlazaInfo().getApplyStatus() == 1);
                    break;
                case R.id.tv_signUp:
                    signUp(selectedInfo);
                    break;
            }
        });
    }

    public void showFilterDialog() {
        if (mActivity != null) {
            if (filterDialog == null) {
                filterDialog = new PiazzaFilterDialog(mActivity);
                filterDialog.setFilterListener(this);
            }
            filterDialog.show();
        }
    }

    public static AppointmentAdapter getAdapterOf(AppointmentFragment fragment) {
        return fragment.adapter;
    }

    public final void deleteAppointment() {
        RequestHandle disposable = ApiClient.getInstance().deleteAppointment(plazaId)
                .subscribe(new ResultConsumer<ResultObject>() {
                    @Override
                    public void accept(ResultObject result) throws Exception {
                        // Removes the row at clickedPosition as soon as the request delivers a
                        // result. The position must still point at the post the menu was opened
                        // for.
                        adapter.remove(getClickedPosition(AppointmentFragment.this));
                        ToastUtil.show(App.getContext(), "删除节目成功");
                    }
                }, new ApiCallback("/e9/kozaz/wvo") {
                    @Override
                    public void onError(ForestException e) {
                        super.onError(e);
                        ToastUtil.show(App.getContext(), e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Page 1 makes convertRespond include the user's own posts, and makes updateList replace the
     * data instead of appending to it.
     */
    public final void resetPageIndex() {
        pageIndex = 1;
    }

    public final void refreshList() {
        mPrlAppointmentList.setRefreshing(true);
        mPrlAppointmentList.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 or 2 reloads from page 1 for any request code, including the member
        // center launched with 108.
        if (resultCode == 1 || resultCode == 2) {
            onRefresh();
        }
        // 100 is handled here: RESULT_OK removes the clicked row, and any other result refreshes
        // just that row.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                adapter.remove(clickedPosition);
            } else {
                refreshItem();
            }
        } else if (requestCode == 909) {
            List<LocalMedia> selectedImages = PictureSelector.obtainMultipleResult(data);
            if (selectedImages.size() > 0) {
                LocalMedia media = selectedImages.get(0);
                // The progress dialog is shown before the upload starts. UploadCallback updates it
                // and dismisses it on completion.
                showUploadProgress();
                String path = media.getPath();
                // From Android Q (API 29) the picker's copied path is used, because the plain path
                // may not be readable directly.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    path = media.getAndroidQToPath();
                }
                OssUploader.getInstance(new UploadCallback(this))
                        .uploadSingle(UploadFileType.MEET, path);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The top item ends sign-ups (type 0) and the bottom item deletes the post (type 1).
            // The popup is closed either way.
            case R.id.tv_ppw_text:
                showCloseOrDeleteDialog(0);
                popupWindow.dismiss();
                break;
            case R.id.tv_ppw_delete:
                showCloseOrDeleteDialog(1);
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onEmptyRefresh() {

    }

    @Override
    public void onRefresh() {
        resetPageIndex();
        loadAppointments(pageIndex, filterType, filterKeyword);
    }

    /**
     * EventBus delivers this only between onStart and onStop. The argument is ignored, and
     * onFilterConfirm calls it with null. It starts the refresh spinner, then reloads from page 1.
     */
    @Subscribe
    public void onRefreshData(AppointmentInfo info) {
        refreshList();
        resetPageIndex();
        loadAppointments(pageIndex, filterType, filterKeyword);
    }

    @Override
    public void onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
        refreshCurrentUser();
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    public static int getClickedPosition(AppointmentFragment fragment) {
        return fragment.clickedPosition;
    }

    /**
     * Mode 2 bypasses paging and loads one post. Mode 0 maps the public response through
     * convertRespond. Any other mode lists the user's own posts for myUid.
     */
    public final void loadAppointments(int pageIndex, int type, String keyword) {
        if (appointmentType == 2) {
            loadSingleItem();
            return;
        }
        RequestHandle disposable = (appointmentType == 0 ?
                ApiClient.getInstance().getAppointmentList(pageIndex, type, keyword, 1).map(respond -> {
                    // In mode 0 the server's next flag alone decides whether load-more stays on.
                    // For example, next = 0 on page 3 turns it off.
                    mPrlAppointmentList.setPushRefreshEnable(respond.getNext() != 0);
                    return convertRespond(respond);
                }) : ApiClient.getInstance().getMyAppointmentList(pageIndex, (int) myUid, 1))
                .subscribe(new ListResultConsumer(this), new ApiCallback("/e9/kozaz/kozaz-orhg-e9") {
                    @Override
                    public void onError(ForestException e) {
                        ToastUtil.show(App.getContext(), e.getMessage());
                        // Undoes the increment made by onLoadMore only if no newer load has
                        // changed the page since. For example, a failure while loading page 3
                        // drops the field back to 2, so the next load-more asks for page 3 again.
                        // A failure on page 1 leaves it as it is.
                        if (pageIndex > 1 && AppointmentFragment.this.pageIndex == pageIndex) {
                            AppointmentFragment.this.pageIndex--;
                        }
                        // The load-more indicator is cleared 1.5 seconds after the error, on a
                        // Handler bound to the calling thread's looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPrlAppointmentList.setPullLoadMoreCompleted();
                            }
                        }, 1500);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Passes each page to updateList through a weak reference, so the page is dropped if the
     * fragment is gone.
     */
    public static class ListResultConsumer implements ResultConsumer<List<AppointmentInfo>> {
        public WeakReference<AppointmentFragment> fragmentRef;

        public ListResultConsumer(AppointmentFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(List<AppointmentInfo> appointmentInfoList) throws Exception {
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().updateList(appointmentInfoList);
            }
        }
    }

    /**
     * Reads the pageIndex field, not the requested page. On page 1 the user's own posts come
     * first, tagged 1, followed by the others, tagged 2. For example, 2 own posts and 5 others
     * give 7 rows. Later pages carry only type-2 rows. Null or empty lists add nothing.
     */
    public final List<AppointmentInfo> convertRespond(AppointmentRespondBean respond) {
        List<AppointmentInfo> dataList = new ArrayList<>();
        if (pageIndex == 1) {
            List<AppointmentInfo> selfList = respond.getSelfList();
            if (respond.getSelfList() != null && respond.getSelfList().size() > 0) {
                for (AppointmentInfo element : selfList) {
                    element.setType(1);
                }
                dataList.addAll(selfList);
            }
        }

        // 填充 List 数据源
        List<AppointmentInfo> list = respond.getList();
        if (list != null && list.size() > 0) {
            for (AppointmentInfo element : list) {
                element.setType(2);
            }
            dataList.addAll(list);
        }
        return dataList;
    }

    /**
     * Page 1 replaces all rows. Later pages first lose any post already shown, then are appended.
     * For example, shown ids 4 and 7 with a new page of 7 and 9 append only 9.
     */
    public void updateList(List<AppointmentInfo> dataList) {
        if (pageIndex == 1) {
            adapter.setNewData(dataList);
        } else {
            removeDuplicates(adapter.getData(), dataList);
            adapter.addData(dataList);
        }

        // For mode 1, load-more stays on until a page comes back empty. Mode 0 sets it from the
        // next flag instead.
        if (appointmentType == 1) {
            if (null == dataList || dataList.isEmpty()) {
                mPrlAppointmentList.setPushRefreshEnable(false);
            } else {
                mPrlAppointmentList.setPushRefreshEnable(true);
            }
        }
        mPrlAppointmentList.setPullLoadMoreCompleted();
    }

    /**
     * Removes from target, in place, every entry whose plazaId already appears in source. j is not
     * advanced after a removal because the next entry shifts into slot j. The cost is source size
     * times target size comparisons.
     */
    public final void removeDuplicates(List<AppointmentInfo> source, List<AppointmentInfo> target) {
        for (int i = 0; i < source.size(); i++) {
            for (int j = 0; j < target.size(); ) {
                if (source.get(i).getPlazaInfo().getPlazaId() == target.get(j).getPlazaInfo().getPlazaId()) {
                    target.remove(j);
                } else {
                    j++;
                }
            }
        }
    }

    /**
     * Single-selection mode is used when maxSelectNum is 1 or less. The picked files come back to
     * onActivityResult under requestCode.
     */
    public final void openPicker(int maxSelectNum, int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .theme(R.style.picture_WeChat_style)
                .setPictureStyle(PictureStyleHolder.getPictureStyle())
                .isWeChatStyle(true)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(maxSelectNum <= 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .isPreviewImage(true)// 是否可预览
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isCompress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(requestCode);//结果回调onActivityResult code
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and a failed load steps it back so the same
        // page is requested again.
        pageIndex++;
        loadAppointments(pageIndex, filterType, filterKeyword);
    }

    /**
     * The popup is built only once and reuses this fragment as its click listener. When sign-ups
     * are open it shows both items at 90dp height. Otherwise it hides the end item and its divider
     * and shrinks to 45dp, leaving only delete.
     */
    public final void showPopupMenu(View view, boolean isOpen) {
        if (popupWindow == null) {
            View contentView = LinearLayout.inflate(mActivity, R.layout.ppw_item_text_two, null);
            popupWindow = new PopupWindow(contentView);
            popupWindow.setHeight(DimensionUtils.dp2px(90.0F));//两个按钮的，高度是90
            popupWindow.setWidth(DimensionUtils.dp2px(108.0F));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            // Setting a background drawable lets outside touches dismiss the popup on older
            // Android versions.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupPayText = contentView.findViewById(R.id.tv_ppw_text);
            popupLine = contentView.findViewById(R.id.view_ppw_line);
            TextView deleteText = contentView.findViewById(R.id.tv_ppw_delete);
            popupPayText.setText("结束报名");
            popupPayText.setOnClickListener(this);
            deleteText.setOnClickListener(this);
        }
        if (popupPayText != null && popupLine != null) {
            if (isOpen) {
                popupWindow.setHeight(DimensionUtils.dp2px(90.0F));
                popupLine.setVisibility(View.VISIBLE);
                popupPayText.setVisibility(View.VISIBLE);
            } else {
                popupWindow.setHeight(DimensionUtils.dp2px(45.0F));
                popupLine.setVisibility(View.GONE);
                popupPayText.setVisibility(View.GONE);
            }
        }
        if (!popupWindow.isShowing()) {
            // Opens below the anchor, shifted 50dp to the left. The check stops a second show call
            // while the popup is already open.
            popupWindow.showAsDropDown(view, -ScreenUtils.dip2px(mActivity, 50.0F), 0);
        }
    }

    public final void signUp(AppointmentInfo appointmentInfo) {
        PlazaInfo plazaInfo = appointmentInfo.getPlazaInfo();
        UserInfo userInfo = appointmentInfo.getUserInfo();
        // The owner's own post opens the applicant list instead of a sign-up.
        if (userInfo.getUid() == myUid) {
            Intent intent = new Intent(mActivity, ApplyDetailActivity.class);
            intent.putExtra("plazaId", plazaInfo.getPlazaId());
            mActivity.startActivity(intent);
        } else {
            // The checks run in order and the first match stops the sign-up: closed post (silent),
            // already applied, same gender, gender 0 without VIP (pay dialog), gender 1 unverified
            // (verification dialog). Only a user who passes all of them gets the photo dialog.
            if (plazaInfo.getApplyStatus() == 0) {
                return;
            }
            if (plazaInfo.getIsApply() == 1) {
                ToastUtil.showTip(App.getContext(), "您已经报过名啦");
                return;
            }
            if (appointmentInfo.getUserInfo().getGender() == currentUser.getGender()) {
                ToastUtil.showTip(App.getContext(), mActivity.getResources().getString(R.string.cannot_join_other_publish));
                return;
            }
            if (currentUser.getGender() == 0 && currentUser.getIsVip() == 0) {
                EventCounter.onEvent("约会广播报名弹窗", 6341);
                showMemberPayDialog("报名节目", userInfo.getUid());
                return;
            }
            if (currentUser.getGender() == 1 && currentUser.getVerifyStatus() == 0) {
                if (verifyDialog == null) {
                    verifyDialog = new VerifyDialogHelper();
                }
                verifyDialog.showDialog(this, mActivity, "认证女士才可报名男士节目", "", "10秒完成认证", 9);
            } else {
                MainDialog dialog = new MainDialog(mActivity);
                dialog.showTitle(mActivity.getResources().getString(R.string.apply_need_an_photo_title));
                dialog.showContent(mActivity.getResources().getString(R.string.apply_need_an_photo, userInfo.getGender() == 0 ? "他" : "她"));
                dialog.setConfirmText(mActivity.getResources().getString(R.string.select_photo));
                dialog.setListener(new DialogListener() {
                    @Override
                    public void onConfirm(int which) {
                        // Request code 909 routes the picked photo to the upload branch in
                        // onActivityResult. The post is taken from plazaId, which was set by the
                        // click that called signUp.
                        openPicker(1, 909);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * The dialog is reused, but its title and listener are replaced on every call, so confirming
     * always acts on the latest type: 0 ends the post and any other value deletes it.
     */
    public final void showCloseOrDeleteDialog(final int type) {
        if (null == deleteDialog) {
            deleteDialog = new MainDialog(mActivity);
        }
        deleteDialog.showTitle(mActivity.getResources().getString(type == 0 ? R.string.is_close_appointment : R.string.is_delete_appointment));
        deleteDialog.setListener(new DialogListener() {
            @Override
            public void onConfirm(int which) {
                if (type == 0) {
                    endAppointment();
                } else {
                    deleteAppointment();
                }
            }

            @Override
            public void cancel() {

            }
        });
        deleteDialog.show();
    }

    /**
     * Sends the uploaded object name with the application for the post at plazaId.
     * SignUpResultConsumer handles the reply.
     */
    public final void signUpWithImage(String imageObjectName) {
        RequestHandle disposable = ApiClient.getInstance().applyAppointment(plazaId, imageObjectName)
                .subscribe(new SignUpResultConsumer(this), new ApiCallback("/e9/kozaz/zkkob") {
                    @Override
                    public void onError(ForestException e) {
                        ToastUtil.show(App.getContext(), e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    /**
     * The tips text doubles as the mode. The sign-up text sends eventCode 8 and rechargeCode 96,
     * and any other text sends eventCode 9. Both confirm paths pass the post owner's uid and start
     * the member center with request code 108.
     */
    public final void showMemberPayDialog(final String tips, long buid) {
        // Reads currentUser.getIsNew(), so currentUser must not be null here.
        EventCounter.reportEvent(mActivity, currentUser.getIsNew() == 1 ? "new_male_sign_up_view" : "male_sign_up_view");
        if (memberPayDialog == null) {
            memberPayDialog = new MainDialog(mActivity);
            memberPayDialog.setConfirmText("开通会员后可报名");
        }
        memberPayDialog.showTitle(tips);
        memberPayDialog.setConfirmBackground(R.drawable.shape_appointment_member_pay_bg);
        memberPayDialog.setListener(new DialogListener() {
            @Override
            public void onConfirm(int which) {
                Intent intent = new Intent(mActivity, MemberCenterActivity.class);
                if ("报名节目".equals(tips)) {
                    EventCounter.onEvent("约会广播报名弹窗-去开通", 6342);
                    intent.putExtra("eventCode", 8);
                    intent.putExtra("rechargeCode", 96);

                } else {
                    EventCounter.onEvent("约会广播评论弹窗-去开通", 6352);
                    intent.putExtra("eventCode", 9);
                }
                intent.putExtra("buidCode", buid);
                AppointmentFragment.this.startActivityForResult(intent, 108);
            }

            @Override
            public void cancel() {
                if ("报名节目".equals(tips)) {
                    EventCounter.onEvent("约会广播报名弹窗-取消", 6343);
                } else {
                    EventCounter.onEvent("约会广播评论弹窗-取消", 6353);
                }

            }
        });
        memberPayDialog.show();
    }

    /**
     * Stores the new filter, then reloads from page 1 through onRefreshData, which ignores its
     * null argument.
     */
    @Override
    public void onFilterConfirm(int type, String keyword) {
        filterType = type;
        filterKeyword = keyword;
        onRefreshData(null);
    }

    public static class SignUpResultConsumer implements ResultConsumer<ResultObject> {
        public WeakReference<AppointmentFragment> fragmentRef;

        public SignUpResultConsumer(AppointmentFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(ResultObject respond) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                AppointmentFragment fragment = fragmentRef.get();
                // A ret of 0 re-fetches the clicked row, so it shows the new applied state, and
                // then opens a success dialog. Any other value shows the server message as a
                // toast.
                if (respond.getRet() == 0) {
                    AppointmentFragment.refreshItemFor(fragment);
                    EventCounter.onEvent("报名成功弹窗", 4138);
                    MainDialog dialog = new MainDialog(fragment.mActivity);
                    dialog.showTitle("报名成功");
                    dialog.showContent(fragment.getResources().getString(R.string.apply_success_tips));
                    dialog.show();
                } else {
                    ToastUtil.show(App.getContext(), respond.getMsg());
                }
            }
        }
    }

    /**
     * These static forwarders let the static nested classes call instance methods on the fragment
     * they got from a weak reference.
     */
    public static void refreshItemFor(AppointmentFragment fragment) {
        fragment.refreshItem();
    }

    public static void openPickerFor(AppointmentFragment fragment, int maxSelection, int requestCode) {
        fragment.openPicker(maxSelection, requestCode);
    }

    public static void submitSignUpImageFor(AppointmentFragment fragment, String objectName) {
        fragment.signUpWithImage(objectName);
    }

    public static void endAppointmentFor(AppointmentFragment fragment) {
        fragment.endAppointment();
    }

    public static void deleteAppointmentFor(AppointmentFragment fragment) {
        fragment.deleteAppointment();
    }

    public static class UploadCallback implements UploadConfig {
        public WeakReference<AppointmentFragment> fragmentRef;

        public UploadCallback(AppointmentFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Progress is shown only while the fragment's loadingDialog is open, and is ignored
         * otherwise.
         */
        @Override
        public void onProgress(int percent) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                AppointmentFragment fragment = fragmentRef.get();
                LoadingDialog dialog = fragment.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.setProgress(percent);
                }
            }
        }

        /**
         * No uploaded image dismisses the progress dialog and shows a retry toast. Otherwise any
         * failures are counted in a toast (for example, failCount 2 formats the number 2 into the
         * message), and the first image's url is submitted as the sign-up photo.
         */
        @Override
        public void onComplete(List<OSSImageBean> images, int failCount) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                AppointmentFragment fragment = fragmentRef.get();
                if (images == null || images.isEmpty()) {
                    fragment.dismissUploadProgress();
                    ToastUtil.show(App.getContext(), "上传图片失败，请重试");
                } else {
                    if (failCount > 0) {
                        ToastUtil.show(App.getContext(), String.format(Locale.CHINESE, "有%d张图片上传失败", failCount));
                    }
                    AppointmentFragment.submitSignUpImageFor(fragment, images.get(0).getUrl());
                    fragment.dismissUploadProgress();
                }
            }
        }
    }
}
