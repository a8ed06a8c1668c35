/*
 * Binds the video fragment's views and click handlers by resource id and undoes both on unbind.
 * The constructor finds each required view in source, casts it to the field's type and assigns it
 * to the target. The play button, upgrade text and send button forward debounced clicks to
 * onViewClicked, and their views are kept here so unbind can detach the listeners. unbind nulls
 * every bound field and throws IllegalStateException if the target was already cleared.
 */
package com.jalranor.yinyin.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.NumberAnimTextView;

public class AlbumVideoFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind; its null value marks the bindings as
     * cleared.
     */
    public AlbumVideoFragment target;
    /**
     * Held only so unbind can remove the play button's listener.
     */
    public View ivPlayView;
    public View tvVipView;
    public View sendRedEnvelopeView;

    @UiThread
    public AlbumVideoFragment_ViewBinding(AlbumVideoFragment target, View source) {
        this.target = target;

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
        // Found untyped once because this view is both a field and a click source; the cast below
        // fails with the field name if the layout's view is not an ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
        target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        ivPlayView = view;
        // Debounced so a quick double tap on play is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_vip, "field 'mTvVip' and method 'onViewClicked'");
        target.mTvVip = Utils.castView(view, R.id.tv_vip, "field 'mTvVip'", TextView.class);
        tvVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", NumberAnimTextView.class);
        target.mIvBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
        target.mLayoutMask = Utils.findRequiredView(source, R.id.layout_mask, "field 'mLayoutMask'");
        target.mLayoutSensitiveContent = Utils.findRequiredViewAsType(source, R.id.layout_sensitive_content, "field 'mLayoutSensitiveContent'", ImageView.class);
        target.mLayoutRedEnvelope = Utils.findRequiredViewAsType(source, R.id.layout_red_envelope, "field 'mLayoutRedEnvelope'", LinearLayout.class);
        // Here layout_loading is cast to LinearLayout, while the photo binding expects a
        // ProgressBar for the same id, so each fragment's layout must match its own binding.
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        // send_red_envelope has no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.send_red_envelope, "method 'onViewClicked'");
        sendRedEnvelopeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated call fails the check above instead of nulling the fields
        // twice.
        this.target = null;
        // From here on the fragment's view fields are null, which is why its lifecycle methods
        // check mVideoView before using it.
        target.mVideoView = null;
        target.mIvPlay = null;
        target.mIvType = null;
        target.mTvType = null;
        target.mTvTip = null;
        target.mTvVip = null;
        target.mTvMoney = null;
        target.mIvBlur = null;
        target.mLayoutMask = null;
        target.mLayoutSensitiveContent = null;
        target.mLayoutRedEnvelope = null;
        target.mLayoutLoading = null;
        target.mFlContent = null;
        target.mIvHead = null;
        // Detaching the listeners drops the views' references to the anonymous handlers, which
        // capture the fragment.
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        tvVipView.setOnClickListener(null);
        tvVipView = null;
        sendRedEnvelopeView.setOnClickListener(null);
        sendRedEnvelopeView = null;
    }
}
