/*
 * Finds every view the preview screen needs under the root view and assigns each one to the
 * activity's field, throwing if a required view is missing or has the wrong type. It also wires
 * the edit button and the back button to the activity's onClick through debouncing listeners.
 * unbind reverses all of this: it nulls each field it set, detaches both listeners, and can
 * succeed only once. The two clickable views are kept in rightView and backView so unbind can
 * still reach them.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class PreviewInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the views are bound. unbind sets it to null, which is how a second call is
     * detected.
     */
    public PreviewInfoActivity activity;
    public View rightView;
    public View backView;

    @UiThread
    public PreviewInfoActivity_ViewBinding(PreviewInfoActivity activity, View view) {
        this.activity = activity;

        activity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Looked up once as a plain View so the same instance can be cast into mTvRight and also
        // receive the click listener. The description string names both uses for the error raised
        // when the view is missing.
        View rightBt = Utils.findRequiredView(view, R.id.btn_right, "field 'mTvRight' and method 'onClick'");
        activity.mTvRight = Utils.castView(rightBt, R.id.btn_right, "field 'mTvRight'", TextView.class);
        rightView = rightBt;
        // Clicks that arrive before the previous one has settled are ignored, so a fast double tap
        // does not open the editor twice.
        rightBt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.mIvBanner = Utils.findRequiredViewAsType(view, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
        activity.mIvPhoto = Utils.findRequiredViewAsType(view, R.id.head_photo, "field 'mIvPhoto'", ImageView.class);
        activity.mTvName = Utils.findRequiredViewAsType(view, R.id.nick_name, "field 'mTvName'", TextView.class);
        activity.mTvAge = Utils.findRequiredViewAsType(view, R.id.tv_age, "field 'mTvAge'", TextView.class);
        activity.mIvVerify = Utils.findRequiredViewAsType(view, R.id.iv_verify, "field 'mIvVerify'", ImageView.class);
        activity.mTvLocation = Utils.findRequiredViewAsType(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        activity.mTvDistance = Utils.findRequiredViewAsType(view, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        activity.mTvIntroduction = Utils.findRequiredViewAsType(view, R.id.introduction, "field 'mTvIntroduction'", TextView.class);
        activity.mTvLikeNum = Utils.findRequiredViewAsType(view, R.id.tv_likeNum, "field 'mTvLikeNum'", TextView.class);
        activity.mTvNoPhoto = Utils.findRequiredViewAsType(view, R.id.tv_no_photo, "field 'mTvNoPhoto'", TextView.class);
        activity.mRvPhoto = Utils.findRequiredViewAsType(view, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
        activity.mLayoutAlbumMask = Utils.findRequiredViewAsType(view, R.id.layout_album_mask, "field 'mLayoutAlbumMask'", LinearLayout.class);
        activity.mBtPayAlbum = Utils.findRequiredViewAsType(view, R.id.bt_pay_album, "field 'mBtPayAlbum'", Button.class);
        activity.mTvAlbum = Utils.findRequiredViewAsType(view, R.id.tv_album, "field 'mTvAlbum'", TextView.class);
        activity.mRvAppraise = Utils.findRequiredViewAsType(view, R.id.rv_appraise, "field 'mRvAppraise'", RecyclerView.class);
        activity.mtvSound = Utils.findRequiredViewAsType(view, R.id.tv_sound, "field 'mtvSound'", TextView.class);
        activity.mIvSoundPlay = Utils.findRequiredViewAsType(view, R.id.iv_soundPlay, "field 'mIvSoundPlay'", ImageView.class);
        // Fetched without a type cast because the activity field is a plain View. mRlAppraise
        // below is handled the same way.
        activity.mFlSoundPlay = Utils.findRequiredView(view, R.id.fl_soundPlay, "field 'mFlSoundPlay'");
        activity.mRvTag = Utils.findRequiredViewAsType(view, R.id.rv_tag, "field 'mRvTag'", RecyclerView.class);
        activity.mRlAppraise = Utils.findRequiredView(view, R.id.rl_appraise, "field 'mRlAppraise'");
        activity.mTvDynamic = Utils.findRequiredViewAsType(view, R.id.tv_dynamic, "field 'mTvDynamic'", TextView.class);
        // The back button has no field in the activity and only its listener is bound, so backView
        // is the only reference kept to it.
        View backbt = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
        backView = backbt;
        backbt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local before it is cleared, so a repeated call finds null and
        // throws instead of clearing everything again.
        PreviewInfoActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mTvTitle = null;
        activity.mTvRight = null;
        activity.mIvBanner = null;
        activity.mIvPhoto = null;
        activity.mTvName = null;
        activity.mTvAge = null;
        activity.mIvVerify = null;
        activity.mTvLocation = null;
        activity.mTvDistance = null;
        activity.mTvIntroduction = null;
        activity.mTvLikeNum = null;
        activity.mTvNoPhoto = null;
        activity.mRvPhoto = null;
        activity.mLayoutAlbumMask = null;
        activity.mBtPayAlbum = null;
        activity.mTvAlbum = null;
        activity.mRvAppraise = null;
        activity.mtvSound = null;
        activity.mIvSoundPlay = null;
        activity.mFlSoundPlay = null;
        activity.mRvTag = null;
        activity.mRlAppraise = null;
        activity.mTvDynamic = null;
        // Detaching the listeners stops these views from calling into the activity after the
        // bindings are cleared.
        rightView.setOnClickListener(null);
        rightView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
