/*
 * Shows one paginated list chosen by the int argument under LIST_TYPE_KEY: type 0 lists earnings
 * records, any other value lists invited friends, each with its own adapter and request.
 * onActivityReady builds the chosen adapter with a footer and an empty view, wires the
 * PullLoadMoreRecyclerView to this fragment and loads page 1. onRefresh resets page to 1 and
 * onLoadMore advances it before calling loadData. The result callbacks replace the adapter data on
 * page 1 and append otherwise, while errorCallback steps page back. Views are found through
 * getCachedView, whose cache is emptied in onDestroyView.
 */
package com.jalranor.yinyin.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.InviteFriendListAdapter;
import com.jalranor.yinyin.adapter.InviteFriendProfitListAdapter;
import com.jalranor.yinyin.bean.respond.ShareListBean;
import com.jalranor.yinyin.bean.respond.ShareProfitListBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestHandle;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public final class InviteFriendListFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    public static final String LIST_TYPE_KEY;
    public static final Companion Companion;
    public String requestPath = "";
    /**
     * 1-based page number shared by loadData, the callbacks and errorCallback; page 1 is the one
     * whose results replace the list.
     */
    public int page = 1;
    /**
     * Read once from the arguments in onActivityReady; it selects which adapter exists and which
     * request loadData makes.
     */
    public int type;
    public View rootView;
    public InviteFriendListAdapter inviteAdapter;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater != null ? inflater.inflate(R.layout.fragment_invite_friend_list, container, false) : null;
        }
        return rootView;
    }


    public InviteFriendProfitListAdapter profitAdapter;

    /**
     * Static accessors the result callbacks use to reach the fragment's page and adapters.
     */
    public static final InviteFriendProfitListAdapter getProfitAdapter(InviteFriendListFragment fragment) {
        return fragment.profitAdapter;
    }

    public static final int getPage(InviteFriendListFragment fragment) {
        return fragment.page;
    }

    public static final InviteFriendListAdapter getInviteAdapter(InviteFriendListFragment fragment) {
        return fragment.inviteAdapter;
    }

    public static final String listTypeKey() {
        return LIST_TYPE_KEY;
    }

    /**
     * Requests the current page for this list type; the success callback holds the fragment
     * weakly, and failures go to the shared errorCallback.
     */
    public final void loadData() {
        RequestHandle handle;
        // type 0 lists the earnings, any other type the invited friends
        if (type == 0) {
            requestPath = "/e3/hsziv/hsziv-kilurg-orhg";
            handle = ApiClient.getInstance()
                    .getShareProfitList(this.page)
                    .subscribe(new ProfitCallback(this), this.errorCallback);
        } else {
            requestPath = "/e3/hsziv/hsziv-orhg";
            handle = ApiClient.getInstance()
                    .getShareList(this.page)
                    .subscribe(new InviteListCallback(this), this.errorCallback);
        }
        // Every request handle is collected in the disposables inherited from BaseFragment.
        this.disposables.add(handle);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from the first page, so the callback replaces the list rather
        // than appending to it.
        this.page = 1;
        this.loadData();
    }

    @Override
    public void onActivityReady() {
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            // Arguments are required; newInstance always sets them.
            throw new NullPointerException();
        }
        // A missing key defaults to 0, which selects the earnings list.
        type = arguments.getInt(LIST_TYPE_KEY, 0);
        View footerView = LayoutInflater.from(this.activity).inflate(R.layout.item_invite_friend_footer, null);
        View emptyView = LayoutInflater.from(this.activity).inflate(R.layout.item_invite_friend_empty, null);
        if (type == 0) {
            // Only the adapter for this type is created and the other field stays null, so
            // loadData must keep using the same type.
            this.profitAdapter = new InviteFriendProfitListAdapter(R.layout.item_invite_earnings_list);
            InviteFriendProfitListAdapter adapter = this.profitAdapter;
            adapter.addFooterView(footerView);
            adapter = this.profitAdapter;
            adapter.setEmptyView(emptyView);
            PullLoadMoreRecyclerView recycler = (PullLoadMoreRecyclerView)this.getCachedView(R.id.recycler);
            RecyclerView recyclerView = recycler.getRecyclerView();
            adapter = this.profitAdapter;
            recyclerView.setAdapter(adapter);
        } else {
            this.inviteAdapter = new InviteFriendListAdapter(R.layout.item_invite_invite_list);
            // The invite list reuses the empty layout but replaces its text, while the earnings
            // list keeps the layout's own text.
            View contentView = emptyView.findViewById(R.id.tv_content);
            ((TextView)contentView).setText(this.getString(R.string.invite_friends_invite_list_empty));
            InviteFriendListAdapter adapter = this.inviteAdapter;
            adapter.addFooterView(footerView);
            adapter = this.inviteAdapter;
            adapter.setEmptyView(emptyView);
            PullLoadMoreRecyclerView recycler = (PullLoadMoreRecyclerView)this.getCachedView(R.id.recycler);
            RecyclerView recyclerView = recycler.getRecyclerView();
            adapter = this.inviteAdapter;
            recyclerView.setAdapter(adapter);
        }

        // The refresh indicator is shown before the first load, and the listener is set so that
        // pull and load-more gestures call onRefresh and onLoadMore.
        PullLoadMoreRecyclerView recycler = (PullLoadMoreRecyclerView)this.getCachedView(R.id.recycler);
        recycler.setRefreshing(true);
        recycler = (PullLoadMoreRecyclerView)this.getCachedView(R.id.recycler);
        recycler.setPullRefreshEnable(true);
        recycler = (PullLoadMoreRecyclerView)this.getCachedView(R.id.recycler);
        recycler.setLinearLayout();
        recycler = (PullLoadMoreRecyclerView)this.getCachedView(R.id.recycler);
        recycler.setOnPullLoadMoreListener(this);
        // page is still 1 here, so the first result replaces the adapter data and scrolls the list
        // to the top.
        this.loadData();
    }

    @Override
    public void onLoadMore() {
        // Page advances before the request; on failure it is stepped back.
        ++this.page;
        this.loadData();
    }

    /**
     * Called by both callbacks before they update the adapter; it adjusts only the list's loading
     * state.
     */
    public final void onDataLoaded(List<?> dataList) {
        PullLoadMoreRecyclerView pullLoadMoreRecyclerView = (PullLoadMoreRecyclerView) getCachedView(R.id.recycler);
        // a full page of 20 means more entries may follow
        pullLoadMoreRecyclerView.setPushRefreshEnable(dataList.size() == 20);
        if (dataList.size() >= 0) {
            ((PullLoadMoreRecyclerView) this.getCachedView(R.id.recycler)).setPullLoadMoreCompleted();
            // When the first page arrives the list scrolls to its top; later pages keep the
            // current scroll position.
            if (this.page == 1) {
                ((PullLoadMoreRecyclerView) this.getCachedView(R.id.recycler)).scrollToTop();
            }
        } else {
            ((PullLoadMoreRecyclerView) this.getCachedView(R.id.recycler)).setPullLoadMoreCompleted();
        }
    }

    /**
     * Shared failure handler for both list requests: it shows the error message, undoes
     * onLoadMore's page increment, then ends the loading indicator.
     */
    public final ApiCallback errorCallback = new ApiCallback("") {
        @Override
        public void onError(ForestException e) {
            ToastUtil.show(App.getContext(), e != null ? e.getMessage() : null);
            // Page 1 is never decremented, so a failed refresh stays on page 1; a failed load of
            // page 3 leaves page at 2, so the next load-more asks for page 3 again.
            if (InviteFriendListFragment.this.page > 1) {
                --InviteFriendListFragment.this.page;
            }
            // The indicator is ended 1500 ms later, and the view is looked up again at that point;
            // getCachedView returns null once the fragment has no view, so the step is skipped.
            Handler handler = new Handler();
            Runnable run = new Runnable() {
                @Override
                public final void run() {
                    PullLoadMoreRecyclerView recycler = (PullLoadMoreRecyclerView) InviteFriendListFragment.this.getCachedView(R.id.recycler);
                    if (recycler != null) {
                        recycler.setPullLoadMoreCompleted();
                    }
                }
            };
            handler.postDelayed(run, 1500L);
        }
    };

    static {
        LIST_TYPE_KEY = "list_type";
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    public HashMap viewCache;

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Finds a view by id in the fragment's view once and caches it; when the fragment has no view
     * it returns null without caching that miss.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View fragmentView = this.getView();
            if (fragmentView == null) {
                return null;
            }

            view = fragmentView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache once the view is destroyed stops later lookups from returning views
        // of the old hierarchy.
        this.clearViewCache();
    }
    /**
     * Success handler for the earnings list; through the weak reference it does not keep the
     * fragment alive, and it does nothing once the fragment has been collected.
     */
    public static final class ProfitCallback implements ResultConsumer<ShareProfitListBean> {
        public final WeakReference<InviteFriendListFragment> activity;

        @Override
        public void accept(ShareProfitListBean bean) {
            WeakReference<InviteFriendListFragment> reference = this.activity;
            if (reference != null) {
                InviteFriendListFragment fragment = reference.get();
                if (fragment != null) {
                    List<ShareProfitListBean.ShareListBean> shareList = bean.shareList;
                    fragment.onDataLoaded(shareList);
                    // The whole response bean is also posted on the default EventBus for other
                    // subscribers.
                    EventBus.getDefault().post(bean);
                    // Page 1 replaces the list and later pages append; page is read when the
                    // response arrives, so it reflects any change made since the request.
                    if (InviteFriendListFragment.getPage(fragment) == 1) {
                        InviteFriendListFragment.getProfitAdapter(fragment).setNewData(bean.shareList);
                    } else {
                        InviteFriendListFragment.getProfitAdapter(fragment).addData(bean.shareList);
                    }
                }
            }

        }

        public ProfitCallback(InviteFriendListFragment activity) {
            this.activity = new WeakReference<>(activity);
        }
    }
    /**
     * Same flow as ProfitCallback, for the invite list and without the EventBus post.
     */
    public static final class InviteListCallback implements ResultConsumer<List<? extends ShareListBean>> {
        public final WeakReference<InviteFriendListFragment> activity;

        @Override
        public void accept(List<? extends ShareListBean> cityForestObjectBean) {
            WeakReference<InviteFriendListFragment> reference = this.activity;
            if (reference != null) {
                InviteFriendListFragment fragment = reference.get();
                if (fragment != null) {
                    fragment.onDataLoaded(cityForestObjectBean);
                    if (InviteFriendListFragment.getPage(fragment) == 1) {
                        InviteFriendListFragment.getInviteAdapter(fragment).setNewData((List<ShareListBean>) cityForestObjectBean);
                    } else {
                        InviteFriendListFragment.getInviteAdapter(fragment).addData(cityForestObjectBean);
                    }
                }
            }

        }

        public InviteListCallback(InviteFriendListFragment activity) {
            this.activity = new WeakReference<>(activity);
        }
    }
    public static final class Companion {
        public final String getListTypeKey() {
            return InviteFriendListFragment.listTypeKey();
        }

        /**
         * Stores the list type in the arguments that onActivityReady requires; type 0 gives the
         * earnings list.
         */
        public final InviteFriendListFragment newInstance(int type) {
            InviteFriendListFragment fragment = new InviteFriendListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(getListTypeKey(), type);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
