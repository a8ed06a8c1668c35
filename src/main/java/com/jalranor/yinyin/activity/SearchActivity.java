/*
 * Searches users by the name typed into the search box and shows the matches in a paged
 * pull-to-refresh list. A search from the icon or from the keyboard's search action goes through
 * onRefresh, which resets to page 1 and calls loadSearchResults. onLoadMore increments currentPage
 * and reuses the same request. Each response reaches SearchResultConsumer, which sets whether more
 * pages can load from the response's next value and passes the page to showResults, which rebuilds
 * or extends resultList. Tapping a result opens that user's detail page only when their gender
 * differs from the signed-in user's.
 */
package com.jalranor.yinyin.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.CityUserListAdapter;
import com.jalranor.yinyin.bean.CityForestListBean;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.respond.CityForestObjectBean;
import com.jalranor.yinyin.comment.RecycleviewDecorationCity;
import com.jalranor.yinyin.comment.RecycleviewDecorationDown;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.widget.ClearEditText;
import com.jalranor.yinyin.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UserManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*
 * 搜索
 * */
public class SearchActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.cet_search_content)
    public ClearEditText cetSearchContent;
    @BindView(R.id.ll_nodatas)
    public LinearLayout llNodatas;
    @BindView(R.id.prl_list)
    public PullLoadMoreRecyclerView prlList;
    @BindView(R.id.ll_list)
    public LinearLayout llList;

    public RecyclerView recyclerView;
    public CityUserListAdapter adapter;
    /**
     * Page number sent with each request. onRefresh resets it to 1, onLoadMore increments it, and
     * a failed load-more decrements it again.
     */
    public int currentPage = 1;
    /**
     * Given to the adapter in initRecyclerView. showResults changes this list in place and then
     * notifies the adapter.
     */
    public List<CityForestListBean> resultList = new ArrayList<>();
    /**
     * Signed-in user, looked up in onCreate from the stored "uid". It is used only to compare
     * genders when a result is tapped.
     */
    public UserInfo currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // A missing uid falls back to 0 before the user lookup.
        long uid = ConfigStore2.getLong("uid", 0L);
        currentUser = UserManager.getInstance().getUserInfo(uid);
        setupEditorAction();
        // The layout and item spacing are chosen here from CityFragment.tabMode as it is at this
        // moment.
        initRecyclerView();
    }

    @OnClick({R.id.iv_search_left, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_left: // 返回
                this.finish();
                break;
            case R.id.iv_search: // 搜索
                hideKeyboard(this); // 隐藏键盘
                // Runs the same path as a pull-down, so an empty box shows a toast and sends no
                // request.
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A blank or whitespace-only query never reaches the server. The else branch still
        // completes the indicator, so a pull-down gesture does not keep spinning.
        if (!TextUtils.isEmpty(cetSearchContent.getText().toString().trim())) {
            currentPage = 1;
            // The dialog opened here is closed by SearchResultConsumer on success or by onFailure.
            showMessageDialog("");
            loadSearchResults();
        } else {
            ToastUtil.showToast(SearchActivity.this, getResources().getString(R.string.input_name_to_search));
            prlList.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request. onFailure undoes this, so the next load-more
        // asks for the same page again.
        currentPage++;
        loadSearchResults();
    }

    /**
     * Merges one page into resultList. Page 1 replaces the contents and scrolls to the top, and
     * later pages are appended. The empty view is switched only on page 1. For example, a first
     * search that returns zero users shows llNodatas and hides llList, while an empty page 3
     * leaves the current list visible.
     */
    public void showResults(List<CityForestListBean> list) {
        if (list.size() >= 0) {
            if (currentPage == 1) resultList.clear();
            resultList.addAll(list);
            adapter.notifyDataSetChanged();

            prlList.setPullLoadMoreCompleted();
            if (currentPage == 1) prlList.scrollToTop();
        } else {
            prlList.setPullLoadMoreCompleted();
        }

        if (currentPage == 1) {
            if (resultList.size() == 0) {
                llNodatas.setVisibility(View.VISIBLE);
                llList.setVisibility(View.GONE);
            } else {
                llNodatas.setVisibility(View.GONE);
                llList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Queries the trimmed text for currentPage. CityFragment.tabMode is passed as the second
     * argument, the same static field initRecyclerView reads for the layout. The remaining
     * arguments are fixed for every search.
     */
    public final void loadSearchResults() {
        String name = cetSearchContent.getText().toString().trim();
        RequestHandle requestHandle = ApiClient.getInstance()
                .searchUsers(
                        currentPage,
                        CityFragment.tabMode,
                        "",
                        name,
                        1,
                        "0",
                        "0",
                        0,
                        0,
                        "",
                        0
                )
                .subscribe(new SearchResultConsumer(this),
                        new ApiCallback("/e3/slnv/orhg") {
                            @Override
                            public void onFailure(ForestException e) {
                                ToastUtil.showToast(SearchActivity.this, e.getMessage());
                                // Rolls back the increment made by onLoadMore so that a retry
                                // requests the failed page. Page 1 is never decremented.
                                if (currentPage > 1) currentPage--;
                                dismissMessageDialog();
                                prlList.setPullLoadMoreCompleted();
                            }
                        });
        // Added to the activity's disposables with its other requests.
        disposables.add(requestHandle);
    }

    /**
     * Success handler kept as a static nested class that holds the activity through a weak
     * reference, so a pending response does not keep a finished activity reachable. If the
     * activity has been collected, the result is dropped.
     */
    public static class SearchResultConsumer implements ResultConsumer<CityForestObjectBean> {
        public WeakReference<SearchActivity> activityRef;

        public SearchResultConsumer(SearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(CityForestObjectBean result) {
            if (activityRef != null && activityRef.get() != null) {
                SearchActivity activity = activityRef.get();
                activity.dismissMessageDialog();
                // A next value of 0 turns load-more off. Any other value keeps it on and completes
                // the indicator here. In both cases showResults completes it again.
                activity.prlList.setPushRefreshEnable(result.getNext() == 0 ? false : true);
                if (result.getNext() != 0) {
                    activity.prlList.setPullLoadMoreCompleted();
                }
                activity.showResults(result.getList());
            }
        }
    }

    /**
     * For tabMode 0, builds a single-column list with RecycleviewDecorationDown. Any other value
     * gives a two-column grid with RecycleviewDecorationCity. Both use 9 dp spacing.
     */
    public final void initRecyclerView() {
        recyclerView = prlList.getRecyclerView();
        recyclerView.setVerticalScrollBarEnabled(true);
        prlList.setRefreshing(true);
        prlList.setPushRefreshEnable(true);
        if (CityFragment.tabMode == 0) {
            recyclerView.addItemDecoration(new RecycleviewDecorationDown(DimensionUtils.dp2px(9.0F)));
            prlList.setLinearLayout();
        } else {
            recyclerView.addItemDecoration(new RecycleviewDecorationCity(DimensionUtils.dp2px(9.0F)));
            prlList.setGridLayout(2);
        }
        prlList.setOnPullLoadMoreListener(this);
        adapter = new CityUserListAdapter(this, resultList);
        prlList.setAdapter(adapter);
        // When the tapped user's gender equals currentUser's, a warning is shown instead of the
        // detail page. A currentUser gender of 1 picks the sorry_to_see_other_ms_info text, and
        // any other value picks the men text. Otherwise the detail page opens with the avatar, the
        // nickname, the uid cast to int and 10.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (resultList.get(position).getUserInfo().getGender() == currentUser.getGender()) {
                    if (currentUser.getGender() == 1) {
                        ToastUtil.showWarning(SearchActivity.this, getResources().getString(R.string.sorry_to_see_other_ms_info));
                    } else {
                        ToastUtil.showWarning(SearchActivity.this, getResources().getString(R.string.sorry_to_see_other_men_info));
                    }
                } else {
                    UserInfo userInfo = resultList.get(position).getUserInfo();
                    PersonalDetailsActivity.startDetailDefault(SearchActivity.this, userInfo.getAvatar(), userInfo.getNickname(), (int) userInfo.getUid(), 10);
                }
            }
        });
    }

    /**
     * Handles the keyboard's search action like the search icon: it hides the keyboard, runs
     * onRefresh and consumes the event. Any other action returns false, so default handling
     * applies.
     */
    public final void setupEditorAction() {
        cetSearchContent.setOnEditorActionListener(
                (v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        hideKeyboard((this));  // 隐藏键盘
                        onRefresh();
                        return true;
                    }
                    return false;
                }
        );
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(Activity activity) {
        // The decor view's window token identifies the window whose soft keyboard is hidden.
        View view = activity.getWindow().peekDecorView();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}
