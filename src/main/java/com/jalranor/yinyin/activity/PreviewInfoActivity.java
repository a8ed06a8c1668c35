/*
 * Shows a read-only preview of the profile returned by getUserDetail, with a button that opens the
 * edit screen. onCreate binds views, sets the fixed header texts, starts loadDetail and may
 * schedule a one-time tip popup. When the request succeeds, DetailConsumer stores the DetailBean
 * in the shared detail field and then calls renderUserInfo, showAlbum, setupTags and setupAppraise
 * in that order, and each of them reads that field. When the edit screen returns RESULT_OK,
 * needRefresh is set and the data is reloaded. onBackPressed then reports RESULT_OK to the
 * fragment that started this screen through launchForResult.
 */
package com.jalranor.yinyin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.AlbumAdapter;
import com.jalranor.yinyin.adapter.AppraiseAdapter;
import com.jalranor.yinyin.adapter.TagAdapter;
import com.jalranor.yinyin.bean.LookInfo;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.respond.DetailBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.widget.PersonalPhotoGridDecoration;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.TimeFormatUtils;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.TipPopup;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.RequestOptionsUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

//用来预览用户信息
public class PreviewInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.btn_right)
    public TextView mTvRight;
    @BindView(R.id.iv_banner)
    public ImageView mIvBanner;
    @BindView(R.id.head_photo)
    public ImageView mIvPhoto;
    @BindView(R.id.nick_name)
    public TextView mTvName;
    @BindView(R.id.tv_age)
    public TextView mTvAge;
    @BindView(R.id.iv_verify)
    public ImageView mIvVerify;
    @BindView(R.id.tv_location)
    public TextView mTvLocation;
    @BindView(R.id.tv_distance)
    public TextView mTvDistance;
    @BindView(R.id.introduction)
    public TextView mTvIntroduction;
    @BindView(R.id.tv_likeNum)
    public TextView mTvLikeNum;

    //相册
    @BindView(R.id.tv_no_photo)
    public TextView mTvNoPhoto;
    @BindView(R.id.rv_photo)
    public RecyclerView mRvPhoto;
    @BindView(R.id.layout_album_mask)
    public LinearLayout mLayoutAlbumMask;
    @BindView(R.id.bt_pay_album)
    public Button mBtPayAlbum;
    @BindView(R.id.tv_album)
    public TextView mTvAlbum;

    @BindView(R.id.rv_appraise)
    public RecyclerView mRvAppraise;

    @BindView(R.id.tv_sound)
    public TextView mtvSound;
    @BindView(R.id.iv_soundPlay)
    public ImageView mIvSoundPlay;
    @BindView(R.id.fl_soundPlay)
    public View mFlSoundPlay;
    @BindView(R.id.rv_tag)
    public RecyclerView mRvTag;
    @BindView(R.id.rl_appraise)
    public View mRlAppraise;

    @BindView(R.id.tv_dynamic)
    public TextView mTvDynamic;

    /**
     * Runs once, after the 500 ms delay set in onCreate. It returns early if the activity is
     * already destroyed. Otherwise it first clears the stored flag, so onCreate will not schedule
     * the tip on later launches, and then shows the popup below the edit button.
     */
    public Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            if (NimHelper.isActivityDestroyed(PreviewInfoActivity.this)) {
                return;
            }
            ConfigStore2.putBoolean("isShowSoundPreviewInfo", false);
            TipPopup window = new TipPopup(PreviewInfoActivity.this);
            window.setTip("点击这里编辑资料");
            window.showAsDropDown(mTvRight);
        }
    };
    /**
     * Null until the first successful load and replaced on each reload. It is assigned only in
     * DetailConsumer.accept, right before the render methods that read it.
     */
    public DetailBean detail;
    /**
     * Set once the edit screen returns RESULT_OK and never reset, so every later back press
     * reports RESULT_OK.
     */
    public boolean needRefresh = false;

    /**
     * Started from a fragment, so the result set in onBackPressed goes to that fragment's
     * onActivityResult with the given requestCode.
     */
    public static void launchForResult(Fragment context, int requestCode) {
        Intent intent = new Intent(context.getActivity(), PreviewInfoActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perview_info);
        // Views must be bound before initView and loadDetail use them, or the fields would still
        // be null.
        ButterKnife.bind(this);
        initView();
        loadDetail();

        // The tip is only scheduled when the stored flag is still true (default true) and
        // CityFragment.tabMode is 0. Posting on mTvName ties the delay to a view, so
        // onDestroy can remove it through the same view.
        if (ConfigStore2.getBoolean("isShowSoundPreviewInfo", true) && CityFragment.tabMode == 0) {
            mTvName.postDelayed(tipRunnable, 500);
        }
    }

    private void initView() {
        mTvTitle.setText("预览资料");
        mTvRight.setText("编辑资料");
        mTvRight.setBackgroundResource(R.drawable.shape_personal_detail_program_bg);

        mTvDynamic.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_right:
                // 编辑资料
                Intent intent = new Intent(this, EditInfoActivity.class);
                // Opens the editor in update mode with gender fixed at 1. Request code 100 is the
                // code onActivityResult checks before it triggers a reload.
                intent.putExtra("gender", 1);
                intent.putExtra("isUpdateInfo", true);
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * 获取用户信息：从接口获取
     */
    public final void loadDetail() {
        // The dialog is dismissed either in onError or in DetailConsumer.accept. If the activity
        // is gone when a success arrives, accept returns before dismissing.
        showMessageDialog("加载中...");
        RequestHandle call = ApiClient.getInstance().getService().getUserDetail(
                new DetailConsumer(this),
                new ApiCallback("/e3/slnv/hvou-wvgzro") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        // A null or empty error message falls back to a generic failure text. The
                        // toast is shown with the application context.
                        String msg = e.getMessage();
                        ToastUtil.show(App.getContext(),
                                TextUtils.isEmpty(msg) ? "获取用户信息失败，请重试" : msg);
                    }
                });
        // The request handle is registered with the inherited disposables holder when that holder
        // is non-null. Otherwise the call still runs but is not tracked.
        DisposableHolder container = disposables;
        if (container != null) {
            container.add(call);
        }
    }

    /**
     * A static class holding only a weak reference, so a pending request does not keep a finished
     * activity reachable. If the reference has been cleared, the result is dropped without any UI
     * work.
     */
    public static class DetailConsumer implements ResultConsumer<DetailBean> {
        public WeakReference<PreviewInfoActivity> activityRef;

        public DetailConsumer(PreviewInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(DetailBean bean) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            PreviewInfoActivity activity = activityRef.get();
            // detail must be assigned before the four render calls, because each one reads
            // activity.detail rather than taking the bean as a parameter.
            activity.dismissMessageDialog();
            activity.detail = bean;
            activity.renderUserInfo();
            activity.showAlbum();
            activity.setupTags();
            activity.setupAppraise();
        }
    }

    public final void renderUserInfo() {
        // Requires detail and its user info to be non-null. That holds because this is only called
        // from DetailConsumer after detail is assigned.
        UserInfo user = detail.getUserInfo();

        ImageLoader.with(this)
                .load(user.getBackgroundImage())
                .apply(RequestOptionsUtils.withPlaceholder(R.mipmap.default_pic))
                .into(mIvBanner);
        ImageLoader.with(this).load(user.getAvatar()).apply(RequestOptionsUtils.avatarOptions()).into(mIvPhoto);
        mTvName.setText(user.getNickname());
        mTvAge.setText(user.getAge() + "岁");

        // With a voice clip, the play area is shown and the duration text has no padding. Without
        // one, the play area is hidden and the text gets 3 dp of padding at top and bottom.
        if (!TextUtils.isEmpty(user.getVoice())) {
            mFlSoundPlay.setVisibility(View.VISIBLE);
            mtvSound.setPadding(0, 0, 0, 0);
            mtvSound.setText(TimeFormatUtils.formatDuration(user.getVoiceDuration()));
        } else {
            mFlSoundPlay.setVisibility(View.GONE);
            mtvSound.setPadding(0, DimensionUtils.dp2px(3.0F), 0,
                    DimensionUtils.dp2px(3.0F));
        }
        // Verification status is checked first: status 0 shows the unverified icon whatever the
        // goddess status is. For example, verify 0 with goddess 1 still gives icon_no_verify. Only
        // verified users with goddess status 1 get the goddess icon, and every other user gets the
        // verified icon.
        if (user.getVerifyStatus() == 0) {
            mIvVerify.setImageResource(R.mipmap.icon_no_verify);
        } else if (user.getGoddessStatus() == 1) {
            mIvVerify.setImageResource(R.mipmap.icon_goddess);
        } else {
            mIvVerify.setImageResource(R.mipmap.icon_verify);
        }

        mTvLocation.setText(user.getLoginCityName());
        mTvDistance.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(user.getSignature())) {
            mTvIntroduction.setText("个性签名：" + user.getSignature());
        } else {
            mTvIntroduction.setText("个性签名：不知道写什么耶，哥哥帮我想想~");
        }

        // Appending "" turns the int into text. Passing the int directly to setText would make
        // Android treat it as a string resource id.
        mTvLikeNum.setText(user.getFavorNum() + "");
    }

    /**
     * A null or empty photo list shows the empty-album text, hides both the list and the mask, and
     * returns. Otherwise the photos fill a horizontal list. If LookInfo is present, show status 1
     * keeps the list visible, and any other value hides it behind the mask, whose button shows the
     * album fee. Without LookInfo the list stays visible and the mask keeps whatever visibility it
     * already had.
     */
    public final void showAlbum() {
        List photos = detail.getPhotoList();
        if (photos == null || photos.isEmpty()) {
            mTvNoPhoto.setText(getString(R.string.user_album_empty, "她"));
            mTvNoPhoto.setVisibility(View.VISIBLE);
            mRvPhoto.setVisibility(View.GONE);
            mLayoutAlbumMask.setVisibility(View.GONE);
            return;
        }
        // For example, three photos give a header count of 3.
        mTvAlbum.setText("她的相册（" + photos.size() + "）");
        mRvPhoto.setVisibility(View.VISIBLE);
        mRvPhoto.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRvPhoto.addItemDecoration(new PersonalPhotoGridDecoration());
        mRvPhoto.setHasFixedSize(true);
        AlbumAdapter adapter = new AlbumAdapter(this, null);
        mRvPhoto.setAdapter(adapter);
        adapter.setData(photos);
        mTvNoPhoto.setVisibility(View.GONE);

        LookInfo lookInfo = detail.getLookInfo();
        if (lookInfo == null) {
            return;
        }
        if (lookInfo.getAlbumUseShowStatus() == 1) {
            mLayoutAlbumMask.setVisibility(View.GONE);
            mRvPhoto.setVisibility(View.VISIBLE);
        } else {
            mLayoutAlbumMask.setVisibility(View.VISIBLE);
            mRvPhoto.setVisibility(View.GONE);
            // Reads the payment info and its album entry without checks, so they are expected
            // whenever the mask is shown.
            mBtPayAlbum.setText(String.format(Locale.CHINESE, "解锁相册(%sSeek币)，会员免费", detail.getPaymentInfo().getAlbum().getFee()));
            mLayoutAlbumMask.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Tags are added in this order: profession, height, weight, then for gender 1 the shape
     * followed by getTag(), and for any other gender getCharacter(). Empty strings are skipped.
     * For example, gender 1 with an empty height yields profession, weight, shape, then the tag
     * list. The lists passed to addAll must be non-null, because addAll throws on null.
     */
    public void setupTags() {
        if (detail == null || detail.getUserInfo() == null) {
            return;
        }
        UserInfo info = detail.getUserInfo();

        List<String> tags = new ArrayList<>();
        String profession = info.getProfession();
        if (!TextUtils.isEmpty(profession)) {
            tags.add(profession);
        }
        String height = info.getHeight();
        if (!TextUtils.isEmpty(height)) {
            tags.add(height);
        }

        String weight = info.getWeight();
        if (!TextUtils.isEmpty(weight)) {
            tags.add(weight);
        }
        if (info.getGender() == 1) {
            String shape = info.getShape();
            if (!TextUtils.isEmpty(shape)) {
                tags.add(shape);
            }
            tags.addAll(info.getTag());
        } else {
            tags.addAll(info.getCharacter());
        }
        TagAdapter tagAdapter = new TagAdapter(tags);
        mRvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvTag.setAdapter(tagAdapter);

    }

    /**
     * Keeps only tabs whose count is above zero. If none remain, including when the list is null
     * or empty, both the header and the list are hidden. For example, counts 2, 0 and 5 keep the
     * first and third tab.
     */
    public void setupAppraise() {
        if (detail == null) {
            return;
        }
        List<DetailBean.CommentTab> tabs = detail.getCommentTab();
        List<DetailBean.CommentTab> commentTabs = new ArrayList<>();
        if (tabs != null && !tabs.isEmpty()) {
            for (DetailBean.CommentTab tab : tabs) {
                if (tab.getNum() > 0) {
                    commentTabs.add(tab);
                }
            }

        }
        if (commentTabs.isEmpty()) {
            mRlAppraise.setVisibility(View.GONE);
            mRvAppraise.setVisibility(View.GONE);
        } else {
            mRlAppraise.setVisibility(View.VISIBLE);
            mRvAppraise.setVisibility(View.VISIBLE);

            // A new adapter is built on every load, so a reload after editing replaces the earlier
            // tabs instead of adding to them.
            BaseQuickAdapter<DetailBean.CommentTab, BaseViewHolder> adapter = new AppraiseAdapter();
            mRvAppraise.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mRvAppraise.setAdapter(adapter);
            adapter.setNewData(commentTabs);
        }
    }

    @Override
    public void onBackPressed() {
        //需要刷新数据
        if (needRefresh) {
            // The intent carries no extras, so the caller only sees RESULT_OK. Without needRefresh
            // no result is set and the caller gets the default RESULT_CANCELED.
            setResult(Activity.RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit request (100) finishing with RESULT_OK counts. A cancelled edit leaves
        // needRefresh and the shown data unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            needRefresh = true;
            loadDetail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers bindings that were already cleared. Removing the callback stops
        // the delayed tip from running after destruction.
        if (mTvName != null) {
            mTvName.removeCallbacks(tipRunnable);
        }
    }
}
