/*
 * Shows a list of users fetched from the server and lets the user add or remove each one from the
 * blacklist. onCreate binds the views and registers with the event bus. It then calls initView,
 * which builds the adapter and starts the first load, and only then calls bindListeners to attach
 * click handlers to that adapter. Network results arrive in static nested callbacks that hold the
 * activity only weakly and update the shared adapter by row position. Tapping a row stores its
 * index in selectedPosition and opens a details screen, and a later AddBalckList event can remove
 * that row.
 */
package com.jalranor.yinyin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.BlacklistAdapter;
import com.jalranor.yinyin.bean.AddBalckList;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.EventBusHelper;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 黑名单界面
 */

public class BlacklistActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {


    @BindView(com.luck.picture.lib.R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.iv_image)
    public ImageView mIvImage;

    @BindView(R.id.plm_recycler)
    public PullLoadMoreRecyclerView mPlmRecycler;
    @BindView(R.id.ll_appointment_nodatas)
    public LinearLayout llAppointmentNodatas;

    /**
     * Created in initView; every click handler and callback reaches it through getAdapter, so it
     * must exist before bindListeners runs.
     */
    public BlacklistAdapter adapter;

    /**
     * Static entry points used by the anonymous listeners: each only forwards uid and row position
     * to the request method of the given instance.
     */
    public static void addToBlacklist(BlacklistActivity activity, int uid, int position) {
        activity.requestAddBlacklist(uid, position);
    }

    public static void removeFromBlacklist(BlacklistActivity activity, int uid, int position) {
        activity.requestRemoveBlacklist(uid, position);
    }

    public static BlacklistAdapter getAdapter(BlacklistActivity activity) {
        return activity.adapter;
    }
    
