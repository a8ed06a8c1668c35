/*
 * Builds its children in code: a RecyclerView filling a SwipeRefreshLayout, which fills this
 * vertical layout. It turns two gestures into listener calls: the pull gesture calls refresh(),
 * and a downward scroll that reaches the end calls loadMore(). loadingMore is the state shared by
 * loadMore and setPullLoadMoreCompleted, so the owner must call setPullLoadMoreCompleted after
 * every page load; until then no further page is requested. A layout manager must be set through
 * setLinearLayout or setGridLayout before any item can lay out.
 */
package com.jalranor.yinyin.widget.pullloadmorerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout: pulling down asks the listener to refresh, scrolling
 * to the last item asks it to load the next page (while push refresh is enabled). The owner ends
 * either with setPullLoadMoreCompleted().
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public PullLoadMoreListener listener;
    public boolean pullRefreshEnable = true;
    public boolean pushRefreshEnable = true;
    /**
     * Set when a page load starts and cleared only by setPullLoadMoreCompleted; while it is true,
     * further end-of-list scrolls are ignored.
     */
    public boolean loadingMore;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setVerticalScrollBarEnabled(false);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // refresh() does not show the spinner itself; SwipeRefreshLayout shows it for the gesture,
        // and setPullLoadMoreCompleted hides it.
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only a scroll towards the end can start loading the next page.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    // canScrollVertically(1) being false means the last row is fully in view;
                    // loadMore's own checks then decide whether a request is sent.
                    loadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    public void setGridLayout(int spanCount) {
        // spanCount goes straight to GridLayoutManager, which rejects a value below 1 with an
        // IllegalArgumentException.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // Disabling the SwipeRefreshLayout turns off only the pull gesture; refresh() can still be
        // called directly.
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setPushRefreshEnable(boolean enable) {
        // Only loadMore reads this flag, so turning it off stops new page requests but does not
        // end a page load already running.
        pushRefreshEnable = enable;
    }

    /**
     * Asks the listener for the first page again, as a pull would.
     */
    public void refresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void loadMore() {
        // Four gates: paging is on, no page is loading, no refresh spinner is showing, and a
        // listener is set. So a page is never requested during a refresh, and a second end-of-list
        // scroll before completion is dropped.
        if (pushRefreshEnable && !loadingMore && !swipeRefreshLayout.isRefreshing() && listener != null) {
            // The flag is set before the listener is called, so a listener that finishes at once
            // through setPullLoadMoreCompleted leaves it cleared rather than set again.
            loadingMore = true;
            listener.onLoadMore();
        }
    }

    /**
     * Ends both a refresh and a page load.
     */
    public void setPullLoadMoreCompleted() {
        loadingMore = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    public void scrollToTop() {
        // Jumps to the first item without animation; it neither refreshes nor resets loadingMore.
        recyclerView.scrollToPosition(0);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();

        /**
         * Optional hook for an empty list; the view itself does not call it.
         */
        default void onEmptyRefresh() {
        }
    }
}
