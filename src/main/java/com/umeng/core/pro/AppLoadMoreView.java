/*
 * Supplies the load-more footer layout and the ids of its loading, load-failed and load-ended
 * views from app resources, so the adapter's load-more footer uses the app's own view.
 */
package com.umeng.core.pro;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.jalranor.yinyin.R;

/**
 * 一些对LoadMoreView的改造
 */
public final class AppLoadMoreView extends LoadMoreView {


    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
