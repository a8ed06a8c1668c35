/*
 * Attaches SearchActivity's view fields and its click handler to the inflated layout, and detaches
 * them again. The constructor looks up four required views by id and writes them straight into the
 * activity's public fields. It then routes clicks on the back and search icons to onViewClicked
 * through debouncing listeners. unbind clears those fields and listeners and can succeed only
 * once.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.ClearEditText;
import com.jalranor.yinyin.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call is detected and rejected.
     */
    public SearchActivity target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    public View searchView;
    public View searchLeftView;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // Fails when the id is missing or the view has another type. The string names the field in
        // that error message.
        target.cetSearchContent = Utils.findRequiredViewAsType(source, R.id.cet_search_content, "field 'cetSearchContent'", ClearEditText.class);
        target.llNodatas = Utils.findRequiredViewAsType(source, R.id.ll_nodatas, "field 'llNodatas'", LinearLayout.class);
        target.prlList = Utils.findRequiredViewAsType(source, R.id.prl_list, "field 'prlList'", PullLoadMoreRecyclerView.class);
        target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search_left, "method 'onViewClicked'");
        searchLeftView = view;
        // DebouncingOnClickListener drops clicks that come in before the previous one is handled,
        // so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // Clearing target first marks the binding as used before the fields and listeners are
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cetSearchContent = null;
        target.llNodatas = null;
        target.prlList = null;
        target.llList = null;

        searchLeftView.setOnClickListener(null);
        searchLeftView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
