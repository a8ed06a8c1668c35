/*
 * Lists the users who gave likes, taken from the Parcelable list in the "give_list" extra. Tapping
 * a row opens that user's detail page only if their gender differs from the signed-in user's;
 * otherwise a tip is shown and nothing opens. The signed-in profile comes from the "uid" in
 * ConfigStore2.
 */
package com.jalranor.yinyin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.GiveListAdapter;
import com.jalranor.yinyin.bean.LikeListBean;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.comment.CustomLinearLayoutManager;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;

import java.util.ArrayList;

public class GiveListActivity extends BaseActivity {

    public GiveListAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so click positions index it directly.
     */
    public ArrayList<LikeListBean> likeList;
    public UserInfo userInfo;

    @BindView(R.id.rl_give_list)
    public RecyclerView rlGiveList;
    @BindView(R.id.iv_back)
    public ImageView ivImage;
    @BindView(R.id.tv_title)
    public TextView txtTitle;


    /**
     * The layout is set and views bound before super.onCreate, then initView fills them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_givelist);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView() {
        ivImage.setImageResource(R.mipmap.arrow_left_no_padding);
        txtTitle.setText("点赞");
        likeList = getIntent().getParcelableArrayListExtra("give_list");
        // A missing stored uid reads as 0, and the profile is looked up with that value.
        long uid = ConfigStore2.getLong("uid", 0L);
        userInfo = UserManager.getInstance().getUserInfo(uid);

        setupList();
    }

    public final void setupList() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setScrollEnabled(true);
        rlGiveList.setLayoutManager(layoutManager);
        // The adapter shows the intent list as received, in the same order.
        adapter = new GiveListAdapter(this, R.layout.item_give_list, likeList);
        rlGiveList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LikeListBean likeListBean = likeList.get(position);
                // When genders match, the tip string is chosen by whether the signed-in user's
                // gender is 1.
                if (likeListBean.getGender() == userInfo.getGender()) {
                    if (userInfo.getGender() == 1) {
                        ToastUtil.showTip(App.getInstance(),
                                getResources().getString(R.string.sorry_to_see_other_ms_info));
                    } else {
                        ToastUtil.showTip(App.getInstance(),
                                getResources().getString(R.string.sorry_to_see_other_men_info));
                    }
                } else {
                    // Passes the liked user's avatar, nickname and uid, plus the fixed value 7.
                    PersonalDetailsActivity.startDetailDefault(GiveListActivity.this,
                            likeListBean.getAvatar(), likeListBean.getNickname(),
                            likeListBean.getUid(), 7);
                }
            }
        });
    }

    /**
     * Only the back icon is bound; it closes the screen with no result set.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
