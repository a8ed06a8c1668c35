/*
 * Shows the list of applications for one plaza and lets the user open a one-to-one chat with an
 * applicant. onCreate binds the views, and initView then reads the plaza id from the launching
 * intent and sets up the RecyclerView with an adapter over the shared applyList. loadApplyList
 * requests the list through ApiClient. On success, ApplyListConsumer hands the result to
 * updateList, which refills applyList in place and toggles the empty-state view. Request errors
 * are shown as a toast.
 */
package com.jalranor.yinyin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.ApplyListAdapter;
import com.jalranor.yinyin.bean.ApplyListResponseBean;
import com.jalranor.yinyin.comment.CustomLinearLayoutManager;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.message.chat.activity.ChatMessageActivity;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ApiObservable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ApplyDetailActivity extends BaseActivity {
    /**
     * Backed by the applyList object itself, so updateList can change that list in place and only
     * needs notifyDataSetChanged rather than a new adapter.
     */
    public ApplyListAdapter adapter;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.ll_appointment_list)
    public LinearLayout llAppointmentList;
    @BindView(R.id.ll_appointment_nodatas)
    public LinearLayout llAppointmentNodatas;
    @BindView(R.id.prl_apply_list)
    public RecyclerView prlApplyList;
    public List<ApplyListResponseBean> applyList = new ArrayList<>();
    /**
     * Overwritten in initView, where getIntExtra falls back to 0, not -1, when the extra is
     * absent; so -1 remains only when getIntent() returns null.
     */
    public int plazaId = -1;
    @BindView(R.id.ic_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txt_title)
    public TextView txtTitle;

    public final void initRecyclerView() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        // 1 is the vertical orientation constant.
        layoutManager.setOrientation(1);
        layoutManager.setScrollEnabled(true);
        this.prlApplyList.setLayoutManager(layoutManager);
        this.adapter = new ApplyListAdapter(this, R.layout.item_apply_list, this.applyList);
        this.prlApplyList.setAdapter(this.adapter);
        // Tapping contact on a row opens ChatMessageActivity as a P2P session keyed by the
        // applicant's accid, with their nickname and uid as extras.
        this.adapter.setListener(new ApplyListAdapter.OnContactClickListener() {

            @Override // com.jalranor.yinyin.adapter.ApplyListAdapter.OnContactClickListener
            public void onContactClick(ApplyListResponseBean item) {
                Intent intent = new Intent(ApplyDetailActivity.this, ChatMessageActivity.class);
                intent.putExtra("sessionId", item.getYunInfo().getAccid());
                intent.putExtra("name", item.getUserInfo().getNickname());
                intent.putExtra("uid", item.getUserInfo().getUid());
                intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
                ApplyDetailActivity.this.startActivity(intent);
            }
        });
    }

    public final void initView() {
        if (getIntent() != null) {
            this.plazaId = getIntent().getIntExtra("plazaId", 0);
        }
        this.txtTitle.setText(R.string.apply_detail);
        // Must run before loadApplyList, since updateList relies on the adapter created here.
        initRecyclerView();
    }

    public void updateList(List<ApplyListResponseBean> entities) {
        if (entities.size() >= 0) {
            // applyList is cleared and refilled rather than reassigned, because the adapter holds
            // this same list object.
            this.applyList.clear();
            this.applyList.addAll(entities);
            this.adapter.notifyDataSetChanged();
        }
        // For example, an empty response leaves applyList at size 0, so the no-data layout is
        // shown; one or more entries hide it.
        if (this.applyList.size() == 0) {
            this.llAppointmentNodatas.setVisibility(View.VISIBLE);
        }else {
            this.llAppointmentNodatas.setVisibility(View.GONE);
        }
    }

    @Override // com.jalranor.yinyin.activity.BaseActivity
    public void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and bound before super.onCreate, so the annotated view fields are
        // already set when the base class's onCreate runs.
        setContentView(R.layout.activity_apply_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        // Uses the plaza id read in initView, so this call has to follow it.
        loadApplyList(this.plazaId);
    }

    @OnClick({R.id.iv_image})
    public void onViewClicked() {
        finish();
    }

    /* Holds the activity weakly so a pending request does not leak it. */
    public static class ApplyListConsumer implements ResultConsumer<List<ApplyListResponseBean>> {
        /**
         * Read on each result; if the activity has already been garbage collected, the result is
         * simply dropped.
         */
        public WeakReference<ApplyDetailActivity> activityRef;

        public ApplyListConsumer(ApplyDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(List<ApplyListResponseBean> entity) {
            if (this.activityRef != null && this.activityRef.get() != null) {
                this.activityRef.get().updateList(entity);
            }
        }
    }

    /**
     * Wraps the id in an observable, flatMaps it into the ApiClient apply-list request, and
     * subscribes with ApplyListConsumer for the result and an ApiCallback whose onError shows the
     * error message as a toast. The returned subscription is added to the inherited disposables.
     */
    public final void loadApplyList(int uid) {
        disposables.add(ApiObservable.of(uid)
                .flatMap(integer -> ApiClient
                        .getInstance()
                        .getApplyList(integer))
                .subscribe(new ApplyListConsumer(this), new ApiCallback("/e3/kozaz/zkkob-orhg") {

                    @Override
                    public void onError(ForestException error) {
                        ToastUtil.show(ApplyDetailActivity.this, error.getMessage());
                    }
                }));
    }
}
