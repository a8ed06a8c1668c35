/*
 * Lists profile visitors in pages through PullLoadMoreRecyclerView. onCreate loads page 1,
 * pull-to-refresh resets to page 1 and load-more steps the page up, all through loadVisitors.
 * showVisitors replaces or extends the list depending on the page and turns load-more off after a
 * short page. It also shows the empty view and, where it applies, the empty dialog. Tapping a
 * visitor opens their profile.
 */
package com.jalranor.yinyin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.CityUserListAdapter;
import com.jalranor.yinyin.bean.CityForestListBean;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.VisitorBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.widget.VisitorDialog;
import com.jalranor.yinyin.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Who looked at my profile (UserFragment layout_visitor), newest first, ten a page. Opening it
 * marks the visits read, so the caller (request 23) reloads the user center and its unread badge.
 * With no visitors at all a woman gets the "no visitors yet" dialog.
 */
public class VisitorActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    /** The visit count the user center showed last; the title shows it. */
    public static int visitorCount;
    public static final int PAGE_SIZE = 10;

    public TextView mTvTitle;
    public View mLlNodatas;
    public PullLoadMoreRecyclerView mPrlList;
    public CityUserListAdapter adapter;
    public List<CityForestListBean> visitors = new ArrayList<>();
    public VisitorDialog emptyDialog;
    /**
     * Page of the latest request, starting at 1.
     */
    public int page = 1;

    public static void startForResult(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), VisitorActivity.class), 23);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);
        mTvTitle = findViewById(R.id.tv_title);
        mLlNodatas = findViewById(R.id.ll_nodatas);
        mPrlList = findViewById(R.id.prl_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mTvTitle.setText(getString(R.string.screens_visitor_title, visitorCount));
        mPrlList.setLinearLayout();
        mPrlList.setOnPullLoadMoreListener(this);
        adapter = new CityUserListAdapter(this, visitors);
        adapter.setOnItemClickListener((a, view, position) -> {
            UserInfo user = visitors.get(position).getUserInfo();
            if (user != null) {
                // Tapping a visitor without user info does nothing.
                PersonalDetailsActivity.start(this, user.getAvatar(), user.getNickname(), (int) user.getUid(), 12);
            }
        });
        mPrlList.setAdapter(adapter);
        // The result is set to OK up front, so even backing out at once reports it to the caller.
        setResult(RESULT_OK);
        // The message dialog covers the first load. Both showVisitors and the error path dismiss
        // it.
        showMessageDialog("");
        loadVisitors();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadVisitors();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadVisitors();
    }

    public final void loadVisitors() {
        RequestHandle handle = ApiClient.getInstance().getVisitorList(page, PAGE_SIZE)
                .subscribe(this::showVisitors, new ApiCallback("/e3/fhvi/erhrgli-orhg") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page again. Page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        mPrlList.setPullLoadMoreCompleted();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.show(VisitorActivity.this, e.getMessage());
                        }
                    }
                });
        disposables.add(handle);
    }

    public final void showVisitors(VisitorBean bean) {
        dismissMessageDialog();
        List<CityForestListBean> list = bean.getList() == null ? new ArrayList<>() : bean.getList();
        // Page 1 replaces the list, on the first load or a refresh. Later pages append.
        if (page == 1) {
            visitors.clear();
        }
        visitors.addAll(list);
        adapter.notifyDataSetChanged();
        mPrlList.setPullLoadMoreCompleted();
        // A short page is the last one.
        mPrlList.setPushRefreshEnable(list.size() >= PAGE_SIZE);
        // The empty view follows the whole list, not just this page.
        mLlNodatas.setVisibility(visitors.isEmpty() ? View.VISIBLE : View.GONE);
        // Women (tabMode 0) get the empty-visitor dialog; its button goes back to look around.
        if (visitors.isEmpty() && CityFragment.tabMode == 0) {
            if (emptyDialog == null) {
                // The dialog is built on first need and then reused, so a refresh that comes back
                // empty shows the same dialog again.
                emptyDialog = new VisitorDialog(this, 1);
                emptyDialog.setConfirmListener(v -> {
                    emptyDialog.dismiss();
                    finish();
                });
            }
            emptyDialog.show();
        }
    }
}
