/*
 * Shows a paged list of play tasks of one type and lets the user act on each item.
 * onActivityReady, onRefresh and onLoadMore call loadPage; its result goes through
 * PlayListConsumer to renderPlayList, which replaces the data on page 1 and appends otherwise.
 * Item clicks first store position and currentBean, and every later action, including
 * onActivityResult, works on that stored item. A handler loop redraws the list every second while
 * the fragment is resumed and visible.
 */
package com.jalranor.yinyin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.AlbumPreviewActivity;
import com.jalranor.yinyin.activity.MainActivity;
import com.jalranor.yinyin.activity.PlayDetailsActivity;
import com.jalranor.yinyin.activity.PublishPlayActivity;
import com.jalranor.yinyin.adapter.PlayListAdapter;
import com.jalranor.yinyin.bean.PlayListBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.AudioPlayerDialog;
import com.jalranor.yinyin.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.VerifyDialogHelper;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;

import java.lang.ref.WeakReference;

public class PlayFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.rv_list)
    public PullLoadMoreRecyclerView mRecyclerView;
    public View rootView;
    public static String ARG_TYPE_KEY = "ARG_TYPE";
    /**
     * Read from the arguments in createView, default 0. Type 0 gets the header with today's
     * counts, type 3 never starts the redraw loop, and type 1 changes how the task id and coin are
     * picked.
     */
    public int type;
    public TextView tvNumber;
    public TextView tvCoin;
    public AudioPlayerDialog audioDialog;
    public VerifyDialogHelper verifyDialog;
    public PlayListAdapter adapter;
    /**
     * Set by the item click listener before any action runs; grant, thanks, task clicks and
     * activity results all read it.
     */
    public PlayListBean.ListBean currentBean;
    public int position;
    /**
     * Pages count from 1, and page 1 means the list data is replaced instead of appended.
     */
    public int page = 1;
    public Handler handler = new Handler();
    // Refreshes the list once per second while the fragment is visible
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // An empty list is not redrawn; for type 0 the redraw also waits for
            // MainActivity.isAppointmentChecked.
            if (adapter != null && !adapter.getData().isEmpty()) {
                if (type == 0) {
                    if (MainActivity.isAppointmentChecked) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            // Posting again at the end keeps the loop going until removeCallbacks stops it.
            scheduleRefresh();
        }
    };

    public static PlayFragment newInstance(int type) {
        PlayFragment fragment = new PlayFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Example: prefix "ab", value "12", suffix "c" gives "ab12c" with the red span over indices 2
     * to 4, so only "12" is colored; text inserted at the span's start takes the color, text
     * inserted at its end does not.
     */
    public final SpannableString buildHighlightText(String prefix, String value, String suffix) {
        SpannableString spanString = new SpannableString(prefix + value + suffix);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(activity,
                R.color.red_FF5967));
        spanString.setSpan(span, prefix.length(), prefix.length() + value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // rootView is cached, so binding, reading the type and setting up the list happen once per
        // fragment instance even if the view is requested again.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_play, null);
            ButterKnife.bind(this, rootView);
            type = getArguments().getInt(ARG_TYPE_KEY, 0);

            initRecyclerView();

            // handleTaskClick reads the shared user info, so it is loaded from the stored uid when
            // not already set.
            if (UserFragment.userInfo == null) {
                long uid = ConfigStore2.getLong("uid", 0L);
                UserFragment.userInfo = UserManager.getInstance().getUserInfo(uid);
            }
        }
        return rootView;
    }

    @Override
    public void onLoadMore() {
        // The page counter advances before the request, and a failed load steps it back so the
        // same page is requested again.
        loadPage(++page);
    }

    public final void scheduleRefresh() {
        // The delay is 1000 ms, and type 3 never posts.
        if (handler != null && type != 3) {
            handler.postDelayed(refreshRunnable, 1000);
        }
    }

    public final void submitThanks() {
        // The request handle goes into disposables together with the handles from the other
        // requests.
        RequestHandle requestHandle = ApiClient.getInstance()
                .thankPlayTask(currentBean.taskInfo.id + "")
                .subscribe(object -> {
                        // On success the item is marked thanked and clickType 0 takes its action
                        // button out of every handleTaskClick case, then only that row is redrawn.
                        currentBean.taskInfo.isThanks = 1;
                        currentBean.taskInfo.clickType = 0;
                        adapter.notifyItemChanged(position);
                        ToastUtil.show(activity, "操作成功");
                    },
                    new ApiCallback("/e3/gzhp-tznvh/gszmph") {
                        @Override
                        public void onError(ForestException error) {
                            // An empty error message is replaced by a fixed fallback text.
                            ToastUtil.show(activity, TextUtils.isEmpty(error.getMessage()) ?
                                    "服务开小差了，请重试" : error.getMessage());
                        }
                    });
        disposables.add(requestHandle);
    }

    public final void renderPlayList(PlayListBean playListBean) {
        if (page == 1) {
            adapter.setNewData(playListBean.list);
        } else {
            adapter.addData(playListBean.list);
        }

        // Ends the refresh or load-more indicator once the data is in place.
        mRecyclerView.setPullLoadMoreCompleted();

        // tvNumber is only created for type 0, so other types skip the header.
        // CityFragment.tabMode 1 shows the received count and hides the coin line; any other mode
        // shows the completed count and the award.
        if (page == 1 && playListBean.todayData != null && tvNumber != null) {
            PlayListBean.TodayDataBean todayData = playListBean.todayData;
            if (CityFragment.tabMode == 1) {
                tvNumber.setText(buildHighlightText("今日已收到", String.valueOf(todayData.todayReceive), "人完成的点玩"));
                tvCoin.setVisibility(View.GONE);
            } else {
                tvCoin.setVisibility(View.VISIBLE);
                tvNumber.setText(buildHighlightText("今日已完成", String.valueOf(playListBean.todayData.todayComplete), "个点玩"));
                tvCoin.setText(buildHighlightText("获得", String.valueOf(playListBean.todayData.todayAward), "Seek币奖励"));
            }
        }
    }

    public final void handleTaskClick() {
        // clickType picks the action: 1 opens task details, 2 sends thanks, 3 previews the works,
        // 4 opens publishing for a result and 5 shows a toast; 0 and other values do nothing.
        switch (currentBean.taskInfo.clickType) {
            case 1:
                // A user with gender 1 whose verify status is not 2 sees the verification dialog
                // instead, and the method returns before any navigation; the dialog helper is
                // created once and reused.
                if (UserFragment.userInfo != null && UserFragment.userInfo.getGender() == 1 &&
                        UserFragment.userInfo.getVerifyStatus() != 2) {
                    if (verifyDialog == null) {
                        verifyDialog = new VerifyDialogHelper();
                    }
                    verifyDialog.showWithFragment(this, activity,
                            "认证提示", "认证你的真实性后，才能去完成点玩哦", 9);
                    return;
                }
                int coin;
                if (type == 1) {
                    // For type 1 the stored item's id is overwritten with parentId before the
                    // details screen opens, and coin is read from the field directly instead of
                    // getCoin().
                    currentBean.taskInfo.id = currentBean.taskInfo.parentId;
                    coin = currentBean.taskInfo.coin;
                } else {
                    coin = currentBean.taskInfo.getCoin();
                }
                PlayDetailsActivity.start2(activity, currentBean, coin);
                break;
            case 2:
                submitThanks();
                break;
            case 3:
                previewWorks();
                break;
            case 4:
                PublishPlayActivity.startForResult(this, currentBean);
                break;
            case 5:
                ToastUtil.show(activity, "同性别用户不能完成");
                break;
        }
    }

    public final void loadPage(int targetPage) {
        RequestHandle requestHandle = ApiClient.getInstance()
                .getPlayList(targetPage, type)
                .subscribe(new PlayListConsumer(this),
                        new ApiCallback("/e3/kozaz/kozaz-orhg") {
                            @Override
                            public void onError(ForestException error) {
                                ToastUtil.show(App.getContext(), error.getMessage());
                                // Example: page is 2, load more sets it to 3, the request fails
                                // and page is stepped back to 2, so the next load more asks for 3
                                // again. If a refresh has already reset page, it no longer equals
                                // targetPage and is left alone.
                                if (targetPage > 1 && page == targetPage) {
                                    page = targetPage - 1;
                                }
                                mRecyclerView.setPullLoadMoreCompleted();
                            }
                        });
        disposables.add(requestHandle);
    }

    public final void grantReward() {
        RequestHandle requestHandle = ApiClient.getInstance()
                .grantPlayTask(currentBean.taskInfo.id + "")
                .subscribe(favorite -> {
                        // Success marks the reward granted and sets clickType 0, then redraws that
                        // one row.
                        currentBean.taskInfo.isGrant = 1;
                        currentBean.taskInfo.clickType = 0;
                        adapter.notifyItemChanged(position);
                    },
                    new ApiCallback("/e3/gzhp-tznv/tizmg") {
                        @Override
                        public void onError(ForestException error) {
                            ToastUtil.show(activity, TextUtils.isEmpty(error.getMessage()) ?
                                    "打赏失败请重试" : error.getMessage());
                        }
                    });
        disposables.add(requestHandle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // A result with code 8 replaces the stored item's task info with the parcelable "data"
        // extra and redraws its row.
        if (8 == requestCode && data != null) {
            currentBean.taskInfo = data.getParcelableExtra("data");
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops the redraw loop, since only the runnable itself
        // posts again.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page first makes renderPlayList replace the list instead of appending.
        page = 1;
        loadPage(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is resumed but not the visible page does not start the loop.
        if (getUserVisibleHint()) {
            scheduleRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The loop runs only while both visible and resumed; every other change stops it.
        if (isVisibleToUser && isResumed()) {
            scheduleRefresh();
        } else if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onActivityReady() {
        // page is 1 on first creation, so this loads the first page.
        loadPage(page);
    }

    public final void previewWorks() {
        // Works of type 2 play in the audio dialog, created once and reused; types 1 and 3 open
        // the file preview; other types do nothing.
        switch (currentBean.taskInfo.type) {
            case 2:
                if (audioDialog == null) {
                    audioDialog = new AudioPlayerDialog(activity);
                }
                audioDialog.setAudio(currentBean.taskInfo.works, currentBean.taskInfo.duration);
                audioDialog.show();
                break;
            case 1:
            case 3:
                AlbumPreviewActivity.startPreviewFile(activity, currentBean.taskInfo.works);
                break;
        }
    }

    public final void initRecyclerView() {
        adapter = new PlayListAdapter(type);
        // Only type 0 gets the header with today's counts; the other types show a no-data view
        // when the list is empty.
        if (type == 0) {
            View headerView = View.inflate(getActivity(), R.layout.head_play, null);
            tvNumber = headerView.findViewById(R.id.tv_number);
            tvCoin = headerView.findViewById(R.id.tv_coin);
            adapter.addHeaderView(headerView);
        } else {
            adapter.setEmptyView(R.layout.item_nodata_tips, mRecyclerView);
        }

        mRecyclerView.setLinearLayout();
        // Shows the refresh indicator until the first page arrives and setPullLoadMoreCompleted
        // hides it.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setPushRefreshEnable(true);
        mRecyclerView.setOnPullLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener((data, view, position) -> {
            this.position = position;
            currentBean = adapter.getData().get(this.position);

            switch (view.getId()) {
                case R.id.tv_reward:
                    grantReward();
                    break;
                case R.id.tv_button:
                    handleTaskClick();
                    break;
            }
        });
    }

    /**
     * Holds the fragment weakly so a pending request does not keep it alive; a result that arrives
     * after the fragment is gone is dropped.
     */
    public static class PlayListConsumer implements ResultConsumer<PlayListBean> {

        public WeakReference<PlayFragment> fragmentRef;

        public PlayListConsumer(PlayFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(PlayListBean playListBean) throws Exception {
            if (fragmentRef != null && fragmentRef.get() != null) {
                PlayFragment fragment = fragmentRef.get();
                // next equal to 0 turns off further loading, so the list stops asking for more
                // pages.
                fragment.mRecyclerView.setPushRefreshEnable(playListBean.next != 0);
                fragment.renderPlayList(playListBean);
            }
        }
    }
}
