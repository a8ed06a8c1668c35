// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library): the load-more row's layout
// and the ids of its loading, failed and ended views, supplied by a subclass.
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {
    public abstract int getLayoutId();

    public abstract int getLoadingViewId();

    public abstract int getLoadFailViewId();

    public abstract int getLoadEndViewId();
}
