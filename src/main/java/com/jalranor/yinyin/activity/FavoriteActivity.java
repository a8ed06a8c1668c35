/*
 * Shows the liked users in one list that is fetched whole and reloaded after each visit to a
 * profile. loadFavorites fetches the list, and showFavorites refills favorites in place and
 * refreshes the adapter, which shares that same list object. onResume skips the first resume,
 * which follows onCreate's own load, and reloads on every later one. The result is set to
 * RESULT_OK at creation, so the caller gets it however the screen is left.
 */
package com.jalranor.yinyin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.CityUserListAdapter;
import com.jalranor.yinyin.bean.CityForestListBean;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The users I like (UserFragment layout_favorite, request 23). A row opens the profile, where the
 * like can be taken back; coming back reloads the list. The caller reloads the user center.
 */
public class FavoriteActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    public TextView mTvTitle;
    public View mLlNodatas;
    public PullLoadMoreRecyclerView mPrlList;
    public CityUserListAdapter adapter;
    /**
     * Shared with the adapter, so showFavorites must clear and refill this list, not replace it.
     */
    public List<CityForestListBean> favorites = new ArrayList<>();
    /**
     * false until the first onResume; after that, every resume counts as a return from another
     * screen.
     */
    public boolean opened;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        mTvTitle = findViewById(R.id.tv_title);
        mLlNodatas = findViewById(R.id.ll_nodatas);
        mPrlList = findViewById(R.id.prl_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mTvTitle.setText(R.string.screens_favorite_title);
        // Follows the city tab's mode: 0 gives a single column, and any other value a two-column
        // grid.
        if (CityFragment.tabMode == 0) {
            mPrlList.setLinearLayout();
        } else {
            mPrlList.setGridLayout(2);
        }
        // The whole list comes in one reply.
        mPrlList.setPushRefreshEnable(false);
        mPrlList.setOnPullLoadMoreListener(this);
        adapter = new CityUserListAdapter(this, favorites);
        adapter.setOnItemClickListener((a, view, position) -> {
            // A row without user info opens nothing.
            UserInfo user = favorites.get(position).getUserInfo();
            if (user != null) {
                // The uid is narrowed to int for PersonalDetailsActivity.start.
                PersonalDetailsActivity.start(this, user.getAvatar(), user.getNickname(), (int) user.getUid(), 11);
            }
        });
        mPrlList.setAdapter(adapter);
        // Set up front so that the caller gets RESULT_OK even after a back press.
        setResult(RESULT_OK);
        showMessageDialog("");
        loadFavorites();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a profile: the like may have been taken back.
        if (opened) {
            loadFavorites();
        }
        opened = true;
    }

    @Override
    public void onRefresh() {
        loadFavorites();
    }

    /**
     * Left empty: load-more is switched off, and the whole list arrives at once.
     */
    @Override
    public void onLoadMore() {
    }

    public final void loadFavorites() {
        RequestHandle handle = ApiClient.getInstance().getFavoriteList()
                .subscribe(this::showFavorites, new ApiCallback("/e3/fhvi/uzelirgv-orhg") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        mPrlList.setPullLoadMoreCompleted();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.show(FavoriteActivity.this, e.getMessage());
                        }
                    }
                });
        disposables.add(handle);
    }

    public final void showFavorites(List<CityForestListBean> list) {
        dismissMessageDialog();
        // Cleared and refilled in place, so the adapter, which holds the same list, shows the new
        // rows after notifyDataSetChanged.
        favorites.clear();
        favorites.addAll(list);
        adapter.notifyDataSetChanged();
        mPrlList.setPullLoadMoreCompleted();
        // The empty view shows when the reply has no rows.
        mLlNodatas.setVisibility(favorites.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
