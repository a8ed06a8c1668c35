/*
 * Lists the wallet's coin bill page by page in a pull-to-refresh list. onRefresh resets page to 1
 * and onLoadMore advances it, and both then call loadBill, whose reply goes to showBill. showBill
 * replaces the rows on page 1 and appends them on later pages. page is the one piece of shared
 * state, and it is rolled back when a load fails so the next load-more asks for the same page
 * again.
 */
package com.jalranor.yinyin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.WalletEventAdapter;
import com.jalranor.yinyin.bean.CoinBillBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ToastUtil;

/**
 * The Seek-coin bill of the wallet (wallet menu "明细"): one row per recharge, spend, reward or
 * withdrawal, ten a page.
 */
public class AccountDetailsActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    public TextView mTvTitle;
    public View mLlNodatas;
    public PullLoadMoreRecyclerView mPrlList;
    public WalletEventAdapter adapter;
    /**
     * The page to request next, starting at 1; loadBill sends it as is.
     */
    public int page = 1;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AccountDetailsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        mTvTitle = findViewById(R.id.tv_title);
        mLlNodatas = findViewById(R.id.ll_nodatas);
        mPrlList = findViewById(R.id.prl_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mTvTitle.setText(R.string.screens_account_details_title);
        adapter = new WalletEventAdapter(false);
        mPrlList.setLinearLayout();
        mPrlList.setAdapter(adapter);
        mPrlList.setOnPullLoadMoreListener(this);
        // The progress dialog covers the first load; showBill and the error path both dismiss it.
        showMessageDialog("");
        loadBill();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadBill();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request. With page at 2, a load-more asks for 3; if that fails, page
        // goes back to 2, and the next load-more asks for 3 again.
        page++;
        loadBill();
    }

    public final void loadBill() {
        RequestHandle handle = ApiClient.getInstance().getCoinBill(page)
                .subscribe(this::showBill, new ApiCallback("/e3/fhvi/xlrm-yroo") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        // Only later pages roll back, so after a failed refresh page stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        mPrlList.setPullLoadMoreCompleted();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.show(AccountDetailsActivity.this, e.getMessage());
                        }
                    }
                });
        // Tracked so that the request is cancelled together with the screen's other requests.
        disposables.add(handle);
    }

    public final void showBill(CoinBillBean bill) {
        dismissMessageDialog();
        if (page == 1) {
            // Page 1 replaces every row, so a refresh drops the rows loaded from earlier pages.
            adapter.setNewData(bill.getDetailList());
        } else if (bill.getDetailList() != null) {
            // A null list on a later page adds nothing.
            adapter.addData(bill.getDetailList());
        }
        mPrlList.setPullLoadMoreCompleted();
        // Load-more stays on while the reply's next is non-zero; a next of 0 ends paging.
        mPrlList.setPushRefreshEnable(bill.getNext() != 0);
        // The empty view follows the adapter's total row count, not just this page.
        mLlNodatas.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