    public final void bindListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept so OnAddBlack can remove this row when the details screen reports back; the
                // index stays meaningful only while the list is unchanged.
                selectedPosition = position;
                UserInfo user = getAdapter(BlacklistActivity.this).getData().get(selectedPosition);
                // The request code 115 passed here is the startCode that OnAddBlack later matches.
                PersonalDetailsActivity.startPersonalDetailsWithCode(BlacklistActivity.this, user.getAvatar(), user.getNickname(), (int) user.getUid(), 9, 115);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the option button in a row starts a request, and its current label decides
                // the direction: the R.string.blacklist_del text means remove, any other text
                // means add.
                if (view.getId() == R.id.option) {
                    // uid is a long in UserInfo and is narrowed to int for the request methods.
                    long uid = getAdapter(BlacklistActivity.this).getData().get(position).getUid();
                    String content = ((TextView) view).getText().toString();
                    if (getString(R.string.blacklist_del).equals(content)) {
                        removeFromBlacklist(BlacklistActivity.this, (int) uid, position);
                    } else {
                        addToBlacklist(BlacklistActivity.this, (int) uid, position);
                    }
                }
            }
        });
    }

    public final void initView() {
        mTxtTitle.setText("黑名单");
        mPlmRecycler.getRecyclerView().setVerticalScrollBarEnabled(true);
        // The refresh indicator is switched on before the first request so it is visible while
        // that request runs.
        mPlmRecycler.setRefreshing(true);//开始刷新
        // onLoadMore is empty, so push loading is kept off here and again after every load.
        mPlmRecycler.setPushRefreshEnable(false);
        mPlmRecycler.setLinearLayout();
        mPlmRecycler.setOnPullLoadMoreListener(this);
        adapter = new BlacklistAdapter(this);
        mPlmRecycler.setAdapter(adapter);
        loadBlacklist();
    }

    public int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so OnAddBlack receives events only while
        // the activity exists.
        EventBusHelper.getInstance().register(this);
        // initView must come before bindListeners because it creates the adapter that
        // bindListeners dereferences.
        initView();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @OnClick(R.id.iv_image)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole list; a result replaces the adapter data rather than
        // appending to it.
        loadBlacklist();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Result handler for removal. It holds the activity weakly, so a reply that arrives after the
     * screen is gone does not touch its views. A ret of 0 updates the row through the adapter's
     * markBlocked, and any other ret shows a failure toast.
     */
    public static class UnblockCallback implements ResultConsumer<ResultObject> {

        public WeakReference<BlacklistActivity> activityRef;
        public int uid;
        public int position;

        public UnblockCallback(BlacklistActivity activity, int uid, int position) {
            this.activityRef = new WeakReference<>(activity);
            this.uid = uid;
            this.position = position;
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (resultObject.getRet() == 0) {
                if (activityRef != null && activityRef.get() != null) {
                    getAdapter(activityRef.get()).markBlocked((long) uid, position);
                }
            } else {
                ToastUtil.showToast(App.getAppContext(), "解除黑名单失败，请重试");
            }
        }
    }


    /**
     * Result handler for adding. A ret of 0 calls the adapter's unmarkBlocked for the row if the
     * activity is still reachable, and any other ret shows a failure toast.
     */
    public static class AddBlacklistCallback implements ResultConsumer<ResultObject> {

        public WeakReference<BlacklistActivity> activityRef;
        public int uid;
        public int position;

        public AddBlacklistCallback(BlacklistActivity activity, int uid, int position) {
            this.activityRef = new WeakReference<>(activity);
            this.uid = uid;
            this.position = position;
        }

        @Override
        public void accept(ResultObject resultObject) {
            if (resultObject.getRet() == 0) {
                if (activityRef != null && activityRef.get() != null) {
                    getAdapter(activityRef.get()).unmarkBlocked((long) uid, position);
                }
            } else {
                ToastUtil.showToast(App.getAppContext(), "加入黑名单失败，请重试");
            }
        }
    }

    /**
     * A server reply goes to AddBlacklistCallback, while a request failure reaches onError, which
     * always shows the fixed message. The handle is added to the activity's disposables.
     */
    public final void requestAddBlacklist(final int uid, int position) {
        RequestHandle handle = ApiClient.getInstance().blockUser(uid)
                .request(new AddBlacklistCallback(this, uid, position), new ApiCallback("/e3/fhvi/yozxp") {
                    @Override
                    public void onError(ForestException e) {
                        ToastUtil.showToast(App.getAppContext(), "加入黑名单失败，请重试");
                    }
                });
        disposables.add(handle);
    }


    /**
     * Same flow as adding, except that onError prefers the exception's message and falls back to
     * the fixed text only when it is null or empty.
     */
    public final void requestRemoveBlacklist(int uid, int position) {
        RequestHandle handle = ApiClient.getInstance().unblockUser(uid)
                .request(new UnblockCallback(this, uid, position), new ApiCallback("/e3/fhvi/yozxp-wvo") {
                    @Override
                    public void onError(ForestException e) {
                        String message = e.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            message = "解除黑名单失败，请重试";
                        }
                        ToastUtil.showToast(App.getAppContext(), message);
                    }
                });
        disposables.add(handle);
    }


    /**
     * Result handler for the list load. It does nothing once the activity is collected. A null or
     * empty list shows the empty-state layout and hides the recycler; otherwise the list replaces
     * the adapter data and the refresh is marked complete.
     */
    public static class LoadBlacklistCallback implements ResultConsumer<List<UserInfo>> {

        public WeakReference<BlacklistActivity> activityRef;

        public LoadBlacklistCallback(BlacklistActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(List<UserInfo> list) {
            if (activityRef == null || activityRef.get() == null) return;
            BlacklistActivity activity = activityRef.get();
            if (list == null || list.size() == 0) {
                activity.llAppointmentNodatas.setVisibility(View.VISIBLE);
                activity.mPlmRecycler.setVisibility(View.GONE);
            } else {
                activity.llAppointmentNodatas.setVisibility(View.GONE);
                activity.mPlmRecycler.setVisibility(View.VISIBLE);
                getAdapter(activity).setNewData(list);
                activity.mPlmRecycler.setPullLoadMoreCompleted();
            }
            // Applied on both branches so push loading stays off after every load.
            activity.mPlmRecycler.setPushRefreshEnable(false);
        }
    }

    /**
     * Fetches the list through getOnlineUsers. On error it switches to the empty-state layout,
     * shows the exception message or a fallback, and ends the refresh indicator.
     */
    public final void loadBlacklist() {
        RequestHandle handle = ApiClient.getInstance().getOnlineUsers()
                .request(new LoadBlacklistCallback(this), new ApiCallback("/e3/fhvi/yozxp-orhg") {
                    @Override
                    public void onError(ForestException e) {
                        llAppointmentNodatas.setVisibility(View.VISIBLE);
                        mPlmRecycler.setVisibility(View.GONE);
                        String message = e.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            message = "获取黑名单失败，请重试";
                        }
                        ToastUtil.showToast(App.getAppContext(), message);
                        mPlmRecycler.setPullLoadMoreCompleted();
                    }
                });
        disposables.add(handle);
    }

    /**
     * Acts only on events with isBlack false and startCode 115, the code used when a row opens the
     * details screen. For those it removes the row at selectedPosition; every other event is
     * ignored.
     */
    @Subscribe
    public void OnAddBlack(AddBalckList addBalckList) {
        if (!addBalckList.isBlack) {
            if (115 == addBalckList.startCode) {
                adapter.remove(selectedPosition);
            }
        }
    }
}
